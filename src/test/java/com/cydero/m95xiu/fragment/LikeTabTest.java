package com.cydero.m95xiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** The Like tab (关注): a signed-in user's followed anchors, asked for by the user's id; a row opens its room. */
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
}
