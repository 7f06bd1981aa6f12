package com.cydero.m95xiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.View.CustomEditText;
import com.cydero.m95xiu.View.ReplaceNickDialog;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The profile's jobs, from the profile screen as the mine page opens it (no extras): the nickname,
 * the signature and saving the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void signIn() {
        AppPrefs.getInstance().resetUser();
        TestApi.signIn(30000501);
    }

    @Test
    public void nicknameChangeShowsTheNewName() throws Exception {
        try (TestApi api = TestApi.serve("profile")) {
            UserInfoActivity profile = open().get();
            profile.findViewById(R.id.rl_modify_nick_name).performClick();
            assertTrue(TestApi.await(() -> ShadowDialog.getLatestDialog() instanceof ReplaceNickDialog));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_new_nick)).setText("小星星");
            dialog.findViewById(R.id.replace_ok).performClick();

            assertTrue(TestApi.await(() -> !dialog.isShowing()));
            Map<String, String> sent = api.sent("/user/edit_nickname.php");
            assertEquals("30000501", sent.get("uid"));
            assertEquals("小星星", sent.get("nickname"));
            assertEquals("小星星", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals("小星星", AppPrefs.getInstance().getUser().getuNickName());
        }
    }

    @Test
    public void signatureIsSentAndShownOnTheProfile() throws Exception {
        try (TestApi api = TestApi.serve("profile")) {
            ActivityController<UserInfoActivity> profile = open();
            profile.get().findViewById(R.id.rl_signature).performClick();
            Intent next = shadowOf(profile.get()).getNextStartedActivity();
            UserSignatureEditActivity edit = Robolectric.buildActivity(UserSignatureEditActivity.class, next).setup().get();
            ((EditText) edit.findViewById(R.id.edit_content)).setText("每天都开心");
            edit.findViewById(R.id.tv_send_dynamic).performClick();

            assertTrue(TestApi.await(edit::isFinishing));
            assertEquals("每天都开心", api.sent("/user/edit_signature.php").get("sig_data"));
            profile.pause().resume();
            assertEquals("每天都开心", ((TextView) profile.get().findViewById(R.id.tv_signature)).getText().toString());
        }
    }

    @Test
    public void savingTheProfileSendsTheChanges() throws Exception {
        try (TestApi api = TestApi.serve("profile")) {
            ActivityController<UserInfoActivity> screen = open();
            UserInfoActivity profile = screen.get();
            profile.findViewById(R.id.tv_female).performClick();
            // the choice outlives a trip away, such as picking an avatar, before it is saved
            screen.pause().resume();
            ((CustomEditText) profile.findViewById(R.id.edt_qq)).getEditText().setText("12345678");
            profile.findViewById(R.id.tv_send_dynamic).performClick();

            assertTrue(TestApi.await(() -> "12345678".equals(AppPrefs.getInstance().getUser().getuQQ())));
            Map<String, String> sent = api.sent("/myprofile/editinfo.php");
            assertEquals("30000501", sent.get("uid"));
            assertEquals("12345678", sent.get("qq"));
            assertEquals("2", sent.get("gender"));
            assertEquals(2, AppPrefs.getInstance().getUser().getuSex());
            assertEquals("资料保存成功", ShadowToast.getTextOfLatestToast());
        }
    }

    private static ActivityController<UserInfoActivity> open() {
        return Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)).setup();
    }
}
