/*
 * Handles the response to the follow or unfollow request sent by RoomNavigator.followUser. On a
 * successful call with result 1, it copies follow_num and follow_list into the stored user and
 * saves it. It then tells the AttenListener which action ran (isFollow) and whether it succeeded.
 */
package com.cydero.m95xiu.util;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.callback.AttenListener;

import org.json.JSONObject;

final class FollowResultListener implements HttpManager.HttpCallback {

    private final AttenListener callback;
    /**
     * Records whether the request was a follow or an unfollow, so every callback reports the same
     * action.
     */
    private final boolean isFollow;

    FollowResultListener(AttenListener callback, boolean isFollow) {
        this.callback = callback;
        this.isFollow = isFollow;
    }

    @Override
    public void onHttpListener(boolean success, Object object) {
        // The response object is cast to JSONObject without a type check.
        handleFollowResponse(success, (JSONObject) object);
    }

    public void handleFollowResponse(boolean success, JSONObject jobj) {
        Log.i("result", "obj:" + jobj.toString());
        if (success) {
            // A missing result reads as 0, so only an explicit 1 counts as success.
            int result = jobj.optInt("result", 0);
            if (result == 1) {
                String list = jobj.optString("follow_list", null);
                String followNum = jobj.optString("follow_num", null);
                if (followNum != null) {
                    // A non-numeric follow_num makes Integer.parseInt throw NumberFormatException
                    // before anything is saved or reported.
                    int followNumInt = Integer.parseInt(followNum);
                    AppPrefs.getInstance().getUser()
                            .setuAttnOthersCount(followNumInt);
                }
                if (list != null) {
                    AppPrefs.getInstance().getUser().setuAttnOthersIds(list);
                }
                // Runs after both optional fields are set, so they are persisted together in one
                // save.
                AppPrefs.getInstance().saveUser();
                // callback may be null. Each path checks it before reporting.
                if (callback != null) {
                    callback.onAttendChanged(isFollow, true);
                }
            } else {
                if (callback != null) {
                    callback.onAttendChanged(isFollow, false);
                }
            }

        } else {
            if (callback != null) {
                callback.onAttendChanged(isFollow, false);
            }
        }
    }

}
