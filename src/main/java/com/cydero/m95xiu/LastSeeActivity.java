/*
 * Lists recently visited anchors. The ids held by RecentAccessStore are posted to the server as
 * one string, and the reply is handled by LastSeeLoadListener. The list can only be pulled from
 * the top and never pages. Item clicks go to LastSeeItemClickListener.
 */
package com.cydero.m95xiu;

import android.os.Bundle;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.NormalAnchorAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RecentAccessStore;
import com.cydero.m95xiu.util.ToastUtil;

public class LastSeeActivity extends BaseListPullRefreshActivity<AnchorBean>{
    NormalAnchorAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_lastseeactivity_1) + "-com.cydero.m95xiu.LastSeeActivity";
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refreshData() {
        // A new store object is created on each refresh, and its id string is sent unchanged under
        // anchorIds.
        String ids = new RecentAccessStore().getIdsString();
        if(ids == null || ids.equals("")){
            ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_lastseeactivity__1));
            // For an empty store, it shows a toast and the guide view, then returns without a
            // request. The refresh is marked complete so a pull does not keep spinning.
            listView.onRefreshComplete();
            emptyView.showGuide(true);
            return;
        }
        RequestParams params = new RequestParams();
        params.addParam("anchorIds", ids);
        ApiClient.postWithCommon("/woxiu/visited.php", params, new LastSeeLoadListener(this));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_title_listview);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_lastseeactivity_3), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_lastseeactivity_4));
        listView = (PullToRefreshListView) findViewById(R.id.prt_list);
        // Only pulling from the top is enabled, so a refresh is the only way to reload the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        adapter = new NormalAnchorAdapter(this, items, false);
        listView.setAdapter(adapter);
        emptyView = new LoadingGuideHolder(this);
        listView.setOnItemClickListener(new LastSeeItemClickListener(this));
    }
}
