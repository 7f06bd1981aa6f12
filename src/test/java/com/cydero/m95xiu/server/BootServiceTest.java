package com.cydero.m95xiu.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.reciver.CheckReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

/**
 * The boot service, started by the boot broadcast as the app's receiver does: a signed-in user who
 * follows an anchor gets the anchor's live reminder, and nothing is fetched inside the quiet hours
 * set in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BootServiceTest {

    @Test
    public void aLiveAnchorIsRemindedAndOpensItsRoom() throws Exception {
        try (TestApi api = TestApi.serve("boot")) {
            settings(2, 3);
            ShadowNotificationManager notices = startAfterBoot();

            assertTrue(TestApi.await(() -> notices.getNotification(1025) != null));
            assertEquals("30000701", api.sent("/user/anchor_remind.php").get("uid"));
            Notification notice = notices.getNotification(1025);
            assertEquals("小雨点你关注的主播开播了，快来看看吧", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            Intent room = shadowOf(notice.contentIntent).getSavedIntent();
            assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
            assertTrue(room.getStringExtra("anchor_msg").contains("30000501"));
        }
    }

    @Test
    public void nothingIsFetchedInsideTheQuietHours() throws Exception {
        try (TestApi api = TestApi.serve("boot")) {
            settings(-1, 1);
            ShadowNotificationManager notices = startAfterBoot();
            TestApi.idle(1000);

            assertNull(api.sent("/user/anchor_remind.php"));
            assertEquals(0, notices.size());
        }
    }

    /**
     * The settings the service reads, where sign-in and the settings' remind time leave them: a
     * signed-in user following an anchor, and the remind period from and to the given hours from now.
     */
    private static void settings(int from, int to) {
        Calendar now = Calendar.getInstance();
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.cydero.android.gamemarket.mmshow_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true)
                .putInt("uId", 30000701)
                .putString("uAttnOthersIds", "30000501")
                .putInt("start_hours", (now.get(Calendar.HOUR_OF_DAY) + from + 24) % 24)
                .putInt("start_minute", now.get(Calendar.MINUTE))
                .putInt("end_hours", (now.get(Calendar.HOUR_OF_DAY) + to + 24) % 24)
                .putInt("end_minute", now.get(Calendar.MINUTE))
                .commit();
    }

    /** The boot broadcast starts the service through the app's receiver. */
    private static ShadowNotificationManager startAfterBoot() {
        Application app = RuntimeEnvironment.getApplication();
        new CheckReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        Robolectric.buildService(BootService.class, started).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
