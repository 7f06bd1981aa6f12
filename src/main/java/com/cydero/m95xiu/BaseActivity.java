/*
 * Base activity for screens that report page views to Umeng analytics under the name given by
 * getPageName, starting the page on resume and ending it on pause. Permission results are
 * forwarded to the shared PermissionManager.
 */
package com.cydero.m95xiu;

import android.app.Activity;

import com.cydero.m95xiu.util.PermissionManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends Activity {

    /**
     * Called on every resume and pause, so it should be cheap and always return the same name for
     * a screen.
     */
    protected abstract String getPageName();

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("activity_onResume", getPageName());
        MobclickAgent.onPageStart(getPageName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("activity_onPause", getPageName());
        MobclickAgent.onPageEnd(getPageName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands permission results to the shared manager after the framework's own handling.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
}
