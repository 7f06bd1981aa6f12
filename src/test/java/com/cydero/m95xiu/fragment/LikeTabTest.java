package com.cydero.m95xiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.TestApi;
import com.dongby.android.mmshow.inter.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Like tab (关注): a signed-in user's followed anchors, asked for by the user's id; a row opens its room. The guard list pages on. */
@RunWith(RobolectricTestRunner.class)
public class LikeTabTest {

    @Test
    public void followedAnchorsOfSignedInUserShowAndOpen() throws Exception {
        try (TestApi api = TestApi.serve("like")) {
            TestApi.signIn(30000401);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_like).performClick();

            View content = main.findViewById(R.id.fl_content);
            assertTrue(TestApi.await(() -> TestApi.find(content, "小鹿乱撞") != null));
            assertTrue(TestApi.texts(content).contains("月亮姐姐"));
            assertEquals("30000401", api.sent("/myprofile/follow_list.php").get("uid"));

            // a row's click, as the list gives it, opens the anchor's room
            View row = TestApi.find(content, "月亮姐姐");
            while (!(row.getParent() instanceof ListView)) {
                row = (View) row.getParent();
            }
            ListView list = (ListView) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
            Intent room = shadowOf(main).getNextStartedActivity();
            assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
            assertEquals(20000201, new JSONObject(room.getStringExtra("anchor_msg")).getInt("uid"));
        }
    }

    @Test
    public void guardListLoadMoreAppendsTheNextPage() throws Exception {
        try (TestApi api = TestApi.serve("like")) {
            TestApi.signIn(30000402);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_like).performClick();
            // the guard page is made beside the followed one; choosing its tab loads the first page
            MyGuardFragment[] guard = new MyGuardFragment[1];
            assertTrue(TestApi.await(() -> {
                Fragment like = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
                List<Fragment> pages = like == null ? null : like.getChildFragmentManager().getFragments();
                for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
                    if (page instanceof MyGuardFragment && ((MyGuardFragment) page).listView != null) {
                        guard[0] = (MyGuardFragment) page;
                    }
                }
                return guard[0] != null;
            }));
            ListView rows = guard[0].listView.getRefreshableView();
            TestApi.find(main.findViewById(R.id.indicator_like), main.getString(R.string.like_my_guand)).performClick();
            assertTrue(TestApi.await(() -> TestApi.texts(rows).contains("星河守望")));
            TestApi.idle(500);

            // the list's pull-up asks for the next page, which comes after the first one
            api.answer("/app/anchorguard/myanchorguard_list.php", "{\"result\": 1, \"anchorlist\": ["
                    + "{\"uid\": 20000213, \"room_id\": \"20000213\", \"user_type\": 1, \"nickname\": \"南山有雪\", \"guard_days\": \"5\"}]}");
            guard[0].onPullUpToRefresh(guard[0].listView);
            assertTrue(TestApi.await(() -> TestApi.texts(rows).contains("南山有雪")));
            assertEquals("1", api.sent("/app/anchorguard/myanchorguard_list.php").get("page_index"));
            String shown = TestApi.texts(rows);
            assertTrue(shown, shown.contains("星河守望") && shown.contains("晚风轻吟"));
        }
    }
}
