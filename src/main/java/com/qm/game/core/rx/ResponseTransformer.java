package com.qm.game.core.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.qm.game.app.error.AppException;
import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;
import com.qm.game.core.observer.ObserverAdapter;
import com.qm.game.login.helper.UserHelper;

import d.a.ab;
import d.a.ah;
import d.a.ak;
import d.a.m.b_2;

import j.m;

import javax.inject.Inject;

/**
 * This class makes errors to be handled in a centralized way through
 * {@link ErrorHandler}, using {@link d.a.ah} to group operations into
 * reusable transformers.
 */
@RuntimeScope
public class ResponseTransformer {
    private final TaskExecutor requestService;
    private final SchedulerProvider networkChecker;
    private final ErrorHandler errorHandler;

    private Gson gson;

    @Inject
    public ResponseTransformer(TaskExecutor requestService,
                               SchedulerProvider networkChecker,
                               ErrorHandler errorHandler,
                               Gson gson) {
        this.requestService = requestService;
        this.networkChecker = networkChecker;
        this.errorHandler = errorHandler;
        this.gson = gson;
    }

    /**
     * Subscribes on the task executor and reports errors to the error handler.
     */
    public void subscribe(d.a.c_2 observable) {
        // Only the error callback does work; the disposable is ignored and nothing is returned, so
        // this work cannot be cancelled from here.
        observable.b(b_2.a(requestService)).a(new d.a.f_2() {
            @Override
            public void a(d.a.c.c_2 disposable) {

            }

            @Override
            public void e_() {

            }

            @Override
            public void a(Throwable throwable) {
                errorHandler.reportError(throwable);
            }
        });
    }

    // Used for normal usecases, reports errors and leaves checks to another
    // transformer
    public <T> ah<T, T> transform() {
        // No switch to networkChecker's scheduler here; combine with observeOnScheduler when
        // results must arrive there.
        return upstream ->
                upstream
                        .c(b_2.a(requestService))
                        .f(ResponseErrorConsumer.create(errorHandler));
    }

    public <T> ak<T> transformSingle(ak<T> single) {
        // Uses b_2.b() rather than the task executor, unlike transform; transformIo does the same.
        return single
                .b(b_2.b())
                .d(SingleErrorConsumer.create(errorHandler));
    }


    public <T> ah<T, T> transformIo() {
        return observable ->
                observable
                        .c(b_2.b())
                        .f(IoTransformErrorConsumer.create(errorHandler));
    }

    public <T> ah<m<T>, T> extractData
            () {
        // Order matters: updateToken runs for every non-null response, failed ones included,
        // before e() is checked.
        return upstream ->
                upstream.u(
                        (m<T> response) -> {
                            if (null == response) {
                                // A null response fails first with KM_ERROR_DATA_EMPTY, so
                                // updateToken never sees null.
                                throw new AppException("KM_ERROR_DATA_EMPTY");
                            } else {
                                UserHelper.INSTANCE.updateToken(response);
                            }
                            if (response.e()) {
                                return response.f();
                            } else if (response.b() == 418) {
                                throw new AppException("KM_ERROR_SERVER_NONE");
                            } else {
                                throw new AppException("KM_ERROR_SERVER_ERROR");
                            }
                        });
    }

    public <T> ah<m<T>, T> extractResult(
            @NonNull ResultHandler<T> resultHandler
    ) {
        return upstream -> upstream.u(
                response -> {
                    // A null response goes to onFailure, which is why that parameter is nullable;
                    // no token update happens on this path.
                    return (response != null && response.e())
                            ? resultHandler.onSuccess(response)
                            : resultHandler.onFailure(response);
                }
        );
    }

    /**
     * onSuccess gets only responses whose e() returned true; onFailure gets null or everything
     * else.
     */
    public interface ResultHandler<T> {
        T onSuccess(
                @NonNull m<T> response
        );

        T onFailure(@Nullable m<T> response);
    }

    public <T> ah<T, T> observeOnScheduler() {
        return upstreamIn ->
                upstreamIn
                        .a(networkChecker.getScheduler());
    }

    // Matching items are handed to the action on the scheduler and dropped from the stream
    public <T> ah<T, T> applyConditional(ConditionalAction<T> conditionalAction) {
        return observableIn ->
                observableIn
                        .o(data -> {
                            ab<T> observable;
                            if (conditionalAction.matches(data)) {
                                // The cast to T is unchecked; perform receives the same object
                                // that matched.
                                ab.b(data).a(networkChecker.getScheduler())
                                        .d(new ObserverAdapter() {
                                            @Override
                                            public void onValue(Object value) {
                                                conditionalAction.perform((T) value);
                                            }
                                        });
                                observable = ab.d();
                            } else {
                                observable = ab.b(data);
                            }
                            return observable;
                        });
    }

    /**
     * matches runs inline for each item; perform is called through a separate chain on
     * networkChecker's scheduler.
     */
    public interface ConditionalAction<T> {
        boolean matches(T data);

        void perform(T data);
    }
}
