/*
 * Handles one page of results for the same-city anchor grid. Each reply appends its anchor_list
 * entries to the activity's items and fills the city list the first time one arrives. It may then
 * replace the selected city with my_city, switches the empty guide, and refreshes the adapter.
 * pageIndex advances on every successful reply, even one with no anchors. The refresh flag only
 * decides which toast an empty page shows, since items are never cleared here.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.CityBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class SameCityAnchorLoadCallback implements HttpCallback {

    /**
     * Tells a first load from a next-page load, which matters only for the empty-page message.
     */
    final boolean refresh;
    final SameCityAnchorActivity activity;

    SameCityAnchorLoadCallback(SameCityAnchorActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        loadAnchors(result, (JSONObject) jsonData);
    }

    public void loadAnchors(boolean result, JSONObject jsonData) {
        // Pull-to-refresh ends before the result is checked, so it also stops on failed or null
        // replies.
        if (activity.gridView != null) {
            activity.gridView.onRefreshComplete();
        }
        if (result && jsonData != null) {
            activity.pageIndex++;
            JSONArray anchorList = jsonData.optJSONArray("anchor_list");
            if (anchorList != null) {
                int listSize = anchorList.length();

                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        AnchorBean bean = new AnchorBean((JSONObject) anchorList
                                .optJSONObject(i));
                        activity.items.add(bean);
                    }
                } else {
                    if (refresh) {
                        ToastUtil.showToast(
                                activity,
                                LanguageUtil.getStringById(activity,
                                        R.string.same_city_no_anchor));
                    } else {
                        ToastUtil.showToast(
                                activity,
                                LanguageUtil.getStringById(activity,
                                        R.string.same_city_no_more));
                    }
                }
            }

            // 如果已经获取城市列表了就不再获取
            if (activity.getCityList() == null
                    || activity.getCityList().size() < 1) {
                JSONArray cityList = jsonData.optJSONArray("city_list");
                // An empty JSON array prints as "[]", so an empty city_list leaves the current
                // list untouched.
                if (cityList != null
                        && !cityList.toString().equals("")
                        && !cityList.toString().equals(
                        "[]")) {
                    // 添加所有城市的信息
                    int size = cityList.length();
                    List<CityBean> cityBeans = new ArrayList<CityBean>();
                    CityBean bean;
                    // 从json中解析出城市信息
                    for (int j = 0; j < size; j++) {
                        bean = new CityBean((JSONObject) cityList.optJSONObject(j));
                        if (bean != null) {
                            cityBeans.add(bean);
                        }
                    }

                    activity.setCityList(cityBeans);
                }
            }

            // An empty object prints as "{}", so the selection changes only when the reply names a
            // city; this check runs on every successful page.
            JSONObject cityInfo = jsonData.optJSONObject("my_city");
            if (cityInfo != null && !cityInfo.toString().equals("{}")) {
                // 我的定位信息
                CityBean myLocation = new CityBean(
                        (JSONObject) jsonData.optJSONObject("my_city"));
                activity.setSelectedCity(myLocation);
            }

            // The guide shows when items are still empty after the merge, for example on a first
            // page with zero anchors.
            if (activity.items != null && activity.items.size() > 0) {
                activity.emptyView.showGuide(false);
            } else {
                activity.emptyView.showGuide(true);
            }

            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

}
