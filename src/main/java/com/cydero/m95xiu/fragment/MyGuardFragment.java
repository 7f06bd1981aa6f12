/*
 * Lists the anchors the user guards in a pull-to-refresh list. It requests pages of
 * /app/anchorguard/myanchorguard_list.php with action 1 and passes each answer to
 * GuardResponseHandler, which updates items, pageIndex and the loading guide. Requests go out only
 * while the fragment counts as visible. Becoming visible reloads the first page, and refresh or
 * load-more are ignored while hidden. Tapping a row opens that anchor's profile.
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
 * 守护列表
 */
public class MyGuardFragment extends BaseListFragment<AnchorBean> {

	/**
	 * Package-visible because GuardResponseHandler redraws it after each reply.
	 */
	NormalAnchorAdapter guardAdapter;
	private TextView tipsView;
	private TextView loadingGuideView;

	/**
	 * Next page to request; reset by a refresh and set by the handler to the requested page plus
	 * one.
	 */
	int pageIndex = 0;

	/**
	 * Starts true, so refresh and load-more work before any visibility hint arrives.
	 */
	private boolean isVisibleToUser = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_myguardfragment_1)+"-com.cydero.m95xiu.fragment.MyGuardFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_my_attend, null);
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each time the fragment becomes visible, the list reloads from page 0.
		if (getUserVisibleHint()) {
			this.isVisibleToUser = true;
			loadGuardList(true);
		} else {
			this.isVisibleToUser = false;
		}
	}

	@Override
	protected void refreshData() {
		if (isVisibleToUser) {
			loadGuardList(true);
		}
	}

	@Override
	protected void loadMoreData() {
		if (isVisibleToUser) {
			loadGuardList(false);
		}
	}

	@Override
	protected void initView() {
		loadingView = new LoadingGuideHolder(rootView);
		listView = (PullToRefreshListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
		tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
		// The tips line is shown in this list; the managed-rooms list hides it.
		tipsView.setVisibility(View.VISIBLE);
		loadingGuideView = (TextView) rootView.findViewById(R.id.tv_loading_guide);
		loadingGuideView.setText(LanguageUtil.getStringById(activity, R.string.like_no_guand_tips));
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// The adapter wraps the same items list that the handler fills.
		guardAdapter = new NormalAnchorAdapter(activity, items, true);
		listView.setAdapter(guardAdapter);
		listView.setOnRefreshListener(this);
		// Rows open the anchor's profile through AnchorItemClickListener.
		listView.setOnItemClickListener(new AnchorItemClickListener(this));
	}

	/**
	 * 守护列表
	 * @param refresh 是否从第一页加载
	 */
	private void loadGuardList(boolean refresh) {
		// Only the counter is reset here; items are cleared by the handler when the reply for page
		// 0 arrives, so old rows stay until then.
		if (refresh)
			pageIndex = 0;

		RequestParams params = new RequestParams();
		// The server gets the session and user id from the cached login user, with each value sent
		// as a string.
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
		params.addParam("action", "1");
		params.addParam("page_index", "" + pageIndex);
		// The handler records pageIndex now, so this value is the page the reply is applied as.
		ApiClient.requestWithCommon("/app/anchorguard/myanchorguard_list.php", params, new GuardResponseHandler(this));
	}

}
