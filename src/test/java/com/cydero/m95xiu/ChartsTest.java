package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The charts, opened as the Find tab's entries open them: wealth, star, popularity, week star (and the
 * week's wealth), super star; each shows the names of its answer. The knight chart's pull-to-refresh ends
 * even when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {

    @Test
    public void eachChartShowsItsRanking() throws Exception {
        try (TestApi api = TestApi.serve("charts")) {
            Object[][] charts = {
                    {ChartsWealthActivity.class, "金元宝"},
                    {ChartsStarActivity.class, "星河璀璨"},
                    {ChartsPopularActivity.class, "人气王子"},
                    {ChartsWeekActivity.class, "周冠军"},
                    {ChartsWeekActivity.class, "周豪客"},
                    {SuperStarActivity.class, "超级女神"}};
            for (Object[] chart : charts) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) chart[0]);
                if ("周豪客".equals(chart[1])) {
                    intent.putExtra("isAnchor", false);
                }
                Activity screen = Robolectric.buildActivity((Class<? extends Activity>) chart[0], intent).setup().get();
                View pages = screen.findViewById(R.id.vp);
                assertTrue(chart[0] + " does not show " + chart[1], TestApi.await(() -> TestApi.texts(pages).contains((String) chart[1])));
            }
            assertEquals("2", api.sent("/app/anchorguard/guard_rank.php").get("type"));
        }
    }

    @Test
    public void knightChartPulledWhenTheServerFailsStopsRefreshing() throws Exception {
        try (TestApi api = TestApi.serve("charts")) {
            Activity knight = Robolectric.buildActivity(KnightActivity.class).setup().get();
            View pages = knight.findViewById(R.id.vp);
            assertTrue(TestApi.await(() -> TestApi.texts(pages).contains("超级女神")));
            PullToRefreshListView list = (PullToRefreshListView) pages.findViewById(R.id.lv_f_lyt_base_hall_fame);

            // this time the server's reply is broken
            api.answer("/app/anchorguard/guard_rank.php", "busy");
            TestApi.pullDown(list);
            assertTrue(list.isRefreshing());
            assertTrue("still refreshing", TestApi.await(() -> !list.isRefreshing()));
        }
    }
}
