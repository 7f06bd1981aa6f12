/*
 * Forwards a disconnect notification to the client's callback as onDisconnected after logging it.
 * PomeloClient.enter registers it under the "disconnect" name, and the payload is ignored.
 */
package com.cydero.m95xiu.live.chat;

import com.b.a.b_2;
import com.b.a.c_2;
import com.cydero.m95xiu.util.LogUtil;

class DisconnectCallback implements c_2 {
    final PomeloClient client;

    DisconnectCallback(PomeloClient client) {
        this.client = client;
    }

    public void a(b_2 data) {
    	LogUtil.i("pomeloTag", "disconnect-----> ");
        if (client.callback != null) {
            client.callback.onDisconnected();
        }
    }
}
