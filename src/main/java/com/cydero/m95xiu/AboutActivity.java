/*
 * Shows an about screen with the app's version and rows that open a web page, a mail composer or
 * close the screen. onCreate inflates the layout and binds the rows in initViews. It then reads
 * the installed package's versionName and shows it with a "V" prefix. onClick picks an action by
 * view id. Each external action builds an implicit intent and starts it only when the system
 * resolves a handler; otherwise it logs a warning.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.view.MoveItemView;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private MoveItemView emailItem, weiboItem, qqBlogItem, weChatItem;
    private ImageView closeButton;
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // initViews must run before the version lookup below, because it assigns versionText.
        initViews();
        try {
            // Despite the variable name, this is the versionName string; for example "2.3.1" is
            // displayed as "V2.3.1".
            String versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
            versionText.setText("V" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label is cleared rather than left with its layout
            // default.
            versionText.setText("");
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    @Override
    protected String getPageName() {
        // The localized title joined with the class name; BaseActivity passes this to analytics on
        // every resume and pause.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_aboutactivity_1) + "-com.cydero.m95xiu.AboutActivity";
    }

    private void initViews() {
        versionText = (TextView) findViewById(R.id.tv_version_code);
        emailItem = (MoveItemView) findViewById(R.id.btn_email);
        emailItem.setOnClickListener(this);
        weiboItem = (MoveItemView) findViewById(R.id.btn_weibo);
        weiboItem.setOnClickListener(this);
        qqBlogItem = (MoveItemView) findViewById(R.id.btn_qqblog);
        qqBlogItem.setOnClickListener(this);

        // The WeChat row is display-only here: it gets an icon and label but no click listener, so
        // onClick never receives it.
        weChatItem = (MoveItemView) findViewById(R.id.item_we_chat);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);

        // setContent pairs an icon drawable with a localized label for each row.
        emailItem.setContent(R.drawable.ic_mail, getString(R.string.mail));
        weiboItem.setContent(R.drawable.ic_microblog, getString(R.string.microblog));
        qqBlogItem.setContent(R.drawable.ic_qqblog, getString(R.string.qqblog));
        weChatItem.setContent(R.drawable.ic_weixin, getString(R.string.weixin));
    }


    @Override
    public void onClick(View v) {
        // Exceptions from building or starting an intent are printed here, not passed to the
        // framework.
        try {

            if (v.getId() == R.id.btn_weibo) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://weibo.com/example_account");
                intent.setData(uri);

                // resolveActivity returns null when no installed app can handle the intent;
                // checking first keeps startActivity from throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    LogUtil.warn("cj", "intent weibo package is null ");
                }
            } else if (v.getId() == R.id.btn_qqblog) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://t.qq.com/example_account");
                intent.setData(uri);

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    LogUtil.warn("cj", "intent tqq package is null ");
                }

            } else if (v.getId() == R.id.btn_email) {
                Intent intent = new Intent();
                // ACTION_SENDTO with a mailto URI is offered only to apps that compose messages.
                intent.setAction(Intent.ACTION_SENDTO);
                Uri uri = Uri.parse("mailto:support@company.example");
                intent.setData(uri);

                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    LogUtil.warn("cj", "intent email package is null ");
                }
            } else if (v.getId() == R.id.iv_close) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
