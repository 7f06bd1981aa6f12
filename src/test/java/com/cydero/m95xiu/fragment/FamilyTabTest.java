package com.cydero.m95xiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cydero.m95xiu.FamilyDetailActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Family tab: the families' ranking, a ranked family's detail, and a member's own family on the tab. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTabTest {

    @Before
    @After
    public void noFamily() {
        AppPrefs.getInstance().getUser().setUserFamily(null);
    }

    @Test
    public void rankingShowsFamiliesAndARowOpensItsDetail() throws Exception {
        try (TestApi api = TestApi.serve("familytab")) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_family).performClick();
            View content = main.findViewById(R.id.fl_content);

            // the top three in the head row, the fourth (scrolled to) in a row of its own
            assertTrue(TestApi.await(() -> TestApi.find(content, "星光家族") != null));
            assertTrue(TestApi.texts(content).contains("月影家族"));
            assertTrue(TestApi.texts(content).contains("晨曦家族"));
            ((PullToRefreshListView) content.findViewById(R.id.prlv)).getRefreshableView().setSelection(2);
            assertTrue(TestApi.await(() -> TestApi.find(content, "夜航家族") != null));
            assertEquals("2", api.sent("/app/charts/family_reputationv2.php").get("needcheck"));

            View row = TestApi.find(content, "夜航家族");
            while (row.getId() != R.id.rl_container) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(FamilyDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("304", detail.getStringExtra("family_id"));

            Activity page = Robolectric.buildActivity(FamilyDetailActivity.class, detail).setup().get();
            View root = page.findViewById(android.R.id.content);
            assertTrue(TestApi.await(() -> TestApi.texts(root).contains("每晚九点开船")));
            String texts = TestApi.texts(root);
            assertTrue(texts, texts.contains(page.getString(R.string.family_detail_manager) + "老船长"));
            assertTrue(texts, texts.contains("水手甲"));
            assertTrue(texts, texts.contains("老船长发起了第一次群聚"));
            assertEquals("304", api.sent("/app/family/familyprofile.php").get("family_id"));
            // not in a family: the apply button shows, the manager menu does not
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_add).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.iv_manager).getVisibility());
        }
    }

    @Test
    public void aMembersTabShowsTheirOwnFamily() throws Exception {
        try (TestApi api = TestApi.serve("familytab")) {
            TestApi.signIn(40100);
            api.answer("/app/charts/family_reputationv2.php", "{\"result\":2,\"family_info\":{\"family_id\":\"304\","
                    + "\"family_name\":\"夜航家族\",\"family_status\":1,\"member_type\":0,\"create_status\":2}}");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.iv_family).performClick();
            View content = main.findViewById(R.id.fl_content);

            assertTrue(TestApi.await(() -> TestApi.texts(content).contains("每晚九点开船")));
            Map<String, String> asked = api.sent("/app/charts/family_reputationv2.php");
            assertEquals("40100", asked.get("uid"));
            assertEquals("1", asked.get("needcheck"));
            assertEquals("304", api.sent("/app/family/familyprofile.php").get("family_id"));
            assertTrue(TestApi.texts(content).contains(main.getString(R.string.family_my_family)));
            // a member signs in and has the menu; only the head and assistants may edit the notice
            assertEquals(View.VISIBLE, content.findViewById(R.id.tv_sign).getVisibility());
            assertEquals(View.VISIBLE, content.findViewById(R.id.iv_manager).getVisibility());
            assertEquals(View.GONE, content.findViewById(R.id.tv_public_change).getVisibility());
        }
    }
}
