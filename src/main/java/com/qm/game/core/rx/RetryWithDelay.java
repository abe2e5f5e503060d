/*
 * Function meant for retryWhen that resubscribes a failed source after a fixed delay, up to a
 * maximum number of retries. Each error from the attempts stream raises a counter. While the
 * counter stays within maxRetries, a timer of delaySeconds is returned, and its emission triggers
 * the retry. Past that limit the error itself is returned, which ends the stream.
 */
package com.qm.game.core.rx;

import com.qm.game.core.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;
    /**
     * The count lives on the instance and never resets, so every stream this instance serves draws
     * on one retry budget.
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
    public ObservableSource<?> apply(Observable<Throwable> attempts) throws Exception {
        return attempts.flatMap(throwable -> {
            Observable<Long> observable;
            // Pre-increment means that with maxRetries 3, errors one to three each get a delay and
            // the fourth passes through, so the source runs at most four times.
            if (++retryCount <= maxRetries) {
                Logger.logWithTag("Retry", "Error --> " + throwable.getMessage() + " --> Try count " + retryCount);
                observable = Observable.timer(delaySeconds, TimeUnit.SECONDS);
            } else {
                observable = Observable.error(throwable);
            }
            return observable;
        });
    }
}
