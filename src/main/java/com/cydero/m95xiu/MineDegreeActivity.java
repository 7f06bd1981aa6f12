/*
 * Shows the signed-in user's star and wealth level progress above an embedded web page of level
 * privileges. onCreate sets the title bar, fills two ExperienceView widgets from the User held by
 * AppPrefs, then sets up a WebView whose page script can call WebAppinterface.recharge to open
 * MarketActivity. The WebView is destroyed in finish, which also nulls the field, so the null
 * check in onDestroy skips destroying it a second time.
 */
package com.cydero.m95xiu;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ExperienceView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.ListViewPagerAdapter;
import com.cydero.m95xiu.adapter.WealthDegreeAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineDegreeActivity extends BaseActivity {
	private ExperienceView exp_start;
	private ExperienceView exp_wealth;
	private ViewPager viewpager;
	private TabPageIndicator indicator;
	private List<String> mTitles;
	private List<ListView> mViews;
	/**
	 * Created in initWebView and set to null by finish after it is destroyed, so any later use
	 * must check for null.
	 */
	private WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_degree);
		new TitleBar(this).setTitles(LanguageUtil.getStringById(this,R.string.mine_degree_return), LanguageUtil.getStringById(this,R.string.mine_degree_title));
		initExperienceView();
		initWebView();
	}

	/**
	 * Builds the privileges URL from the current user's uid and session id plus is_ios=2. The
	 * bridge, both clients and JavaScript are all set up before loadUrl, so the first page load
	 * already has them.
	 */
	private void initWebView() {
		webview = (WebView) findViewById(R.id.wv);
		WebSettings settings = webview.getSettings();
		settings.setDefaultTextEncodingName("UTF8");
		WebAppinterface webAppinterface = new WebAppinterface(this);
		// Exposes the @JavascriptInterface methods of WebAppinterface to page scripts under the
		// global name android, so a page calls window.android.recharge(3).
		webview.addJavascriptInterface(webAppinterface, "android");
		webview.setWebChromeClient(new MineDegreeChromeClient(this));
		webview.setWebViewClient(new MineDegreeWebViewClient(this));
		// 支持js脚本
		WebSettings webSettings = webview.getSettings();
		// JavaScript must be on for the page to reach the android bridge; it is switched on before
		// loadUrl, so the first load already runs scripts.
		webSettings.setJavaScriptEnabled(true);
		webview.getSettings().setSupportMultipleWindows(true);
		String url = "https://www.showroom.example/userlevelprivilege/phone" + "?uid=" + AppPrefs.getInstance().getUser().getuId() + "&session_id=" + AppPrefs.getInstance().getUser().getuSessionId() + "&is_ios=2";
		webview.loadUrl(url);
	}

	/**
	 * Bridge object handed to the page; it keeps the activity only so that it can start
	 * MarketActivity from it.
	 */
	public class WebAppinterface {
		private Activity mActivity;

		public WebAppinterface(Activity mActivity) {
			this.mActivity = mActivity;
		}

		/**
		 * Takes a 1-based item number from page script and passes item - 1 in the "item" extra, so
		 * item 3 from the page reaches MarketActivity as 2. WebView calls bridge methods on a
		 * background thread, not the UI thread.
		 */
		@JavascriptInterface
		public void recharge(int item) {
			LogUtil.log("trace", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_minedegreeactivity__1) + item);
			Bundle mBundle = new Bundle();
			mBundle.putInt("item", item - 1);
			ToastUtil.startActivity(mActivity, MarketActivity.class, mBundle);
		}
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_minedegreeactivity_1) + "-com.cydero.m95xiu.MineDegreeActivity";
	}

	/**
	 * For star and then for wealth, the points still needed are the next-level threshold minus the
	 * current points, for example 500 - 320 = 180. The text is built as the "need" label, the
	 * highlighted number and the unit label. Threshold and current points are narrowed from long
	 * to int before they go to ExperienceView.update with the level badge resource.
	 */
	private void initExperienceView() {
		exp_start = (ExperienceView) findViewById(R.id.exp_start);
		exp_wealth = (ExperienceView) findViewById(R.id.exp_wealth);
		User user = AppPrefs.getInstance().getUser();
		long startNeed = user.getuStarLevNextExps() - user.getuCurStarExps();
		int currentStarResId = LiveUtil.getStarLevel(user.getuStarLev()).resId;
		SpannableStringBuilder startSbBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(this,R.string.mine_degree_up_level_need));
		startSbBuilder.append(getSpannableString(startNeed + "")).append(LanguageUtil.getStringById(this,R.string.mine_degree_star_value));
		exp_start.update(LanguageUtil.getStringById(this,R.string.mine_degree_star_level), startSbBuilder, (int) user.getuStarLevNextExps(), (int) user.getuCurStarExps(), currentStarResId);
		long wealthNeed = user.getuWealthLevNextExps() - user.getuCurWealthExps();
		int currentWealthResId = LiveUtil.getWealthLevel(user.getuWealthLev()).resId;
		SpannableStringBuilder wealthBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(this,R.string.mine_degree_up_level_need));
		wealthBuilder.append(getSpannableString(wealthNeed + "")).append(LanguageUtil.getStringById(this,R.string.mine_degree_wealth_value));
		exp_wealth.update(LanguageUtil.getStringById(this,R.string.mine_degree_wealth_level), wealthBuilder, (int) user.getuWealthLevNextExps(), (int) user.getuCurWealthExps(), currentWealthResId);
	}

	private void initViewPager() {
		mTitles = new ArrayList<String>();
		mTitles.add(LanguageUtil.getStringById(this,R.string.mine_degree_wealth_level));
		mTitles.add(LanguageUtil.getStringById(this,R.string.mine_degree_star_level));
		ListView listView1 = (ListView) LayoutInflater.from(this).inflate(R.layout.degree_listview, null);
		ListView listView2 = (ListView) LayoutInflater.from(this).inflate(R.layout.degree_listview, null);
		LinearLayout headerView = new LinearLayout(this);
		View view = new View(this);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(2, ToastUtil.dpToPx(24.0F));
		mLayoutParams.setMargins(ToastUtil.dpToPx(32.0F), 0, 0, 0);
		view.setLayoutParams(mLayoutParams);
		view.setBackgroundColor(0xffdbdbdb);
		headerView.addView(view);
		listView1.addHeaderView(headerView);
		listView2.addHeaderView(headerView);
		listView1.setAdapter(new WealthDegreeAdapter(this, LiveUtil.wealthLevels, 1));
		listView2.setAdapter(new WealthDegreeAdapter(this, LiveUtil.starLevels, 2));
		mViews = new ArrayList<ListView>();
		mViews.add(listView1);
		mViews.add(listView2);
		viewpager.setAdapter(new ListViewPagerAdapter(mViews, mTitles));
		indicator.setViewPager(viewpager);
	}

	/**
	 * Colours the whole string 0xffff5722 and sets its size to 12dp converted to pixels.
	 * SPAN_EXCLUSIVE_EXCLUSIVE stops the spans from spreading onto text inserted at their edges,
	 * so the unit label appended after the number stays plain.
	 */
	private SpannableString getSpannableString(String string) {
		SpannableString star = new SpannableString(string);
		star.setSpan(new ForegroundColorSpan(0xffff5722), 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		star.setSpan(new AbsoluteSizeSpan(ToastUtil.dpToPx(12.0F)), 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return star;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webview != null) {
			webview.destroy();
		}
	}

	@Override
	public void finish() {
		// Destroys the WebView as soon as the activity starts finishing and clears the field, so
		// onDestroy finds null and does not destroy it twice.
		if (webview != null) {
			webview.destroy();
			webview = null;
		}
		super.finish();
	}

}
