/*
 * Wraps one route and body so that LiveWebSocket.send can hand the request to UiUtils.executor.
 * run() reads socket.pomeloClient only when it executes, and PomeloClient.request then replaces a
 * null body with an empty one.
 */
package com.cydero.m95xiu.live.chat;

import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class WebSocketSendTask implements Runnable {
    final LiveWebSocket socket;
    final JSONObject msg;
    final String route;

    WebSocketSendTask(LiveWebSocket socket, JSONObject msg, String route) {
        this.socket = socket;
        this.msg = msg;
        this.route = route;
    }

    public void run() {
        if (socket.pomeloClient != null) {
            // 只记录路由，消息体里可能带有 session_id
            LogUtil.i("pomeloTag", "send to server-->"+route);
            LogUtil.i("bqt", "send to server-->"+route);
            socket.pomeloClient.request(route, msg);
        }
    }
}
