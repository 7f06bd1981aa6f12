/*
 * Holds one request, a route plus its JSON params, and when run calls the owner's client.request
 * with them; if the owner's client has been set to null by then, the request is skipped.
 */
package com.cydero.m95xiu.live.chat;

import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

class ChatClientSendTask implements Runnable {
	final LiveChatClient owner;
	final JSONObject params;
	final String route;

	ChatClientSendTask(LiveChatClient owner, JSONObject params, String route) {
		this.owner = owner;
		this.params = params;
		this.route = route;
	}

	@Override
	public void run() {
		// The client is read when the task runs, not when it was created, so a release that
		// happens before the executor gets to this task turns it into a no-op.
		if (owner.client != null) {
			// 参数可能含session_id，只记录路由
			LogUtil.info("pomeloTag", "send to server---------route----" + route);
			owner.client.request(route, params);
		}
	}
}
