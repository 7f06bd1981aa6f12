/*
 * Hosts the game page in the activity's WebView and bridges it both ways. The constructor sizes
 * the container to a 4:3 area, loads the page with JavaScript on, and starts mWVHandler cycling
 * three loading texts every 500 ms. Page calls come in through the "android" interface and are
 * posted to a handler created on the thread that built this object; they cover exit, init,
 * recharge, exchange and a user-list refresh. mWebViewLoadingState moves from 0 to 1 when the page
 * reports init and to 2 once the socket client's init request is sent, and a socket drop moves 2
 * back to 1. Java sends results to the page by loading javascript: URLs.
 */
package com.cydero.m95xiu.live.ggwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.live.fruitgame.LiveFruitGameActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveFruitGameWebView implements View.OnClickListener, View.OnTouchListener{
	private static final String TAG = "fruit_webview";
	public static String WEB_URL = "http://image.fruitgame.example/fruit/fruit_app/index.html";
	LiveFruitGameActivity mActivity;
	private WebView mWebView;
	RelativeLayout fl_video;
	private View wb_touch_view;
	/** 标记是否已加载成功
	 * 0 没有加载
	 * 1 加载了，socket没有连接
	 * 2 加载，并且 调用了初始化
	 */
	int mWebViewLoadingState = 0;
	TextView tv_gg_load;
	private static final long LOADING_GAP = 500;
	/**
	 * Loading animation: each message sets the next text and posts the following one after
	 * LOADING_GAP, cycling 0, 1, 2, 0, until the queue is cleared on init or in clear(). The null
	 * checks matter once clear() has set the field to null.
	 */
	Handler mWVHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_gg_load.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
						R.string.live_ggwebview_livefruitgamewebview_1));
				if (mWVHandler != null) {
					mWVHandler.sendEmptyMessageDelayed(1, LOADING_GAP);
				}
				break;

			case 1:
				tv_gg_load.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
						R.string.live_ggwebview_livefruitgamewebview_2));
				if (mWVHandler != null) {
					mWVHandler.sendEmptyMessageDelayed(2, LOADING_GAP);
				}
				break;

			case 2:
				tv_gg_load.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
						R.string.live_ggwebview_livefruitgamewebview_3));
				if (mWVHandler != null) {
					mWVHandler.sendEmptyMessageDelayed(0, LOADING_GAP);
				}
				break;
			}
		}
	};

	public LiveFruitGameWebView(LiveFruitGameActivity activity) {
		mActivity = activity;
		initViews();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void initViews() {
		int sw = ToastUtil.getScreenWidth(mActivity);
		// The height is three quarters of the screen width; for example, a width of 1084 gives
		// 813, which is odd and is raised to 814.
		int sh = sw*3 /4;//高宽的比率设为3:4
		if(sh % 2 != 0){
			//int 矩形高度为奇数 视频下面会出现一条黑边，所以这里处理一下
			sh += 1;
		}
		fl_video = (RelativeLayout) mActivity.findViewById(R.id.fl_video);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(sw, sh);
		fl_video.setLayoutParams(param);
		tv_gg_load = (TextView) mActivity.findViewById(R.id.tv_gg_load);
		wb_touch_view = (View) mActivity.findViewById(R.id.wb_touch_view);
		wb_touch_view.setOnTouchListener(this);
		mWebView = (WebView)mActivity.findViewById(R.id.guess_game_wb);
		// LOAD_NO_CACHE makes the page load from the network each time instead of from the WebView
		// cache.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		loadingWebView(WEB_URL);
		if (mWVHandler != null) {
			// The first animation message is queued only after the page load has been started.
			mWVHandler.sendEmptyMessageDelayed(0, LOADING_GAP);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.wb_touch_view:
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadingWebView(String url) {
		mWebView.loadUrl(url);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("GBK");
		mWebView.setWebViewClient(new WebViewClient());
		// Exposes WebAppinterface to page scripts as window.android; only its @JavascriptInterface
		// methods can be called from the page.
		mWebView.addJavascriptInterface(new WebAppinterface(mActivity), "android");
		if (Build.VERSION.SDK_INT > 21) {
			mWebView.getSettings().setMixedContentMode(0);
		}
		
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				// Passes alerts on to the default handling unchanged.
				return super.onJsAlert(view, url, message, result);
			}
		});
	}

	/** 发送小游戏数据给开奖webview  以用来初始化数据
	 * @param jsonObject
	 */
	public void sendFruitGameRequestToWeb(JSONObject jsonObject){
		if(mWebView == null || jsonObject == null){
			return;
		}
		Log.i(TAG,"javascript--onGameResponse: " + jsonObject.toString());
		// escape so the JSON text stays inside the single-quoted JS string
		String escaped = jsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
		// Calls the page's onGameResponse with the whole JSON text as a single string argument.
		mWebView.loadUrl("javascript:onGameResponse('" + escaped
				+ "')");
	}
	/** 告知web ，小游戏钱数变了,小游戏秀币数量有改变
	 * @param gold 秀币数量
	 */
	public void sendFruitGameCoinsToWeb(int gold){
		if(mWebView == null){
			return;
		}
		Log.i(TAG,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_livefruitgamewebview__2) + gold);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("gold_now", gold);
			// The JSON holds only a number under gold_now, so the text needs no quote escaping.
			mWebView.loadUrl("javascript:onRecharge('" + jsonObject.toString()
					+ "')");
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/** 告知web 按余额兑换成秀币
	 * @param dollar 秀币
	 * @param score 积分
	 */
	public void sendFruitGameExchangeInforToWeb(int dollar, int score){
		if(mWebView == null){
			return;
		}
		Log.i(TAG,"javascript--SendFruitGameExchangeInforToWeb: " + "秀币： " + dollar + "-- 积分："
				+ score);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("gold_now", dollar);
			jsonObject.put("score_now", score);
			mWebView.loadUrl("javascript:onExchange('" + jsonObject.toString()
					+ "')");
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 发起初始化的请求
	 */
	public void sendFruitGameInitToWeb(){
		try {
			// Init runs once per connection: the state must be 1 (page ready, not yet initialised)
			// and the client connected. It then becomes 2, so later calls take the else branch
			// until a disconnect resets the state.
			if(mWebViewLoadingState == 1
					&& mActivity!= null
					&& mActivity.getClient()!=null
					&& mActivity.getClient().isConnected()){
				mActivity.getClient().requestInit((JSONObject) null);
				mWebViewLoadingState = 2;
				Log.i("fruit_game","初始化请求  初始化webview数据");
			}else{
				Log.e("rrrr","webview loading not successed or already loaded....." + mWebViewLoadingState);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	/**
	 * WebView calls these methods on its own background thread, so each one only posts a message,
	 * and mHandler acts on it on its own thread.
	 */
	public class WebAppinterface {
		private Context context;

		public WebAppinterface(Context context) {
			this.context = context;
		}

		/** 退出 */ 
		@JavascriptInterface
		public void showExit() {
			if (mHandler != null) {
				Log.e(TAG,"exit");
				mHandler.sendEmptyMessage(1);
			}
		}
		
		/** 初始化 */
		@JavascriptInterface
		public void fruitGameInit() {
			if (mHandler != null) {
				Log.e(TAG,"gameInit...");
				mHandler.sendEmptyMessage(2);
			}
			Log.e(TAG,"gameInit...");
		}
		/** 充值 */
		@JavascriptInterface
		public void recharge() {
			if (mHandler != null) {
				Log.e(TAG,"recharge...");
				mHandler.sendEmptyMessage(3);
			}
		}
		/** 兑换 */
		@JavascriptInterface
		public void exchange() {
			if (mHandler != null) {
				Log.e(TAG,"exchange...");
				mHandler.sendEmptyMessage(4);
			}
		}
		/**获取用户列表*/
		@JavascriptInterface
		public void getUserList(){
			if (mHandler != null) {
				Log.e(TAG,"getUserList ...");
				mHandler.sendEmptyMessage(5);
			}
		}

		@JavascriptInterface
		public void gameRequest(String json) {

		}

		/**
		 * This field initialiser runs when WebAppinterface is constructed, which ties the handler
		 * to that thread's looper.
		 */
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: //退出
					mActivity.finish();
					break;
				case 2: //初始化
					// The page reports it is ready: the state is set to 1, the loading text is
					// removed and its animation stopped, and then socket init is tried, which goes
					// ahead only if the client is already connected.
					mWebViewLoadingState = 1;
					if (fl_video != null && tv_gg_load != null) {
						fl_video.removeView(tv_gg_load);
					}
					if (mWVHandler != null) {
						mWVHandler.removeCallbacksAndMessages(null);
					}
					sendFruitGameInitToWeb();
					break;
				case 3: //充值
					if (mActivity != null) {
						mActivity.openPayPage();
					}
					break;
				case 4:
					if (mActivity != null) {
						mActivity.openExchange();
					}
					break;
				case 5:
					if (mActivity != null) {
						mActivity.refreshClient();
					}
					break;
				default:

					break;
				}
				super.handleMessage(msg);
			}
		};
	};
	/**
	 * 当socket断开时 修改这个状态值
	 */
	public void updateWebViewLoadingStateWhenSocketDisconnet(){
		// Only a fully initialised page is moved back to 1; states 0 and 1 stay as they are, so
		// the next sendFruitGameInitToWeb after reconnecting can run init again.
		if(mWebViewLoadingState == 2){
			mWebViewLoadingState = 1;
		}
		Log.i("rrrr", "webview updateWebViewLoadingStateWhenSocketDisconnet....." + mWebViewLoadingState);
	}
	
	/**
	 * 设置游戏区域是否显示
	 * @param all
	 */
	public void setExpandAll(boolean all) {
		// fl_video is assigned in the constructor, so this can be called at any time after
		// construction.
		fl_video.setVisibility(all ? View.VISIBLE : View.GONE);
	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onHomeClick() {

	}

	public void clear() {
		// Removes and destroys the WebView and stops the loading animation; setting mWVHandler to
		// null makes a message still being handled skip its rescheduling.
		if (fl_video != null && mWebView != null) {
			fl_video.removeView(mWebView);
			mWebView.destroy();
		}
		if (mWVHandler != null) {
			mWVHandler.removeCallbacksAndMessages(null);
		}
		mWVHandler = null;
	}
}
