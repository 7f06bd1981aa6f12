/*
 * Handles the gate's reply to queryEntry. It reads host and port from the reply and, when host is
 * non-empty, calls PomeloClient.enter, which puts a new socket for that address in client.socket.
 */
package com.cydero.m95xiu.live.chat;

import android.text.TextUtils;

import com.b.a.a_2;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QueryEntryCallback implements a_2 {
    final PomeloClient client;
    final boolean game;

    QueryEntryCallback(PomeloClient client, boolean isGame) {
        this.client = client;
        this.game = isGame;
    }

    public void a(JSONObject jsonObject) {
        // If close() has already cleared the socket, the reply is ignored and enter is not
        // attempted.
        if (client.socket == null) {
            return;
        }
        client.socket.b();
        try {
            LogUtil.i("pomeloTag", "LiveWebSocket onQueryEntryMessage-->" + jsonObject.toString());
            // getInt and getString throw when code, host or port is missing or has the wrong type,
            // so even a reply without code ends in onDisconnected.
            int code = jsonObject.getInt("code");
            String chatServerHost = jsonObject.getString("host");
            int port = jsonObject.getInt("port");
            // An empty host is dropped without any callback, so the caller hears neither onEntered
            // nor onDisconnected.
            if (!TextUtils.isEmpty(chatServerHost)) {
            	client.enter(chatServerHost, port, game);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (client.callback != null) {
                client.callback.onDisconnected();
            }
        } catch (Exception e) {

        }
    }
}
