package com.cj.xinhai.show.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cj.xinhai.show.pay.view.TitleView;

/**
 * 打开一个网页。参数：web_url 网页地址，web_title 标题（可无），left_sub 左上角返回文字（可无）。
 */
public class WebLoadActivity extends BasePayActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "网页";
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("web_url");
        String title = extras == null ? null : extras.getString("web_title");
        String leftSub = extras == null ? null : extras.getString("left_sub");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleView titleView = new TitleView(this, null);
        titleView.setLeftText(TextUtils.isEmpty(leftSub) ? "返回" : leftSub);
        titleView.setCenterText(title == null ? "" : title);
        titleView.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(titleView);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
