/*
 * Shows the weekly star chart for one time period, in either an anchor variant or a guest variant
 * chosen by the isAnchor argument. The flag picks the page title, the endpoint and the adapter
 * class. Rows live in the base class's items list, which WeekStarResponseListener clears and
 * refills before notifying the adapter. No item click listener is set.
 */
package com.cydero.m95xiu.halloffame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.WeekStarChartsAdapter;
import com.cydero.m95xiu.adapter.WeekStarGuestChartsAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.WeekStarAnchorBean;
import com.cydero.m95xiu.fragment.BaseListFragment;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cj.lib.app.http.HttpManager.RequestParams;

import java.util.ArrayList;

public class WeekStarChartFragment extends BaseListFragment<WeekStarAnchorBean> {
    WeekStarChartsAdapter adapter;
    String timePassage;
    /**
     * The initializer is overwritten in onCreate, where getBoolean returns false if the argument
     * is missing.
     */
    private boolean isAnchor = true;
    private String title = "";

    public static WeekStarChartFragment newInstance(boolean isAnchor, String chartType) {
        WeekStarChartFragment fragment = new WeekStarChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time_passage", chartType);
        bundle.putBoolean("isAnchor", isAnchor);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both arguments are read before super.onCreate, while title is set only after it, so
        // getPageName would return just the suffix if called during the base onCreate.
        timePassage = this.getArguments().getString("time_passage");
        isAnchor = this.getArguments().getBoolean("isAnchor");
        super.onCreate(savedInstanceState);
        if (isAnchor)
            title = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_halloffame_chartsweekstarfragment_1);
        else
            title = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_halloffame_chartsweekstarfragment_2);

    }

    @Override
    public String getPageName() {
        return title + "-com.cydero.m95xiu.halloffame.ChartsWeekStarFragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_charts_week, null);
        return rootView;
    }

    @Override
    protected void refreshData() {
        RequestParams params = new RequestParams();
        params.addParam("time_passage", timePassage);

        // true sends the request to week_v2.php and false to week_star_rich.php; the same params
        // object is also handed to the listener, which logs it.
        ApiClient.requestWithCommon(isAnchor ? "/hall_fame/week_v2.php" : "/hall_fame/week_star_rich.php", params, new WeekStarResponseListener(this, params));
    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected void initView() {
        // Uses the inherited items list rather than a local field; the response listener works on
        // this same instance.
        items = new ArrayList<WeekStarAnchorBean>();
        listView = (PullToRefreshListView) rootView.findViewById(R.id.prf_listview);
        listView.setOnRefreshListener(this);
        // WeekStarGuestChartsAdapter is stored in a WeekStarChartsAdapter field, so the listener
        // calls both variants through that type.
        if (isAnchor)
            adapter = new WeekStarChartsAdapter(activity, items);
        else
            adapter = new WeekStarGuestChartsAdapter(activity, items);

        listView.setAdapter(adapter);
        loadingView = new LoadingGuideHolder(rootView);
    }

}
