/*
 * Handles the response to skipToRoom's request. It always dismisses the loading dialog first. On
 * success with result 1, it builds an AnchorBean from user_info and passes it to
 * RoomNavigator.openUserProfile, which chooses between the room and the profile page.
 */
package com.cydero.m95xiu.util;

import android.content.Context;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;

import org.json.JSONObject;

final class UserProfileOpenListener implements HttpManager.HttpCallback {

    private final Context context;

    UserProfileOpenListener(Context context) {
        this.context = context;
    }

    @Override
    public void onHttpListener(boolean success, Object object) {
        // The response object is cast to JSONObject without a type check.
        handleUserInfoResponse(success, (JSONObject) object);
    }

    public void handleUserInfoResponse(boolean success, JSONObject jobj) {
        // Dismisses first, so the loading dialog closes on every path, including failure.
        DialogUtil.dismissLoadingDialog();
        if (success && jobj != null) {
            int result = jobj.optInt("result", 0);
            // A successful call whose result is not 1 closes the dialog and shows nothing.
            if (result == 1) {
                AnchorBean mBean = new AnchorBean(
                        jobj.optJSONObject("user_info"));
                RoomNavigator.openUserProfile(context, mBean);
            }
        } else {
            // The error toast appears only when the request failed or returned no JSON.
            ToastUtil.showToast(context, R.string.unknow_err);
        }
    }

}
