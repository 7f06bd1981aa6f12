/*
 * Bridges Downloader callbacks to the manager's shared entry record, whose persisted sizes are the
 * resume point across downloads.
 */
package com.cydero.m95xiu.live.gift.config;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class ManagerListener implements Downloader.DownloadListener {
    final GiftZipManager owner;

    ManagerListener(GiftZipManager ref) {
        this.owner = ref;
    }

    @Override
    public void onPrepare() {
        owner.entry = owner.loadEntry();
    }

    @Override
    public void onStart(boolean supportRange, long last) {
        if (supportRange){
            owner.entry.setTotalSize(last);
            owner.saveEntry();
        }
    }

    /**
     * The completed and total sizes become the Range bounds; 4096 and 5000 give bytes=4096-5000.
     */
    @Override
    public long[] getRange() {
        return new long[]{owner.entry.getCompleteSize(), owner.entry.getTotalSize()};
    }

    @Override
    public void onProgress(long progress) {
        owner.entry.setCompleteSize(owner.entry.getCompleteSize() + progress);
        owner.progressCounter++;
        if (owner.progressCounter >= 20){
            owner.progressCounter = 0;
            owner.saveEntry();
        }
    }

    @Override
    public void onComplete(boolean success) {
        // Completed is pinned to total so isEntryValid accepts the record, then extraction runs on
        // this download thread. A failure only logs, leaving the saved progress in place for a
        // later resume.
        if (success) {
            owner.progressCounter = 0;
            owner.entry.setCompleteSize(owner.entry.getTotalSize());
            owner.saveEntry();
            owner.extractZip();
            LogUtil.i("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.manager_gift_giftzipmanager_1));
        }else{
            LogUtil.i("xxxx", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.manager_gift_giftzipmanager_2));
        }
    }
}
