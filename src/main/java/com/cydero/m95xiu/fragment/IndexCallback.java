/*
 * Handles the discovery index reply by copying its anchor lists, feed count, city and game flag
 * into the shared LiveState filter. It then marks the filter loaded and calls the fragment's
 * refreshAll.
 */
package com.cydero.m95xiu.fragment;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.CityBean;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class IndexCallback implements HttpCallback {
	final FindFragment owner;

	IndexCallback(FindFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onHttpListener(boolean success, Object response) {
		handleIndexResponse(success, (JSONObject) response);
	}

	public void handleIndexResponse(boolean success, JSONObject response) {

		if (success) {
			if (response == null) {
				return;
			}
			// A missing array leaves its list empty, and that empty list still replaces what the
			// filter held.
			List<AnchorBean> animList = new ArrayList<AnchorBean>();
			LogUtil.log("bbb", "数据++++++" + response.toString());

			List<String> startList = new ArrayList<String>();
			List<String> richList = new ArrayList<String>();

			JSONArray gift_anchors = response.optJSONArray("gift_anchors");
			if (gift_anchors != null) {
				for (int i = 0; i < gift_anchors.length(); i++) {

					animList.add(new AnchorBean(gift_anchors.optJSONObject(i)));
				}
			}
			

			JSONArray rich_anchors = response.optJSONArray("rich_anchors");
			if (rich_anchors != null) {
				for (int i = 0; i < rich_anchors.length(); i++) {
					if(rich_anchors.optJSONObject(i) != null){
						JSONObject optJSONObject = rich_anchors.optJSONObject(i);
						if (optJSONObject == null) {
							continue;
						}
						// Only head_image is kept from each entry. The rich images go to setTagIds
						// and the star images to setTagNames.
						String head_image = optJSONObject.optString("head_image");
						richList.add(head_image);
					}

				}
			}
			JSONArray star_anchors = response.optJSONArray("star_anchors");
			if (star_anchors != null) {
				for (int i = 0; i < star_anchors.length(); i++) {
					if(star_anchors.optJSONObject(i) != null){
						JSONObject optJSONObject = star_anchors.optJSONObject(i);
						if (optJSONObject == null) {
							continue;
						}
						String head_image = optJSONObject.optString("head_image");
						startList.add(head_image);
					}

				}
			}

			int dynamic_count = response.optInt("dynamic_count", 0);
			LiveState.getInstance().getFilter().setPageIndex(dynamic_count);
			LiveState.getInstance().getFilter().setCity(new CityBean(response.optJSONObject("city")));
			LiveState.getInstance().getFilter().setTagNames(startList);
			LiveState.getInstance().getFilter().setAnchors(animList);
			LiveState.getInstance().getFilter().setTagIds(richList);
			// Marking the filter loaded makes later loadDiscovery calls skip this request and
			// redraw from stored data.
			LiveState.getInstance().getFilter().setLoaded(true);

			LiveState.getInstance().getFilter().extendExpireTime();
			
			//game_down
			boolean isOpenGame = false;
			// Only the value 1 enables games. A missing key defaults to 0, and any other value
			// leaves them off.
			int game_down = response.optInt("game_down", 0);
			if(game_down == 1){
				isOpenGame = true;
			}else{
				isOpenGame = false;
			}
			LiveState.getInstance().getFilter().setEnabled(isOpenGame);
			
			// refreshAll now sees loaded data and requests top anchors again only if the expiry
			// time has already passed.
			owner.refreshAll();
		}

	}

}
