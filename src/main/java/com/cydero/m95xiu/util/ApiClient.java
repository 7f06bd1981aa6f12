/*
 * Wraps HttpManager so that every request goes to ServerConfig.API_HOST. requestWithCommon and
 * postWithCommon first pass their parameters through addCommonParams, which adds the shared device
 * and session fields. requestRaw and requestString send the caller's parameters unchanged, and
 * requestString delivers the response as a String rather than a JSONObject.
 */
package com.cydero.m95xiu.util;

import com.cj.lib.app.http.HttpManager;
import com.cj.lib.app.http.ServerConfig;

import org.json.JSONObject;

/**
 * HTTP 请求客户端 - 统一管理公共参数
 * API client with centralized common-parameter injection.
 *
 * 所有通过 {@link #requestWithCommon} 发出的请求都会自动注入
 * imei / channel / session_id / version_code 等公共参数。
 * All requests dispatched through {@link #requestWithCommon} automatically
 * include common parameters: imei, channel, session_id, version_code.
 */
public class ApiClient {

    /**
     * Only builds a URL string from API_HOST and the given parameter string through
     * HttpManager.buildHttpUrl; it sends no request.
     */
    public static String signParams(String params) {
        return HttpManager.buildHttpUrl(ServerConfig.API_HOST, params);
    }

    /**
     * A null argument gets a fresh RequestParams, so callers may pass null. It reads getuSessionId
     * on AppPrefs' current user directly, so it relies on a user object being loaded.
     */
    private static HttpManager.RequestParams addCommonParams(HttpManager.RequestParams p) {
        if (p == null) {
            p = new HttpManager.RequestParams();
        }
        String imei = AppConfig.imei;
        p.addParam("imei", imei);
        p.addParam("channel", AppConfig.channel);
        p.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        p.addParam("version_code", AppConfig.versionCode);
        return p;
    }
    public static void requestWithCommon(String url, HttpManager.RequestParams p, HttpManager.HttpCallback<JSONObject> callback) {
        // Reassigning p keeps the instance that addCommonParams created when the caller passed
        // null.
        p = addCommonParams(p);
        HttpManager.getInstance().getJsonDirect(ServerConfig.API_HOST, url, p, callback);
    }

    public static void requestRaw(String url, HttpManager.RequestParams p, HttpManager.HttpCallback<JSONObject> callback) {
        HttpManager.getInstance().getJsonDirect(ServerConfig.API_HOST, url, p, callback);
    }

    public static void postWithCommon(String url, HttpManager.RequestParams p, HttpManager.HttpCallback<JSONObject> callback) {
        p = addCommonParams(p);
        HttpManager.getInstance().postJsonDirect(ServerConfig.API_HOST, url, p, callback);
    }

    /**
     * Sends through postString with no common fields added, unlike the other senders.
     */
    public static void requestString(String url, HttpManager.RequestParams p, HttpManager.HttpCallback<String> callback) {
        HttpManager.getInstance().postString(ServerConfig.API_HOST, url, p, callback);
    }

}
