/*
 * Delivers messages posted by LiveWebSocket.postMessage on the handler's looper thread. -6 and -7
 * carry a route or event string for onRequestSent and onEventReceived, and every other what goes
 * to onData; everything is dropped while no listener is set.
 */
package com.cydero.m95xiu.live.chat;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	final LiveWebSocket webSocket;

	MessageHandler(LiveWebSocket webSocket) {
		super();
		this.webSocket = webSocket;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -6:
			if (webSocket.listener != null) {
				webSocket.listener.onRequestSent((String) msg.obj);
			}
			break;
		case -7:
			if (webSocket.listener != null) {
				webSocket.listener.onEventReceived((String) msg.obj);
			}
			break;
		default:
			if (webSocket.listener != null) {
				webSocket.listener.onData(msg.what, msg.arg1, msg.obj);
			}
			break;
		}
	}
}
