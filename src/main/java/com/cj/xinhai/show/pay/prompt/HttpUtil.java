/*
 * Thin wrappers that send pay requests to ServerConfig.PAY_HOST through the shared HttpManager
 * instance. Each one first passes the caller's params through HttpManager.nonNullParams, then
 * hands on the path and callback unchanged. The reply reaches the callback as a JSONObject, or as
 * a String for postString.
 */
package com.cj.xinhai.show.pay.prompt;

import com.cj.lib.app.http.HttpManager;
import com.cj.lib.app.http.ServerConfig;
import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cj.lib.app.http.HttpManager.RequestParams;

import org.json.JSONObject;

public class HttpUtil {
    public static void postJson(String url, RequestParams params, HttpCallback<JSONObject> callback) {
        final RequestParams nonNullParams = HttpManager.nonNullParams(params);
        HttpManager.getInstance().postJsonDirect(ServerConfig.PAY_HOST, url, nonNullParams, callback);
    }

    public static void getJson(String url, RequestParams params, HttpCallback<JSONObject> callback) {
        final RequestParams nonNullParams = HttpManager.nonNullParams(params);
        HttpManager.getInstance().getJsonDirect(ServerConfig.PAY_HOST, url, nonNullParams, callback);
    }
    public static void putJson(String url, RequestParams params, HttpCallback<JSONObject> callback) {
        final RequestParams nonNullParams = HttpManager.nonNullParams(params);
        // Uses HttpManager.postJson, not the postJsonDirect call made by postJson above.
        HttpManager.getInstance().postJson(ServerConfig.PAY_HOST, url, nonNullParams, callback);
    }

    public static void postString(String url, RequestParams params, HttpCallback<String> callback) {
        final RequestParams nonNullParams = HttpManager.nonNullParams(params);
        HttpManager.getInstance().postString(ServerConfig.PAY_HOST, url, nonNullParams, callback);
    }
}
