package com.km.util.download.core;

import com.km.util.download.task.DownloadTask;

/**
 * Told each step of every download of a DownloadManager, on the main thread.
 */
public interface DownloadListener {

    /**
     * Queued, not yet connected.
     */
    void onDownloadWaiting(DownloadTask task);

    /**
     * Connected, and again as bytes arrive: getDownloadedSize and getTotalSize tell the progress.
     */
    void onDownloadStarted(DownloadTask task);

    void onDownloadPaused(DownloadTask task);

    /**
     * The whole file is at the task's savePath.
     */
    void onDownloadComplete(DownloadTask task);

    /**
     * The request or the writing failed; nothing is left at savePath.
     */
    void onDownloadFailed(DownloadTask task);

    void onDownloadCancelled(DownloadTask task);

    /**
     * The manager has forgotten the task.
     */
    void onDownloadRemoved(DownloadTask task);
}
