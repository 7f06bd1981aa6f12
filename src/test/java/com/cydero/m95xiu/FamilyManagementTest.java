package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * Family management by its head: the head's menu, the members (appoint, dismiss, kick), the applications
 * (accept, refuse), the family's name and notice.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManagementTest {

    @Before
    public void signInAsHead() throws Exception {
        TestApi.signIn(40300).setuCoin(5000);
        AppPrefs.getInstance().getUser().setUserFamily(new FamilyBean(new JSONObject("{\"family_id\":\"501\","
                + "\"family_name\":\"长风家族\",\"family_desc\":\"旧公告\",\"family_status\":1,\"member_type\":1,\"create_status\":2}")));
    }

    @After
    public void noFamily() {
        AppPrefs.getInstance().getUser().setUserFamily(null);
    }

    @Test
    public void headsMenuOpensTheManagementScreens() throws Exception {
        try (TestApi api = TestApi.serve("familymanage")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyDetailActivity.class).putExtra("family_id", "501");
            Activity detail = Robolectric.buildActivity(FamilyDetailActivity.class, intent).setup().get();
            assertTrue(TestApi.await(() -> TestApi.texts(detail.findViewById(R.id.view_family)).contains("旧公告")));

            Object[][] menu = {
                    {R.string.family_manage_family_reward, FamilyRewardActivity.class},
                    {R.string.family_manage_family_check, FamilyApplyManageActivity.class},
                    {R.string.family_manage_family_manage, FamilyMemberManageActivity.class},
                    {R.string.family_manage_family_edit, FamilyAlterActivity.class}};
            for (Object[] item : menu) {
                detail.findViewById(R.id.iv_manager).performClick();
                View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                String name = detail.getString((Integer) item[0]);
                assertTrue("no menu item " + name, TestApi.await(() -> TestApi.find(popup, name) != null));
                holder(popup, name, R.id.rl_menu).performClick();
                Intent started = shadowOf(detail).getNextStartedActivity();
                assertEquals(name, ((Class<?>) item[1]).getName(), started.getComponent().getClassName());
                if (item[1] == FamilyMemberManageActivity.class) {
                    assertEquals("501", started.getStringExtra("family_id"));
                }
            }
            // the head may edit the notice: 修改 opens the editor with the notice
            detail.findViewById(R.id.tv_public_change).performClick();
            Intent notice = shadowOf(detail).getNextStartedActivity();
            assertEquals(FamilySignatureActivity.class.getName(), notice.getComponent().getClassName());
            assertEquals("旧公告", notice.getStringExtra("content_public"));
        }
    }

    @Test
    public void membersAreAppointedDismissedAndKicked() throws Exception {
        try (TestApi api = TestApi.serve("familymanage")) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMemberManageActivity.class).putExtra("family_id", "501");
            Activity manage = Robolectric.buildActivity(FamilyMemberManageActivity.class, intent).setup().get();
            View list = manage.findViewById(R.id.prt_notification);
            assertTrue(TestApi.await(() -> TestApi.find(list, "小成员") != null));
            assertEquals("501", api.sent("/app/family/family_member.php").get("family_id"));

            // a member: long-press, 任命为副族长, confirm; they show among the head's assistants
            choose(holder(list, "小成员", R.id.rl_content), R.id.item_1);
            assertTrue(TestApi.await(() -> holder(list, "小成员", R.id.rl_normal_rank) != null));
            assertSent(api.sent("/app/family/familydeputyleader.php"), "deputy_uid", "40302");
            assertEquals(manage.getString(R.string.family_manage_appointe_success), ShadowToast.getTextOfLatestToast());

            // an assistant: long-press, 免去副族长, confirm; the list comes again (as the stand-in keeps it)
            choose(holder(list, "副手阿强", R.id.rl_normal_rank), R.id.item_1);
            assertTrue(TestApi.await(() -> holder(list, "小成员", R.id.rl_content) != null));
            assertSent(api.sent("/app/family/deputyleaderquite.php"), "deputyleader_id", "40301");
            assertEquals(manage.getString(R.string.family_manage_dismiss_success), ShadowToast.getTextOfLatestToast());

            // a member: long-press, 解雇成员, confirm; the row goes
            choose(holder(list, "新来的", R.id.rl_content), R.id.item_2);
            assertTrue(TestApi.await(() -> TestApi.find(list, "新来的") == null));
            assertSent(api.sent("/app/family/familymemberkick.php"), "kicked_uid", "40303");
        }
    }

    @Test
    public void applicationsAreAcceptedAndRefused() throws Exception {
        try (TestApi api = TestApi.serve("familymanage")) {
            Activity applies = Robolectric.buildActivity(FamilyApplyManageActivity.class).setup().get();
            View list = applies.findViewById(R.id.lv_apply);
            assertTrue(TestApi.await(() -> TestApi.find(list, "想加入的乙") != null));
            assertEquals("501", api.sent("/app/family/familygangjoin_list.php").get("family_id"));

            row(TestApi.find(list, "想加入的甲")).findViewById(R.id.tv_agree).performClick();
            assertTrue(TestApi.await(() -> TestApi.find(list, "想加入的甲") == null));
            Map<String, String> sent = api.sent("/app/family/familygangjoin_deal.php");
            assertEquals("40311", sent.get("fm_uid"));
            assertEquals("1", sent.get("status"));
            assertEquals("501", sent.get("family_id"));
            assertEquals(applies.getString(R.string.cydero_m95xiu_familyapplymanageactivity_9), ShadowToast.getTextOfLatestToast());

            row(TestApi.find(list, "想加入的乙")).findViewById(R.id.tv_disagree).performClick();
            assertTrue(TestApi.await(() -> TestApi.find(list, "想加入的乙") == null));
            sent = api.sent("/app/family/familygangjoin_deal.php");
            assertEquals("40312", sent.get("fm_uid"));
            assertEquals("2", sent.get("status"));
            assertEquals(applies.getString(R.string.cydero_m95xiu_familyapplymanageactivity_10), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void applicationsRefreshedWhenNoneAreLeftAreGone() throws Exception {
        try (TestApi api = TestApi.serve("familymanage")) {
            Activity applies = Robolectric.buildActivity(FamilyApplyManageActivity.class).setup().get();
            View list = applies.findViewById(R.id.lv_apply);
            assertTrue(TestApi.await(() -> TestApi.find(list, "想加入的甲") != null));

            // meanwhile the applications were handled elsewhere: the refresh finds none
            api.answer("/app/family/familygangjoin_list.php", "{\"result\":1,\"family_join_list\":[]}");
            TestApi.pullDown(list);
            assertTrue("the handled requests still show", TestApi.await(() -> TestApi.find(list, "想加入的甲") == null));
            assertNull(TestApi.find(list, "想加入的乙"));
        }
    }

    @Test
    public void nameAndNoticeAreEdited() throws Exception {
        try (TestApi api = TestApi.serve("familymanage")) {
            Activity alter = Robolectric.buildActivity(FamilyAlterActivity.class).setup().get();
            alter.findViewById(R.id.rl_family_name).performClick();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("新名家族");
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            TextView name = (TextView) alter.findViewById(R.id.tv_family_name);
            assertTrue(TestApi.await(() -> "新名家族".contentEquals(name.getText())));
            assertSent(api.sent("/app/family/familyname_edit.php"), "name", "新名家族");

            // the notice, as the head's 修改 opens its editor
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilySignatureActivity.class).putExtra("content_public", "旧公告");
            Activity notice = Robolectric.buildActivity(FamilySignatureActivity.class, intent).setup().get();
            ((EditText) notice.findViewById(R.id.edit_content)).setText("每周六群聚");
            notice.findViewById(R.id.tv_send_dynamic).performClick();
            assertTrue(TestApi.await(notice::isFinishing));
            assertSent(api.sent("/app/family/familygangeditinfo.php"), "publish", "每周六群聚");
            assertEquals("每周六群聚", shadowOf(notice).getResultIntent().getStringExtra("content_public"));
        }
    }

    @Test
    public void editScreenOpenedWithoutAFamilyCloses() throws Exception {
        AppPrefs.getInstance().getUser().setUserFamily(null);
        Activity alter = Robolectric.buildActivity(FamilyAlterActivity.class).create().get();
        assertTrue(alter.isFinishing());
        // A phone's launch throws SuperNotCalledException when onCreate skipped Activity.onCreate, a check
        // that Robolectric does not make; so the test makes it.
        assertTrue("super.onCreate was not called", (Boolean) ReflectionHelpers.getField(alter, "mCalled"));
    }

    /** Long-presses a member, chooses an item of the action sheet and confirms. */
    private static void choose(View member, int item) {
        member.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }

    /** The family and the value that a management request sent. */
    private static void assertSent(Map<String, String> sent, String key, String value) {
        assertEquals(value, sent.get(key));
        assertEquals("501", sent.get("family_id"));
        assertEquals("40300", sent.get("uid"));
    }

    /** The view with id that holds the visible text view showing text, or null. */
    private static View holder(View root, String text, int id) {
        View view = TestApi.find(root, text);
        while (view != null && view.getId() != id) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** The list row that holds a view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof android.widget.ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
