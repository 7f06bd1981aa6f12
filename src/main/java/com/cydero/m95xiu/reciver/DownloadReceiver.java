package com.cydero.m95xiu.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.db.bean.DownloadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the download broadcasts ("android.intent.action.95xiu.download", the bean under
 * "bean") of one game and passes them to its listeners.
 */
public class DownloadReceiver extends BroadcastReceiver {

    public interface DownloadListener {
        void onDownloadUpdate(DownloadBean bean);
    }

    public final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    private final int gameId;
    private final String gameName;

    public DownloadReceiver(int gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public void addListener(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /** Only beans of this receiver's game reach the listeners. */
    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadBean bean = intent.getParcelableExtra("bean");
        if (bean == null || bean.id != gameId) {
            return;
        }
        for (DownloadListener listener : new ArrayList<DownloadListener>(listeners)) {
            listener.onDownloadUpdate(bean);
        }
    }
}
