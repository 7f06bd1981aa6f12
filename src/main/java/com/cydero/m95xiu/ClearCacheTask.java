/*
 * A Runnable that empties the storage cache folder and the image loader's memory cache. It then
 * sends message 0 to the settings activity's handler so that handler can report that clearing is
 * done.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.util.StoragePaths;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class ClearCacheTask implements Runnable {
    final SettingActivity activity;

    ClearCacheTask(SettingActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        File file = new File(StoragePaths.sdCardPath);
        if ( file.exists() && file.isDirectory() ) {
            // Only direct entries are deleted, and a subfolder that still has files stays, because
            // File.delete removes only empty directories.
            for (String fileName : file.list()) {
                new File(StoragePaths.sdCardPath + "/" + fileName).delete();
            }
        }
        ImageLoader.getInstance().getMemoryCache().clear();
        activity.handler.sendEmptyMessage(0);
    }
}
