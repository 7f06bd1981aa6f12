/*
 * Shows the logged-in user's dynamics in a pull-to-refresh list that loads at both ends.
 * refreshData and loadMoreData choose the tab from the user type: 1 selects the anchor dynamics
 * and any other type selects the follow list. Both then call loadDynamics, which posts a page
 * request; its DynamicResponseHandler fills items, advances pageIndex and ends the refresh.
 * Without a login no request is sent and the refresh ends at once.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.DynamicEditActivity;
import com.cydero.m95xiu.adapter.AnchorGridAdapter;
import com.cydero.m95xiu.adapter.MyDynamicAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 我的动态
 */
public class MyDynamicFragment extends BaseListFragment<Object> implements View.OnClickListener {

    /**
     * Package-visible so DynamicResponseHandler can redraw them. Either may be null, and each use
     * here and in the handler checks for that.
     */
    MyDynamicAdapter dynamicAdapter;
    AnchorGridAdapter followAdapter;

    /**
     * Next page to request: reset to 0 by a refresh and raised by the handler after each non-empty
     * page.
     */
    int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
		// The localized title is joined with the class name to form the page name.
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_mydynamicfragment_1)+"-com.cydero.m95xiu.fragment.MyDynamicFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_dynamic, null);
        return rootView;
    }

    /**
     * Loads one page of followed dynamics; refresh restarts from page 0 and empties the list
     * first, and the answer to a refresh replaces the list.
     */
    private void loadDynamics(boolean refresh, boolean isDynamicTab) {
        // Clearing before the request means the old rows disappear at once instead of waiting for
        // the reply.
        if (refresh) {
            pageIndex = 0;
            items.clear();
            if (dynamicAdapter != null)
                dynamicAdapter.notifyDataSetChanged();
        }

        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("act", "follow");
        params.addIntParam("page_index", pageIndex);
        // isAnchor 1 asks for the dynamic tab and 0 for follows, matching the array the handler
        // will read.
        if (isDynamicTab)
            params.addIntParam("isAnchor", 1);
        else
            params.addIntParam("isAnchor", 0);

		Log.i("result",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_mydynamicfragment__1) + params.toString());
        // The handler keeps refresh and the tab flag, so the reply is parsed the way it was
        // requested.
        ApiClient.postWithCommon("/myprofile/person_followdynamics.php", params, new DynamicResponseHandler(this, refresh, isDynamicTab));
    }

    @Override
    protected void refreshData() {
        if (AppPrefs.getInstance().isLogin()) {
            // User type 1 gets the dynamic tab; every other type gets the follow tab.
            if (AppPrefs.getInstance().getUser().getuType() == 1) {
                loadDynamics(true, true);//主播
            } else {
                loadDynamics(true, false);//关注
            }
        } else {
            // With no login there is no request to end the pull, so it is closed here.
            listView.onRefreshComplete();
        }
    }

    @Override
    protected void loadMoreData() {
        if (AppPrefs.getInstance().isLogin()) {
            if (AppPrefs.getInstance().getUser().getuType() == 1) {
                loadDynamics(false, true);//主播
            } else {
                loadDynamics(false, false);//关注
            }
        } else {
            listView.onRefreshComplete();
        }
    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.prs_mine);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
    }


    @Override
    public void onResume() {
        // Every resume starts from an empty list and reloads page 0 through refreshData.
        items.clear();
        if (AppPrefs.getInstance().isLogin()) {
            if (AppPrefs.getInstance().getUser().getuType() == 1) {
                // The adapter is created once and wraps the items list itself, so later changes to
                // items show on notifyDataSetChanged.
                if (dynamicAdapter == null)
                    dynamicAdapter = new MyDynamicAdapter(activity, items);
                listView.setAdapter(dynamicAdapter);
                // Rows in the dynamic tab have no click action.
                listView.setOnItemClickListener(null);
            }
        }
        refreshData();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_dynamic:
                // Opens DynamicEditActivity with no extras.
                ToastUtil.startActivity(activity, DynamicEditActivity.class, null);
                break;
        }
    }
}
