package com.qm.game.core.rx;

import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.error.ErrorHandler;
import com.qm.game.core.executor.SchedulerProvider;
import com.qm.game.core.executor.TaskExecutor;
import com.qm.game.core.lifecycle.LifecycleBinder;
import com.qm.game.core.mvp.BaseContract;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * This class makes request transformers, please note that errors are
 * handled by {@link ErrorHandler}.
 */
@RuntimeScope
public class RequestTransformers {
    /**
     * Every method below uses the same order: task executor, then the scheduler, then the optional
     * lifecycle binding, then the error step. Keep that order in new variants.
     */
    private final TaskExecutor taskExecutor;
    private final SchedulerProvider schedulerProvider;
    private final ErrorHandler errorHandler;
    private final ResponseTransformer responseTransformer;

    @Inject
    public RequestTransformers(TaskExecutor taskExecutor,
                               SchedulerProvider schedulerProvider,
                               ErrorHandler errorHandler,
                               ResponseTransformer responseTransformer) {
        this.taskExecutor = taskExecutor;
        this.schedulerProvider = schedulerProvider;
        this.errorHandler = errorHandler;
        this.responseTransformer = responseTransformer;
    }

    /**
     * - Simple call request with callback
     * - Context unknown
     */
    public <R> Observable<R> requestWithCallback
            (BaseContract.ErrorCallback errorCallback, Observable<R> observable) {
        // Errors go to the caller's callback through handleError; the variants without a callback
        // use reportError instead.
        return observable
                .subscribeOn(Schedulers.from(taskExecutor))
                .observeOn(schedulerProvider.getScheduler())
                .doOnError(throwable -> errorHandler.handleError(errorCallback, throwable));
    }

    /**
     * The view is checked while the chain is built, so a view not implementing LifecycleProvider
     * throws here, before any subscription.
     */
    public <R> Observable<R> execute
            (BaseContract.BaseView view, BaseContract.ErrorCallback errorCallback, Observable<R> observable) {
        return observable
                .subscribeOn(Schedulers.from(taskExecutor))
                .observeOn(schedulerProvider.getScheduler())
                .compose(LifecycleBinder.bindToLifecycle(view))
                .doOnError(throwable -> errorHandler.handleError(errorCallback, throwable));
    }

    // Simple default call request
    public <R> Observable<R> request
    (Observable<R> observable) {
        return observable
                .subscribeOn(Schedulers.from(taskExecutor))
                .observeOn(schedulerProvider.getScheduler())
                .doOnError(RequestErrorConsumer.create(errorHandler));
    }

    public <R> Observable<R> execute
            (BaseContract.BaseView view, Observable<R> observable) {
        return observable
                .subscribeOn(Schedulers.from(taskExecutor))
                .observeOn(schedulerProvider.getScheduler())
                .compose(LifecycleBinder.bindToLifecycle(view))
                .doOnError(ViewRequestErrorConsumer.create(errorHandler));
    }

    // Simple default transformer (need a subscribing it afterwards)
    public <T> ObservableTransformer<T, T> transformer
    () {
        // The returned transformer can be applied to several streams; each application builds its
        // own chain.
        return observableIn ->
                observableIn
                        .subscribeOn(Schedulers.from(taskExecutor))
                        .observeOn(schedulerProvider.getScheduler())
                        .doOnError(TransformerErrorConsumer.create(errorHandler));
    }

    // Add a view to unsubscribe when view is not available
    public <T> ObservableTransformer<T, T> transformerWithView
    (BaseContract.BaseView view) {
        // Unlike execute(view, observable), the view is checked only when the transformer is applied to a
        // stream, not when it is created.
        return observableIn ->
                observableIn
                        .subscribeOn(Schedulers.from(taskExecutor))
                        .observeOn(schedulerProvider.getScheduler())
                        .compose(LifecycleBinder.bindToLifecycle(view))
                        .doOnError(ViewTransformerErrorConsumer.create(errorHandler));
    }

    // Leaves callback to the user to handle it as he wants
    public <T> ObservableTransformer<T, T> transformerWithCallback
    (BaseContract.ErrorCallback errorCallback) {
        return observableIn ->
                observableIn
                        .subscribeOn(Schedulers.from(taskExecutor))
                        .observeOn(schedulerProvider.getScheduler())
                        .doOnError(throwable -> errorHandler.handleError(errorCallback, throwable));
    }

    // Same for views :)
    public <T> ObservableTransformer<T, T> transformerWithViewCallback
    (BaseContract.BaseView view, BaseContract.ErrorCallback errorCallback) {
        return observableIn ->
                observableIn
                        .subscribeOn(Schedulers.from(taskExecutor))
                        .observeOn(schedulerProvider.getScheduler())
                        .compose(LifecycleBinder.bindToLifecycle(view))
                        .doOnError(throwable -> errorHandler.handleError(errorCallback, throwable));
    }

    // Uses default response error transformer and does not return anything
    // No subscription is needed
    public void subscribe
    (io.reactivex.Completable observable) {
        // Delegates to the shared ResponseTransformer, which subscribes on the task executor and
        // only reports errors.
        responseTransformer.subscribe(observable);
    }

    // For case you want the data passing downstream
    public <T> ObservableTransformer<T, T> transformResponse() {
        return responseTransformer.transform();
    }

    /**
     * Terminal: subscribes the given observer itself and returns nothing; the chain also passes
     * errors to reportError.
     */
    public <T> void subscribeSingle
            (BaseContract.BaseView view, Single<T> single, SingleObserver<T> observer) {
        single
                .subscribeOn(Schedulers.from(taskExecutor))
                .observeOn(schedulerProvider.getScheduler())
                .compose(LifecycleBinder.bindToLifecycle(view))
                .doOnError(throwable -> errorHandler.reportError(throwable))
                .subscribe(observer);
    }
}
