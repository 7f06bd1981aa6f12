package com.cydero.m95xiu.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;
import chatserver.ChatServer;

import com.cj.lib.app.http.ServerConfig;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.RoomNavigator;
import com.dongby.android.mmshow.inter.R;
import com.example.liveview.livestream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The live room's job: a signed-in user opens an anchor of the first list as the app does, the room
 * joins its chat, and a message sent through the room's input comes back into its public chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private ApiServer api;
    private ChatServer chat;
    private ActivityController<LiveRoomActivity> room;

    @Before
    public void startServers() throws Exception {
        api = TestApi.onApiHost(new File("stubs/apiserver/data"));
        chat = ChatServer.start(ServerConfig.CHAT_PORT);
    }

    @After
    public void stopServers() {
        close(room, chat);
        AppPrefs.getInstance().setLogin(false);
        if (api != null) {
            api.stop();
        }
    }

    /** Closes the room that a case opened, and stops the chat server that it joined. */
    static void close(ActivityController<LiveRoomActivity> room, ChatServer chat) {
        if (room != null) {
            room.get().finish();
        }
        if (chat != null) {
            chat.stop();
        }
    }

    @Test
    public void sentChatMessageShowsInPublicChat() throws Exception {
        // Frames come every 16 ms of the looper's clock, so that the room's endless animations don't hold it.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        TestApi.signIn(30000301);
        // The first anchor of the first tab's list, opened as its cover's click does.
        room = openFirstAnchor("stubs/apiserver/data/show/anchor_list_v3.php.json");
        LiveRoomActivity activity = room.get();

        // The user types once the room shows its chat: connected, and the public chat's welcome line in.
        long deadline = System.currentTimeMillis() + 20000;
        while (!(activity.getChatSocket().isConnected() && TestApi.texts(publicChat(activity)).length() > 0)
                && System.currentTimeMillis() < deadline) {
            TestApi.idle(50);
        }
        assertTrue("the room's chat did not connect", activity.getChatSocket().isConnected());

        ((EditText) activity.findViewById(R.id.et_chat_edit)).setText("大家好");
        activity.findViewById(R.id.btn_send_chat).performClick();
        deadline = System.currentTimeMillis() + 10000;
        while (!TestApi.texts(publicChat(activity)).contains("大家好") && System.currentTimeMillis() < deadline) {
            TestApi.idle(50);
        }
        assertTrue("the message is not in the public chat", TestApi.texts(publicChat(activity)).contains("大家好"));
    }

    @Test
    public void followReplyWithoutTheCountFollowsTheAnchor() throws Exception {
        // This case's own server, whose follow reply gives the followed ids but not their count.
        api.stop();
        api = null;
        try (TestApi server = TestApi.serve("liveroom")) {
            server.answer("/user/edit_follow.php", "{\"result\": 1, \"follow_list\": \"20000101\"}");
            AppPrefs.getInstance().resetUser();
            TestApi.signIn(30000301);
            room = openFirstAnchor("stubs/apiserver/data/show/anchor_list_v3.php.json");
            LiveRoomActivity activity = room.get();
            assertTrue("the follow button does not show", TestApi.await(() -> activity.findViewById(R.id.tv_attention) != null
                    && "关注".contentEquals(((TextView) activity.findViewById(R.id.tv_attention)).getText())));
            TextView follow = activity.findViewById(R.id.tv_attention);

            activity.findViewById(R.id.ll_attend).performClick();

            assertTrue("the anchor is not followed", TestApi.await(() -> "点歌".contentEquals(follow.getText())));
            assertEquals("add", server.sent("/user/edit_follow.php").get("action"));
            assertTrue(AppPrefs.getInstance().getUser().isAttenId("20000101"));
        }
    }

    @Test
    public void playbackRestartsWhenTheUserComesBackFromHome() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        TestApi.signIn(30000301);
        room = openFirstAnchor("stubs/apiserver/data/show/anchor_list_v3.php.json");
        LiveRoomActivity activity = room.get();
        View loading = activity.findViewById(R.id.pgs_video);
        assertTrue("the room does not play", TestApi.await(
                () -> livestream.getLiveViewStatus2() == 6 && loading.getVisibility() == View.GONE));

        // The home key: the system closes its dialogs for it, and the room goes to the background,
        // where the video engine's stream stops.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        TestApi.idle(100);
        room.pause().stop();
        livestream.stopVideo();
        TestApi.idle(100);

        room.restart().resume();

        assertTrue("playback does not restart", TestApi.await(
                () -> livestream.getLiveViewStatus2() == 6 && loading.getVisibility() == View.GONE));
    }

    /** The public chat's list of lines. */
    static View publicChat(LiveRoomActivity activity) {
        View chat = activity.getChatPanel().getPublicChat().getView();
        return chat == null ? null : chat.findViewById(R.id.rv_recyclerview);
    }

    /** Opens the first anchor of a list answer as a cover's click does: through RoomNavigator, then the Intent it starts. */
    static ActivityController<LiveRoomActivity> openFirstAnchor(String anchorList) throws Exception {
        String list = new String(Files.readAllBytes(new File(anchorList).toPath()), StandardCharsets.UTF_8);
        AnchorBean anchor = new AnchorBean(new JSONObject(list).getJSONArray("user_info").getJSONObject(0));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RoomNavigator.openUserProfile(from, anchor);
        return Robolectric.buildActivity(LiveRoomActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }
}
