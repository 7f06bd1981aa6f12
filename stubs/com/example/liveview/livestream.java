/*
 * Stand-in for the live video engine (outside code, not served by any registry here). It opens
 * no connection and decodes no video, so a room opens without a picture. It goes through the
 * player states that the app waits for and tells the state handler after each change (an empty
 * message); the handler reads the state with getLiveViewStatus2(): the speed in KB/s in the upper
 * 16 bits (always 0 here) and the state in the low 12 bits: 0 null, 1 initted, 2 connecting,
 * 3 connected, 6 playing, 8 stopping, 9 stopped, 10 freed.
 */
package com.example.liveview;

import android.os.Handler;

public final class livestream {
    private static final int NULL = 0;
    private static final int INITTED = 1;
    private static final int CONNECTING = 2;
    private static final int CONNECTED = 3;
    private static final int PLAYING = 6;
    private static final int STOPPING = 8;
    private static final int STOPPED = 9;
    private static final int FREED = 10;

    private static Handler stateHandler;
    private static int state = NULL;

    private livestream() {
    }

    public static synchronized void setPlayerStateHandler(Handler handler) {
        stateHandler = handler;
    }

    public static synchronized void init(int domainIdx, String url, ViEAndroidGLES20 renderer) {
        setState(INITTED);
    }

    public static synchronized void setVideoPath(int domainIdx, String url) {
    }

    public static synchronized void setSurfaceView(ViEAndroidGLES20 renderer) {
    }

    public static synchronized void playVideo() {
        setState(CONNECTING);
        setState(CONNECTED);
        setState(PLAYING);
    }

    public static synchronized void stopVideo() {
        if (state == CONNECTING || state == CONNECTED || state == PLAYING) {
            setState(STOPPING);
            setState(STOPPED);
        }
    }

    public static synchronized void free() {
        setState(FREED);
    }

    public static synchronized int getLiveViewStatus2() {
        return state;
    }

    private static void setState(int newState) {
        state = newState;
        if (stateHandler != null) {
            stateHandler.sendEmptyMessage(newState);
        }
    }
}
