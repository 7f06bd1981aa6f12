/*
 * Starts BootService through UiUtils.startService on every broadcast it receives, without reading
 * the intent's action or passing any extras.
 */
package com.cydero.m95xiu.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.server.BootService;
import com.cydero.m95xiu.util.UiUtils;

/**
 * 收到广播后启动消息通知服务
 */
public class CheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UiUtils.startService(context, BootService.class, null);
    }
}
