package com.cydero.m95xiu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import chatserver.ChatServer;

import com.cj.lib.app.http.ServerConfig;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/**
 * The live room's gifts: the gift panel, opened from the room's gift button, sends the chosen gift to
 * the anchor through the chat; a gift that costs more coins than the user has is refused; the backpack
 * tab shows the gifts that the chat server says the user holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftTest {
    private static final String SEND_GIFT = "chat.chatHandler.sendGift";
    private ChatServer chat;
    private ActivityController<LiveRoomActivity> room;

    /** The app loads the gift list once a process; each case here starts as a new process does. */
    @Before
    public void forgetGiftList() throws Exception {
        for (String name : new String[] {"instance", "infoChecked"}) {
            Field field = GiftManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("instance") ? null : Boolean.FALSE);
        }
    }

    @After
    public void closeRoom() {
        LiveRoomTest.close(room, chat);
    }

    @Test
    public void chosenGiftIsSentToTheAnchor() throws Exception {
        try (TestApi api = TestApi.serve("livegift")) {
            LiveRoomActivity activity = openRoom(100);
            View panel = openGiftPanel(activity);
            assertTrue(TestApi.texts(panel).contains("秀币：100"));

            tapGift(panel, "棉花糖");
            activity.findViewById(R.id.btn_sned_gift).performClick();

            assertTrue("no gift was sent", TestApi.await(() -> chat.sent(SEND_GIFT) != null));
            JSONObject sent = chat.sent(SEND_GIFT);
            assertEquals("11", sent.getString("gift_id"));
            assertEquals("1", sent.getString("acount"));
            assertEquals("20000201", sent.getString("touid"));
            assertEquals("s30000301", sent.getString("session_id"));
            assertTrue("the gift panel stays open", TestApi.await(() -> panel.getVisibility() == View.GONE));
        }
    }

    @Test
    public void giftDearerThanTheCoinsIsRefused() throws Exception {
        try (TestApi api = TestApi.serve("livegift")) {
            LiveRoomActivity activity = openRoom(100);
            View panel = openGiftPanel(activity);

            tapGift(panel, "游艇");
            activity.findViewById(R.id.btn_sned_gift).performClick();
            TestApi.idle(500);

            assertEquals("秀币不足，请先充值", ShadowToast.getTextOfLatestToast());
            assertEquals(PayCoreActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertNull(chat.sent(SEND_GIFT));
        }
    }

    @Test
    public void backpackTabShowsTheUsersGifts() throws Exception {
        try (TestApi api = TestApi.serve("livegift")) {
            LiveRoomActivity activity = openRoom(100);
            // The chat server's answer to the room's backpack request.
            chat.push("20000201", "onUpdateStatus", new JSONObject(
                    "{\"msgType\": 40, \"msg\": {\"backpack\": [{\"gift_id\": 12, \"acount\": 3}]}}"));
            View panel = openGiftPanel(activity);

            TestApi.find(panel, "背包").performClick();

            assertTrue("the backpack does not show the gift", TestApi.await(() -> {
                String texts = TestApi.texts(panel);
                return texts.contains("游艇\n") && texts.contains("3\n") && !texts.contains("棉花糖");
            }));
        }
    }

    @Test
    public void headlineGiftGoesIntoTheBackpack() throws Exception {
        // The headline gift is offered from 12 to 13 o'clock: the clock's zone is set so that it is 12 now.
        TimeZone zone = TimeZone.getDefault();
        int hour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(Math.floorMod(24 - hour, 24) - 12)));
        try (TestApi api = TestApi.serve("livegift")) {
            api.answer("/app/user/get_headlines_gift.php", "{\"result\": 1, \"backpack_gift\": {\"gift_id\": 7, \"acount\": 2}}");
            User user = TestApi.signIn(30000301);
            user.setuWealthLev(3);
            user.setVipType(1);
            AppPrefs.getInstance().saveUser();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View headline = main.findViewById(R.id.iv_headlines_gift);
            assertTrue("the headline gift is not offered", TestApi.await(() -> headline.getVisibility() == View.VISIBLE));

            headline.performClick();

            assertTrue("the headline gift is not taken", TestApi.await(() -> headline.getVisibility() == View.GONE));
            assertEquals("30000301", api.sent("/app/user/get_headlines_gift.php").get("uid"));
            GiftManager.GiftCountBean held = AppPrefs.getInstance().getUser().getBackPkgGiftBean(7);
            assertNotNull("the gift is not in the backpack", held);
            assertEquals(2, held.getCount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A signed-in user with coins opens the anchor of the test's list as a cover's click does, and waits for the chat. */
    private LiveRoomActivity openRoom(int coins) throws Exception {
        chat = ChatServer.start(ServerConfig.CHAT_PORT);
        TestApi.signIn(30000301).setuCoin(coins);
        AppPrefs.getInstance().saveUser();
        room = LiveRoomTest.openFirstAnchor("src/test/resources/api/livegift/show/anchor_list_v3.php.json");
        LiveRoomActivity activity = room.get();
        assertTrue("the room's chat did not connect", TestApi.await(
                () -> activity.getChatSocket().isConnected() && activity.getChatPanel().getPublicChat().getView() != null));
        return activity;
    }

    /** Taps the room's gift button and waits for the panel to show the test's gifts. */
    private static View openGiftPanel(LiveRoomActivity activity) throws Exception {
        View panel = activity.findViewById(R.id.rl_gift_tabs);
        activity.findViewById(R.id.tv_show_gift).performClick();
        assertTrue("the gift panel does not show the gifts", TestApi.await(
                () -> TestApi.find(panel, "棉花糖") != null && activity.findViewById(R.id.btn_sned_gift).isEnabled()));
        // the room drops a change of its panels that comes within 300 ms of the last, as a user's taps don't
        TestApi.idle(300);
        return panel;
    }

    /** Taps a gift's cell in the panel. */
    private static void tapGift(View panel, String name) {
        ((View) TestApi.find(panel, name).getParent()).performClick();
    }
}
