/*
 * Shows one guard ranking for a single time window taken from the fragment arguments. A refresh
 * sends time_passage and type "1" to the guard-rank endpoint. GuardRankCallback then fills anchors
 * and updates the adapter, and GuardRankItemClickListener reads the same list when a row is
 * tapped. The whole ranking arrives in one reply, so there is no paging.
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
import com.cydero.m95xiu.adapter.WealthChartsAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class GuardRankFragment extends BaseListFragment<AnchorBean>{
	/**
	 * Created in initView; the callback and the click listener read it through this field, so both
	 * rely on initView having run.
	 */
	List<AnchorBean> anchors;
	WealthChartsAdapter adapter;
	private String timePassage;
	/**
	 * Puts the time window in the arguments bundle, which Android keeps when it recreates the
	 * fragment.
	 */
	public static GuardRankFragment newInstance(String timePassage) {
		GuardRankFragment f = new GuardRankFragment();
		Bundle b = new Bundle();
		b.putString("time_passage", timePassage);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Needs arguments, so the fragment must be built with newInstance; a plain constructor
		// leaves getArguments null.
		timePassage= getArguments().getString("time_passage");
		super.onCreate(savedInstanceState);
	}
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_knightfragment__1)+"-com.cydero.m95xiu.fragment.KnightFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView =LayoutInflater.from(activity).inflate(R.layout.f_lyt_base_hall_fame, null);
		return rootView;
	}

	@Override
	protected void initView() {
		anchors = new ArrayList<AnchorBean>();
		listView = (PullToRefreshListView)rootView.findViewById(R.id.lv_f_lyt_base_hall_fame);
		adapter = new WealthChartsAdapter(activity, anchors);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GuardRankItemClickListener(this));
		loadingView = new LoadingGuideHolder(rootView);
	}
	/**
	 * Pull-up does nothing; refreshData fetches the full list in one request.
	 */
	@Override
	protected void loadMoreData() {
	}
	
	@Override
	protected void refreshData(){
		RequestParams params = new RequestParams();
		params.addParam("time_passage", timePassage);
		params.addParam("type", "1");
		ApiClient.requestWithCommon("/app/anchorguard/guard_rank.php", params, new GuardRankCallback(this));
	}
	
}
