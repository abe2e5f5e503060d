package com.km.util.download.service;

import android.content.Context;

import com.km.util.download.core.DownloadManager;
import com.km.util.download.task.DownloadTask;

import okhttp3.OkHttpClient;

/**
 * The app's one download service: it holds the shared DownloadManager that the screens start
 * downloads in and listen to.
 */
public class KMDownloadService {

    private static volatile KMDownloadService instance;

    private final DownloadManager manager;

    private KMDownloadService(Context context) {
        manager = new DownloadManager(context, new OkHttpClient());
    }

    public static KMDownloadService getInstance(Context context) {
        if (instance == null) {
            synchronized (KMDownloadService.class) {
                if (instance == null) {
                    instance = new KMDownloadService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static DownloadManager getManager(Context context) {
        return getInstance(context).manager;
    }

    /**
     * A new task in the shared manager, not yet started.
     */
    public static DownloadTask getDownloadTask(Context context) {
        return new DownloadTask(getManager(context));
    }

    /**
     * The state (DownloadTask.STATUS_*) of the URL's download to savePath, STATUS_NONE when
     * there is none.
     */
    public int getDownloadStatus(String url, String savePath) {
        return manager.getStatus(url, savePath);
    }
}
