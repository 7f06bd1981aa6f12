/*
 * Handles the followed-users reply for MyAttendFragment by appending one AnchorBean per entry of
 * user_info to the fragment's items. A refresh clears the list first, and each non-empty page
 * advances pageIndex. An empty first page shows the guide, while an empty later page shows a toast
 * instead. A failed request shows a network toast and leaves the list as it was; in every case the
 * empty state is updated and pull-to-refresh is ended.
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

class AttendCallback implements HttpCallback {
    final MyAttendFragment fragment;
    final boolean refresh;

    AttendCallback(final MyAttendFragment fragment, final boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObject) {
        JSONObject result = (JSONObject) jsonObject;
        handleAttendResponse(success, result);
    }

    public void handleAttendResponse(boolean success, JSONObject result) {
        Log.i("result", "attend----" + (result == null ? "" : result.toString()));
        if (success) {
            JSONArray userAry = result.optJSONArray("user_info");
            // The list is cleared on refresh even when the new page turns out empty, so an empty
            // refresh leaves an empty list.
            if (refresh) {
                fragment.items.clear();
            }
            if (userAry != null && userAry.length() > 0) {
                for (int i = 0; i < userAry.length(); i++) {
                    JSONObject userObj = userAry.optJSONObject(i);
                    AnchorBean user = new AnchorBean(userObj);
                    fragment.items.add(user);
                }

                // pageIndex goes up by one per non-empty page, even one shorter than the page size
                // of 10 that loadAttends sends.
                fragment.pageIndex++;
            } else {
                //如果是第一页就提示无关注列表
                if (fragment.pageIndex == 0) {
                    // pageIndex is still 0 here only if no page has returned users since the last
                    // refresh.
                    fragment.loadingView.showGuide(true);
                } else {
                    fragment.loadingView.showGuide(false);
                    ToastUtil.showToastRes(fragment.activity, R.string.loading_all);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(fragment.activity, R.string.like_net_faile));
        }

        // This is called after both success and failure, with the same items list the adapter
        // shows.
        fragment.updateEmptyState(fragment.items);
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
