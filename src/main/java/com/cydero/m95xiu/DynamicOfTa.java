/*
 * Lists the posts of one user, identified by the "uid" extra, in a pull-to-refresh list backed by
 * the base class's items. onCreate finishes the activity unless uid is present and non-empty, and
 * only in that case calls init, which lays out the views here. Refresh and load-more both go
 * through loadDynamics, which resets to page 0 on refresh and posts the page request for
 * DynamicOfTaListener to handle.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Bundle;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.DynamicFeedAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

/** Ta的动态 */
public class DynamicOfTa extends BaseListPullRefreshActivity<Object> {
	private String uid;
	DynamicFeedAdapter adapter;
	/**
	 * Page number sent as page_index; loadDynamics resets it to 0 on refresh.
	 */
	int pageIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			uid = bundle.getString("uid");
			if (uid != null && !uid.equals("")) {
				init();
				return;
			}
		}
		finish();
	}

	@Override
	protected void initViews() {
		// The layout is set here rather than in onCreate, so a missing uid finishes the activity
		// without inflating it.
		setContentView(R.layout.activity_dynamic_ta);

		TitleBar mTitleBar = new TitleBar(this);
		mTitleBar
				.setTitles(LanguageUtil
						.getStringById(
								LokApp.getInstance()
										.getApplicationContext(),
								R.string.cydero_m95xiu_dynamicofta_2),
						LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.cydero_m95xiu_dynamicofta__1));

		emptyView = new LoadingGuideHolder(DynamicOfTa.this);

		listView = (PullToRefreshListView) findViewById(R.id.prs_user);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		// The adapter wraps the base class's items list, the same object that loadDynamics clears.
		adapter = new DynamicFeedAdapter(DynamicOfTa.this, items, 2);
		listView.setAdapter(adapter);

	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(
                		LokApp.getInstance().getApplicationContext(),
                		R.string.cydero_m95xiu_dynamicofta_1)
				+ "-com.cydero.m95xiu.DynamicOfTa";
	}

	@Override
	protected void refreshData() {
		loadDynamics(true);
	}

	@Override
	protected void loadMore() {
		loadDynamics(false);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// An OK result for request code 61 reloads the list from page 0.
				case 61:
					loadDynamics(true);
					break;
	
				default:
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onResume() {
		// Redraws the existing rows on each return to the screen without reloading them; adapter
		// is null when init never ran.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	private void loadDynamics(boolean refresh) {
		if (refresh) {
			// The list is cleared and the adapter notified at once, so the screen is empty until
			// the first page arrives.
			items.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			pageIndex = 0;
		}
		RequestParams param = new RequestParams();
		param.addIntParam("page_index", pageIndex);
		param.addParam("uid", uid);
		ApiClient.postWithCommon("/circle/person_dynamics.php", param, new DynamicOfTaListener(this,refresh));
	}

}
