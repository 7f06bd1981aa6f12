package com.cydero.m95xiu.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import chatserver.ChatServer;

import com.cj.lib.app.http.ServerConfig;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.SongActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.live.fragment.RequestSongFragment;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The room's songs: a user who follows the anchor opens the song screen from the room's song button. */
@RunWith(RobolectricTestRunner.class)
public class LiveSongsTest {
    private ChatServer chat;
    private ActivityController<LiveRoomActivity> room;

    @After
    public void closeRoom() {
        LiveRoomTest.close(room, chat);
    }

    @Test
    public void refreshWithNoSongsEmptiesTheRequestedSongs() throws Exception {
        try (TestApi api = TestApi.serve("livesongs")) {
            chat = ChatServer.start(ServerConfig.CHAT_PORT);
            TestApi.signIn(30000301).setuAttnOthersIds("20000101");
            AppPrefs.getInstance().saveUser();
            room = LiveRoomTest.openFirstAnchor("stubs/apiserver/data/show/anchor_list_v3.php.json");
            LiveRoomActivity activity = room.get();
            // The anchor is followed, so the room's follow button is the song button.
            assertTrue("the song button does not show", TestApi.await(() -> activity.findViewById(R.id.tv_attention) != null
                    && "点歌".contentEquals(((TextView) activity.findViewById(R.id.tv_attention)).getText())));
            activity.findViewById(R.id.ll_attend).performClick();
            SongActivity songs = Robolectric.buildActivity(SongActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            TestApi.find(songs.findViewById(R.id.tpi), "已点歌曲").performClick();
            RequestSongFragment[] requested = new RequestSongFragment[1];
            assertTrue(TestApi.await(() -> {
                List<Fragment> pages = songs.getSupportFragmentManager().getFragments();
                for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
                    if (page instanceof RequestSongFragment && page.getView() != null) {
                        requested[0] = (RequestSongFragment) page;
                    }
                }
                return requested[0] != null;
            }));
            PullToRefreshListView list = requested[0].getView().findViewById(R.id.prs_song_request);
            assertTrue("the requested songs do not show", TestApi.await(() -> TestApi.texts(list).contains("月亮代表我的心")));

            // Meanwhile the songs were all sung: the list's pull-down gets no songs.
            api.answer("/user/song_ordering.php", "{\"result\": 1, \"song_list\": []}");
            requested[0].onPullDownToRefresh(list);

            assertTrue("the old songs stay", TestApi.await(() -> !TestApi.texts(list).contains("月亮代表我的心")));
        }
    }
}
