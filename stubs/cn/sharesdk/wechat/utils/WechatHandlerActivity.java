/*
 * Stand-in for ShareSDK's WechatHandlerActivity, the screen WeChat opens to hand a message to the
 * app (outside library, not served by any registry here). No WeChat app talks to it here, so it
 * has no message to hand on and closes at once.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
