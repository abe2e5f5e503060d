/*
 * Exercises the response transformer's handling of Retrofit responses and the request
 * transformer's error path. Both use real thread-pool, main-executor, error-handler and Gson
 * instances. extractData passes a successful body through and stores the response's Token header
 * in preferences under AUTHORIZATION. Error statuses become an AppException whose message names
 * the kind of server error. extractResult instead hands an error response to a caller's
 * ResultHandler, whose result takes the error's place.
 */
package com.qm.game.core.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.qm.game.AppTestSupport;
import com.qm.game.app.AppApplicationLike;
import com.qm.game.app.error.AppException;
import com.qm.game.core.error.DefaultErrorHandler;
import com.qm.game.core.executor.CoreThreadPool;
import com.qm.game.core.executor.MainExecutor;
import com.qm.game.core.mvp.BaseContract;
import com.qm.game.entity.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class TransformersTest {

    /**
     * One transformer is shared by both tests; the second test wraps it in a RequestTransformers.
     */
    private final ResponseTransformer responses = new ResponseTransformer(
            new CoreThreadPool(), new MainExecutor(), new DefaultErrorHandler(), new Gson());

    private static BaseEntity<String> entity(String code) {
        BaseEntity<String> entity = new BaseEntity<>();
        entity.code = code;
        entity.data = "payload";
        return entity;
    }

    /**
     * Builds a Retrofit error response whose body is an empty JSON object, so only the status code
     * differs between the cases below.
     */
    private static Response<BaseEntity<String>> error(int status) {
        return Response.error(status, ResponseBody.create(MediaType.parse("application/json"), "{}"));
    }

    @Test
    public void extractDataPassesBodiesOnKeepsTheTokenAndNamesServerErrors() {
        BaseEntity<String> ok = entity("200");
        Response<BaseEntity<String>> success = Response.success(ok, Headers.of("Token", "fresh"));
        Observable.just(success).compose(responses.<BaseEntity<String>>extractData())
                .test().assertResult(ok);
        // The token is read back from preferences, showing that extractData saved the header value
        // as a side effect of passing the body on.
        assertEquals("fresh", AppApplicationLike.mApplicationComponent.preferences().getString("AUTHORIZATION", ""));

        // A 404 and a 500 map to different messages, so both are pinned here.
        Observable.just(error(404)).compose(responses.<BaseEntity<String>>extractData())
                .test().assertError(e -> e instanceof AppException && "KM_ERROR_SERVER_NONE".equals(e.getMessage()));
        Observable.just(error(500)).compose(responses.<BaseEntity<String>>extractData())
                .test().assertError(e -> e instanceof AppException && "KM_ERROR_SERVER_ERROR".equals(e.getMessage()));

        // The handler's onFailure result replaces the error, so the stream emits an entity with
        // code "500" instead of failing.
        ResponseTransformer.ResultHandler<BaseEntity<String>> handler = new ResponseTransformer.ResultHandler<BaseEntity<String>>() {
            @Override public BaseEntity<String> onSuccess(Response<BaseEntity<String>> response) { return response.body(); }
            @Override public BaseEntity<String> onFailure(Response<BaseEntity<String>> response) { return entity("500"); }
        };
        Observable.just(error(500)).compose(responses.extractResult(handler))
                .test().assertValue(e -> "500".equals(e.code));
    }

    @Test
    public void requestErrorsReachTheCallbackOnTheMainThread() throws Exception {
        RequestTransformers requests = new RequestTransformers(
                new CoreThreadPool(), new MainExecutor(), new DefaultErrorHandler(), responses);
        AtomicReference<Throwable> received = new AtomicReference<>();
        BaseContract.ErrorCallback callback = received::set;
        IllegalStateException failure = new IllegalStateException("boom");

        TestObserver<Object> observer = requests.requestWithCallback(callback, Observable.error(failure)).test();
        // The callback runs through the main executor, so the test idles the main looper until it
        // has fired before checking the stream; the same error still reaches the observer as well
        // as the callback.
        AppTestSupport.idleUntil(() -> received.get() != null, 1_000);
        observer.awaitTerminalEvent(1, TimeUnit.SECONDS);
        assertSame(failure, received.get());
        observer.assertError(failure);
    }
}
