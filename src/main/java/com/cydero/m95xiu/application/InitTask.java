/*
 * Runs AppManager's start-up work on a background thread, marking initDone false first and true
 * only after every step finishes. An exception in any step therefore leaves it false.
 */
package com.cydero.m95xiu.application;

import android.content.Context;

import com.cydero.m95xiu.util.StoragePaths;
import com.cydero.m95xiu.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

class InitTask implements Runnable {
    final AppManager appManager;
    final Context context;

    InitTask(AppManager appManager, Context context) {
        this.appManager = appManager;
        this.context = context;
    }

    @Override
    public void run() {
        appManager.initDone = false;

        // 加载声音素材
        appManager.loadSounds(context);

        // 如果有sd卡
        if(UiUtils.isSdCardMounted()){
            File file = new File(StoragePaths.sdCardPath);
            if(!file.exists()){
                file.mkdirs();
            }
        }

        // Turns off Umeng's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);

        appManager.initDone = true;
    }
}
