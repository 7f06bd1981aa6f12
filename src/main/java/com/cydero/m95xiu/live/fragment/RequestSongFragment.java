/*
 * Lists song requests for one anchor, fetched page by page from /user/song_ordering.php. loadSongs
 * builds each request from anchorId and pageIndex, and RequestSongCallback fills items and
 * advances pageIndex, so these fields are shared with the callback. Refresh and load-more differ
 * only in whether pageIndex is first reset to 1.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.SongRequestAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.SongBean;
import com.cydero.m95xiu.fragment.BaseListFragment;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;

public class RequestSongFragment extends BaseListFragment<SongBean>{

	private int anchorId;
	/**
	 * Next page to request; package-visible so RequestSongCallback can advance it after a
	 * non-empty page.
	 */
	int pageIndex =1;

	/**
	 * Stores the anchor id in the arguments bundle so onCreate can read it back.
	 */
	public static RequestSongFragment newInstance(int anchorId) {
		RequestSongFragment fragment = new RequestSongFragment();
		Bundle args = new Bundle();
		args.putInt("anchor_id", anchorId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			anchorId = args.getInt("anchor_id");
		}else{
			// Without arguments, requests are sent with anchor_id 0.
			anchorId = 0;
		}
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_requestsongfragment_1)+"-com.cydero.m95xiu.live.fragment.RequestSongFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(activity).inflate(R.layout.song_request, null);
		return rootView;
	}

	public void reload() {
		loadSongs(true);
	}

	/**
	 * 加载歌曲列表
	 */
	private void loadSongs(final boolean isPullToRefresh) {
		// A refresh restarts at page 1; load-more reuses the current value, which an empty page
		// leaves unchanged.
		if (isPullToRefresh) {
			pageIndex = 1;
		}
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		// Both values go as strings; e.g. anchor 12 on page 3 sends anchor_id=12 and page_index=3.
		params.addParam("anchor_id",anchorId+"");
		params.addParam("page_index", pageIndex+"");
		ApiClient.requestWithCommon("/user/song_ordering.php", params, new RequestSongCallback(this, isPullToRefresh));
	}

	@Override
	protected void refreshData() {
		loadSongs(true);
	}

	@Override
	protected void loadMoreData() {
		loadSongs(false);
	}

	SongRequestAdapter songAdapter;
	PullToRefreshListView requestListView;
	@Override
	protected void initView() {
		// items is created before the adapter is built from it; the callback adds to items and
		// then calls notifyDataSetChanged.
		items = new ArrayList<>();

		requestListView = (PullToRefreshListView)rootView.findViewById(R.id.prs_song_request);

		songAdapter = new SongRequestAdapter(getActivity(), items);
		requestListView.setAdapter(songAdapter);
		requestListView.setMode(PullToRefreshBase.Mode.BOTH);
		// The fragment itself receives pull gestures in both directions; its refreshData and
		// loadMoreData start page 1 or the current page.
		requestListView.setOnRefreshListener(this);

		loadingView = new LoadingGuideHolder(rootView);
	}
}
