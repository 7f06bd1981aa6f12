/*
 * Lists family reputation rankings for one chart type passed in the arguments. onCreate reads the
 * type and picks a localized page title, and initView binds the pull-to-refresh list to an adapter
 * over the inherited items list. refreshData sends a request whose ReputationCallback replaces
 * items and notifies reputationAdapter; loadMoreData does nothing, so the list holds a single
 * page.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.FamilyChartAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

public class FamilyReputationFragment extends BaseListFragment<FamilyBean> {
    private String chartsType;
    private String title = "";
    /**
     * Package-private so ReputationCallback can notify it after filling items.
     */
    FamilyChartAdapter reputationAdapter;

    /**
     * The type is stored in the arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static FamilyReputationFragment newInstance(String type) {
        FamilyReputationFragment reputationFragment = new FamilyReputationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chartsType", type);
        reputationFragment.setArguments(bundle);
        return reputationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.chartsType = bundle.getString("chartsType");
            if (!TextUtils.isEmpty(this.chartsType)) {
                // "day" selects the daily title and any other non-empty type selects the second
                // title; a null or empty type leaves the title as "".
                if (this.chartsType.equals("day")) {
                    this.title = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familyreputationfragment_1);
                } else {
                    this.title = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familyreputationfragment_2);
                }
            }
        }
    }

    @Override
    public String getPageName() {
        return this.title + "-com.cydero.m95xiu.fragment.FamilyReputationFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_reputation_charts, (ViewGroup) null);
        return this.rootView;
    }

    @Override
    protected void refreshData() {
        requestReputation(true);
    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected void initView() {
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.prlv);
        // This fragment is the pull-to-refresh listener.
        this.listView.setOnRefreshListener(this);
        this.listView.getRefreshableView().setHeaderDividersEnabled(false);
        this.listView.getRefreshableView().setFooterDividersEnabled(false);
        // The adapter shares the items list that ReputationCallback fills.
        this.reputationAdapter = new FamilyChartAdapter(this.activity, this.items);
        this.listView.setAdapter(this.reputationAdapter);
        this.loadingView = new LoadingGuideHolder(this.rootView);
        if (this.activity instanceof MainActivity) {
            this.loadingView.showLoading(false);
        } else {
            this.loadingView.showLoading(true);
        }
    }

    /**
     * Sends the chart type with needcheck "2"; the refresh flag tells the callback to clear items
     * first, and the only caller passes true.
     */
    private void requestReputation(boolean refresh) {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("type", this.chartsType);
        params.addParam("needcheck", "2");
        LogUtil.log("family_charts", "-----params--" + params.toString());
        ApiClient.requestWithCommon("/app/charts/family_reputationv2.php", params, new ReputationCallback(this, refresh));
    }
}
