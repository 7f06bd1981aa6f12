/*
 * Handles the reply to switching the user's active car. It closes the loading dialog, and on
 * result 1 it stores the new car id in the cached user, saves that user and redraws the car grid.
 * Any other outcome shows a failure toast.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class UserCarChangeCallback implements HttpCallback {
    final UserCarActivity activity;
    final int position;
    UserCarChangeCallback(UserCarActivity context, int position) {
        this.activity = context;
        this.position = position;
    }

    @Override
    public void onHttpListener(boolean result, Object jsonData) {
        handleCarChange(result, (JSONObject) jsonData);
    }

    public void handleCarChange(boolean result, JSONObject jsonData) {
        DialogUtil.dismissLoadingDialog();
        if (result) {
            // The cached user changes only after the server confirms, so a rejected switch leaves
            // the previous car stored.
            if (jsonData.optInt("result") == 1) {
                // 更新缓存
                AppPrefs.getInstance().getUser().setuCarId(position);
                AppPrefs.getInstance().saveUser();
                activity.carAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(activity,
                        LanguageUtil.getStringById(activity, R.string.user_car_change_faile));
            }
        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
    }
}
