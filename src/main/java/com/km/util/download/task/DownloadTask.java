package com.km.util.download.task;

import com.km.util.download.core.DownloadManager;

import java.io.File;

/**
 * One download: a URL saved as a file in a directory, with its state and progress. It runs in the
 * DownloadManager it belongs to.
 */
public class DownloadTask {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_STARTED = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_COMPLETE = 4;
    public static final int STATUS_FAILED = 5;

    private final DownloadManager manager;
    private String url;
    /**
     * The full path of the file: the directory and the file name.
     */
    public String savePath;
    private volatile int status = STATUS_NONE;
    private volatile long downloadedSize;
    private volatile long totalSize;
    private boolean showNotification;

    public DownloadTask(DownloadManager manager) {
        this.manager = manager;
    }

    /**
     * Downloads url to dirPath/fileName. While the manager already runs this URL, the call is
     * dropped.
     */
    public void start(String url, String fileName, String dirPath) {
        this.url = url;
        this.savePath = new File(dirPath, fileName).getPath();
        manager.enqueue(this);
    }

    /**
     * Whether the download's progress shows in a notification.
     */
    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * 0 while the size is unknown.
     */
    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Waiting, started or downloading: not ended.
     */
    public boolean isActive() {
        return status == STATUS_WAITING || status == STATUS_STARTED
                || status == STATUS_DOWNLOADING;
    }
}
