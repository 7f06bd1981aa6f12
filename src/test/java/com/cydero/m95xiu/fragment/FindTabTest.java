package com.cydero.m95xiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.cydero.m95xiu.ChartsPopularActivity;
import com.cydero.m95xiu.ChartsStarActivity;
import com.cydero.m95xiu.ChartsWealthActivity;
import com.cydero.m95xiu.ChartsWeekActivity;
import com.cydero.m95xiu.DynamicActivity;
import com.cydero.m95xiu.KnightActivity;
import com.cydero.m95xiu.LastSeeActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.MarketActivity;
import com.cydero.m95xiu.RecommendApplicationActivity;
import com.cydero.m95xiu.SameCityAnchorActivity;
import com.cydero.m95xiu.SearchActivity;
import com.cydero.m95xiu.SuperStarActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.GameSetBean;
import com.cydero.m95xiu.live.ggwebview.NiuWebViewActivity;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.RoomNavigator;
import com.dongby.android.mmshow.inter.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The Find tab: its entries, the same-city anchors, the anchor search and the anchors last seen. */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {

    @Before
    public void forgetDiscovery() {
        // The discovery data and cities are kept app-wide once loaded; each case starts as a fresh app.
        LiveState.getInstance().getFilter().setLoaded(false);
        LiveState.getInstance().getFilter().setCities(null);
        LiveState.getInstance().getFilter().setCity(null);
    }

    @Test
    public void entriesShowTopAnchorsAndOpenTheirScreens() throws Exception {
        try (TestApi api = TestApi.serve("find")) {
            TestApi.signIn(30000501);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_find).performClick();
            View content = main.findViewById(R.id.fl_content);

            // the gift chart's top three from the discovery index
            assertTrue(TestApi.await(() -> TestApi.texts(content).contains("晚风")));
            assertTrue(TestApi.texts(content).contains("花开半夏"));
            assertTrue(TestApi.texts(content).contains("橘子汽水"));
            assertEquals("30000501", api.sent("/discovery/index.php").get("uid"));

            Object[][] entries = {
                    {R.string.find_dynamic, DynamicActivity.class},
                    {R.string.find_mall, MarketActivity.class},
                    {R.string.find_one_city_anchor, SameCityAnchorActivity.class},
                    {R.string.find_top_star, ChartsStarActivity.class},
                    {R.string.find_top_wealth, ChartsWealthActivity.class},
                    {R.string.find_top_popular, ChartsPopularActivity.class},
                    {R.string.find_week_gift, ChartsWeekActivity.class},
                    {R.string.find_week_wealth, ChartsWeekActivity.class},
                    {R.string.find_top_goddness, SuperStarActivity.class},
                    {R.string.find_top_god, KnightActivity.class},
                    {R.string.cydero_m95xiu_recommendapplicationactivity_1, RecommendApplicationActivity.class}};
            for (Object[] entry : entries) {
                String name = main.getString((Integer) entry[0]);
                assertTrue("no entry " + name, TestApi.await(() -> TestApi.find(content, name) != null));
                TestApi.find(content, name).performClick();
                Intent started = shadowOf(main).getNextStartedActivity();
                assertEquals(name, ((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
                if ((Integer) entry[0] == R.string.find_week_wealth) {
                    assertFalse(started.getBooleanExtra("isAnchor", true));
                }
            }
            main.findViewById(R.id.tv_search).performClick();
            assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bullGameEntryOpensTheGameOverHttpsWithTheUsersKey() throws Exception {
        try (TestApi api = TestApi.serve("find")) {
            // the bull game on, as the session's reply sets it
            LiveState.getInstance().setNewGameSet(new GameSetBean(new JSONObject("{\"switch\": 1, \"level_limit\": 0}")));
            TestApi.signIn(30000501);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_find).performClick();
            View content = main.findViewById(R.id.fl_content);
            String name = main.getString(R.string.find_niuniu_game);
            assertTrue(TestApi.await(() -> TestApi.find(content, name) != null));

            TestApi.find(content, name).performClick();
            Activity game = Robolectric.buildActivity(NiuWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

            String url = shadowOf((WebView) game.findViewById(R.id.guess_game_wb)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://") && url.endsWith("&key=s30000501"));
        } finally {
            LiveState.getInstance().setNewGameSet(null);
        }
    }

    @Test
    public void sameCityAnchorsShowAndAnotherCityIsAskedFor() throws Exception {
        try (TestApi api = TestApi.serve("find")) {
            TestApi.signIn(30000501);
            Activity city = Robolectric.buildActivity(SameCityAnchorActivity.class).setup().get();
            View grid = city.findViewById(R.id.pull_gridview);

            assertTrue(TestApi.await(() -> TestApi.texts(grid).contains("西湖边的猫")));
            assertTrue(TestApi.texts(grid).contains("杭州小雪"));
            Map<String, String> sent = api.sent("/discovery/city_wide.php");
            assertEquals("1", sent.get("page_index"));
            assertEquals("1", sent.get("is_city_list"));

            // the cities that came with the list: choosing one asks for its anchors
            city.findViewById(R.id.tv_send_dynamic).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertTrue(TestApi.await(() -> TestApi.find(popup, "上海") != null));
            TestApi.find(popup, "上海").performClick();
            TestApi.await(() -> "21".equals(api.sent("/discovery/city_wide.php").get("city_id")));
            sent = api.sent("/discovery/city_wide.php");
            assertEquals("21", sent.get("city_id"));
            assertEquals("2", sent.get("is_city_list"));
        }
    }

    @Test
    public void searchSendsTheNameAndShowsTheAnchorsFound() throws Exception {
        try (TestApi api = TestApi.serve("find")) {
            Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            EditText input = (EditText) search.findViewById(R.id.et_search);

            // an empty search is refused: a toast, nothing sent
            input.setText("  ");
            search.findViewById(R.id.tv_search).performClick();
            TestApi.idle(300);
            assertEquals(search.getString(R.string.cydero_m95xiu_searchactivity__1), ShadowToast.getTextOfLatestToast());
            assertNull(api.sent("/discovery/find_anchor.php"));

            input.setText("月光");
            search.findViewById(R.id.tv_search).performClick();
            View grid = search.findViewById(R.id.gv_anchor);
            assertTrue(TestApi.await(() -> TestApi.texts(grid).contains("月光宝盒")));
            assertEquals("月光", api.sent("/discovery/find_anchor.php").get("find_data"));
        }
    }

    @Test
    public void lastSeenAsksForTheAnchorsOpenedNewestFirst() throws Exception {
        try (TestApi api = TestApi.serve("find")) {
            TestApi.signIn(30000501);
            // the rooms opened, as a list's click opens them
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            // twelve of them: only the eleven newest are kept, the first one opened is gone
            for (int uid = 20000321; uid <= 20000332; uid++) {
                RoomNavigator.openUserProfile(from, new AnchorBean(new JSONObject("{\"uid\":" + uid + ",\"user_type\":1}")));
            }

            Activity lastSeen = Robolectric.buildActivity(LastSeeActivity.class).setup().get();
            View list = lastSeen.findViewById(R.id.prt_list);
            assertTrue(TestApi.await(() -> TestApi.texts(list).contains("昨天的他")));
            assertTrue(TestApi.texts(list).contains("最近的她"));
            assertEquals("20000332,20000331,20000330,20000329,20000328,20000327,20000326,20000325,20000324,20000323,20000322,",
                    api.sent("/woxiu/visited.php").get("anchorIds"));
        }
    }
}
