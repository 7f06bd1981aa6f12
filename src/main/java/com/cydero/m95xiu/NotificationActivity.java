/*
 * Shows the official announcement list in a pull-to-refresh list that can only be pulled from the
 * top, because announcements are not paged. refreshData posts the user's session id and uid to the
 * announcement endpoint and hands the reply to NotificationHttpListener. It runs on every
 * onResume, and onResume follows onCreate, so first launch is covered too. Rows live in the base
 * class's items list, which the adapter reads and which subtractUnreadCount indexes to lower the
 * user's stored unread total.
 */
package com.cydero.m95xiu;

import android.os.Bundle;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.NotificationListAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 官方公告类
 */
public class NotificationActivity extends BaseListPullRefreshActivity<NotificationBean> {

    NotificationListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getPageName() {
        // The page name is the localized label, a hyphen and the fully qualified class name.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_notificationactivity_1)
                + "-com.cydero.m95xiu.NotificationActivity";
    }

    @Override
    protected void refreshData() {
        //查询官方公告,需要传uid,session_id两个参数
        RequestParams rq = new RequestParams();
        rq.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        rq.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        ApiClient.requestWithCommon("/app/news/index.php", rq, new NotificationHttpListener(this));
    }

    @Override
    protected void loadMore() {
        //官方公告不分页
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_notification);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.notification_return),
                LanguageUtil.getStringById(this, R.string.notification_title));
        listView = (PullToRefreshListView) findViewById(R.id.prt_notification);
        // Only the start pull is enabled, which matches the empty loadMore.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new NotificationListAdapter(this, items, true);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        emptyView = new LoadingGuideHolder(this);
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
    }

    //每次回来都刷新一遍
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    //================本类自定义方法===========

    void subtractUnreadCount(int position) {
        int count = AppPrefs.getInstance().getUser().getuUnreadNewsCount();
        //从总未读数中减去该条公告的未读数
        count = count - items.get(position - 1).getUnReadCount();
        AppPrefs.getInstance().getUser().setuUnreadNewsCount(count);
    }
}
