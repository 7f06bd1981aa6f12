/*
 * Shows a list of recommended apps fetched from the game endpoint with the user's session id and
 * uid, and hands the reply to RecommendApplicationHttpListener. It reuses the announcement layout
 * and its pull-to-refresh list but disables pulling. loadMore does nothing because the list is not
 * paged.
 */
package com.cydero.m95xiu;

import android.os.Bundle;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.RecommdAppAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.RecommdAppBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

public class RecommendApplicationActivity extends BaseListPullRefreshActivity<RecommdAppBean> {

    RecommdAppAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_recommendapplicationactivity_1)
                + "-com.cydero.m95xiu.RecommendApplicationActivity";
    }

    @Override
    protected void refreshData() {
        //下拉刷新
        RequestParams rq = new RequestParams();
        rq.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        rq.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        // This is the only request the screen sends, and with pulling disabled it runs only when
        // something calls refreshData.
        ApiClient.requestWithCommon("/api/game.php", rq,
                new RecommendApplicationHttpListener(this));
    }

    @Override
    protected void loadMore() {
        //不分页
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_notification);
        TitleBar titleBar = new TitleBar(this);
        // Titles come from application-context strings rather than from the activity.
        titleBar.setTitles(
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_recommendapplicationactivity_3),
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_recommendapplicationactivity_4));
        listView = (PullToRefreshListView) findViewById(R.id.prt_notification);
        // DISABLED turns off both pull gestures, even though a refresh listener is still
        // registered below.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        adapter = new RecommdAppAdapter(this, items);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        emptyView = new LoadingGuideHolder(this);
    }
}
