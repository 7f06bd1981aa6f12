package com.cydero.m95xiu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.login2.LoginSession.LoginListener;
import com.cydero.m95xiu.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * The launcher: shows the welcome screen while WelcomeHandler initialises the app, checks the
 * network and verifies the session, then opens MainActivity with the login result.
 */
public class WelcomeActivity extends Activity implements LoginListener {

    static WeakReference<WelcomeActivity> activityRef = new WeakReference<WelcomeActivity>(null);
    static Handler handler;
    static WeakReference dialogRef;
    static boolean isNetworkConnected;
    static boolean isLoginStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        activityRef = new WeakReference<WelcomeActivity>(this);
        dialogRef = null;
        isLoginStarted = false;
        handler = new WelcomeHandler();
        ToastUtil.executor.execute(new NetworkInfoRunnable(this));
        handler.sendEmptyMessage(-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each return, e.g. from the network settings that the dialog opens.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        activityRef.clear();
    }

    /** Called off the main thread once the session is verified; opens the main screen. */
    @Override
    public void onLoginResult(int result) {
        isLoginStarted = true;
        handler.sendMessage(handler.obtainMessage(1, result, 0));
    }

    @Override
    public void onVerifyResult(boolean success) {
    }
}
