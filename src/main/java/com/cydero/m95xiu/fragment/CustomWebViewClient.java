/*
 * Routes navigation in a ServerFragment's web view. tel: links open through ACTION_VIEW. The
 * mqqwpa chat link reloads the signed customer-service page and then either starts the chat app or
 * shows a toast, depending on serverFragment.isQqInstalled. Other links load inside the same
 * webView. Intercepted requests whose URL does not start with http are handed to an outside
 * activity.
 */
package com.cydero.m95xiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 自定义浏览器,劫持特定url
 *
 */
class CustomWebViewClient extends WebViewClient {

    final ServerFragment serverFragment;

    CustomWebViewClient(ServerFragment serverFragment) {
        this.serverFragment = serverFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // 处理电话拨号
        Log.v("ffff", "OverrideUrlLoading-->" + url);
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            serverFragment.startActivity(intent);
        } else if (url.startsWith("mqqwpa://im/chat?chat_type=wpa")) { // qq会话
            // The web view is sent back to the signed customer-service page first, and false is
            // returned so the WebView goes on to handle the chat URL itself.
            serverFragment.webView.loadUrl(ApiClient.signParams("/api/customerServerInfo.php"));
            if (serverFragment.isQqInstalled) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    serverFragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showMessage(serverFragment.getActivity(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_serverfragment__1));
            }
            return false;
        } else {
            // Loading the URL explicitly and returning true keeps every other link inside this web
            // view.
            serverFragment.webView.loadUrl(url);
        }
        return true;
    }

    @SuppressLint("NewApi") @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
         Log.v("ffff", "InterceptRequest-->" + url);
        // Any URL beginning with http, which includes https, gets the default WebViewClient
        // handling.
        if (url.startsWith("http") || url.startsWith("https")) {
            return super.shouldInterceptRequest(webView, url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the system to resolve the intent only by
                // its data and the BROWSABLE category.
                intent.setComponent(null);
                intent.setSelector(null);
                serverFragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning null lets the WebView perform the request itself, even for schemes just handed
        // to another activity.
        return null;
    }
}
