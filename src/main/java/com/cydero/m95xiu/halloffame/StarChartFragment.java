/*
 * Shows the star chart for one time period as a pull-to-refresh list of anchors. The period
 * travels from newInstance through the arguments into timePassage. initView, called from
 * onActivityCreated, connects the list view, the adapter and StarItemClickListener around one
 * anchors list. refreshData sends the period to the star endpoint, and StarResponseListener
 * refills that list.
 */
package com.cydero.m95xiu.halloffame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.StartChartsAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.fragment.BaseListFragment;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cj.lib.app.http.HttpManager.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class StarChartFragment extends BaseListFragment<AnchorBean> {
    StartChartsAdapter adapter;
    /**
     * This is the same list instance held by the adapter; StarResponseListener clears and refills
     * it in place.
     */
    List<AnchorBean> anchors;
    /**
     * Package-private so that StarResponseListener can include it in its log line.
     */
    String timePassage;

    public static StarChartFragment newInstance(String chartType) {
        StarChartFragment fragment = new StarChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time_passage", chartType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the popularity and wealth charts, the arguments are read after super.onCreate, so
        // timePassage is still null while the base onCreate runs.
        timePassage = this.getArguments().getString("time_passage");
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_halloffame_chartsstarfragment_1) + "-com.cydero.m95xiu.halloffame.ChartsStarFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.f_lyt_base_hall_fame, null);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs after super.onActivityCreated; rootView was set in onCreateView, so
        // findViewById has a view to search.
        initView();
    }

    @Override
    protected void initView() {
        anchors = new ArrayList<AnchorBean>();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_f_lyt_base_hall_fame);
        adapter = new StartChartsAdapter(activity, anchors);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StarItemClickListener(this));
        loadingView = new LoadingGuideHolder(rootView);

    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected void refreshData() {
        // Sends the stored period as time_passage; the listener is built per request and points
        // back at this fragment.
        RequestParams params = new RequestParams();
        params.addParam("time_passage", timePassage);
        ApiClient.requestWithCommon(
                "/hall_fame/star.php",
                params,
                new StarResponseListener(this));
    }

}
