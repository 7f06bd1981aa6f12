/*
 * Action callback that, on success, copies the cached user's nickname from AppPrefs into
 * UserInfoActivity's nickname view; on failure nothing changes, and the action and data are not
 * read.
 */
package com.cydero.m95xiu.login;

import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.AppPrefs;

class NickNameRefreshListener implements ActionCallback {
    final UserInfoActivity activity;
    NickNameRefreshListener(UserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onAction(boolean success, String action, Object data) {
        if(success){
            activity.nicknameView.setText(AppPrefs.getInstance().getUser().getuNickName());
        }
    }

}
