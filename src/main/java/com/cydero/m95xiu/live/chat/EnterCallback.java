/*
 * Handles the reply to the room-enter request that PomeloClient.enter sends, and turns it into one
 * callback. An error reply becomes onDisconnected, msgType 999 becomes onWebsocketDisabled, and
 * any other reply becomes onEntered.
 */
package com.cydero.m95xiu.live.chat;

import com.b.a.a_2;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class EnterCallback implements a_2 {
    final PomeloClient client;

    EnterCallback(PomeloClient client) {
        this.client = client;
    }

    public void a(JSONObject jsonObject) {
        LogUtil.i("pomeloTag", "LiveWebSocket enter-->" + jsonObject.toString());

        // An error reply is reported to the caller through onDisconnected.
        if (jsonObject.has("error")) {
            // Each branch checks callback for null because PomeloClient.close sets it to null, so
            // a reply arriving after close reports nothing.
            if (client.callback != null) {
                client.callback.onDisconnected();
            }
        } else {
            // A reply without msgType defaults to 0, so it takes the onEntered branch.
            int msgType = jsonObject.optInt("msgType", 0);

            if (msgType == 999) {
            	LogUtil.i("pomeloTag", "LiveWebSocket enter--> msgType = 999, websocket is disable...");
                if (client.callback != null) {
                    client.callback.onWebsocketDisabled();
                }
            } else {
                if (client.callback != null) {
                    client.callback.onEntered();
                }
            }

        }
    }
}
