/*
 * Handles the top-anchor reply. On success with a non-empty gift_anchors array, it replaces the
 * anchors in the shared LiveState filter, extends the filter's expiry and has the owning fragment
 * redraw its slots.
 */
package com.cydero.m95xiu.fragment;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LiveState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GiftAnchorCallback implements HttpCallback {
	final FindFragment owner;

	GiftAnchorCallback(FindFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onHttpListener(boolean success, Object response) {

		// The reply is cast to JSONObject; a null reply passes the cast and is dropped below.
		handleGiftAnchors(success, (JSONObject) response);
	}

	public void handleGiftAnchors(boolean success, JSONObject response) {
		if (success) {
			if (response == null) {
				return;
			}
			JSONArray gift_anchors = response.optJSONArray("gift_anchors");
			// A failed request, a missing array or an empty array leaves the stored anchors
			// untouched and triggers no redraw.
			if (gift_anchors != null && gift_anchors.length() > 0) {
				List<AnchorBean> animList = new ArrayList<AnchorBean>();
				for (int i = 0; i < gift_anchors.length(); i++) {

					animList.add(new AnchorBean(gift_anchors.optJSONObject(i)));
				}
				LiveState.getInstance().getFilter().setAnchors(animList);
				LiveState.getInstance().getFilter().extendExpireTime();
				owner.refreshAnchors();
			}
		}
	}
}
