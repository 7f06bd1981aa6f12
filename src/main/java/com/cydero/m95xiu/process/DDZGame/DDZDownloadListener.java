/*
 * Mirrors DDZ game download status updates into DDZGameLauncher.downloading, which isDownloading
 * reports. Statuses 0 to 3 set the flag, while 4, 6, 7 and 8 stop the launcher's download receiver
 * and clear it. Other statuses change nothing.
 */
package com.cydero.m95xiu.process.DDZGame;

import com.cydero.m95xiu.db.bean.DownloadBean;
import com.cydero.m95xiu.reciver.DownloadReceiver;

class DDZDownloadListener implements DownloadReceiver.DownloadListener {

    private final DDZGameLauncher launcher;

    DDZDownloadListener(DDZGameLauncher launcher){
        this.launcher = launcher;
    }

    @Override
    public void onDownloadUpdate(DownloadBean bean) {
        if(bean == null) return;
        // Keep the launcher's downloading flag in step with the reported status
        switch (bean.status) {
            case 0:
            case 1:
            case 2:
            case 3:
                launcher.downloading = true;
                break;
            case 4:
            case 6:
            case 7:
            case 8:
                // stopDownload clears the receiver's listeners, this one included, so later
                // updates no longer reach it.
                launcher.stopDownload();
                launcher.downloading = false;
                break;
        }
    }
}
