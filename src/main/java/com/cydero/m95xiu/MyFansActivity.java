/*
 * Shows a pull-to-refresh list of the users who follow the signed-in user, ten per page.
 * refreshData and loadMore, the base class's refresh hooks, both call loadFans. loadFans posts to
 * /myprofile/follow_list.php with act=fans, and MyFansHttpListener gets the reply together with a
 * flag saying whether it was a refresh.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FansListAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 
 * @ClassName: MyFansActivity 
 * @Description: 我的粉丝
 * 
 */
public class MyFansActivity extends BaseListPullRefreshActivity<AnchorBean> {
	FansListAdapter fansAdapter;

	/**
	 * Sent as page_index; a refresh resets it to 0, and loadMore sends whatever value it holds at
	 * the time.
	 */
	int pageIndex = 0;
	String title="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title=LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_myfansactivity_1);
		init();
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_myfansactivity_1) + "-com.cydero.m95xiu.MyFansActivity";
	}

	@Override
	protected void refreshData() {
		loadFans(true);
	}

	@Override
	protected void loadMore() {
		loadFans(false);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_title_listview);
		new TitleBar(this).setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_myfansactivity_2),LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_myfansactivity_3));

		listView = (PullToRefreshListView) findViewById(R.id.prt_list);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		fansAdapter = new FansListAdapter(this, items);
		listView.setAdapter(fansAdapter);
		emptyView = new LoadingGuideHolder(this);
		listView.setOnItemClickListener(new MyFansItemClickListener(this));
	}

	/**
	 * The refresh flag also goes to the listener so it can tell a first page from an added one.
	 * For example, a refresh sends uid, act=fans, page_index=0 and page_size=10.
	 */
	private void loadFans(boolean refresh) {
		if (refresh)
			pageIndex = 0;
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addParam("act", "fans");
		params.addParam("page_index", pageIndex + "");
		Log.i("page_index", pageIndex + "");
		params.addIntParam("page_size", 10);
		ApiClient.postWithCommon("/myprofile/follow_list.php", params,
				new MyFansHttpListener(MyFansActivity.this, refresh));

	}
}
