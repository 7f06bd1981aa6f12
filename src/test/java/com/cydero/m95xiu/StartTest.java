package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import apiserver.ApiServer;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
