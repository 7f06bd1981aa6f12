/*
 * Shows a web page whose address is handed in through newInstance under the new_frg_url argument.
 * onCreate reads that address, falling back to an empty string when there are no arguments.
 * onActivityCreated loads it into the WebView and enables JavaScript and multiple windows. Links
 * followed inside the page go to ServerWebViewClient, which opens them in WebHelpActivity instead
 * of loading them here.
 */
package com.cydero.m95xiu.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * Function:新手帮助
 */
public class NewerFragment extends BaseFragment {
    private WebView webView;

    private String url;

    /**
     * Arguments survive the fragment being recreated, which is why the address travels in them
     * rather than in a constructor.
     */
    public static NewerFragment newInstance(String url) {
        NewerFragment newInstance = new NewerFragment();
        Bundle args = new Bundle();
        args.putString("new_frg_url", url);
        newInstance.setArguments(args);
        return newInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null if the key is missing, even when arguments exist.
            url = bundle.getString("new_frg_url");
        } else {
            url = "";
        }
    }

    @Override
    protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_newerfragment_1)+"-com.cydero.m95xiu.fragment.NewerFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.f_server, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		webView = (WebView) rootView.findViewById(R.id.wv_server);
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		// Applied only on API 22 and above. Compatibility mode lets a secure page load some
		// insecure content.
		if (Build.VERSION.SDK_INT > 21)
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		// The client sends each followed link to WebHelpActivity and keeps this view on the first
		// page.
		webView.setWebViewClient(new ServerWebViewClient(this));
    }
}
