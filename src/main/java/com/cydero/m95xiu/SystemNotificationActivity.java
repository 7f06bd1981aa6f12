/*
 * Lists system notifications with pull-to-refresh from both ends, on top of
 * BaseListPullRefreshActivity, which supplies items, listView and emptyView. refreshData resets
 * pageIndex to 1 and loadMore keeps the current value. Both send news_type 1 with the user's
 * session and uid, and SystemNotificationLoadCallback handles the reply. deleteNews posts the
 * removal of one news id and passes the row position along to its callback.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.adapter.NotificationListAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;

/**
 *  系统通知列表
 * 
 */
public class SystemNotificationActivity extends BaseListPullRefreshActivity<NotificationBean> {

	NotificationListAdapter adapter;
	
	/**
	 * Sent as page_index, starting at 1 and reset to 1 on refresh. This class never increments it.
	 */
	int pageIndex = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        init();
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_systemnotificationactivity_1) + "-com.cydero.m95xiu.SystemNotificationActivity";
	}

	@Override
	protected void refreshData() {
		requestNews(true);
	}

	@Override
	protected void loadMore() {
		requestNews(false);
	}

	/**
	 * A refresh always asks for the first page, while load more reuses whatever pageIndex
	 * currently holds.
	 */
	private void requestNews(boolean isRefresh) {
		if (isRefresh) {
			pageIndex = 1;
		}
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		params.addParam("news_type", "1");
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addIntParam("page_index", pageIndex); //分页
		Log.i("yxh", "SystemNotificationActivity RQ : page_index=" + pageIndex);
		ApiClient.requestWithCommon("/app/news/news_details.php", params, new SystemNotificationLoadCallback(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_notification);
		new TitleBar(this).setTitleTexts(LanguageUtil.getStringById(this, R.string.notification_title),
				LanguageUtil.getStringById(this, R.string.notification_system_news));
		listView = (PullToRefreshListView) findViewById(R.id.prt_notification);
		adapter = new NotificationListAdapter(this, items, false);
		listView.setOnRefreshListener(this);
		listView.setAdapter(adapter);
		// BOTH allows pulling from the top as well as from the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		emptyView = new LoadingGuideHolder(this);
		listView.setOnItemClickListener(new NotificationItemClickListener2(this));

		// Long-press handling is set on the inner ListView that getRefreshableView returns.
		listView.getRefreshableView().setOnItemLongClickListener(new NotificationItemLongClickListener(this));
	}

	/**
	 * Does nothing for a null or empty id. The position is passed with the request to
	 * NotificationDeleteCallback.
	 */
	final void deleteNews(String notifyId, final int position) {
		if (notifyId != null && !notifyId.equals("")) {
			HttpManager.RequestParams params = new HttpManager.RequestParams();
			params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
			params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
			params.addParam("action", "delete");
			params.addParam("news_id", notifyId);
			ApiClient.postWithCommon("/app/news/edit_news.php", params, new NotificationDeleteCallback(this, position));
		}
	}
}
