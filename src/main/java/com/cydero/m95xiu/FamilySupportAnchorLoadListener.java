/*
 * Fills the family support list from one page of results. The isRefresh flag set at construction
 * decides whether a result-1 reply replaces the activity's items or is added to them. Each entry
 * in the reputation array becomes a HonerUserBean. On every path the list view's onRefreshComplete
 * is called, the adapter is notified and the empty state is updated.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FamilySupportAnchorLoadListener implements HttpManager.HttpCallback {
    final FamilySupportAnchorActivity activity;
    /**
     * When true, a successful reply replaces items instead of being appended to them.
     */
    final boolean isRefresh;

    FamilySupportAnchorLoadListener(FamilySupportAnchorActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onHttpListener(boolean success, Object obj) {
        handleResponse(success, (JSONObject) obj);
    }

    public void handleResponse(boolean success, JSONObject response) {
        if (success) {
            // A reply without a result field reads as -1 and shows the failure toast; items and
            // pageIndex are left as they were.
            if (response.optInt("result", -1) == 1) {
                JSONArray array = response.optJSONArray("reputation");
                // Cleared before the entries are checked, so a refresh that returns nothing
                // empties the list.
                if (isRefresh) {
                    activity.items.clear();
                }
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        HonerUserBean user = new HonerUserBean(array.optJSONObject(i));
                        activity.items.add(user);
                    }
                }
                // pageIndex goes up even when the array is empty or missing, so the next request
                // asks for the page after this one.
                activity.pageIndex++;
            } else {
                ToastUtil.show(activity, LanguageUtil.getStringById(
                        LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_familysupportanchoractivity_5));
            }
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(),
                    R.string.cydero_m95xiu_familysupportanchoractivity_6));
        }
        // These three calls run on failure paths too, so the refresh always ends and the list is
        // redrawn from whatever items currently holds.
        activity.listView.onRefreshComplete();
        activity.adapter.notifyDataSetChanged();
        activity.updateEmptyState(activity.items);
    }
}
