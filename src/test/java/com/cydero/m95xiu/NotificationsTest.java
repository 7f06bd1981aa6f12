package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.view.NormalDialog;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Notifications, opened from the mine page as the app does: the groups with their unread counts, a
 * system notice without a link opened in its detail screen, and a notice deleted by a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void groupsShowWithUnreadCountsAndOpenTheSystemNotices() throws Exception {
        try (TestApi api = TestApi.serve("notifications")) {
            TestApi.signIn(30000401);
            NotificationActivity groups = Robolectric.buildActivity(NotificationActivity.class).setup().get();
            ListView list = rows(groups);
            TestApi.await(() -> TestApi.texts(list).contains("活动消息"));

            View system = row(list, "系统消息");
            assertTrue(TestApi.texts(system).contains("今晚服务器维护"));
            assertEquals("2", ((TextView) system.findViewById(R.id.tv_unread)).getText().toString());
            assertEquals("30000401", api.sent("/app/news/index.php").get("uid"));
            assertEquals(3, AppPrefs.getInstance().getUser().getuUnreadNewsCount());

            click(list, "系统消息");
            assertEquals(1, AppPrefs.getInstance().getUser().getuUnreadNewsCount());
            assertEquals(SystemNotificationActivity.class.getName(),
                    shadowOf(groups).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aSystemNoticeWithoutLinkOpensInItsDetailScreen() throws Exception {
        try (TestApi api = TestApi.serve("notifications")) {
            TestApi.signIn(30000401);
            SystemNotificationActivity notices = openSystemNotices();

            click(rows(notices), "维护通知");
            Intent next = shadowOf(notices).getNextStartedActivity();
            assertEquals(SystemNotificationDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("71", ((NotificationBean) next.getSerializableExtra("EXTAR_SYSTEM_NOTIFICATION")).getNotificationId());
            Activity detail = Robolectric.buildActivity(SystemNotificationDetailActivity.class, next).setup().get();
            assertEquals("今晚服务器维护", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        }
    }

    @Test
    public void aLongPressedNoticeIsDeletedOnConfirm() throws Exception {
        try (TestApi api = TestApi.serve("notifications")) {
            TestApi.signIn(30000401);
            SystemNotificationActivity notices = openSystemNotices();
            ListView list = rows(notices);

            View row = row(list, "维护通知");
            int position = list.getPositionForView(row);
            list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
            NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
            assertEquals("维护通知", dialog.getExpalinTextView().getText().toString());
            dialog.getTvOk().performClick();
            TestApi.await(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

            Map<String, String> sent = api.sent("/app/news/edit_news.php");
            assertEquals("delete", sent.get("action"));
            assertEquals("71", sent.get("news_id"));
            TestApi.idle(100);
            assertFalse(TestApi.texts(list).contains("维护通知"));
            assertTrue(TestApi.texts(list).contains("新版上线"));
        }
    }

    /** The system notices, opened as a click on their group does, with their list shown. */
    private static SystemNotificationActivity openSystemNotices() throws Exception {
        SystemNotificationActivity notices = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        TestApi.await(() -> TestApi.texts(rows(notices)).contains("新版上线"));
        return notices;
    }

    private static ListView rows(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.prt_notification)).getRefreshableView();
    }

    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApi.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        assertNotNull("no row shows " + text, null);
        return null;
    }

    private static void click(ListView list, String text) {
        View row = row(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }
}
