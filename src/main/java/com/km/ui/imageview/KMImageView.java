package com.km.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An image view that loads its picture from a URL string: http(s) addresses are fetched on a
 * background thread, anything else (file, content, android.resource) goes to ImageView. Only the
 * last address set is shown; an earlier one that arrives later is dropped.
 */
public class KMImageView extends AppCompatImageView {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String currentUri;

    public KMImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * A null or empty address clears the picture.
     */
    public void setImageURI(String uri) {
        currentUri = uri;
        if (TextUtils.isEmpty(uri)) {
            setImageDrawable(null);
            return;
        }
        Uri parsed = Uri.parse(uri);
        String scheme = parsed.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            setImageURI(parsed);
            return;
        }
        setImageDrawable(null);
        final String requested = uri;
        LOADER.execute(() -> {
            final Bitmap bitmap = fetch(requested);
            mainHandler.post(() -> {
                if (requested.equals(currentUri) && bitmap != null) {
                    setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * Null when the request fails or the body is no picture.
     */
    private static Bitmap fetch(String url) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
