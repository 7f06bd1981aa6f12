/*
 * Takes the guard-rank reply for a GuardRankFragment and writes it straight into that fragment's
 * anchors list, adapter and pull-to-refresh view through its fields.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class GuardRankCallback implements HttpCallback{
	final GuardRankFragment owner;

	GuardRankCallback(final GuardRankFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onHttpListener(boolean isSuccess, Object jsonData) {
		// The payload is cast without a check, so it must be a JSONObject.
		final JSONObject response = (JSONObject) jsonData;
		handleResponse(isSuccess,response);
	}
	public void handleResponse(boolean isSuccess,JSONObject response){
		if (isSuccess) {
			Log.i("result",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_knightfragment__2)+response);
			// The list is cleared only on success. On failure the old rows stay; the spinner
			// stops and the empty state is updated either way.
			owner.anchors.clear();
			JSONArray array = response.optJSONArray("data");
			// Each element of "data" becomes one AnchorBean, kept in reply order.
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.optJSONObject(i);
				AnchorBean anchor = new AnchorBean(jsonObject);
				owner.anchors.add(anchor);
			}
			owner.adapter.notifyDataSetChanged();
		}
		owner.listView.onRefreshComplete();
		owner.updateEmptyState(owner.anchors);
	}
}
