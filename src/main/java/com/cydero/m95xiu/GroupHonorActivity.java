/*
 * Shows a pull-to-refresh ranking list of FamilyBean items loaded from one server endpoint. The
 * view setup wires the list, an adapter over the inherited items list, an empty-state holder and
 * an item click listener. A refresh sends one request whose reply is handled by
 * GroupHonorLoadListener.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.GroupHonorAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

public class GroupHonorActivity extends BaseListPullRefreshActivity<FamilyBean> {
    GroupHonorAdapter adapter;
    private TextView typeView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_grouphonoractivity_1) + "-com.cydero.m95xiu.GroupHonorActivity";
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refreshData() {
        // The request is built from an empty RequestParams, so it adds no parameters of its own.
        ApiClient.requestWithCommon("/app/charts/family_reputationv2.php", new RequestParams(), new GroupHonorLoadListener(this));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_title_listview);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_grouphonoractivity_3), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_grouphonoractivity__2));
        listView = (PullToRefreshListView) findViewById(R.id.prt_list);
        listView.setOnRefreshListener(this);
        adapter = new GroupHonorAdapter(this, items);
        listView.setAdapter(adapter);
        emptyView = new LoadingGuideHolder(this);
        // The tv_type view in the shared layout is made visible on this screen, but its text is
        // not set here.
        typeView = (TextView)findViewById(R.id.tv_type);
        typeView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new GroupHonorItemClickListener(this));
    }
}
