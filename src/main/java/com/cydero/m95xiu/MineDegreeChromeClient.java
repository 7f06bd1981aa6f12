/*
 * Chrome client for the MineDegree web view whose JavaScript alert override only defers to the
 * default WebChromeClient handling, so alerts behave exactly as with the base client.
 */
package com.cydero.m95xiu;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MineDegreeChromeClient extends WebChromeClient {

    final MineDegreeActivity activity;

    MineDegreeChromeClient(MineDegreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
