package com.qm.game.app.data;

import android.content.Context;

import com.qm.game.core.data.StorageDirectories;

import java.io.File;

/**
 * The app's directories, all under the app's own storage: cache, temp, image in the cache dir;
 * logs in the files dir; downloads and the external dir on external storage when there is one.
 */
public class AppStorageDirectories implements StorageDirectories {

    private final Context context;

    public AppStorageDirectories(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public File getCacheDir() {
        return context.getCacheDir();
    }

    @Override
    public File getTempDir() {
        return new File(getCacheDir(), "temp");
    }

    @Override
    public File getLogDir() {
        return new File(context.getFilesDir(), "log");
    }

    @Override
    public File getImageDir() {
        return new File(getCacheDir(), "image");
    }

    @Override
    public File getDownloadDir() {
        return new File(getExternalDir(), "download");
    }

    @Override
    public File getDatabaseDir() {
        return context.getDatabasePath("placeholder.db").getParentFile();
    }

    @Override
    public File getExternalDir() {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }
}
