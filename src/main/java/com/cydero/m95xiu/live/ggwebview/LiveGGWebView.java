/*
 * Hosts a web-page game inside the activity's video frame and links it to the activity's web
 * socket client. The constructor calls initViews, which sizes the frame, wires a touch overlay,
 * loads the page and starts a looping loading text driven by mWVHandler. The page calls back
 * through WebAppinterface, whose methods pass most work to a Handler. When the page calls
 * gameInit, the loading text stops and a reqInit request is sent once the socket is connected.
 * Game responses, gold and exchange values go back to the page as javascript: URLs.
 * mWebViewLoadingState is shared by the bridge, the init request and the disconnect reset.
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
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "HandlerLeak" })
public class LiveGGWebView implements View.OnClickListener, View.OnTouchListener {
    // Read only when the constructor runs, so changing it afterwards does not reload an existing
    // view.
    public static String WEB_URL = "http://image.33wan.com/web/guess_android/index.html";
    LiveGGActivity mActivity;
    RelativeLayout fl_video;
    TextView tv_gg_load;
    private static final long LOADING_GAP = 500;
    // 0 while the page loads, 1 after the page reports gameInit, 2 after reqInit has been sent; a
    // socket disconnect moves 2 back to 1.
    int mWebViewLoadingState = 0;

    // A touch-only overlay; it is not part of the web content.
    private View wb_touch_view;

    public LiveGGWebView(LiveGGActivity activity) {
        mActivity = activity;
        initViews();
    }

    // Cycles messages 0, 1, 2, 0 every LOADING_GAP, each showing the next loading text; the cycle
    // ends when init removes its messages or clear sets the handler to null, which is why every
    // send checks for null.
    Handler mWVHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                tv_gg_load.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_liveggwebview_1));
                if (mWVHandler != null) {
                    mWVHandler.sendEmptyMessageDelayed(1, LOADING_GAP);
                }
                break;
            case 1:
                tv_gg_load.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_liveggwebview_2));
                if (mWVHandler != null) {
                    mWVHandler.sendEmptyMessageDelayed(2, LOADING_GAP);
                }
                break;
            case 2:
                tv_gg_load.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_liveggwebview_3));
                if (mWVHandler != null) {
                    mWVHandler.sendEmptyMessageDelayed(0, LOADING_GAP);
                }
                break;
            default:
                break;
            }
        }
    };

    private WebView mWebView;

    private void initViews() {
        int sw = UiUtils.getScreenWidth(mActivity);
        // Frame height is three quarters of the screen width, rounded up to an even number: width
        // 1080 gives 810, width 1082 gives 811 and then 812.
        int vh = sw * 3 / 4;
        if (vh % 2 != 0)
            vh += 1;
        fl_video = (RelativeLayout) mActivity.findViewById(R.id.fl_video);
        fl_video.setLayoutParams(new RelativeLayout.LayoutParams(sw, vh));

        tv_gg_load = (TextView) mActivity.findViewById(R.id.tv_gg_load);
        wb_touch_view = mActivity.findViewById(R.id.wb_touch_view);
        wb_touch_view.setOnTouchListener(this);
        mWebView = (WebView) mActivity.findViewById(R.id.guess_game_wb);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Applied only above API level 21.
        if (Build.VERSION.SDK_INT > 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        loadingWebView(WEB_URL);

        // Starts the loading-text cycle; the first text appears after 500 ms.
        if (mWVHandler != null) {
            mWVHandler.sendEmptyMessageDelayed(0, LOADING_GAP);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
        case R.id.wb_touch_view:
            mActivity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
            break;
        default:
            break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadingWebView(String url) {
        mWebView.loadUrl(url);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("GBK");

        mWebView.setWebViewClient(new WebViewClient());
        mWebView.addJavascriptInterface(new WebAppinterface(mActivity), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public class WebAppinterface {
        private Context context;
        /**
         * Codes 1 exit, 2 init, 3 recharge, 4 exchange. Created with the looper of the thread that
         * builds this bridge, so activity and view calls run there rather than on the script
         * thread.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 1:
                    mActivity.onBackPressed();
                    break;
                case 2: /*init*/
                    // The state is set to 1 before sendGGGameInitToWeb runs, because that method
                    // sends only in state 1. Removing the label and clearing mWVHandler ends the
                    // loading animation for good.
                    mWebViewLoadingState = 1;
                    if (fl_video != null && tv_gg_load != null) {
                        fl_video.removeView(tv_gg_load);
                    }
                    if (mWVHandler != null) {
                        mWVHandler.removeCallbacksAndMessages(null);
                    }
                    sendGGGameInitToWeb();
                    break;
                case 3: /*recharge*/
                    if (mActivity != null) {
                        mActivity.openRecharge();
                    }
                    break;
                case 4: /*exchange*/
                    if (mActivity != null) {
                        mActivity.openExchange();
                    }
                    break;
                default:
                    break;
                }
            }
        };

        public WebAppinterface(Context context) {
            this.context = context;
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
            Log.e("rrrr", "gameRequest: " + jsonCmd.toString());
            try {
                JSONObject obj = new JSONObject(jsonCmd);
                mActivity.getWebSocketClient().gameRequest(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("rrrr", "gameRequest: " + e.getMessage());
            }
        }

    }

    // Passes a socket response to the page's onGameResponse as a single string argument. Nothing
    // happens if the view or the data is null.
    public void SendGGGameRequestToWeb(JSONObject jsonData) {
        if (mWebView != null && jsonData != null) {
            Log.i("rrrr", "javascript--onGameResponse: " + jsonData.toString());
            // quote() turns the JSON text into a safely escaped JavaScript string literal
            mWebView.loadUrl("javascript:onGameResponse(" + JSONObject.quote(jsonData.toString()) + ")");
        }
    }

    // Wraps the gold value and hands it to onRecharge inside single quotes; gold 50 produces
    // javascript:onRecharge('{"gold_now":50}').
    public void SendGGGameCooinsToWeb(int gold) {
        if (mWebView != null) {
            Log.i("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_liveggwebview__2) + gold);
            JSONObject jo = new JSONObject();
            try {
                jo.put("gold_now", gold);
                mWebView.loadUrl("javascript:onRecharge('" + jo.toString() + "')");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    // Sends both the current gold and score to the page's onExchange as one quoted JSON string
    // with fields gold_now and score_now.
    public void SendGGGameExchangeInforToWeb(int gold, int score) {
        if (mWebView != null) {
            Log.i("rrrr", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_liveggwebview_01) + gold + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_ggwebview_liveggwebview_02) + score);
            JSONObject jo = new JSONObject();
            try {
                jo.put("gold_now", gold);
                jo.put("score_now", score);
                mWebView.loadUrl("javascript:onExchange('" + jo.toString() + "')");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Sends reqInit only when the page is ready (state 1) and the socket is connected, then sets
    // state 2 so repeat calls are skipped. Otherwise it only logs the state, so a caller can call
    // again after the socket connects.
    public void sendGGGameInitToWeb() {
        try {
            if (mWebViewLoadingState == 1 && mActivity != null && mActivity.getWebSocketClient() != null && mActivity.getWebSocketClient().isConnected()) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("cmd", "reqInit");
                    mActivity.getWebSocketClient().gameRequest(obj);
                    mWebViewLoadingState = 2;
                    Log.e("rrrr", "reqInit");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("rrrr", "webview loading not successed or already loaded....." + mWebViewLoadingState);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onHomeClick() {
    }
    
    public void updateWebViewLoadingStateWhenSocketDisconnet() {
        //如果已经初始化过游戏，但Socket断开的话，状态改回未初始化状态
        if (this.mWebViewLoadingState == 2) {
            this.mWebViewLoadingState = 1;
        }
        Log.i("rrrr", "webview updateWebViewLoadingStateWhenSocketDisconnet....."
                + this.mWebViewLoadingState);
    }

    // Shows or hides the whole frame, web view included.
    public void setExpandAll(boolean b) {
        fl_video.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    // Detaches the web view from the frame before destroying it. It then drops any pending loading
    // messages and sets the handler to null, so the null-guarded sends stop.
    public void clear() {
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
