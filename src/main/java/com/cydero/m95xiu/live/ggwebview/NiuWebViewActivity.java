/*
 * Hosts a web game in a WebView and connects it to the app in both directions. onCreate builds the
 * page address from the stored user id and session key, and onResume loads it once, turning on
 * JavaScript and exposing a bridge object named "android" to the page. Back presses and screen-off
 * events go to the page as JSON through onAndroidMsg. The page asks to close by calling exit,
 * which posts message 1 so that finish runs on the main thread and tears down the receiver and
 * WebView.
 */
package com.cydero.m95xiu.live.ggwebview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.reciver.ScreenBroadcastReceiver;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class NiuWebViewActivity extends Activity implements ScreenBroadcastReceiver.ScreenStateListener {

	public static String URL  =  "https://bull.95you.com/FreeOXClient/index.html";
	private ScreenBroadcastReceiver screenBroadcastReceiver;
	private FrameLayout fl_parent;
	private WebView mWebView;
	private String mUrl;
	private boolean mLoaded;
    /**
     * Bridge methods are called on a WebView-owned thread, not the UI thread, so they post message
     * codes here instead of touching the activity. Only code 1 does anything: it calls finish.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            	finish();
                break;
            default:
                break;
            }
        };
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_niu_game);
		fl_parent = (FrameLayout) this.findViewById(R.id.fl_parent);
		mWebView = (WebView) this.findViewById(R.id.guess_game_wb);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets the page load plain HTTP resources, and is applied only on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        screenBroadcastReceiver = new ScreenBroadcastReceiver(this);
        screenBroadcastReceiver.register();
        screenBroadcastReceiver.setScreenStateListener(NiuWebViewActivity.this);
        // For example, user id 42 with session abc gives URL?xcid=42&key=abc; the values are
        // appended without encoding.
        mUrl = URL + "?xcid=" + AppPrefs.getInstance().getUser().getuId() + "&key=" + AppPrefs.getInstance().getUser().getuSessionId();
        Log.i("web_view_test", "-----------url--"+URL);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
    private void loadingWebView(){
		// Runs once per activity instance, from onResume and guarded by mLoaded.
		mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("GBK");

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new WebAppinterface(this), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
	}
	
	@Override
	protected void onResume() {
		// mLoaded limits loading to the first resume, so later resumes after a pause keep the
		// current page instead of reloading it.
		if(!mLoaded && !TextUtils.isEmpty(mUrl)){
			mLoaded = true;
			Log.i("web_view_test", "-----------onResume");
			loadingWebView();
		}
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// Back never closes the activity directly; it sends type "1" to the page, which can call
		// exit to close.
		SendGGGameRequestToWeb("1","");
	}

	@Override
	public void finish() {
		// Runs either from the handler or from a direct call. The receiver is unregistered, the
		// WebView is detached and destroyed, and the field is nulled so SendGGGameRequestToWeb
		// then sends nothing.
		screenBroadcastReceiver.unregister();
		if(fl_parent!=null){
			fl_parent.removeAllViews();
		}
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
		super.finish();
	}
    /**
     * The page calls these as android.exit() and so on; each one posts a different message code to
     * mHandler.
     */
    public class WebAppinterface {
        private Activity mActivity;
        public WebAppinterface(Activity activity){
        	this.mActivity = activity;
        }
        @JavascriptInterface
        public void exit() {
            if (mHandler != null) {
                Log.e("rrrr", "exit");
                mHandler.sendEmptyMessage(1);
            }
        }
        @JavascriptInterface
        public void gameInit() {
            if (mHandler != null) {
                Log.e("rrrr", "gameInit...");
                mHandler.sendEmptyMessage(2);
            }
        }
        @JavascriptInterface
        public void recharge() {
            if (mHandler != null) {
                Log.e("rrrr", "recharge...");
                mHandler.sendEmptyMessage(3);
            }
        }
        @JavascriptInterface
        public void exchange() {
            if (mHandler != null) {
                Log.e("rrrr", "exchange...");
                mHandler.sendEmptyMessage(4);
            }
        }
        @JavascriptInterface
        public void gameRequest(String jsonCmd) {
        }
    }
    
    
    /**
     * Evaluates javascript:onAndroidMsg({...}) in the page; for example type "2" with empty data
     * runs onAndroidMsg({"type":"2","data":""}). A null type or a destroyed WebView sends nothing,
     * and JSON errors are swallowed.
     */
    public void SendGGGameRequestToWeb(String type,String data) {
    	if (mWebView != null && type!=null) {
    		JSONObject json = new JSONObject();
    		try {
    			json.put("type", type);
    			json.put("data", data);
    			Log.i("web_view_test", "onAndroidMsg("+json.toString()+")");
    			mWebView.loadUrl("javascript:onAndroidMsg("+json.toString()+")");
    		}catch (Exception e) {
			}
			
        }
    }

	@Override
	public void onScreenOn() {
		Log.i("web_view_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_niuwebviewactivity__1));
	}

	@Override
	public void onScreenOff() {
		Log.i("web_view_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_niuwebviewactivity__2));
		// Screen-off is passed to the page as type "2".
		SendGGGameRequestToWeb("2","");
	}

	public void onUserPresent() {

	}
}
