/*
 * Receives the HTTP reply to a session request and picks the next step. A success hands the JSON
 * to a SessionDataHandler on ToastUtil.executor; a failure posts a retry of verify() after one
 * second.
 */
package com.cydero.m95xiu.login2;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class SessionResponseListener implements HttpManager.HttpCallback {

    @Override
    public void onHttpListener(boolean success, Object obj) {
        // The reply object is cast to JSONObject, so any other type throws ClassCastException
        // here.
        onSessionResponse(success, (JSONObject) obj);
    }

    final LoginSession session;

    SessionResponseListener(LoginSession session) {
        this.session = session;
    }

    public void onSessionResponse(boolean success, JSONObject data) {
        Log.i("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_runnable_reverifyuerinforunnable__1) + data.toString());
        // The guard is cleared before either branch so that the retries can pass verify()'s check.
        // Each failed request schedules another, with no limit on attempts.
        session.verifying = false;
        if (success) {
            ToastUtil.executor.execute(new SessionDataHandler(this, data));
        } else {
            if (session.handler != null) {
                session.handler.postDelayed(new RetryLoginOnHttpError(this), 1000);
            }
        }
    }
}
