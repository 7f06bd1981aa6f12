/*
 * Handler for MyAccountsActivity that processes login results. For message 1 with arg1 equal to 2,
 * it shows a toast, resends the session of the first stored account and opens LoginActivity for
 * the pending account. For message 1 with any other arg1, it adds the current user to the list and
 * refreshes it. Both paths then queue message 3, which closes the loading dialog.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cydero.m95xiu.login2.LoginSession;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

class MyAccountsHandler extends Handler {

    final MyAccountsActivity activity;

    MyAccountsHandler(MyAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The item click listener is attached again on every message, whatever its what value.
        activity.listView.setOnItemClickListener(activity);
        switch (msg.what) {
            case 1:
                if (msg.arg1 == 2) {
                    LogUtil.debug("msmith", "登录成功后的回调++++++" + msg.arg1);
                    ToastUtil.showToast(activity, "你的账号已经在别的设备上登录，请重新登录");
                    LoginSession loginSession = new LoginSession(activity, 1, activity);
                    // Reads the first entry of the shared static accountList, so that list must be
                    // non-empty here.
                    loginSession.sendSession(MyAccountsActivity.accountList.get(0).uid + "", MyAccountsActivity.accountList.get(0).sessionId);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("selectAccount", activity.pendingAccount);
                    activity.startActivityForResult(intent, 20160224);
                } else {
                    MyAccountsActivity.addCurrentUserByType();
                    activity.adapter.notifyDataSetChanged();
                }
                // Both branches end here, so the loading dialog closes 100 ms later on either
                // path.
                activity.handler.sendEmptyMessageDelayed(3, 100);
                break;
            case 3:
                DialogUtil.dismissLoadingDialog();
                break;
        }
    }
}
