/*
 * Handles the server reply to the headline gift claim sent by
 * LiveMainFragment.requestHeadlineGift. The reply's result field picks one of three outcomes: 1
 * shows a success toast, credits a valid backpack gift to the stored user and hides the fragment's
 * headline entry; 2 shows the server message and also hides the entry; any other value shows the
 * message and opens the headline web page. It reads and changes the fragment's package-visible
 * activity and headlineGiftView fields, so it relies on that fragment's views having been created.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;
import android.view.View;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

/**
 * 回调，领取粉丝头条
 */
class HeadlineGiftCallback implements HttpCallback {
    final LiveMainFragment fragment;

    HeadlineGiftCallback(LiveMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpListener(boolean result, Object object) {
        // The cast assumes the HTTP layer hands back a JSONObject; the boolean is passed on, but
        // handleGiftResult never reads it.
        JSONObject json = (JSONObject) object;
        handleGiftResult(result, json);
    }

    public void handleGiftResult(boolean result, JSONObject json){
        Log.i("dev_log", "asyncGetHeadlineGift RC :"+json.toString());
        // The loading dialog opened by requestHeadlineGift is closed before any branch runs, so it
        // goes away whatever the outcome.
        DialogUtil.dismissLoadingDialog();
        // A reply with no result field reads as 0 and so falls into the final branch.
        if (json.optInt("result", 0) == 1) {
            ToastUtil.show(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__8));
            // 修改数据/BackPkgGifCount
            JSONObject backPkgGift = json.optJSONObject("backpack_gift");
            // Non-empty backpack data counts only when acount is non-zero and gift_id is positive.
            // Both are read from the backpack_gift object.
            if (backPkgGift != null && !backPkgGift.toString().equals("") && !backPkgGift.toString().equals("{}")) {
                // A missing field reads as 0, so {"gift_id":12} alone is skipped, while
                // {"acount":3,"gift_id":12} adds 3 to the count for gift 12.
                int acount = backPkgGift.optInt("acount", 0);
                int giftID = backPkgGift.optInt("gift_id", 0);
                boolean isVaildGift = (acount != 0) & (giftID > 0);
                if (isVaildGift) {
                    AppPrefs.getInstance().getUser().addBackPkgGifCount(giftID, acount);
                }
            }

            // The pulse animation attached by refreshPackEntry is cleared before the view is
            // hidden.
            fragment.headlineGiftView.clearAnimation();
            fragment.headlineGiftView.setVisibility(View.GONE);
            // Records this slot so the headline entry is not offered again in it; result 2 does the same.
            AppPrefs.getInstance().setHeadlinesGiftStatus(AppPrefs.getInstance().getUser().getuId());
        } else if (json.optInt("result", 0) == 2) {
            String msg = json.optString("msg");
            ToastUtil.show(fragment.activity, msg);
            fragment.headlineGiftView.clearAnimation();
            fragment.headlineGiftView.setVisibility(View.GONE);
            AppPrefs.getInstance().setHeadlinesGiftStatus(AppPrefs.getInstance().getUser().getuId());
        } else {
            String msg = json.optString("msg");
            ToastUtil.show(fragment.activity, msg);
            // On failure the entry is left visible and the user is sent to the headline page
            // instead.
            fragment.openHeadlineWeb();
        }

    }
}
