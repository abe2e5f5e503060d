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

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import javax.inject.Inject;

/**
 * This class makes errors to be handled in a centralized way through
 * {@link ErrorHandler}, using {@link io.reactivex.ObservableTransformer} to group operations into
 * reusable transformers.
 */
@RuntimeScope
public class ResponseTransformer {
    private final TaskExecutor taskExecutor;
    private final SchedulerProvider schedulerProvider;
    private final ErrorHandler errorHandler;

    private Gson gson;

    @Inject
    public ResponseTransformer(TaskExecutor taskExecutor,
                               SchedulerProvider schedulerProvider,
                               ErrorHandler errorHandler,
                               Gson gson) {
        this.taskExecutor = taskExecutor;
        this.schedulerProvider = schedulerProvider;
        this.errorHandler = errorHandler;
        this.gson = gson;
    }

    /**
     * Subscribes on the task executor and reports errors to the error handler.
     */
    public void subscribe(io.reactivex.Completable observable) {
        // Only the error callback does work; the disposable is ignored and nothing is returned, so
        // this work cannot be cancelled from here.
        observable.subscribeOn(Schedulers.from(taskExecutor)).subscribe(new io.reactivex.CompletableObserver() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                errorHandler.reportError(throwable);
            }
        });
    }

    // Used for normal usecases, reports errors and leaves checks to another
    // transformer
    public <T> ObservableTransformer<T, T> transform() {
        // No switch to schedulerProvider's scheduler here; combine with observeOnScheduler when
        // results must arrive there.
        return upstream ->
                upstream
                        .subscribeOn(Schedulers.from(taskExecutor))
                        .doOnError(ResponseErrorConsumer.create(errorHandler));
    }

    public <T> Single<T> transformSingle(Single<T> single) {
        // Uses Schedulers.io() rather than the task executor, unlike transform; transformIo does
        // the same.
        return single
                .subscribeOn(Schedulers.io())
                .doOnError(SingleErrorConsumer.create(errorHandler));
    }


    public <T> ObservableTransformer<T, T> transformIo() {
        return observable ->
                observable
                        .subscribeOn(Schedulers.io())
                        .doOnError(IoTransformErrorConsumer.create(errorHandler));
    }

    public <T> ObservableTransformer<Response<T>, T> extractData
            () {
        // Order matters: updateToken runs for every non-null response, failed ones included,
        // before isSuccessful() is checked.
        return upstream ->
                upstream.map(
                        (Response<T> response) -> {
                            if (null == response) {
                                // A null response fails first with KM_ERROR_DATA_EMPTY, so
                                // updateToken never sees null.
                                throw new AppException("KM_ERROR_DATA_EMPTY");
                            } else {
                                UserHelper.INSTANCE.updateToken(response);
                            }
                            if (response.isSuccessful()) {
                                return response.body();
                            } else if (response.code() == 404) {
                                throw new AppException("KM_ERROR_SERVER_NONE");
                            } else {
                                throw new AppException("KM_ERROR_SERVER_ERROR");
                            }
                        });
    }

    public <T> ObservableTransformer<Response<T>, T> extractResult(
            @NonNull ResultHandler<T> resultHandler
    ) {
        return upstream -> upstream.map(
                response -> {
                    // A null response goes to onFailure, which is why that parameter is nullable;
                    // no token update happens on this path.
                    return (response != null && response.isSuccessful())
                            ? resultHandler.onSuccess(response)
                            : resultHandler.onFailure(response);
                }
        );
    }

    /**
     * onSuccess gets only responses whose isSuccessful() returned true; onFailure gets null or
     * everything else.
     */
    public interface ResultHandler<T> {
        T onSuccess(
                @NonNull Response<T> response
        );

        T onFailure(@Nullable Response<T> response);
    }

    public <T> ObservableTransformer<T, T> observeOnScheduler() {
        return upstreamIn ->
                upstreamIn
                        .observeOn(schedulerProvider.getScheduler());
    }

    // Matching items are handed to the action on the scheduler and dropped from the stream
    public <T> ObservableTransformer<T, T> applyConditional(ConditionalAction<T> conditionalAction) {
        return observableIn ->
                observableIn
                        .flatMap(data -> {
                            Observable<T> observable;
                            if (conditionalAction.matches(data)) {
                                // The cast to T is unchecked; perform receives the same object
                                // that matched.
                                Observable.just(data).observeOn(schedulerProvider.getScheduler())
                                        .subscribe(new ObserverAdapter() {
                                            @Override
                                            public void onValue(Object value) {
                                                conditionalAction.perform((T) value);
                                            }
                                        });
                                observable = Observable.empty();
                            } else {
                                observable = Observable.just(data);
                            }
                            return observable;
                        });
    }

    /**
     * matches runs inline for each item; perform is called through a separate chain on
     * schedulerProvider's scheduler.
     */
    public interface ConditionalAction<T> {
        boolean matches(T data);

        void perform(T data);
    }
}
