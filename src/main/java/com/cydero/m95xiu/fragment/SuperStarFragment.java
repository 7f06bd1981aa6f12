/*
 * Shows one ranking list of anchors for the time period given to newInstance. The period is stored
 * in the arguments, read in onCreate and sent with each refresh to guard_rank.php.
 * SuperStarLoadListener fills anchors and redraws the adapter, and SuperStarItemClickListener
 * opens the tapped anchor's profile. The rows come from anchors, not from the inherited items
 * list, and pull-up loads nothing.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.StartChartsAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级明星
 *
 */
public class SuperStarFragment extends BaseListFragment<AnchorBean> {
    List<AnchorBean> anchors;
    StartChartsAdapter adapter;
    /**
     * Read from the arguments in onCreate, before BaseFragment's onCreate runs.
     */
    private String timePassage;

    public SuperStarFragment() {
    }

    public static SuperStarFragment newInstance(String timePassage) {
        SuperStarFragment fragment = new SuperStarFragment();
        Bundle args = new Bundle();
        args.putString("time_passage", timePassage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        timePassage = args.getString("time_passage");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_superstarfragment_1) + "-com.cydero.m95xiu.fragment.SuperStarFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.f_lyt_base_hall_fame, null);
        return rootView;
    }

    @Override
    protected void initView() {
        // anchors and the adapter are created here, before BaseListFragment calls refreshData, so
        // the load listener finds them in place.
        anchors = new ArrayList<>();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_f_lyt_base_hall_fame);
        adapter = new StartChartsAdapter(activity, anchors);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SuperStarItemClickListener(this));
        loadingView = new LoadingGuideHolder(rootView);
    }

    @Override
    protected void refreshData() {
        RequestParams p = new RequestParams();
        p.addParam("time_passage", timePassage);
        // Each refresh fetches the whole list again with type 2 and the same time_passage, and the
        // listener replaces the old rows.
        p.addParam("type", "2");
        ApiClient.requestWithCommon("/app/anchorguard/guard_rank.php", p, new SuperStarLoadListener(this));
    }

    /**
     * Left empty, so a pull-up gesture requests nothing.
     */
    @Override
    protected void loadMoreData() {

    }
}
