package com.cydero.m95xiu.live;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pop activity's links inside its WebView and hides the progress bar once a page is loaded.
 */
class AnchorLevelWebViewClient extends WebViewClient {

    final AnchorLevelPanel owner;

    AnchorLevelWebViewClient(AnchorLevelPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.webProgress.setVisibility(View.GONE);
    }
}
