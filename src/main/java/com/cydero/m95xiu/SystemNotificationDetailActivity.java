package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * Shows one system notice without a link: its title, time, picture and text, passed in under
 * "EXTAR_SYSTEM_NOTIFICATION" by the notice list.
 */
public class SystemNotificationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notification_detail);
        new TitleBar(this).setTitles(
                LanguageUtil.getStringById(this, R.string.notification_return),
                LanguageUtil.getStringById(this, R.string.notification_details));

        NotificationBean bean = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            bean = (NotificationBean) getIntent().getExtras().getSerializable("EXTAR_SYSTEM_NOTIFICATION");
        }
        // Without a notice there is nothing to show.
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getNotificationTitle());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getNotificationTime());
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getNotificationDescription());
        ImageView picture = (ImageView) findViewById(R.id.iv_picture);
        // The picture shows only when the notice has one.
        if (bean.getNotificationPictureUrl() != null && !bean.getNotificationPictureUrl().equals("")) {
            picture.setVisibility(View.VISIBLE);
            ImageLoadHelper.displayImage(bean.getNotificationPictureUrl(), picture, R.drawable.ic_notification_detail_defult);
        } else {
            picture.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.notification_details) + "-com.cydero.m95xiu.SystemNotificationDetailActivity";
    }
}
