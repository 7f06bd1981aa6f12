/*
 * Keeps NewerFragment's WebView from following links itself. Each URL is passed under new_frg_url
 * to a new WebHelpActivity, and returning true stops the WebView from loading it.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydero.m95xiu.WebHelpActivity;
import com.cydero.m95xiu.util.ToastUtil;

class ServerWebViewClient extends WebViewClient {

	final NewerFragment owner;
	
	ServerWebViewClient(NewerFragment owner){
		this.owner=owner;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("new_frg_url", url);
		ToastUtil.startActivity(owner.getActivity(), WebHelpActivity.class, bundle);
		return true;
	}

}
