/*
 * Lists the rooms the user manages in a pull-to-refresh list. It requests pages of
 * /app/anchorguard/myanchorguard_list.php with action 2 and passes each reply to
 * ManageResponseHandler, which updates items, pageIndex and the loading guide. Loading happens
 * only while the fragment counts as visible. Becoming visible reloads page 0, and while hidden
 * refresh and load-more do nothing. Tapping a row opens the profile of that entry.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.NormalAnchorAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 我管理的房间
 *
 */
public class MyManageFragment extends BaseListFragment<AnchorBean> {

	/**
	 * Package-visible so ManageResponseHandler can redraw it after each reply.
	 */
	NormalAnchorAdapter manageAdapter;
	private TextView tipsView;
	private TextView loadingGuideView;

	/**
	 * Next page to request; refresh resets it, and the handler sets it to the requested page plus
	 * one.
	 */
	int pageIndex = 0;

	/**
	 * True until a hint says otherwise, so loads are not blocked before the first hint.
	 */
	private boolean isVisibleToUser = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_mymanagefragment_1)+"-com.cydero.m95xiu.fragment.MyManageFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_attend, null);
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every switch to visible reloads the first page.
		if (getUserVisibleHint()) {
			this.isVisibleToUser = true;
			loadManageList(true);
		} else {
			this.isVisibleToUser = false;
		}
	}

	@Override
	protected void refreshData() {
		if (isVisibleToUser) {
			loadManageList(true);
		}
	}

	@Override
	protected void loadMoreData() {
		if (isVisibleToUser) {
			loadManageList(false);
		}
	}

	@Override
	protected void initView() {
		loadingView = new LoadingGuideHolder(rootView);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
		// This list hides the tips line that the guard list shows.
		tipsView.setVisibility(View.GONE);
		loadingGuideView = (TextView) rootView.findViewById(R.id.tv_loading_guide);
		// Text shown by the loading guide when the first page comes back empty.
		loadingGuideView.setText(LanguageUtil.getStringById(activity, R.string.like_no_manage_tips));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter wraps items, so the handler's edits show on notifyDataSetChanged.
		manageAdapter = new NormalAnchorAdapter(activity, items, false);
		listView.setAdapter(manageAdapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new ManageItemClickListener(this));
	}

	/**
	 * 管理房间列表
	 * @param refresh 是否从第一页加载
	 */
	private void loadManageList(boolean refresh) {
		// Only the counter resets here; the old rows are cleared when the reply for page 0
		// arrives.
		if (refresh)
			pageIndex = 0;

		RequestParams params = new RequestParams();
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
		// Same endpoint as the guard list; action 2 selects managed rooms instead of guarded
		// anchors.
		params.addParam("action", "2");
		params.addParam("page_index", "" + pageIndex);
		ApiClient.requestWithCommon("/app/anchorguard/myanchorguard_list.php", params, new ManageResponseHandler(this));
	}

}
