package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager;

import org.json.JSONObject;

/**
 * Sends an app API request with the common parameters (imei, channel, session, version).
 */
public class HttpUtil {

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void sendRequest(String path, HttpManager.RequestParams params, HttpManager.HttpCallback callback) {
        ApiClient.requestWithCommon(path, params, (HttpManager.HttpCallback<JSONObject>) callback);
    }
}
