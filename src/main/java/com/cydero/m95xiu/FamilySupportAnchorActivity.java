/*
 * Shows a paged, pull-to-refresh list of HonerUserBean entries for one family, identified by the
 * family_id extra. Refreshing calls refreshData and loading more calls loadMore. Both go through
 * requestList, which differs only in whether pageIndex goes back to 1. The load listener receives
 * the reset flag along with this activity, and listView, items and emptyView are fields of
 * BaseListPullRefreshActivity.
 */
package com.cydero.m95xiu;

import android.os.Bundle;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.HonorUserAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 支持主播
 *
 */
public class FamilySupportAnchorActivity extends BaseListPullRefreshActivity<HonerUserBean> {
    HonorUserAdapter adapter;
    /**
     * Page to request, starting at 1; within this class it is only ever reset to 1, never moved
     * forward.
     */
    int pageIndex = 1;
    private String familyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        familyId = getIntent().getStringExtra("family_id");
        init();

    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysupportanchoractivity_1)+"-com.cydero.m95xiu.FamilySupportAnchorActivity";
    }

    @Override
    protected void refreshData() {
        requestList(true);
    }

    @Override
    protected void loadMore() {
        requestList(false);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_family_support_anchor);

        new TitleBar(this).setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysupportanchoractivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familysupportanchoractivity_3));

        listView = new PullToRefreshListView(this);
        listView = (PullToRefreshListView) findViewById(R.id.prl);
        // Mode BOTH allows pulling at both the top and the bottom of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        // The adapter is built over the inherited items list.
        adapter = new HonorUserAdapter(this, items);
        listView.setAdapter(adapter);
        emptyView = new LoadingGuideHolder(this);

        listView.setOnItemClickListener(new FamilySupportAnchorItemClickListener(this));
    }


    /**
     * 请求列表
     *
     * @param reset 是否从第一页开始
     */
    private void requestList(final boolean reset) {
        if (reset) {
            pageIndex = 1;
        }
        RequestParams params = new RequestParams();
        // String concatenation turns a missing family_id into the text null, and that text is what
        // gets sent.
        params.addParam("family_id", "" + familyId);
        params.addParam("page_index", "" + pageIndex);

        // The reset flag goes to the listener as well, so the response handling can tell a fresh
        // first page from an appended one.
        ApiClient.requestWithCommon("/app/family/checkallfamilybang_detail.php", params, new FamilySupportAnchorLoadListener(this, reset));
    }



}
