/*
 * Turns each message it receives into a fresh read of the livestream status word, ignoring the
 * message contents. The word is split into a speed, reported to LiveMonitor, and a state code. The
 * state decides the status text and whether the controller's loading overlay shows, and playing
 * also hides the recommendation panel. Across messages it times how long the stream takes from
 * first seen connecting to first seen playing.
 */
package com.cydero.m95xiu.live;

import android.os.Handler;
import android.os.Message;

import com.dongby.android.mmshow.inter.R;
import com.example.liveview.livestream;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.LiveMonitor;

/**
 * Handles player state messages from livestream.
 */
class PlayerStateHandler extends Handler {
    final LiveVideoController controller;
    private boolean timingConnect = false;
    private long connectStartTime = 0;

    PlayerStateHandler(LiveVideoController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Bits 16 to 31 give speed in KB/s and the low 12 bits give the state: 0x00C80006 yields
        // speed 200 and state 6, playing.
        int status = livestream.getLiveViewStatus2();
        int speed = (status >> 16) & 0x0FFFF;
        LiveMonitor.getInstance().reportSpeed(controller.anchorId, speed);

        controller.speedText = Integer.toString(speed) + " KB/S";

        controller.statusText = "";
        // Bits 12 to 15 are discarded, so only the low 12 bits select the case below.
        controller.liveViewState = (status & 0x0FFF);
        // States without a case, such as 4, 5 or 12 and above, clear both texts and leave the
        // overlay unchanged; states 7, 10 and 11 also leave it unchanged.
        switch (controller.liveViewState) {
            case 6: // playing
                controller.statusText = "playing ";
                controller.setLoadingVisible(false);
                if (controller.anchorPanel != null) {
                    controller.anchorPanel.hide();
                }
                break;

            default:
                controller.statusText = "";
                controller.speedText = "";
                break;
            case 0: // null
                controller.statusText = "NULL ";
                controller.setLoadingVisible(true);
                break;
            case 1: // initted
                controller.statusText = "initted ";
                controller.speedText = "";
                controller.setLoadingVisible(true);
                break;
            case 11: // empty data
                controller.statusText = "empty data";
                break;
            case 2: // connecting
                controller.statusText = "connecting ";
                controller.speedText = "";
                controller.setLoadingVisible(true);
                break;
            case 3: // connected
                controller.statusText = "connected ";
                controller.setLoadingVisible(true);
                break;
            case 7: // disconnected
                controller.statusText = "disconnected";
                controller.speedText = "";
                break;
            case 8: // stopping
                controller.statusText = "stopping";
                controller.speedText = "";
                controller.setLoadingVisible(true);
                break;
            case 9: // stopped
                controller.statusText = "stopped ";
                controller.speedText = "";
                timingConnect = false;
                controller.setLoadingVisible(true);
                break;
            case 10: // freed
                controller.statusText = "freed ";
                controller.speedText = "";
                break;
        }

        if (controller.speedText != "")
            controller.statusText += "    speed: " + controller.speedText;

        // Timing starts on the first message in state 2 and is cancelled by state 9; later state-2
        // messages do not restart it.
        if (controller.liveViewState == 2 && !timingConnect) {
            connectStartTime = System.currentTimeMillis();
            timingConnect = true;
        }

        // connectStartTime is reused to hold the elapsed milliseconds: a start at 1000 and playing
        // seen at 3500 gives 2500, appended to the status text and logged.
        if (timingConnect && controller.liveViewState == 6) {
            timingConnect = false;
            connectStartTime = System.currentTimeMillis() - connectStartTime;
            controller.statusText += LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livevideo__1) + connectStartTime;
            LogUtil.d("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livevideo__2) + connectStartTime);
        }
        // Logs the state code on every message.
        LogUtil.i("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livevideo__3) + controller.liveViewState);
    }
}
