package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import apiserver.ApiServer;

import android.support.v4.app.Fragment;

import com.cydero.m95xiu.fragment.LivingListViewFragment;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.GiftPackManager;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start's job: from the launcher, the app reaches the main screen with its tabs and the first tab's list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainScreenWithTabsAndAnchorList() throws Exception {
        ApiServer server = AppStart.startServer();
        try {
            Activity main = AppStart.followLauncher(MainActivity.class, 60000);
            TestApi.await(() -> main.findViewById(R.id.prs_live_show) != null);
            for (int tab : new int[] {R.id.iv_live, R.id.iv_like, R.id.iv_find, R.id.iv_family, R.id.rl_mine}) {
                assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
            }
            PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.prs_live_show);
            assertNotNull(list);
            final ListView rows = list.getRefreshableView();
            // the first anchor of the stand-in's list shows by name
            assertTrue(TestApi.await(() -> TestApi.find(rows, "小雨点") != null));
            assertTrue(rows.getAdapter().getCount() > rows.getHeaderViewsCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anchorListShownFromTheCacheLoadsMoreFromTheSecondPage() throws Exception {
        ApiServer server = AppStart.startServer();
        try {
            MainActivity main = (MainActivity) AppStart.followLauncher(MainActivity.class, 60000);
            assertTrue(TestApi.await(() -> main.findViewById(R.id.prs_live_show) != null
                    && TestApi.find(main.findViewById(R.id.prs_live_show), "小雨点") != null));
            TestApi.idle(1000);

            // away to another tab and back: the new list shows the first page kept from before, unasked
            int asked = requests(server, "/show/anchor_list_v3.php").size();
            main.findViewById(R.id.iv_like).performClick();
            TestApi.idle(500);
            main.findViewById(R.id.iv_live).performClick();
            assertTrue(TestApi.await(() -> main.findViewById(R.id.prs_live_show) != null
                    && TestApi.find(main.findViewById(R.id.prs_live_show), "小雨点") != null));
            assertEquals(asked, requests(server, "/show/anchor_list_v3.php").size());

            // the list's pull-up then asks for the second page
            PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.prs_live_show);
            LivingListViewFragment shown = null;
            List<Fragment> pages = main.getSupportFragmentManager().findFragmentById(R.id.fl_content)
                    .getChildFragmentManager().getFragments();
            for (Fragment page : pages) {
                if (page instanceof LivingListViewFragment && ((LivingListViewFragment) page).listView == list) {
                    shown = (LivingListViewFragment) page;
                }
            }
            assertNotNull(shown);
            shown.onPullUpToRefresh(list);
            assertTrue(TestApi.await(() -> requests(server, "/show/anchor_list_v3.php").size() > asked));
            List<String> requests = requests(server, "/show/anchor_list_v3.php");
            String last = requests.get(requests.size() - 1);
            assertTrue(last, last.matches(".*[?&]page_index=1(&.*)?"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anchorListPulledWhenTheServerIsGoneStopsRefreshing() throws Exception {
        ApiServer server = AppStart.startServer();
        try {
            Activity main = AppStart.followLauncher(MainActivity.class, 60000);
            assertTrue(TestApi.await(() -> main.findViewById(R.id.prs_live_show) != null
                    && TestApi.find(main.findViewById(R.id.prs_live_show), "小雨点") != null));
            PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.prs_live_show);

            // the server is gone, so the refresh's request fails
            server.stop();
            TestApi.pullDown(list);
            assertTrue(list.isRefreshing());
            assertTrue("still refreshing", TestApi.await(() -> !list.isRefreshing()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void giftPackCheckThatFailedIsAskedAgainWhenTheLiveTabShowsAgain() throws Exception {
        // the check runs once a process; this case starts as a new process does
        Field instance = GiftPackManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSubscriberId("460001234567890");
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ApiServer server = AppStart.startServer(); // it has no answer for the gift pack check: the check fails
        try {
            TestApi.signIn(14000001).setuWealthLev(0);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(TestApi.await(() -> requests(server, "/app/giftpackge/get_giftpackge_id.php").size() > 0));
            TestApi.idle(1000);
            int asked = requests(server, "/app/giftpackge/get_giftpackge_id.php").size();

            main.findViewById(R.id.iv_like).performClick();
            TestApi.idle(500);
            main.findViewById(R.id.iv_live).performClick();

            assertTrue(TestApi.await(() -> requests(server, "/app/giftpackge/get_giftpackge_id.php").size() > asked));
        } finally {
            server.stop();
            AppPrefs.getInstance().setLogin(false);
        }
    }

    /** The requests to path that the stand-in was sent, oldest first. */
    private static List<String> requests(ApiServer server, String path) {
        List<String> found = new ArrayList<String>();
        for (String request : server.requests()) {
            if (request.startsWith(path + "?")) {
                found.add(request.substring(0, request.indexOf("\n\n")));
            }
        }
        return found;
    }
}
