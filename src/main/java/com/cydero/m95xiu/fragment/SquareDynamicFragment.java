/*
 * Shows the square's dynamics feed in a pull-to-refresh list and pages through it from the server.
 * Pull-down or a reload resets pageIndex to 0 and asks for the first page, while pull-up asks for
 * the next one. Each request carries a DynamicLoadListener that feeds the reply into handleResult,
 * which clears or extends items, advances pageIndex and refreshes the adapter. A scroll listener
 * toggles the adapter's attention display.
 */
package com.cydero.m95xiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.DynamicFeedAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广场-动态
 *
 */
public class SquareDynamicFragment extends BaseListFragment<Object> {
    DynamicFeedAdapter adapter;
    /**
     * Next page to request: it starts at 0 and rises by one only after a page with at least one
     * entry arrives.
     */
    private int pageIndex;

    public SquareDynamicFragment() {
        pageIndex = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        // The name BaseFragment reports to MobclickAgent is a localized title followed by the
        // class name.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_squaredynamicfragment_1) + "-com.cydero.m95xiu.fragment.SquareDynamicFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_square_dynamic, null);
        return rootView;
    }

    @Override
    protected void refreshData() {
        loadData(true);
    }

    @Override
    protected void loadMoreData() {
        loadData(false);
    }

    @Override
    public void onResume() {
        // Redraws the rows on every resume; adapter stays null until onActivityCreated has run
        // initView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void initView() {
        adapter = new DynamicFeedAdapter(activity, items, 0);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.prs_dynamic);
        // Mode BOTH enables both pull-down and pull-up, which BaseListFragment maps to refreshData
        // and loadMoreData.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        loadingView = new LoadingGuideHolder(rootView);

        listView.setOnScrollListener(new DynamicScrollListener(this));
    }

    /**
     * 加载动态列表数据
     */
    private void loadData(final boolean needRefresh) {
        if (needRefresh) {
            pageIndex = 0;
        }
        RequestParams p = new RequestParams();
        // Example: a refresh sends page_index 0; once that page returns entries, pageIndex becomes
        // 1, so the next pull-up sends 1.
        p.addParam("page_index", pageIndex + "");
        p.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        p.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        p.addParam("action", "all");
        // needRefresh travels with the listener so that handleResult knows whether to clear the
        // list when this reply arrives.
        ApiClient.postWithCommon("/circle/dynamics.php", p, new DynamicLoadListener(this, needRefresh));

    }

    void handleResult(JSONObject jsonObject, boolean clearOld) {
        // On a refresh the old entries are dropped before parsing, so the list then holds only the
        // new first page.
        if (clearOld && (null != items)) {
            items.clear();
        }

        try {
            // A missing weibo array is treated like an empty page.
            JSONArray array = jsonObject.optJSONArray("weibo");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    DynamicBean item = new DynamicBean((JSONObject) array.get(i));
                    items.add(item);
                }
                // pageIndex moves on only after a non-empty page, so an empty or failed pull-up
                // asks for the same index next time.
                pageIndex++;
                adapter.notifyDataSetChanged();
            } else {
                // An empty pull-up shows loading_all, while an empty refresh shows
                // dynamic_square_no_dynamic.
                if (!clearOld) {
                    ToastUtil.showMessageRes(activity, R.string.loading_all);
                } else {
                    ToastUtil.showMessage(activity, LanguageUtil.getStringById(activity, R.string.dynamic_square_no_dynamic));
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Entries parsed before the bad element stay in items, and pageIndex is not advanced.
            LogUtil.error("Exception", "Dynamic loadData pasrse error" + e.getMessage());
            e.printStackTrace();
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
        updateEmptyState(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Request code 61 with RESULT_OK reloads the feed from the first page.
            case 61:
                LogUtil.info("dynamic", "aquare----onActivityResult---");
                loadData(true);
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
