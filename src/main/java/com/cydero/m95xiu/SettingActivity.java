/*
 * Settings screen that ties its toggle buttons and menu rows to values stored in AppPrefs and
 * sends other clicks to further screens. onCreate binds the views, and then applyViewState shows
 * or hides the sound, gift and car rows depending on lite mode and caches the three switch values.
 * onResume runs refreshState for the login-dependent rows and the hide icon, and rebuilds the
 * debug panel. Each toggle click flips its cached int, writes it into the settings object, swaps
 * the icon and saves the settings. The hidden-status change goes to the server, and cache clearing
 * runs on ToastUtil.executor behind a loading dialog.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.device.DeviceInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.ggwebview.LiveFruitGameWebView;
import com.cydero.m95xiu.live.ggwebview.LiveGGWebView;
import com.cydero.m95xiu.live.ggwebview.NiuWebViewActivity;
import com.cydero.m95xiu.login.AccountModifyPassActivity;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.MediaLoader;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TitleBar;

import java.io.File;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout remindLayout; // 提醒时间选择
    private TextView switchText;
    private Button logoutButton;
    private TitleBar titleBar;
    ImageButton hideButton; // 是否隐身
    private ImageButton soundButton; // sound
    private ImageButton giftButton; // 礼物
    private ImageButton carButton; // 座驾
    /**
     * Cached switch values, where 1 means on and any other value means off. applyViewState loads
     * them and onClick flips them, so the icon and the stored value stay in step. In lite mode
     * they are never loaded and stay 0, but their rows are hidden then.
     */
    private int audioSwitch;
    private int giftAnimSwitch;
    private int carAnimSwitch;

    private RelativeLayout modifyPassLayout; // 更改密码
    private RelativeLayout soundLayout; // 音频界面
    private RelativeLayout carLayout; // 座驾界面
    private RelativeLayout animateLayout; // 礼物界面
    private View line1;
    private View line2;
    private View line3;

    /**
     * Filled from the intent in onCreate and null when the extra is absent; in that case finish
     * skips the tab switch.
     */
    private String mineExtra;

    Handler handler = new SettingCleanHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to run first, because applyViewState uses the layouts, lines and buttons
        // that it looks up.
        initViews();
        applyViewState();
        Intent intent = getIntent();
        if (intent != null) {
            mineExtra = intent.getStringExtra("mine");
        }
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_1) + "-com.cydero.m95xiu.SettingActivity";
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the login or password screens shows the
        // current login state and hide icon.
        refreshState();
        // Each resume also sets or clears the PayConfig pause flag, depending on whether the debug
        // marker file exists.
        showDebugInfo();
    }

    private RelativeLayout changeLanguageLayout;
    private TextView languageText;

    private void initViews() {
        setContentView(R.layout.f_setting);
        switchText = (TextView) findViewById(R.id.tv_switch);

        findViewById(R.id.rl_clean_cache).setOnClickListener(this);

        findViewById(R.id.btn_about).setOnClickListener(this);
        findViewById(R.id.btn_service).setOnClickListener(this);
        findViewById(R.id.btn_new_hand).setOnClickListener(this);
        remindLayout = (RelativeLayout) findViewById(R.id.rl_remind);
        remindLayout.setOnClickListener(this);

        modifyPassLayout = (RelativeLayout) findViewById(R.id.rl_modify_pass);
        soundLayout = (RelativeLayout) findViewById(R.id.rl_sound);
        carLayout = (RelativeLayout) findViewById(R.id.rl_car);
        animateLayout = (RelativeLayout) findViewById(R.id.rl_animate);

        soundButton = (ImageButton) findViewById(R.id.btn_off_sound);
        hideButton = (ImageButton) findViewById(R.id.btn_off_hide);
        giftButton = (ImageButton) findViewById(R.id.btn_off_gift);
        carButton = (ImageButton) findViewById(R.id.btn_off_car);

        line1 = findViewById(R.id.v_line1);
        line2 = findViewById(R.id.v_line2);
        line3 = findViewById(R.id.v_line3);


        soundButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
        modifyPassLayout.setOnClickListener(this);

        logoutButton = (Button) findViewById(R.id.btn_layout);
        logoutButton.setOnClickListener(this);

        titleBar = new TitleBar(this);
        titleBar.setTitleTexts(LanguageUtil.getStringById(this, R.string.setting_return), (LanguageUtil.getStringById(this, R.string.setting_title)));

        changeLanguageLayout = (RelativeLayout)findViewById(R.id.rl_change_language);
        changeLanguageLayout.setOnClickListener(this);

        languageText = (TextView)findViewById(R.id.tv_tv_change_language);
        // Language types 2 and 3 pick their own labels, and any other value falls back to the
        // third label.
        switch (LanguageUtil.getLanguageType(this)){
            case 2:
                languageText.setText(LanguageUtil.getStringById(this,R.string.layout_activity_language_change_1));
                break;
            case 3:
                languageText.setText(LanguageUtil.getStringById(this,R.string.layout_activity_language_change_2));
                break;
            default:
                languageText.setText(LanguageUtil.getStringById(this,R.string.layout_activity_language_change_3));
                break;
        }
    }

    /**
     * Sets the anchor-living switch text, the password row, the login/logout button label and the
     * hide icon from the values currently in AppPrefs.
     */
    final void refreshState() {
        if (AppPrefs.getInstance().getSettings().getSet_anchor_living_switch() == 1) {
            switchText.setText(LanguageUtil.getStringById(this, R.string.setting_open));
        } else {
            switchText.setText(LanguageUtil.getStringById(this, R.string.setting_close));
        }
        if (AppPrefs.getInstance().isLogin()) {
            // Password change is offered only for register types 1 and 4. Other types, and
            // logged-out users, have the row hidden.
            if (AppPrefs.getInstance().loadUser().getuRegisterType() == 1 || AppPrefs.getInstance().loadUser().getuRegisterType() == 4) {
                modifyPassLayout.setVisibility(View.VISIBLE);
            } else {
                modifyPassLayout.setVisibility(View.GONE);
            }
            logoutButton.setText(getResources().getString(R.string.logout));
        } else {
            modifyPassLayout.setVisibility(View.GONE);
            logoutButton.setText(getResources().getString(R.string.login));
        }

        // Only VIP type 3 sees the real on/off hide state, and any other type shows the locked
        // icon. For type 3, hide status 1 shows on and any other value shows off.
        if (AppPrefs.getInstance().getUser().getVipType() != 3) {
            hideButton.setImageResource(R.drawable.iv_no_hide_protry);
        } else {
            if (AppPrefs.getInstance().getUser().getHideStatus() == 1) {
                hideButton.setImageResource(R.drawable.on);
            } else {
                hideButton.setImageResource(R.drawable.off);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pass:
                ToastUtil.startActivity(this, AccountModifyPassActivity.class, null);
                break;
            case R.id.rl_remind:
                startActivity(new Intent(this, RemindTimeActivity.class));
                break;
            case R.id.btn_off_sound:
                // Example: audioSwitch 1 becomes 0, the stored setting is set to 0, the icon shows
                // off, and saveSettings is then called. Any value other than 1 counts as off and
                // becomes 1.
                if (audioSwitch == 1) {
                    AppPrefs.getInstance().getSettings().setSet_audio_switch(0);
                    soundButton.setImageResource(R.drawable.off);
                    audioSwitch = 0;
                } else {
                    AppPrefs.getInstance().getSettings().setSet_audio_switch(1);
                    soundButton.setImageResource(R.drawable.on);
                    audioSwitch = 1;
                }
                AppPrefs.getInstance().saveSettings();
                break;
            case R.id.btn_off_gift:
                if (giftAnimSwitch == 1) {
                    AppPrefs.getInstance().getSettings().setSet_gift_anim_switch(0);
                    giftButton.setImageResource(R.drawable.off);
                    giftAnimSwitch = 0;
                } else {
                    AppPrefs.getInstance().getSettings().setSet_gift_anim_switch(1);
                    giftButton.setImageResource(R.drawable.on);
                    giftAnimSwitch = 1;
                }
                AppPrefs.getInstance().saveSettings();
                break;
            case R.id.btn_off_car:
                if (carAnimSwitch == 1) {
                    AppPrefs.getInstance().getSettings().setSet_car_anim_switch(0);
                    carButton.setImageResource(R.drawable.off);
                    carAnimSwitch = 0;
                } else {
                    AppPrefs.getInstance().getSettings().setSet_car_anim_switch(1);
                    carButton.setImageResource(R.drawable.on);
                    carAnimSwitch = 1;
                }
                AppPrefs.getInstance().saveSettings();
                break;
            case R.id.btn_off_hide:
                if(RoomNavigator.requireLogin(this)) {
                    // For VIP type 3 the request is the opposite of the stored state: hide status
                    // 0 asks to hide, and any other value asks to show.
                    if (AppPrefs.getInstance().getUser().getVipType() == 3) {
                        setHiddenState((AppPrefs.getInstance().getUser().getHideStatus() != 0 ? false : true));
                    } else {
                        hideButton.setImageResource(R.drawable.iv_no_hide_protry);
                        ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.setting_buy_diman_vip));
                    }
                }
                break;
            case R.id.rl_clean_cache:
                // Cache clearing waits for the user to confirm in the dialog, and
                // SettingSimpleCallback is handed this activity.
                MediaLoader.showConfirmDialog(this, new SettingSimpleCallback(this));
                break;
            case R.id.btn_new_hand:
                ToastUtil.startActivity(this, NewHandActivity.class, null);
                break;
            case R.id.btn_service:
                ToastUtil.startActivity(this, SericeCenterActivity.class, null);
                break;
            case R.id.btn_about:
                ToastUtil.startActivity(this, AboutActivity.class, null);
                break;
            case R.id.rl_change_language:
                ToastUtil.startActivity(this, LanguageChangeActivity.class,null);
                break;
            case R.id.btn_layout:
                // One button logs in or out depending on the current state, and refreshState sets
                // its label to match.
                if (!AppPrefs.getInstance().isLogin()) {
                    ToastUtil.startActivity(this, LoginActivity.class, null);
                } else {
                    final AppNormalDialog dialog = new LogoutConfirmDialog(this, this);
                    // Title and message are filled in before show, so they appear on the first
                    // display.
                    dialog.getNormalTitleView().setText(LanguageUtil.getStringById(this, R.string.setting_exit));
                    dialog.getExplainView().setText(LanguageUtil.getStringById(this, R.string.setting_ask_exit));
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * cleanCache.
     */
    final void clearCache() {
        // Shows the loading dialog first and then queues ClearCacheTask on the shared
        // ToastUtil.executor instead of clearing inline.
        DialogUtil.showLoadingDialog(this, null, LanguageUtil.getStringById(this, R.string.setting_clean_doing), false, null);
        ToastUtil.executor.execute(new ClearCacheTask(this));
    }

    /**
     * Posts the uid with action 1 to hide or action 2 to show. HideStatusCallback is given the
     * same flag along with this activity.
     */
    private void setHiddenState(final boolean hidden) {
        HttpManager.RequestParams requestParams = new HttpManager.RequestParams();
        requestParams.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        if (hidden) {
            requestParams.addIntParam("action", 1);
        } else {
            requestParams.addIntParam("action", 2);
        }
        ApiClient.postWithCommon("/app/user/hidden.php", requestParams, new HideStatusCallback(this, hidden));
    }

    /**
     * In lite mode the sound, car and gift rows and their three divider lines are hidden, and the
     * switch fields are not read. Otherwise all of them are shown and each icon is set from its
     * stored value, where only 1 counts as on.
     */
    private void applyViewState() {
        if (AppConfig.isLiteMode()) {
            animateLayout.setVisibility(View.GONE);
            carLayout.setVisibility(View.GONE);
            soundLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            animateLayout.setVisibility(View.VISIBLE);
            carLayout.setVisibility(View.VISIBLE);
            soundLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);

            audioSwitch = AppPrefs.getInstance().getSettings().getSet_audio_switch();
            giftAnimSwitch = AppPrefs.getInstance().getSettings().getSet_gift_anim_switch();
            carAnimSwitch = AppPrefs.getInstance().getSettings().getSet_car_anim_switch();
            if (audioSwitch == 1) {
                soundButton.setImageResource(R.drawable.on);
            } else {
                soundButton.setImageResource(R.drawable.off);
            }
            if (giftAnimSwitch == 1) {
                giftButton.setImageResource(R.drawable.on);
            } else {
                giftButton.setImageResource(R.drawable.off);
            }
            if (carAnimSwitch == 1) {
                carButton.setImageResource(R.drawable.on);
            } else {
                carButton.setImageResource(R.drawable.off);
            }
        }
    }

    /**
     * The debug panel depends on a marker file. When the file is present, PayConfig is paused and
     * tv_test shows environment, device, account and config values. When it is absent, the pause
     * is cleared and the text is left alone.
     */
    private void showDebugInfo() {
        if(isDebugFileExists()) {
            PayConfig.setPaused(true);
            TextView test = (TextView)findViewById(R.id.tv_test);
            StringBuilder str = new StringBuilder();

            // Token and IMEI fall back to localized placeholder strings when they are null or
            // empty.
            String tmp = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_2);

            if(PayConfig.getUserToken() != null && !PayConfig.getUserToken().equals("")) {
                tmp = PayConfig.getUserToken();
            }
            String tmpImei= LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_3);
            if(PayConfig.getImei() != null && !PayConfig.getImei().equals("")) {
                tmpImei = PayConfig.getImei();
            }
            // The first line picks the test or production label from isTestEnvironment, and the
            // three pay types follow after blank lines.
            str.append((LokApp.getInstance().getAppManager().isTestEnvironment() ? LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_4) : LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_5))).append("\n")
                    .append("imei: ").append(tmpImei).append("\n")
                    .append("imsi: ").append(tmp).append("\n")
                    .append("Level:").append(AppPrefs.getInstance().getUser().getuWealthLev()).append("\n")

                   .append("\npay_cmcc: ").append(LokApp.getInstance().getAppManager().getCmccPayType()).append("\n")
                    .append("\npay_telec: ").append(LokApp.getInstance().getAppManager().getTelecomPayType()).append("\n")
                    .append("\npay_unicom: ").append(LokApp.getInstance().getAppManager().getUnicomPayType()).append("\n");

            // Fixed endpoint paths and web game addresses follow, one per line.
            str.append("/user2/session95bobov4.php").append("\n");
            str.append("猜蛋url：").append(LiveGGWebView.WEB_URL).append("\n");
            str.append("水果房url：").append(LiveFruitGameWebView.WEB_URL).append("\n");
            str.append("幸运夺宝url：").append("https://www.showapp.example/one/phone").append("\n");
            str.append("牛牛url：").append(NiuWebViewActivity.URL).append("\n");
            str.append("特权中心url：").append("http://www.showapp.example/userlevelprivilege/phone").append("\n");
            str.append(AppConfig.webHost).append("\n");

            str.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_6)).append(AppConfig.memorySizeMb).append("MB").append("\n");

            str.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_01)).append(AppConfig.channel).append("\n");

            str.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_7)).
                    append(AppPrefs.getInstance().getUser().getGiftPack()).append("\n");

            // The signature is the last entry and has no trailing newline.
            str.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_settingactivity_02)).append(DeviceInfo.getSignature(this));

            test.setText(str.toString());
        }else {
            PayConfig.setPaused(false);
        }
    }

    /**
     * Returns true only when external storage is mounted and debug_95.txt exists in its 95xiu
     * folder. Unmounted storage gives false.
     */
    private boolean isDebugFileExists() {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))  {
            String path = Environment.getExternalStorageDirectory().getPath() + "/95xiu/debug_95.txt";
            File f = new File(path);
            if(f != null && f.exists())
                return true;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // When the screen was opened with the extra "mine" and the user is still logged out, the
        // main activity handles a click on its mine tab after this screen finishes.
        if (mineExtra != null && mineExtra.equals("mine")) {
            if(!AppPrefs.getInstance().isLogin()){
                Log.i("bbb","++++++77777777");
                LokApp.getInstance().getMainActivity().onClick(LokApp.getInstance().getMainActivity().getMineTab());
            }
        }
    }
}
