/*
 * HTTP callback for the fans list that loads pages of users into MyFansActivity. A non-empty
 * user_info array becomes AnchorBean items, replacing the list first when refresh is set, and
 * advances pageIndex. An empty result on the first page clears the list and shows one of two
 * toasts chosen by the screen title; on later pages it shows that everything is loaded. The empty
 * guide follows whether any items remain, and the pull-to-refresh list is told the refresh
 * finished after both success and HTTP failure.
 */
package com.cydero.m95xiu;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class MyFansHttpListener implements HttpManager.HttpCallback {

    final MyFansActivity activity;
    /**
     * When true, existing items are replaced by the new page, but only if that page is non-empty.
     */
    final boolean refresh;

    MyFansHttpListener(MyFansActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onHttpListener(boolean success, Object dataInfo) {
        // dataInfo is expected to be a JSONObject; any other type fails the cast.
        handleResult(success, (JSONObject) dataInfo);
    }

    public void handleResult(boolean httpSuccessed, JSONObject json) {
        Log.i("result", "httpSuccessed:" + httpSuccessed);
        if (httpSuccessed) {
            JSONArray array = json.optJSONArray("user_info");
            if (array != null && array.length() > 0) {
                // Clearing only after a non-empty page arrives keeps the old list visible when a
                // refresh returns nothing.
                if (refresh)
                    activity.items.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    AnchorBean a = new AnchorBean(o);
                    activity.items.add(a);
                }
                // pageIndex counts loaded pages, for example going from 0 to 1 after the first
                // page; it does not advance on an empty response.
                activity.pageIndex++;
                activity.fansAdapter.notifyDataSetChanged();
            } else {
                // pageIndex 0 means nothing has loaded yet, so an empty reply means the list
                // itself is empty rather than used up.
                if (activity.pageIndex == 0) {
                    activity.items.clear();
                    activity.fansAdapter.notifyDataSetChanged();
                    // The title is compared to a localized string to pick the empty-list message
                    // for this screen variant.
                    if (activity.title.equals(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_myfansactivity__1))) {
                        ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_myfansactivity__2));
                    } else {
                        ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_myfansactivity__3));
                    }
                } else {
                    ToastUtil.showToast(activity, R.string.loading_all);
                }
            }
            if (activity.items != null && activity.items.size() > 0) {
                activity.emptyView.showGuide(false);
            } else {
                activity.emptyView.showGuide(true);
            }
        } else {
            LogUtil.info("Exception", "attenFrg loadData error");
        }
        // Runs after both success and failure, so the refresh state is always ended.
        activity.listView.onRefreshComplete();
    }


}
