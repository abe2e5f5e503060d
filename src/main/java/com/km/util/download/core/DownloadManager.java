/*
 * Runs each download as one job on a fixed pool of MAX_RUNNING threads, with tasks keyed by URL so
 * that a URL with an active task is not queued twice. DownloadTask.start calls enqueue, which
 * resets the task, stores it and hands run to the pool. run streams the body into savePath.tmp and
 * renames it onto savePath only after the stream ends. Every state change goes through post, which
 * moves to the main thread, updates the optional notification, then calls each listener.
 */
package com.km.util.download.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.km.ui.R;
import com.km.util.download.task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads URLs to files over OkHttp, a few at a time, one task per URL. The bytes go to
 * "savePath.tmp" and the file takes its name only when complete, so a file at savePath is always
 * whole. Listeners hear every step on the main thread.
 */
public class DownloadManager {

    /**
     * Sizes the thread pool: at most three downloads transfer at once, and the rest wait in the
     * executor's queue.
     */
    private static final int MAX_RUNNING = 3;
    private static final String CHANNEL_ID = "km_download";
    /**
     * Progress is reported at most this often (and at each whole percent).
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    /**
     * The application context, so the manager does not keep an activity alive.
     */
    private final Context context;
    private final OkHttpClient client;
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Concurrent because enqueue and cancel run on callers' threads while pool threads read it.
     * Keyed by URL, so a later task for the same URL replaces an ended one.
     */
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so the main-thread loop in post can iterate while listeners are added or
     * removed.
     */
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadManager(Context context, OkHttpClient client) {
        this.context = context.getApplicationContext();
        this.client = client;
    }

    public void addListener(DownloadListener listener) {
        // Adding the same listener twice is ignored, so it hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts downloading url to dirPath/fileName and returns its task; a URL already running
     * keeps its task, which is returned.
     */
    public DownloadTask download(String url, String fileName, String dirPath) {
        DownloadTask running = url == null ? null : tasks.get(url);
        // Only an active task (waiting, started or downloading) is reused; an ended task for the
        // URL is replaced.
        if (running != null && running.isActive()) {
            return running;
        }
        DownloadTask task = new DownloadTask(this);
        task.start(url, fileName, dirPath);
        return task;
    }

    /**
     * Queues a task started by DownloadTask.start. An empty URL fails at once.
     */
    public void enqueue(final DownloadTask task) {
        String url = task.getUrl();
        if (TextUtils.isEmpty(url)) {
            // The status is set before the post so a listener reading getStatus sees FAILED. The
            // task is never stored in the map.
            task.setStatus(DownloadTask.STATUS_FAILED);
            post(task, DownloadTask.STATUS_FAILED);
            return;
        }
        // Repeats download's check because DownloadTask.start reaches enqueue directly. A
        // duplicate is dropped silently and keeps STATUS_NONE.
        DownloadTask running = tasks.get(url);
        if (running != null && running.isActive()) {
            return;
        }
        tasks.put(url, task);
        // Sizes are cleared so a reused task does not report an earlier download's numbers.
        task.setDownloadedSize(0);
        task.setTotalSize(0);
        task.setStatus(DownloadTask.STATUS_WAITING);
        post(task, DownloadTask.STATUS_WAITING);
        executor.execute(() -> run(task));
    }

    /**
     * Forgets the URL's task.
     */
    public void cancel(String url) {
        if (url == null) {
            return;
        }
        // Dropping the entry makes getStatus return STATUS_NONE and lets a new download of the URL
        // be queued; the REMOVED event also clears its notification.
        DownloadTask task = tasks.remove(url);
        if (task != null) {
            post(task, STATUS_REMOVED);
        }
    }

    /**
     * The state of the URL's task saving to savePath; STATUS_NONE when there is none.
     */
    public int getStatus(String url, String savePath) {
        DownloadTask task = url == null ? null : tasks.get(url);
        // File normalizes both paths before they are compared, so "dir//a.apk" matches
        // "dir/a.apk". A task for this URL that saves elsewhere counts as none.
        if (task == null || savePath == null || !TextUtils.equals(new File(task.savePath).getPath(), new File(savePath).getPath())) {
            return DownloadTask.STATUS_NONE;
        }
        return task.getStatus();
    }

    private void run(DownloadTask task) {
        File target = new File(task.savePath);
        File temp = new File(task.savePath + ".tmp");
        Call call;
        try {
            // A malformed URL makes Request.Builder.url throw, which fails the task instead of
            // ending the pool thread's job with an exception.
            call = client.newCall(new Request.Builder().url(task.getUrl()).build());
        } catch (IllegalArgumentException e) {
            fail(task, temp);
            return;
        }
        // try-with-resources closes the response on every exit, including the early returns below.
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(task, temp);
                return;
            }
            File dir = target.getParentFile();
            // mkdirs returns false when the directory already exists, so isDirectory is checked
            // before giving up.
            if (dir != null && !dir.mkdirs() && !dir.isDirectory()) {
                fail(task, temp);
                return;
            }
            // contentLength is -1 when no length is sent; clamping to 0 marks the size as unknown.
            task.setTotalSize(Math.max(body.contentLength(), 0));
            task.setStatus(DownloadTask.STATUS_STARTED);
            post(task, DownloadTask.STATUS_STARTED);
            long downloaded = 0;
            long lastReport = System.currentTimeMillis();
            int lastPercent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    task.setDownloadedSize(downloaded);
                    // DOWNLOADING is stored for getStatus, but listeners are told STARTED.
                    task.setStatus(DownloadTask.STATUS_DOWNLOADING);
                    long now = System.currentTimeMillis();
                    // 1,536,000 of 3,072,000 bytes gives 50. With an unknown total the percent
                    // stays 0, so only the time rule below posts.
                    int percent = task.getTotalSize() > 0 ? (int) (downloaded * 100 / task.getTotalSize()) : 0;
                    // Posts when the whole percent changes or 300 ms have passed, which bounds the
                    // messages sent to the main thread.
                    if (percent != lastPercent || now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastPercent = percent;
                        lastReport = now;
                        post(task, DownloadTask.STATUS_STARTED);
                    }
                }
            }
            // With an unknown length the final size becomes the bytes received.
            if (task.getTotalSize() == 0) {
                task.setTotalSize(downloaded);
            }
            // && binds before ||, so the rename runs only when no old file is left at savePath. On
            // any failure fail deletes the temp file, so no partial file is ever at savePath.
            if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                fail(task, temp);
                return;
            }
            task.setStatus(DownloadTask.STATUS_COMPLETE);
            post(task, DownloadTask.STATUS_COMPLETE);
        } catch (IOException e) {
            fail(task, temp);
        }
    }

    private void fail(DownloadTask task, File temp) {
        temp.delete();
        task.setStatus(DownloadTask.STATUS_FAILED);
        post(task, DownloadTask.STATUS_FAILED);
    }

    /**
     * Negative, so this removal event never equals a DownloadTask status.
     */
    private static final int STATUS_REMOVED = -1;

    /**
     * Tells the listeners (and the notification) on the main thread.
     */
    private void post(final DownloadTask task, final int event) {
        // Listeners get the shared task object, so they see its latest sizes rather than those at
        // the moment of posting.
        mainHandler.post(() -> {
            if (task.isShowNotification()) {
                notifyProgress(task, event);
            }
            for (DownloadListener listener : listeners) {
                // Any other event code, DOWNLOADING included, reaches no listener.
                switch (event) {
                    case DownloadTask.STATUS_WAITING:
                        listener.onDownloadWaiting(task);
                        break;
                    case DownloadTask.STATUS_STARTED:
                        listener.onDownloadStarted(task);
                        break;
                    case DownloadTask.STATUS_COMPLETE:
                        listener.onDownloadComplete(task);
                        break;
                    case DownloadTask.STATUS_FAILED:
                        listener.onDownloadFailed(task);
                        break;
                    case STATUS_REMOVED:
                        listener.onDownloadRemoved(task);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void notifyProgress(DownloadTask task, int event) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The URL's hash is the notification id, so each event for a URL updates the same
        // notification; a null URL uses 0.
        int id = task.getUrl() == null ? 0 : task.getUrl().hashCode();
        if (event == STATUS_REMOVED) {
            manager.cancel(id);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.km_util_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        String name = new File(task.savePath).getName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(name)
                .setOnlyAlertOnce(true);
        if (event == DownloadTask.STATUS_COMPLETE) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentText(context.getString(R.string.km_util_download_complete))
                    .setAutoCancel(true);
        } else if (event == DownloadTask.STATUS_FAILED) {
            builder.setContentText(context.getString(R.string.km_util_download_failed))
                    .setAutoCancel(true);
        } else {
            int percent = task.getTotalSize() > 0 ? (int) (task.getDownloadedSize() * 100 / task.getTotalSize()) : 0;
            builder.setContentText(percent + "%")
                    .setOngoing(true)
                    .setProgress(100, percent, task.getTotalSize() <= 0);
        }
        manager.notify(id, builder.build());
    }
}
