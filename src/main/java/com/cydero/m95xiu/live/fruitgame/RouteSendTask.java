package com.cydero.m95xiu.live.fruitgame;

import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONObject;

/**
 * Runs a single request on a background executor.
 */
class RouteSendTask implements Runnable {
	final FruitGameClient owner;
	final String route;
	final JSONObject body;

	RouteSendTask(FruitGameClient owner, String route,JSONObject msg) {
		this.owner = owner;
		this.route = route;
		this.body = msg;
	}

	@Override
	public void run() {
		// The client may have been released between queueing and running this task, in which case
		// the send is skipped.
		if (owner.client == null)
			return;
		// the message body may carry a session id, so only the route is logged
		LogUtil.debug("pomeloTag", "send to server-- route " + route);
		owner.client.request(route, body);
	}
}
