package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.dongby.android.mmshow.inter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The settings screen, as the mine page's settings icon opens it (no extras): language, remind time, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choosingALanguageStoresAppliesItAndRestarts() throws Exception {
        Activity language = openLanguage(open());
        language.findViewById(R.id.rl_tradictional_chinese).performClick();

        assertEquals(3, LanguageUtil.getLanguageType(language));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // After the restart the screens show their traditional texts, and the settings name the choice.
        SettingActivity reopened = open();
        assertEquals(Locale.TRADITIONAL_CHINESE, reopened.getResources().getConfiguration().locale);
        assertEquals("繁體中文", text(reopened, R.id.tv_tv_change_language));
        assertTrue(TestApi.texts(reopened.getWindow().getDecorView()).contains("語言設置"));

        // and back to simplified
        language = openLanguage(reopened);
        language.findViewById(R.id.rl_simple_chinese).performClick();
        assertEquals(2, LanguageUtil.getLanguageType(language));
        reopened = open();
        assertEquals(Locale.SIMPLIFIED_CHINESE, reopened.getResources().getConfiguration().locale);
        assertTrue(TestApi.texts(reopened.getWindow().getDecorView()).contains("语言设置"));
    }

    private static Activity openLanguage(SettingActivity settings) {
        settings.findViewById(R.id.rl_change_language).performClick();
        return Robolectric.buildActivity(LanguageChangeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    @Test
    public void remindTimeStoresTheChosenStartAndEnd() throws Exception {
        SettingActivity settings = open();
        settings.findViewById(R.id.rl_remind).performClick();
        RemindTimeActivity remind = Robolectric.buildActivity(RemindTimeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, remind.findViewById(R.id.rl_start_time).getVisibility());

        pickTime(remind, R.id.rl_start_time, 22, 30);
        pickTime(remind, R.id.rl_end_time, 8, 5);

        assertEquals(22, AppPrefs.getInstance().getStartHours());
        assertEquals(30, AppPrefs.getInstance().getStartMinute());
        assertEquals(8, AppPrefs.getInstance().getEndHours());
        assertEquals(5, AppPrefs.getInstance().getEndMinute());
        assertEquals("22:30", text(remind, R.id.tv_start_hours));
        assertEquals("08:05", text(remind, R.id.tv_end_hours));
    }

    @Test
    public void logOutSignsTheUserOutAndOpensTheLogin() throws Exception {
        AppPrefs.getInstance().resetUser();
        TestApi.signIn(30000801);
        SettingActivity settings = open();
        assertEquals("退出登录", text(settings, R.id.btn_layout));
        settings.findViewById(R.id.btn_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertFalse(AppPrefs.getInstance().isLogin());
        assertEquals(0, AppPrefs.getInstance().getUser().getuId());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("mine", login.getStringExtra("mine"));
        assertTrue(settings.isFinishing());
    }

    private static void pickTime(Activity remind, int row, int hour, int minute) {
        remind.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePickerDialog) picker).updateTime(hour, minute);
        ((TimePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
