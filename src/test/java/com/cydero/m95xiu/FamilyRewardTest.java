package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Family rewards, for the family's head: the mass reward's boxes, and a reward handed to the members chosen. */
@RunWith(RobolectricTestRunner.class)
public class FamilyRewardTest {

    @Before
    public void signInAsHead() throws Exception {
        TestApi.signIn(40400);
        AppPrefs.getInstance().getUser().setUserFamily(new FamilyBean(new JSONObject("{\"family_id\":\"601\","
                + "\"family_level\":65,\"family_status\":1,\"member_type\":1,\"create_status\":2}")));
    }

    @After
    public void noFamily() {
        AppPrefs.getInstance().getUser().setUserFamily(null);
    }

    @Test
    public void boxesShowTheFamilysBoxAndItsRewardOpens() throws Exception {
        try (TestApi api = TestApi.serve("familyreward")) {
            // as the family head's menu opens it
            Activity rewards = Robolectric.buildActivity(FamilyRewardActivity.class).setup().get();
            View pages = rewards.findViewById(R.id.vp);
            String distribute = rewards.getString(R.string.family_reward_disctrut_one);
            assertTrue(TestApi.await(() -> TestApi.find(pages, distribute) != null));
            assertEquals("40400", api.sent("/app/family/boxes.php").get("uid"));
            String texts = TestApi.texts(pages);
            assertTrue(texts, texts.contains("65" + rewards.getString(R.string.family_reward_level)));
            assertTrue(texts, texts.contains(rewards.getString(R.string.family_reward_silver_box)));

            // the silver box is the family's: its button hands it out
            TestApi.find(pages, distribute).performClick();
            Intent started = shadowOf(rewards).getNextStartedActivity();
            assertEquals(FamilyRewardAssActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void massRewardGoesToTheChosenMembersAndNoneChosenIsRefused() throws Exception {
        try (TestApi api = TestApi.serve("familyreward")) {
            Activity boxes = Robolectric.buildActivity(FamilyRewardAssActivity.class).setup().get();
            View svip = boxes.findViewById(R.id.item_svip);
            // the members who got the top reward already, and its title with its button to choose more
            assertTrue(TestApi.await(() -> TestApi.texts(boxes.findViewById(R.id.listview)).contains("上次得主")));
            assertEquals("40400", api.sent("/app/family/boxes_gift.php").get("uid"));
            assertTrue(TestApi.texts(svip).contains(boxes.getString(R.string.m95xiu_view_familyrewardtitleview__2)));

            svip.findViewById(R.id.tv_right).performClick();
            Intent started = shadowOf(boxes).getNextStartedActivity();
            assertEquals(FamilyRewardAllMemberActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("svip_7", started.getStringExtra("id"));

            Activity members = Robolectric.buildActivity(FamilyRewardAllMemberActivity.class, started).setup().get();
            View list = members.findViewById(R.id.prt);
            assertTrue(TestApi.await(() -> TestApi.find(list, "好成员") != null));
            assertEquals("svip_7", api.sent("/app/family/boxes_members.php").get("id"));

            // none chosen is refused: a toast, nothing sent
            members.findViewById(R.id.tv_sure).performClick();
            assertEquals(members.getString(R.string.cydero_m95xiu_familyrewardallmemberactivity_6), ShadowToast.getTextOfLatestToast());
            assertNull(api.sent("/app/family/boxes_sendGift.php"));

            // one chosen, and one who cannot get it (status 0) tapped in vain
            tap(TestApi.find(list, "好成员"));
            tap(TestApi.find(list, "已领过"));
            members.findViewById(R.id.tv_sure).performClick();
            assertTrue(TestApi.await(members::isFinishing));
            Map<String, String> sent = api.sent("/app/family/boxes_sendGift.php");
            assertEquals("svip_7", sent.get("id"));
            assertEquals("40402,", sent.get("uids"));
            assertEquals(members.getString(R.string.cydero_m95xiu_familyrewardallmemberactivity_8), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Clicks a list's row as the list gives it. */
    private static void tap(View view) {
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        ListView list = (ListView) view.getParent();
        list.performItemClick(view, list.getPositionForView(view), 0);
    }
}
