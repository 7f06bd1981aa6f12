/*
 * Applies the answer to one managed-rooms page request to MyManageFragment. It keeps the requested
 * page, fills the shared items list and advances pageIndex. It also toggles the loading guide,
 * then updates the empty state and ends the refresh.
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
 * 我管理的房间
 * 
 */
class ManageResponseHandler implements HttpCallback {

	final MyManageFragment owner;
	// The page this request asked for.
	private final int page;

	ManageResponseHandler(MyManageFragment owner) {
		this.owner = owner;
		// Captured at construction, so the reply is matched to the page it requested even if
		// pageIndex moves later.
		this.page = owner.pageIndex;
	}

	@Override
	public void onHttpListener(boolean success, Object result) {
		handleResponse(success, (JSONObject) result);
	}

	/**
	 * The first page replaces items, even when empty; later pages are appended.
	 */
	public void handleResponse(boolean success, JSONObject response) {
		Log.i("result", "manager----" + (response == null ? "" : response.toString()));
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
				// A reply for page 0 leaves pageIndex at 1, and a reply for page 4 leaves it at 5,
				// whatever order the replies arrive in.
				owner.pageIndex = page + 1;
			} else {
				// An empty reply shows the guide while the counter is 0. Otherwise it hides the
				// guide and tells the user that everything has been loaded.
				if (owner.pageIndex == 0) {
					owner.loadingView.showGuide(true);
				} else {
					owner.loadingView.showGuide(false);
					ToastUtil.showToast(owner.activity, R.string.loading_all);
				}
			}
			owner.manageAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(owner.activity, LanguageUtil.getStringById(owner.activity, R.string.like_net_faile));
		}
		// Runs after failures too, keeping the empty view in step with items.
		owner.updateEmptyState(owner.items);
		if (owner.listView != null)
			owner.listView.onRefreshComplete();
	}
}
