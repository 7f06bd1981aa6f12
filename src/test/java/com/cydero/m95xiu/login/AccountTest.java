package com.cydero.m95xiu.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.TestApi;
import com.cydero.m95xiu.View.CustomEditText;
import com.cydero.m95xiu.View.MineLoginEditText;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The account's jobs: password login, one-key sign-up, changing the password and binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void noUser() {
        AppPrefs.getInstance().resetUser();
    }

    @Test
    public void passwordLoginSignsTheUserIn() throws Exception {
        try (TestApi api = TestApi.serve("account")) {
            // The settings' login button opens the screen without extras.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.class)).setup().get();
            field(login, R.id.et_account).setText("tester01");
            field(login, R.id.et_pass).setText("secret1");
            login.findViewById(R.id.tv_login).performClick();

            assertTrue(TestApi.await(() -> AppPrefs.getInstance().isLogin()));
            Map<String, String> sent = api.sent("/user/loginv2.php");
            assertEquals("tester01", sent.get("user"));
            assertEquals("secret1", sent.get("pass"));
            assertEquals(30000401, AppPrefs.getInstance().getUser().getuId());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void signedOutMineTabOffersTheSavedAccounts() throws Exception {
        try (TestApi api = TestApi.serve("account")) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.class)).setup().get();
            field(login, R.id.et_account).setText("tester01");
            field(login, R.id.et_pass).setText("secret1");
            login.findViewById(R.id.tv_login).performClick();
            assertTrue(TestApi.await(() -> AppPrefs.getInstance().isLogin()));
            AppPrefs.getInstance().setLogin(false);

            // signed out, the Mine tab opens the login screen, where the saved accounts' arrow is
            // tapped before any field has had focus
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.rl_mine).performClick();
            Intent[] next = new Intent[1];
            assertTrue(TestApi.await(() -> {
                Intent started = shadowOf(main).getNextStartedActivity();
                if (started != null && LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                }
                return next[0] != null;
            }));
            assertEquals("mine", next[0].getStringExtra("mine"));
            LoginActivity mine = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
            View more = mine.findViewById(R.id.iv_account_more);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();

            assertTrue(TestApi.await(() -> {
                PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return shown != null && shown.isShowing() && TestApi.texts(shown.getContentView()).contains("tester01");
            }));
        }
    }

    @Test
    public void emptyPasswordIsRefused() throws Exception {
        try (TestApi api = TestApi.serve("account")) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.class)).setup().get();
            field(login, R.id.et_account).setText("tester01");
            login.findViewById(R.id.tv_login).performClick();
            TestApi.idle(300);

            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            assertNull(api.sent("/user/loginv2.php"));
            assertFalse(AppPrefs.getInstance().isLogin());
        }
    }

    @Test
    public void oneKeySignUpRegistersTheOfferedAccount() throws Exception {
        try (TestApi api = TestApi.serve("account")) {
            // The login screen's sign-up link opens it without extras.
            SignUpOneKeyActivity signUp = Robolectric.buildActivity(SignUpOneKeyActivity.class, intent(SignUpOneKeyActivity.class)).setup().get();
            EditText account = ((CustomEditText) signUp.findViewById(R.id.et_account)).getEditText();
            assertTrue(TestApi.await(() -> "m95x2016".equals(account.getText().toString())));
            ((CustomEditText) signUp.findViewById(R.id.et_pass)).getEditText().setText("secret1");
            signUp.findViewById(R.id.tv_signup).performClick();

            assertTrue(TestApi.await(() -> AppPrefs.getInstance().isLogin()));
            Map<String, String> sent = api.sent("/user/registerv4.php");
            assertEquals("m95x2016", sent.get("username"));
            assertEquals("secret1", sent.get("password"));
            assertEquals("4", sent.get("register_type"));
            assertEquals(30000402, AppPrefs.getInstance().getUser().getuId());
            assertTrue(signUp.isFinishing());
        }
    }

    @Test
    public void changePasswordSendsOldAndNew() throws Exception {
        try (TestApi api = TestApi.serve("account")) {
            TestApi.signIn(30000403);
            // The settings' change-password row opens it without extras.
            Activity screen = Robolectric.buildActivity(AccountModifyPassActivity.class, intent(AccountModifyPassActivity.class)).setup().get();
            ((EditText) screen.findViewById(R.id.edt_pw)).setText("secret1");
            ((EditText) screen.findViewById(R.id.edt_pw_confirm)).setText("secret2");
            screen.findViewById(R.id.tv_send_dynamic).performClick();

            assertTrue(TestApi.await(screen::isFinishing));
            Map<String, String> sent = api.sent("/myprofile/editpassword.php");
            assertEquals("30000403", sent.get("uid"));
            assertEquals("secret1", sent.get("password_old"));
            assertEquals("secret2", sent.get("password_new"));
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bindPhoneSendsTheCodeForTheTypedNumber() throws Exception {
        try (TestApi api = TestApi.serve("account")) {
            TestApi.signIn(30000404);
            // The profile's bind button passes the typed number on.
            UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, intent(UserInfoActivity.class)).setup().get();
            ((CustomEditText) profile.findViewById(R.id.edt_pbone)).getEditText().setText("13800138000");
            assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_bind).getVisibility());
            profile.findViewById(R.id.tv_bind).performClick();
            Intent next = shadowOf(profile).getNextStartedActivity();
            assertEquals("13800138000", next.getStringExtra("phone"));

            BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
            // the user spaces the number out as it is usually written
            ((CustomEditText) bind.findViewById(R.id.edt_phone)).getEditText().setText("138 0013 8000");
            bind.findViewById(R.id.tv_get_repeat).performClick();
            assertTrue(TestApi.await(() -> !bind.findViewById(R.id.tv_get_repeat).isEnabled()));
            assertEquals("3", api.sent("/myprofile/sendsms.php").get("type"));
            assertEquals("13800138000", api.sent("/myprofile/sendsms.php").get("phone"));
            ((EditText) bind.findViewById(R.id.et_check)).setText("123456");
            bind.findViewById(R.id.tv_commit).performClick();

            assertTrue(TestApi.await(bind::isFinishing));
            Map<String, String> sent = api.sent("/user/binding.php");
            assertEquals("123456", sent.get("code"));
            assertEquals("13800138000", sent.get("phone"));
            assertEquals("30000404", sent.get("uid"));
            assertTrue(AppPrefs.getInstance().getUser().getuIsBindPhone());
            assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
        }
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static EditText field(Activity login, int id) {
        return ((MineLoginEditText) login.findViewById(id)).getEditText();
    }
}
