package com.cydero.m95xiu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the quality of a live stream: it pings the media host (PingTask, message 1) and
 * averages the download speeds that the player reports (BitrateAverageTask, message 2). One
 * round runs at a time.
 */
public class LiveMonitor {

    /** Speeds collected in one round before their average is taken. */
    static final int SAMPLES_PER_ROUND = 60;

    static boolean running = false;
    private static LiveMonitor instance;

    String serverIp = "";
    String avgDelay = "0ms";
    String lossRate = "100%";
    int avgBitrate = 0;
    int sampleCount = 0;
    boolean reporting = false;
    final List<Integer> bitrateSamples = new ArrayList<Integer>();
    Handler handler;

    int userId;
    int anchorId;

    public static synchronized LiveMonitor getInstance() {
        if (instance == null) {
            instance = new LiveMonitor();
        }
        return instance;
    }

    private LiveMonitor() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2) {
                    LogUtil.info("rrrr", "anchor " + anchorId + " user " + userId + " server " + serverIp
                            + " loss " + lossRate + "% delay " + avgDelay + " avg " + avgBitrate + " kb/s");
                    sampleCount = 0;
                    bitrateSamples.clear();
                    reporting = false;
                    running = false;
                }
            }
        };
    }

    /** Starts a round for this user and anchor: the ping runs in the background. */
    public void startReport(Context context, int userId, int anchorId) {
        if (running) {
            return;
        }
        running = true;
        this.userId = userId;
        this.anchorId = anchorId;
        sampleCount = 0;
        bitrateSamples.clear();
        ToastUtil.executor.execute(new PingTask(this));
    }

    /** Adds one speed sample (KB/s) of the anchor being watched; a full round is averaged. */
    public void reportSpeed(int anchorId, int speed) {
        if (!running || reporting || anchorId != this.anchorId) {
            return;
        }
        bitrateSamples.add(speed);
        sampleCount++;
        if (sampleCount >= SAMPLES_PER_ROUND) {
            reporting = true;
            ToastUtil.executor.execute(new BitrateAverageTask(this));
        }
    }
}
