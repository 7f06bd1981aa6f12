/*
 * Relays a pushed server event to PomeloClient's callback as onMessage. subscribe registers one
 * instance for each name in EVENTS, and eventName appears only in the log line.
 */
package com.cydero.m95xiu.live.chat;

import com.b.a.b_2;
import com.b.a.c_2;
import com.cydero.m95xiu.util.LogUtil;

class EventCallback implements c_2 {
    final PomeloClient client;
    final String eventName;

    EventCallback(PomeloClient client, String eventName) {
        this.client = client;
        this.eventName = eventName;
    }

    public void a(b_2 data) {
    	LogUtil.i("pomeloTag", "on-----> " + eventName + "--" + data.a());
        if (client.callback != null) {
            client.callback.onMessage(data.a());
        }
    }
}
