/*
 * Applies the answer to one guard-list page request to MyGuardFragment. It records the requested
 * page when it is built, then fills the fragment's shared items list and advances pageIndex. It
 * also toggles the loading guide, updates the empty state and ends the pull-to-refresh.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 守护
 *
 */
class GuardResponseHandler implements HttpCallback {

	final MyGuardFragment owner;
	// The page this request asked for.
	private final int page;

	GuardResponseHandler(MyGuardFragment owner) {
		this.owner = owner;
		// The page is captured when the request is built, so the reply is judged by the page it
		// asked for even if pageIndex changes in the meantime.
		this.page = owner.pageIndex;
	}

	@Override
	public void onHttpListener(boolean success, Object result) {
		handleResponse(success, (JSONObject) result);

	}

	/**
	 * The first page replaces items, even when empty; a non-empty later page is appended to them.
	 */
	public void handleResponse(boolean success, JSONObject response) {
		Log.i("result", "guard----" + (response == null ? "" : response.toString()));
		if (success) {
			JSONArray array = response.optJSONArray("anchorlist");
			if (page == 0)
				owner.items.clear();
			if (array != null && array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					AnchorBean a = new AnchorBean(obj);
					owner.items.add(a);
				}
				// Set from page rather than incremented: a reply for page 2 sets pageIndex to 3.
				owner.pageIndex = page + 1;
			} else {
				// Empty reply: while the counter is still 0, the guide is shown. Otherwise the
				// data is exhausted, the guide is hidden and a toast says so.
				if (owner.pageIndex == 0) {
					owner.loadingView.showGuide(true);
				} else {
					owner.loadingView.showGuide(false);
					ToastUtil.showToast(owner.activity, R.string.loading_all);
				}
			}
			owner.guardAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(owner.activity, LanguageUtil.getStringById(owner.activity, R.string.like_net_faile));
		}
		// Runs after a failure too, so the empty view matches whatever items now holds.
		owner.updateEmptyState(owner.items);
		if (owner.listView != null)
			owner.listView.onRefreshComplete();
	}
}
