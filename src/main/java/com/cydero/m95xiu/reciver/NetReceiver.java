/*
 * Keeps a static, synchronized list of Refreshable listeners and, when a broadcast arrives while
 * UiUtils reports the network available, calls onNetworkChanged on each non-null entry; losing the
 * network notifies nobody.
 */
package com.cydero.m95xiu.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.util.UiUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 网络状态变化监听
 */
public class NetReceiver extends BroadcastReceiver {

    /**
     * Static, so registrations outlive any one receiver instance; the contains checks in register
     * keep each listener in the list at most once.
     */
    private static List<Refreshable> listeners = Collections.synchronizedList(new LinkedList<Refreshable>());

    public static void register(Refreshable listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public static void unregister(Refreshable listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (UiUtils.isNetworkAvailable(context)) {
            // Walks from the last index down, so a listener that unregisters itself inside its
            // callback only shifts entries that were already visited.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                if (listeners.get(i) != null) {
                    listeners.get(i).onNetworkChanged();
                }
            }
        }

    }
}
