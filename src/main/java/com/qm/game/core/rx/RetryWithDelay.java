package com.qm.game.core.rx;

import com.qm.game.core.log.Logger;

import d.a.ab;
import d.a.ag;
import d.a.f.h_2;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements h_2<ab<Throwable>, ag<?>> {
    private final int maxRetries;
    private final int delaySeconds;
    /**
     * Never reset, so one instance shared by several subscriptions counts their errors together.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    /**
     * 当发生错误并尝试执行重试时调用
     */
    @Override
    public ag<?> a(ab<Throwable> attempts) throws Exception {
        return attempts.o(throwable -> {
            ab<Long> observable;
            // With maxRetries 3, errors one to three are logged and take the delay branch; the
            // fourth hands the throwable on instead.
            if (++retryCount <= maxRetries) {
                Logger.logWithTag("Retry", "Error --> " + throwable.getMessage() + " --> Try count " + retryCount);
                observable = ab.b(delaySeconds, TimeUnit.SECONDS);
            } else {
                observable = ab.b(throwable);
            }
            return observable;
        });
    }
}
