/*
 * Parses the boot HTTP response and hands any anchors it contains to BootService. On success it
 * logs the payload and copies the "switch" value into service.mode. When "result" is 1, it turns
 * each entry of the "user_info" array into an AnchorBean and passes the list to
 * service.showNotification.
 */
package com.cydero.m95xiu.server;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Boot Service 的http回调处理监听器
 *
 */
class BootHttpListener implements HttpManager.HttpCallback {
    final BootService service;

    BootHttpListener(BootService bootService) {
        this.service = bootService;
    }

    /**
     * Casts the callback payload to JSONObject and delegates to handleBootResult.
     */
    @Override
    public void onHttpListener(boolean isSuccess, Object obj) {
        handleBootResult(isSuccess, (JSONObject) obj);
    }

    public void handleBootResult(boolean isSuccess, JSONObject data) {
        if (isSuccess) {
            LogUtil.log("boot", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice__1) + data);
            // Missing keys default to 0. An absent "result" therefore skips the notification, and
            // an absent "switch" sets mode to 0.
            int result = data.optInt("result", 0);
            int switchVal = data.optInt("switch", 0);
            // Mode is written before the result check, so it changes even when result is not 1.
            service.mode = switchVal;
            if (result == 1) {
                JSONArray mAnchors = data.optJSONArray("user_info");
                // A missing or empty "user_info" array means no notification is shown.
                if (mAnchors != null && mAnchors.length() > 0) {
                    List<AnchorBean> list = new ArrayList<AnchorBean>();
                    try {
                        for (int i = 0; i < mAnchors.length(); i++) {
                            list.add(new AnchorBean((JSONObject) mAnchors.get(i)));
                        }
                        // Reached only after every element has parsed, so a JSONException on any
                        // entry drops the whole list and shows nothing.
                        service.showNotification(list);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


}
