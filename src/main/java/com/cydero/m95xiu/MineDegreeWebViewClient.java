/*
 * Web view client that keeps link navigation inside the same WebView: each requested URL loads in
 * place, and returning true stops any other app from handling it.
 */
package com.cydero.m95xiu;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MineDegreeWebViewClient extends WebViewClient {

    final MineDegreeActivity activity;

    MineDegreeWebViewClient(MineDegreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
