/*
 * Parses a JSON array of anchors and stores them in two static maps on LiveState: each anchor
 * under its id, and the ordered list of ids under the given key. LiveState.cacheAnchors submits
 * this task to an executor, and getAnchorRows reads the result later.
 */
package com.cydero.m95xiu.util;

import com.cydero.m95xiu.bean.AnchorBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

class AnchorCacheTask implements Runnable {

	final LiveState owner;
	final String key;
	final JSONArray anchors;

	AnchorCacheTask(LiveState owner, String key, JSONArray anchors) {
		this.owner = owner;
		this.key = key;
		this.anchors = anchors;
	}

	@Override
	public void run() {

		if (key == null || key.equals("")) {
			return;
		}

		// An empty array returns early, so any group cached earlier under this key stays in place.
		if (anchors == null || anchors.toString().equals("[]")) {
			return;
		}
		
		if (LiveState.anchorIdsByKey == null) {
			LiveState.anchorIdsByKey = new HashMap<String, List<Integer>>();
		}
		

		if (LiveState.anchorsById == null) {
			LiveState.anchorsById = new HashMap<Integer, AnchorBean>();
		}
		
		int anchorCount = anchors.length();
		
		List<Integer> group = new ArrayList<Integer>();

		for (int i = 0; i < anchorCount; ++i) {
			AnchorBean anchor = new AnchorBean(anchors.optJSONObject(i));
			group.add(anchor.anchorId);
			LiveState.anchorsById.put(anchor.anchorId, anchor);
		}
		
		LiveState.anchorIdsByKey.put(key, group);
	}
}
