/*
 * Hosts five bottom tabs and swaps one fragment at a time into fl_content. It remembers the
 * fragment in currentFragment, so a tap on the tab already showing does nothing. onCreate builds
 * the tabs with the live tab showing, marks the app ready, and starts payment, gift loading and
 * network callbacks. finish undoes those steps and then ends the whole process. userId is read in
 * onCreate and compared in onResume to decide when the unread-news badge is recomputed.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.xinhai.show.pay.handler.InAppBillingHandler;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ExitDialog;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.dao.TableManager;
import com.cydero.m95xiu.fragment.FamilyContainerFragment;
import com.cydero.m95xiu.fragment.FindFragment;
import com.cydero.m95xiu.fragment.LikeFragment;
import com.cydero.m95xiu.fragment.LiveMainFragment;
import com.cydero.m95xiu.fragment.MineFragment;
import com.cydero.m95xiu.live.LiveVideoController;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.process.DDZGame.DDZGameLauncher;
import com.cydero.m95xiu.reciver.NetReceiver;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MainActivity extends FragmentActivity implements View.OnClickListener, Refreshable
{

	private TextView tabLive;

	private TextView tabLike;

	private TextView tabFind;

	private TextView tabFamily;

	private RelativeLayout tabMine;
	
	TextView notificationTips;

	/**
	 * Evaluated at construction through the application context, so LokApp must already exist;
	 * used as the analytics page name in onPause and onResume.
	 */
	protected String pageName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_mainactivity_1) + "-com.cydero.m95xiu.MainActivity";

	private Fragment currentFragment = null;

	private DDZGameLauncher ddzGame;

	/**
	 * Created on first request, then reused for the life of this activity.
	 */
	public DDZGameLauncher getDdzGame()
	{
		if (ddzGame == null)
			ddzGame = new DDZGameLauncher(this);
		return ddzGame;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		// Paired with setReady(false) in finish.
		LokApp.getInstance().setReady(true);
		LokApp.getInstance().setMainActivity(this);
		PayUtil.payByPc(this, AppConfig.PAY_APP_ID, AppConfig.PAY_APP_KEY);
		GiftManager.getInstance().refreshGiftInfo();
		// 注册网络连接监听回调
		NetReceiver.register(this);

		updateNotificationTips();
		userId = AppPrefs.getInstance().getUser().getuId();
		new InAppBillingHandler(this, false, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event){
		// Neither key method calls super, so Activity's default back handling, which runs
		// onBackPressed from onKeyUp, never fires. Pressing back only shows the exit dialog, and
		// every key is reported as unhandled.
		if(keyCode == android.view.KeyEvent.KEYCODE_BACK){
			ExitDialog exitDialog = new ExitDialog(this);
			exitDialog.show();
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (currentFragment != null)
		{
			currentFragment.onPause();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("factivity_onPause", pageName);
		// onPageEnd here pairs with onPageStart in onResume, using the same pageName.
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CarManager.getInstance().loadRecord();
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(this);
		
		// Only a changed user id, for example after logging in as someone else, refreshes the
		// badge; userId is then updated so the next resume compares against the new value.
		if (userId != AppPrefs.getInstance().getUser().getuId()) {
			updateNotificationTips();
			userId = AppPrefs.getInstance().getUser().getuId();
		}
	}

	@Override
	public void finish()
	{
		LiveVideoController.releasePlayer();
		LokApp.getInstance().getAppManager().releaseSounds();
		// 取消网络连接监听回调
		NetReceiver.unregister(this);
		// 关闭数据库
		TableManager.getInstance().close();
		LokApp.getInstance().setReady(false);
		super.finish();
		// Ends the whole app process rather than just this screen, so all the cleanup above has to
		// run first.
		Process.killProcess(Process.myPid());
	}

	private void initViews()
	{
		tabLive = (TextView) findViewById(R.id.iv_live);
		tabLike = (TextView) findViewById(R.id.iv_like);
		tabFind = (TextView) findViewById(R.id.iv_find);
		tabFamily = (TextView) findViewById(R.id.iv_family);
		tabMine = (RelativeLayout) findViewById(R.id.rl_mine);
		notificationTips = (TextView) findViewById(R.id.tv_notification_tips);

		// The live tab starts selected and LiveMainFragment is placed to match, so a first tap on
		// the live tab is a no-op.
		tabLive.setSelected(true);
		tabLike.setOnClickListener(this);
		tabLive.setOnClickListener(this);
		tabFind.setOnClickListener(this);
		tabFamily.setOnClickListener(this);
		tabMine.setOnClickListener(this);
		
		currentFragment = new LiveMainFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, currentFragment).commit();
	}

	void downloadUpdate(String url)
	{
		// A null url is ignored; any exception while starting the download is logged and
		// swallowed, and the screen stays as it was.
		if(url != null)
		{
			try
			{
				LogUtil.info("bb", "start download verdion");
				com.cydero.m95xiu.util.DownloadManager downloadManager = new com.cydero.m95xiu.util.DownloadManager(this);
				// The download title is the app name followed by the version name.
				downloadManager.startDownload(0, (getString(R.string.app_name) + ToastUtil.getVersionName(this)), getPackageName(), null, url);
			}
			catch (Exception e1)
			{
				com.cydero.m95xiu.util.LogUtil.error("Exception", "MainActivityUpdateDlgException: " + e1.getMessage());
				e1.printStackTrace();
			}
		}
	}

	final void showUpdateDialog(final String url)
	{
		DialogUtil.showConfirmDialog(this, R.string.prompt, R.string.prompt_update, R.string.yes, R.string.cancel, new MainUpdateClickListener(this,url), new DialogDismissListener(this));
	}

	@Override
	public void onNetworkChanged()
	{
		LogUtil.debug("net_work", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_mainactivity__1));
		// 更新礼物配置
		if (GiftManager.getInstance().isInfoReady())
		{
			GiftManager.getInstance().getGiftConfig().startDownload();
		}
		else
		{
			GiftManager.getInstance().refreshGiftInfo();
		}

	}
	
	private void selectTab(View v) {
		// All five tabs are cleared first, so exactly one stays selected.
		tabLive.setSelected(false);
		tabLike.setSelected(false);
		tabFind.setSelected(false);
		tabFamily.setSelected(false);
		tabMine.setSelected(false);
		v.setSelected(true);
	}
	
	public TextView getTabLive() {
		return tabLive;
	}

	public RelativeLayout getMineTab() {
		return tabMine;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_live:
			selectTab(v);
			// Each case replaces the fragment only when another fragment type is showing. Tapping
			// like while live is shown creates a new LikeFragment; a second tap on like returns
			// before any transaction.
			if (!(currentFragment instanceof LiveMainFragment)) {
				currentFragment = new LiveMainFragment();
			} else {
				return;
			}
			break;
		case R.id.iv_like:
			selectTab(v);
			if (!(currentFragment instanceof LikeFragment)) {
				currentFragment = new LikeFragment();
			} else {
				return;
			}
			break;
		case R.id.iv_find:
			selectTab(v);
			if (!(currentFragment instanceof FindFragment)) {
				currentFragment = new FindFragment();
			} else {
				return;
			}
			break;
		case R.id.iv_family:
			selectTab(v);
			if (!(currentFragment instanceof FamilyContainerFragment)) {
				currentFragment = new FamilyContainerFragment();
			} else {
				return;
			}
			break;
		case R.id.rl_mine:
			selectTab(v);
			if (!(currentFragment instanceof MineFragment)) {
				currentFragment = new MineFragment();
				if (handler != null) {
					// The mine tab also posts HideViewRunnable to handler 300 ms later.
					handler.postDelayed(new HideViewRunnable(MainActivity.this), 300);
				} else {
					return;
				}
			} else {
				return;
			}
			break;
		default:
			// Any other id falls back to the live tab.
			selectTab(v);
			if (!(currentFragment instanceof LiveMainFragment)) {
				currentFragment = new LiveMainFragment();
			} else {
				return;
			}
			break;
		}
		// commitAllowingStateLoss lets the swap go through even after state has been saved, but
		// that change is then not kept in the saved state.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, currentFragment).commitAllowingStateLoss();
	}
	
	private Handler handler= new MainHandler(this);
	private int userId = 0;



	private void updateNotificationTips() {
		int newsCount = AppPrefs.getInstance().getUser().getuUnreadNewsCount();
		// The badge shows only for a logged-in user with at least one unread item; otherwise it is
		// hidden.
		if (AppPrefs.getInstance().isLogin() && newsCount > 0) {
			notificationTips.setVisibility(View.VISIBLE);
		} else {
			notificationTips.setVisibility(View.GONE);
		}
	}
}
