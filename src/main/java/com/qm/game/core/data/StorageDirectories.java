/*
 * Supplies the File locations for cache, temporary, log, image, download, database and external
 * storage.
 */
package com.qm.game.core.data;

import java.io.File;

public interface StorageDirectories {
    File getCacheDir();

    File getTempDir();

    File getLogDir();

    File getImageDir();

    File getDownloadDir();

    File getDatabaseDir();

    File getExternalDir();
}
