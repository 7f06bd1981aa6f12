/*
 * Shows a customer-service page in a WebView. It loads the signed /api/customerServerInfo.php
 * address from ApiClient with JavaScript and multiple windows enabled, and hands navigation to
 * CustomWebViewClient. At creation it also records whether the QQ app can be launched, keeping the
 * answer in a package-visible field.
 */
package com.cydero.m95xiu.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class ServerFragment extends BaseFragment {

	WebView webView;
	/**
	 * Package-visible, so other classes in this package can read the result of the check made in
	 * onCreate.
	 */
	boolean isQqInstalled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() must be attached here. getLaunchIntentForPackage gives null when the
		// package is missing or has no launch entry, and isIntentAvailable judges the intent it
		// gets.
		PackageManager packageManager = getActivity().getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
		isQqInstalled = ToastUtil.isIntentAvailable(getActivity(), intent);
		Log.v("ffff", "QQ installed-->" + isQqInstalled);
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_serverfragment_1)+"-com.cydero.m95xiu.fragment.ServerFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(activity).inflate(R.layout.f_server, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		webView = (WebView) rootView.findViewById(R.id.wv_server);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		// Only API 22 and above get compatibility mixed-content mode.
		if (Build.VERSION.SDK_INT > 21)
			 webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		// The path is turned into the loaded address by ApiClient.signParams; settings are applied
		// before this load.
		webView.loadUrl(ApiClient.signParams("/api/customerServerInfo.php"));
		webView.setWebViewClient(new CustomWebViewClient(this));
	}

}
