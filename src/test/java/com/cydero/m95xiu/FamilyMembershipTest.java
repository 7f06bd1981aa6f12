package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Family membership: joining a listed family, searching families by name, creating a family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMembershipTest {

    @After
    public void noFamily() {
        AppPrefs.getInstance().getUser().setUserFamily(null);
    }

    @Test
    public void joinAsksForTheFamilyAndShowsTheApplication() throws Exception {
        try (TestApi api = TestApi.serve("familymembership")) {
            TestApi.signIn(40200).setUserFamily(null);
            Activity join = Robolectric.buildActivity(FamilyJoinActivity.class).setup().get();
            View list = join.findViewById(R.id.prt_list);
            String joinText = join.getString(R.string.family_join_join);
            assertTrue(TestApi.await(() -> TestApi.find(list, joinText) != null));
            assertTrue(TestApi.texts(list).contains("青竹家族"));
            assertEquals("1", api.sent("/app/family/familyjoinlist.php").get("page_index"));

            TestApi.find(list, joinText).performClick();
            String applying = join.getString(R.string.family_join_applaying);
            assertTrue(TestApi.await(() -> TestApi.find(list, applying) != null));
            Map<String, String> sent = api.sent("/family/join_family.php");
            assertEquals("311", sent.get("family_id"));
            assertEquals("insert", sent.get("action"));
            assertEquals("40200", sent.get("uid"));
            assertEquals(join.getString(R.string.family_manage_apply_for_success), ShadowToast.getTextOfLatestToast());
            assertEquals(2, AppPrefs.getInstance().getUser().getUserFamily().getFamilyStatus());
        }
    }

    @Test
    public void searchRefusesAnEmptyNameAndShowsTheFamiliesFound() throws Exception {
        try (TestApi api = TestApi.serve("familymembership")) {
            TestApi.signIn(40201).setUserFamily(null);
            Activity search = Robolectric.buildActivity(FamilySearchActivity.class).setup().get();
            EditText input = (EditText) search.findViewById(R.id.et_search);

            // an empty name is refused: a toast, nothing sent
            input.setText("   ");
            search.findViewById(R.id.tv_search).performClick();
            TestApi.idle(300);
            assertEquals(search.getString(R.string.family_search_input_family_name), ShadowToast.getTextOfLatestToast());
            assertNull(api.sent("/app/family/familysearch.php"));

            input.setText(" 青山 ");
            search.findViewById(R.id.tv_search).performClick();
            View list = search.findViewById(R.id.lv_group);
            assertTrue(TestApi.await(() -> TestApi.texts(list).contains("青山家族")));
            assertEquals("青山", api.sent("/app/family/familysearch.php").get("name"));
        }
    }

    @Test
    public void createPaysThenSendsTheNewFamilysForm() throws Exception {
        try (TestApi api = TestApi.serve("familymembership")) {
            User user = TestApi.signIn(40202);
            user.setUserFamily(null);
            user.setuWealthLev(8);
            user.setuCoin(60000);
            // the join list's "create a family" line: the fee's confirmation, then the form
            Activity join = Robolectric.buildActivity(FamilyJoinActivity.class).setup().get();
            join.findViewById(R.id.tv_type).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            assertTrue(TestApi.await(() -> shadowOf(join).peekNextStartedActivity() != null));
            Intent started = shadowOf(join).getNextStartedActivity();
            assertEquals(FamilyCreateActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("40202", api.sent("/app/family/familycreate.php").get("uid"));
            assertEquals(10000, AppPrefs.getInstance().getUser().getuCoin());

            Activity form = Robolectric.buildActivity(FamilyCreateActivity.class, started).setup().get();
            type(form, R.id.rl_family_name, "新月家族");
            type(form, R.id.rl_family_badge, "月");
            form.findViewById(R.id.tv_send_dynamic).performClick();
            assertTrue(TestApi.await(form::isFinishing));
            Map<String, String> sent = api.sent("/app/family/familyregister.php");
            assertEquals("新月家族", sent.get("name"));
            assertEquals("月", sent.get("badge_name"));
            assertEquals("40202", sent.get("uid"));
            assertEquals("313", AppPrefs.getInstance().getUser().getUserFamily().getId());
        }
    }

    /** Opens a form row's input dialog, types text and confirms it. */
    private static void type(Activity form, int row, String text) {
        form.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_ok).performClick();
    }
}
