package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydero.m95xiu.bean.NotificationBean;
import com.dongby.android.mmshow.inter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A system notice without a link opens in its own screen, as the notice list hands it over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemNotificationDetailActivityTest {

    @Test
    public void showsTheNoticePassedByTheList() throws Exception {
        NotificationBean bean = new NotificationBean(new JSONObject(
                "{\"title\":\"维护通知\",\"ctime\":\"2016-03-01\",\"content\":\"今晚服务器维护\"}"));
        Intent intent = new Intent().putExtra("EXTAR_SYSTEM_NOTIFICATION", bean);

        SystemNotificationDetailActivity activity = Robolectric
                .buildActivity(SystemNotificationDetailActivity.class, intent).create().get();

        assertEquals("维护通知", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("今晚服务器维护", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_picture).getVisibility());
    }

    @Test
    public void closesWithoutANotice() {
        SystemNotificationDetailActivity activity = Robolectric
                .buildActivity(SystemNotificationDetailActivity.class, new Intent()).create().get();

        assertTrue(activity.isFinishing());
    }
}
