/*
 * Lists type-2 announcements in a pull-to-refresh list that pages. refreshData and loadMore both
 * go through requestNews, which posts session id, type, uid and the current page index to the
 * details endpoint and passes the reply to PartyNotificationHttpListener. A refresh first resets
 * the page to 1. pageIndex is the only paging state, and requestNews never advances it itself.
 */
package com.cydero.m95xiu;

import android.os.Bundle;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.NotificationDetailAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 开黑公告列表
 */
public class PartyNotificationActivity extends BaseListPullRefreshActivity<NotificationBean> {

    NotificationDetailAdapter adapter;
    int pageIndex = 1;//翻页的页码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_partynotificationactivity_1)
                + "-com.cydero.m95xiu.PartyNotificationActivity";
    }

    @Override
    protected void refreshData() {
        //下拉刷新
        requestNews(true);
    }

    @Override
    protected void loadMore() {
        //翻页
        requestNews(false);
    }

    /**
     * With isRefresh true the request restarts at page 1. With false it sends pageIndex unchanged,
     * so a later page is requested only once pageIndex has been advanced elsewhere.
     */
    private void requestNews(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        RequestParams rq = new RequestParams();
        rq.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        rq.addParam("news_type", "2");
        rq.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        // page_index counts from 1, because a refresh resets it to 1.
        rq.addIntParam("page_index", pageIndex);
        ApiClient.requestWithCommon("/app/news/news_details.php", rq, new PartyNotificationHttpListener(this));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_notification);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.notification_title),
                LanguageUtil.getStringById(this, R.string.notification_activity_push_note));
        listView = (PullToRefreshListView) findViewById(R.id.prt_notification);
        adapter = new NotificationDetailAdapter(this, items);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // Both ends can be pulled because this list pages, unlike the start-only announcement
        // list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = new LoadingGuideHolder(this);
        listView.setOnItemClickListener(new PartyNotificationItemClickListener(this));
    }
}
