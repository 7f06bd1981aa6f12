package com.cydero.m95xiu;

import android.os.Bundle;
import android.widget.ListView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.WeekGiftRankAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.WeekGiftRankBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The week's gift ranking of one anchor, whose id comes in under "anchor_id".
 */
public class WeekGiftActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView rankListView;
    List<WeekGiftRankBean> rankList = new ArrayList<WeekGiftRankBean>();
    WeekGiftRankAdapter rankAdapter;
    LoadingGuideHolder emptyView;
    private int anchorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_gift);
        new TitleBar(this).setTitles(LanguageUtil.getStringById(this, R.string.week_gift_return),
                LanguageUtil.getStringById(this, R.string.week_gift_title));
        anchorId = getIntent() == null ? 0 : getIntent().getIntExtra("anchor_id", 0);

        rankListView = (PullToRefreshListView) findViewById(R.id.prt_list);
        // Only a pull-down reloads; the ranking comes in one page.
        rankListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rankListView.setOnRefreshListener(this);
        rankAdapter = new WeekGiftRankAdapter(this, rankList);
        rankListView.setAdapter(rankAdapter);
        emptyView = new LoadingGuideHolder(this);
        loadRank();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRank();
    }

    private void loadRank() {
        RequestParams params = new RequestParams();
        params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addIntParam("anchor_id", anchorId);
        ApiClient.requestWithCommon("/gift/week_gift_rank.php", params, new WeekGiftRankListener(this));
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.week_gift_title)
                + "-com.cydero.m95xiu.WeekGiftActivity";
    }
}
