/*
 * Base for live-room screens: it holds the current anchor and room data for subclasses and offers
 * a way back to the welcome screen.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.live.roombean.GiftRank;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

/**
 * 为了让直播间的界面都有一些共性的东西
 */
public abstract class RoomBaseFragmentActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 退出到欢迎页面
    public void exitToWelcome() {
        // The welcome screen is started only when the app reports ready, but this activity
        // finishes either way.
        if (LokApp.getInstance().isReady()) {
            ToastUtil.startActivity(this, WelcomeActivity.class, null);
        }

        finish();
    }

    // ====================本类自定义代码区域=========================
    protected AnchorBean anchor;
    // 直播间基本信息
    protected GiftRank liveRoom;

    public AnchorBean getAnchor() {
        // The anchor is created lazily from an empty JSON object, so callers never get null;
        // getLiveRoom can still return null.
        if (anchor == null) {
            anchor = new AnchorBean(new JSONObject());
        }
        return anchor;
    }

    public GiftRank getLiveRoom() {
        return liveRoom;
    }

}
