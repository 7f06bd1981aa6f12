/*
 * Shows a paged feed of posts from the accounts the signed-in user follows, or a recommendation
 * view instead when the user is signed out or follows nobody. Pulls from either end go through
 * requestData, which posts the page index, user id and action "follow". handleData takes a reply
 * and the same refresh flag, fills the inherited items list and closes the refresh. A refresh
 * resets pageIndex and each non-empty page advances it.
 */
package com.cydero.m95xiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.AttenDynamicView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.DynamicFeedAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.callback.AttenListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttenDynamicFragment extends BaseListFragment<Object>
					implements AttenListener{
	private AttenDynamicView attenView;
	/**
	 * Index of the next page to ask for. Example: a refresh sends 0 and a non-empty reply makes it
	 * 1, so the next load-more sends 1; an empty reply leaves it unchanged.
	 */
	private int pageIndex = 0;
	DynamicFeedAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_attenddynamicfragment_1)+"-com.cydero.m95xiu.fragment.AttendDynamicFragment";
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dynamic_atten_main, null);
		return rootView;
	}
	
	@Override
	protected void refreshData() {
		// When nothing is followed, no request is sent and the recommendation view stays on
		// screen.
		if(!isAttentionEmpty()){
			requestData(true);
		}
	}
	
	@Override
	protected void loadMoreData() {
		if(!isAttentionEmpty()){
			requestData(false);
		}
	}
	
	@Override
	protected void initView() {
		attenView =(AttenDynamicView)rootView.findViewById(R.id.view_recomment);
		listView = (PullToRefreshListView)rootView.findViewById(R.id.prs_dynamic);
		attenView.setOnAttenListener(this);
		loadingView = new LoadingGuideHolder(rootView);
		if(isAttentionEmpty()){	//没关注主播
			Log.i("fly", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_attenddynamicfragment__1));
			attenView.setVisibility(View.VISIBLE);
			attenView.loadRecommendList();
			loadingView.showGuide(false);
			listView.setVisibility(View.GONE);
		}else{	//关注了主播
			Log.i("fly",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_attenddynamicfragment__2));
			attenView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		// BOTH lets the list be pulled from the top and from the bottom, and this fragment handles
		// both.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		// The adapter wraps the inherited items list itself, so handleData's edits appear once
		// notifyDataSetChanged runs.
		adapter = new DynamicFeedAdapter(activity, items, 1);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new FollowScrollListener(this));

	}
	
	private boolean isAttentionEmpty(){
		// True when signed out or when the follow-id list is null or empty; the null test comes
		// before size(), so size() is never called on null.
		return !AppPrefs.getInstance().isLogin()
				|| AppPrefs.getInstance().getUser().getAttentionIDS()==null 
				|| AppPrefs.getInstance().getUser().getAttentionIDS().size()<1;
	}
	
	private void requestData(final boolean isRefresh){
		if (isRefresh) {
			pageIndex = 0;
		}
		RequestParams params = new RequestParams();
		params.addParam("page_index", pageIndex + "");
		params.addParam("uid", AppPrefs.getInstance().getUser().getuId() + "");
		params.addParam("action", "follow");
		ApiClient.postWithCommon("/circle/dynamics.php", params, new AttenDynamicLoadListener(this,isRefresh));
	}
	
	protected void handleData(final JSONObject response,final boolean isRefresh){
		if (isRefresh && items != null) {
			items.clear();
		}
		JSONArray option = response.optJSONArray("weibo");
		if (option != null && option.length() > 0) {

			for (int i = 0; i < option.length(); i++) {
				try {
					// An element that fails to parse is logged and skipped, and the loop goes on
					// with the rest.
					JSONObject obj = (JSONObject) option.get(i);
					if (obj != null) {
						DynamicBean newItem = new DynamicBean(obj);
						items.add(newItem);
					}
				} catch (JSONException e) {
					LogUtil.error("Exception","atten Dynamic loadData pasrse error"+e.getMessage());
					e.printStackTrace();
				}
			}
			// Advanced once per non-empty page, even if every element in it failed to parse.
			pageIndex++;
		} else {
			// A missing or empty array means there are no more posts; on a refresh the list was
			// already cleared, so the empty state shows.
			ToastUtil.showToast(activity, R.string.loading_all);
		}
		// These steps run on both branches, so the pull indicator always stops.
		adapter.notifyDataSetChanged();
		if (listView != null) {
			listView.onRefreshComplete();
		}
		updateEmptyState(items);
	}

	@Override
	public void onAttendChanged(boolean isAttention, boolean isSuccess) {
		// On success the feed replaces the recommendation view and is reloaded from page 0.
		if (isSuccess) {
			ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.dynamic_attend_success));
			listView.setVisibility(View.VISIBLE);//显示已经关注的收藏列表
			requestData(true);
			attenView.setVisibility(View.GONE);//关注列表
		} else {
			ToastUtil.showToast(activity, LanguageUtil.getStringById(activity, R.string.dynamic_attend_faile));
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 61 with RESULT_OK reloads the feed from page 0; every result still
		// goes on to super.
		if (resultCode==Activity.RESULT_OK) {
			switch (requestCode) {
			case 61:
				LogUtil.debug("dynamic","attend----onActivityResult---");
				requestData(true);
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
