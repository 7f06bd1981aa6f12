/*
 * Handles the reply to one request made through PomeloClient.request. It always reports the route
 * as onEventReceived, then passes any non-empty reply on as onMessage.
 */
package com.cydero.m95xiu.live.chat;

import com.b.a.a_2;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class RecvCallback implements a_2 {
    final PomeloClient client;
    final String eventName;

    RecvCallback(PomeloClient client, String eventName) {
        this.client = client;
        this.eventName = eventName;
    }

    public void a(JSONObject obj) {
        if (client.callback != null) {
            client.callback.onEventReceived(eventName);
        }

        // A null or empty-object reply stops after the onEventReceived notice and never reaches
        // LiveWebSocket.onMessage.
        if (obj == null || obj.toString().equals("{}")) {
            return;
        }

        LogUtil.i("pomeloTag", "recvMsg-->" + obj.toString());
        if (client.callback != null) {
            client.callback.onMessage(obj);
        }
    }
}
