/*
 * Applies the server reply after UserInfoActivity saves the profile. On a result of 1 it sets
 * skipConfirm on the activity and copies the submitted qq and phone and the activity's gender onto
 * the cached user. It also stores a returned head_image URL both on the user and in the local
 * database through UserDao, toasts success, then persists the user with saveUser. Other results
 * toast the server msg or a fallback, and a transport failure toasts user_info_net_faile.
 */
package com.cydero.m95xiu.login;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.db.dao.UserDao;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

/**
 * 保存用户信息回调
 */
class UserInfoSaveCallback implements HttpCallback {
    final UserInfoActivity activity;
    final String qq;
    final String phone;

    UserInfoSaveCallback(UserInfoActivity activity, String qq, String phone) {
        this.activity = activity;
        this.qq = qq;
        this.phone = phone;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObj) {
        JSONObject result = (JSONObject) jsonObj;

        handleSaveResult(success, result);
    }

    public void handleSaveResult(boolean success, JSONObject result) {
        DialogUtil.dismissLoadingDialog();

        if (success) {
            // Requires a non-null result when success is true, since toString is called on it.
            LogUtil.debug("result_edit", result.toString());
            // optInt returns 0 for a missing result, so such a reply takes the failure branch.
            if (result.optInt("result") == 1) {
                activity.skipConfirm = true;

                // qq and phone must be non-null, because equals is called on them; each setter
                // runs only when the value differs from the cached one.
                if (!qq.equals(AppPrefs.getInstance().getUser().getuQQ())) {
                    AppPrefs.getInstance().getUser().setuQQ(qq);
                }

                if (!phone.equals(AppPrefs.getInstance().getUser().getuPhone())) {
                    AppPrefs.getInstance().getUser().setuPhone(phone);
                }

                AppPrefs.getInstance().getUser().setuSex(activity.gender);

                // A missing head_image yields "" and skips the avatar update, leaving the previous
                // URL in place.
                String avatareUrl = result.optString("head_image", "");

                if (avatareUrl != null && !avatareUrl.equals("")) {
                    AppPrefs.getInstance().getUser().setuAvatarUrl(avatareUrl);
                    // 更新头像地址
                    UserDao dao = new UserDao();
                    // close() is called on updateAvatar's return value right away.
                    dao.updateAvatar(
                            AppPrefs.getInstance().getUser().getuId(),
                            avatareUrl).close();
                }

                ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_info_save_success_toast));
                // saveUser comes after every setter above, including the avatar URL, so the saved
                // user holds all of these changes.
                AppPrefs.getInstance().saveUser();
            } else {
                // The fallback text is used when the reply has no msg key.
                String msg = result.optString("msg", LanguageUtil.getStringById(activity, R.string.user_info_save_faile_toast));
                ToastUtil.show(activity, msg);
            }
        } else {
            ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.user_info_net_faile));
        }
    }

}
