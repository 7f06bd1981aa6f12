package com.cydero.m95xiu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import chatserver.ChatServer;

import com.cj.lib.app.http.ServerConfig;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;


/**
 * The live room's events: a red packet and a new guard that the chat server pushes show in the public chat;
 * a user who comes in with a car drives it in; a family's rally shows its name; the user menu's kick
 * leaves the room open once the server has disabled the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEventsTest {
    private ChatServer chat;
    private ActivityController<LiveRoomActivity> room;

    /** The app loads the cars once a process; each case here starts, and leaves, as a new process does. */
    @Before
    @After
    public void forgetCars() throws Exception {
        Field instance = CarManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void closeRoom() {
        LiveRoomTest.close(room, chat);
    }

    @Test
    public void pushedRedPacketAndGuardShowInPublicChat() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            LiveRoomActivity activity = openRoom();

            chat.push("20000201", "onSystemRodRed", new JSONObject("{\"msgType\": 44, \"msg\": [{\"redid\": 7, \"mStatus\": 0,"
                    + " \"times\": 30, \"mContent\": \"大卫在小月亮的房间发了红包\"}]}"));
            chat.push("20000201", "onSetGuard", new JSONObject("{\"msgType\": 9, \"msg\": {\"status\": 1,"
                    + " \"mSender\": {\"uid\": 30000302, \"nickname\": \"大卫\"}, \"mReciever\": {\"uid\": 20000201, \"nickname\": \"小月亮\"}}}"));

            assertTrue("the red packet is not in the public chat",
                    TestApi.await(() -> TestApi.texts(LiveRoomTest.publicChat(activity)).contains("大卫在小月亮的房间发了红包")));
            assertTrue("the guard line is not in the public chat",
                    TestApi.await(() -> TestApi.texts(LiveRoomTest.publicChat(activity)).matches("(?s).*大卫.*成为了.*小月亮.*的守护.*")));
        }
    }

    @Test
    public void publicChatBelowTheRoomsWealthLevelNamesTheLevel() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            chat = ChatServer.start(ServerConfig.CHAT_PORT);
            TestApi.signIn(30000301).setuWealthLev(1);
            AppPrefs.getInstance().saveUser();
            room = LiveRoomTest.openFirstAnchor("src/test/resources/api/liveevents/show/anchor_list_v3.php.json");
            LiveRoomActivity activity = room.get();
            assertTrue("the room's chat did not connect", TestApi.await(
                    () -> activity.getChatSocket().isConnected() && LiveRoomTest.publicChat(activity) != null));

            // The room is set to public chat from wealth level 3 on; a chat line after it tells that it has come.
            chat.push("20000201", "onSetRoomLevel", new JSONObject("{\"msgType\": 25, \"msg\": {\"level\": 3}}"));
            chat.push("20000201", "onChat", new JSONObject("{\"msgType\": 4, \"msg\": {\"chatType\": 0,"
                    + " \"mSender\": {\"uid\": 30000302, \"nickname\": \"大卫\"}, \"mContent\": \"晚上好\"}}"));
            assertTrue("the chat line is not in the public chat",
                    TestApi.await(() -> TestApi.texts(LiveRoomTest.publicChat(activity)).contains("晚上好")));

            ((EditText) activity.findViewById(R.id.et_chat_edit)).setText("大家好");
            activity.findViewById(R.id.btn_send_chat).performClick();
            TestApi.idle(300);

            assertEquals("财富等级达到 三富 才能公聊", ShadowToast.getTextOfLatestToast());
            assertNull(chat.sent("chat.chatHandler.send"));
        }
    }

    @Test
    public void pushedAudienceListTellsHowManyMoreWatch() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            LiveRoomActivity activity = openRoom();

            // The user opens the audience tab; the chat server then sends the room's audience: 2 of 10 listed.
            View tabs = activity.findViewById(R.id.rl_message);
            ((View) TestApi.find(tabs, "观众").getParent().getParent()).performClick();
            assertTrue("the audience list does not show", TestApi.await(
                    () -> activity.getChatPanel().getAudienceList().getView() != null));
            chat.push("20000201", "onAudienceList", new JSONObject("{\"msgType\": 13, \"msg\": {\"mAudienceBean\": {"
                    + "\"mType\": 0, \"mAudienceCount\": 10, \"mBeanList\": ["
                    + "{\"uid\": 30000302, \"nickname\": \"大卫\"}, {\"uid\": 30000303, \"nickname\": \"小红\"}]}}}"));

            View audience = activity.getChatPanel().getAudienceList().getView();
            assertTrue("the audience list does not show the users",
                    TestApi.await(() -> TestApi.texts(audience).contains("大卫")));
            // The list's "remaining" row, as the list builds it (it may lie below the list's height here).
            ListView list = ((PullToRefreshListView) audience.findViewById(R.id.lv_locale_audience)).getRefreshableView();
            String remaining = null;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView label = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_audience_last);
                if (label != null && label.getVisibility() == View.VISIBLE) {
                    remaining = label.getText().toString();
                }
            }
            assertEquals("还有 8 位观众", remaining);
        }
    }

    @Test
    public void userEnteringWithACarDrivesInOneCar() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            LiveRoomActivity activity = openRoomWithCars();
            List<View> cars = shownIn(activity.findViewById(R.id.fl_car_anim_parent));

            chat.push("20000201", "onWelcome", new JSONObject(ENTERS_WITH_CAR));

            assertTrue("the car does not come", TestApi.await(() -> !cars.isEmpty()));
            // the car's view holds its layout once: one car, not a still copy under the moving one
            assertEquals(1, ((ViewGroup) cars.get(0)).getChildCount());
        }
    }

    @Test
    public void carThatShakesVibratesThePhone() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            LiveRoomActivity activity = openRoomWithCars();

            chat.push("20000201", "onWelcome", new JSONObject(ENTERS_WITH_CAR));

            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            assertTrue("the phone does not vibrate", TestApi.await(() -> shadowOf(vibrator).getMilliseconds() > 0));
        }
    }

    @Test
    public void pushedFamilyRallyShowsTheFamilysName() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            LiveRoomActivity activity = openRoom();
            List<View> rallies = shownIn(activity.findViewById(R.id.fl_collection_parent));

            chat.push("20000201", "onFamilyMass", new JSONObject("{\"msgType\": 35, \"msg\": {\"family_name\": \"星光\"}}"));

            assertTrue("the rally does not show", TestApi.await(() -> !rallies.isEmpty()));
            assertEquals("星光 发起了家族集结\n", TestApi.texts(rallies.get(0)));
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void kickPickedAfterTheServerDisabledTheChatKeepsTheRoomOpen() throws Exception {
        try (TestApi api = TestApi.serve("liveevents")) {
            LiveRoomActivity activity = openRoom();
            // the chat server's enter reply 999 reaches the room through its client
            activity.getChatSocket().onWebsocketDisabled();
            assertTrue(TestApi.await(() -> activity.getChatSocket() == null));
            LiveUser user = new LiveUser();
            user.setUserId(30000302);
            user.setNickName("大卫");
            activity.onItemChosen(user);

            GridView menu = ShadowDialog.getLatestDialog().findViewById(R.id.gv_chat);
            menu.performItemClick(null, 4, 4); // the fifth entry of another user's menu: kick
            TestApi.idle(300);

            assertFalse(activity.isFinishing());
        }
    }

    /** A user (30000302) comes into the room with car 5, a car that shakes. */
    private static final String ENTERS_WITH_CAR = "{\"msgType\": 2, \"msg\": {"
            + "\"mSender\": {\"uid\": 30000302, \"nickname\": \"大卫\", \"car\": 5}}}";

    /** The cars loaded as the main screen does at its start, then the room opened and its chat joined. */
    private LiveRoomActivity openRoomWithCars() throws Exception {
        CarManager.getInstance().loadRecord();
        assertTrue(TestApi.await(() -> CarManager.getInstance().getCarMap().containsKey(5)));
        return openRoom();
    }

    /** A signed-in user's room of the first anchor, once its chat has joined. */
    private LiveRoomActivity openRoom() throws Exception {
        chat = ChatServer.start(ServerConfig.CHAT_PORT);
        TestApi.signIn(30000301);
        room = LiveRoomTest.openFirstAnchor("src/test/resources/api/liveevents/show/anchor_list_v3.php.json");
        LiveRoomActivity activity = room.get();
        assertTrue("the room's chat did not connect", TestApi.await(
                () -> activity.getChatSocket().isConnected() && LiveRoomTest.publicChat(activity) != null));
        return activity;
    }

    /**
     * The views that come into a panel from now on. The app's threads sleep in steps that the test's
     * clock follows, so an animation may come and go between two looks at the screen.
     */
    private static List<View> shownIn(ViewGroup panel) {
        List<View> shown = new ArrayList<View>();
        panel.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }
}
