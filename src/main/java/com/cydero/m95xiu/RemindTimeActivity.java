/*
 * Lets the user turn the stream-start reminder on or off and pick its start and end times. The
 * on/off flag lives in the shared settings as 1 or 0. The switch button flips it, saves the
 * settings and calls setRemindEnabled to show or hide the time rows, the explanation and the
 * divider lines. Times are stored as hour and minute pairs. refreshTimeText reads them into
 * zero-padded strings shown as HH:MM, and those strings seed the 24-hour TimePickerDialog.
 * saveTime stores a picked time under either start or end.
 */
package com.cydero.m95xiu;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 开播提醒设置
 */
public class RemindTimeActivity extends BaseActivity implements View.OnClickListener {

    //需要控制的layout及控制状态需要的控件
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private LinearLayout explainLayout;
    private TitleBar titleBar;
    private ImageButton switchButton;
    TextView startHoursText;
    TextView endHoursText;
    private View line1;
    private View line2;
    private View line3;

    private String startHour;
    private String startMinute;
    private String endHour;
    private String endMinute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initView();
        refreshTimeText();
        // initView and refreshTimeText run before super.onCreate, so the layout and labels are
        // already in place when the base class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    //根据保存的开播提醒infors刷新上次保存的时间提醒
    private void refreshTimeText() {
        // All four string fields are rewritten here, and onClick relies on them as the dialog's
        // starting values. Example: a saved start of 8 and 5 gives "08" and "05" and the label
        // "08:05".
        startHour = formatTime(AppPrefs.getInstance().getStartHours());
        startMinute = formatTime(AppPrefs.getInstance().getStartMinute());
        endHour = formatTime(AppPrefs.getInstance().getEndHours());
        endMinute = formatTime(AppPrefs.getInstance().getEndMinute());
        // A label is replaced only when its hour and minute strings are both non-null and
        // non-empty; otherwise it keeps its layout text.
        if (startHour != null) {
            if (!startHour.equals("") && startMinute != null) {
                if (!startMinute.equals("")) {
                    startHoursText.setText(startHour + ":" + startMinute);
                }
            }
        }
        if (endHour != null) {
            if (!endHour.equals("") && endMinute != null) {
                if (!endMinute.equals("")) {
                    endHoursText.setText(endHour + ":" + endMinute);
                }
            }
        }

    }

    private void initView() {
        setContentView(R.layout.activity_remind);
        titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.remind_time_return),
                LanguageUtil.getStringById(this, R.string.remind_time_title));
        switchButton = (ImageButton) findViewById(R.id.ib_remind);
        //点击控制开播提醒的开关
        switchButton.setOnClickListener(this);
        startHoursText = (TextView) findViewById(R.id.tv_start_hours);
        endHoursText = (TextView) findViewById(R.id.tv_end_hours);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_time);
        explainLayout = (LinearLayout) findViewById(R.id.ll_set_explain);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);

        startTimeLayout.setOnClickListener(this);

        endTimeLayout.setOnClickListener(this);
        // Initial visibility follows the saved flag: only the value 1 counts as on, and any other
        // value hides the time settings.
        if (1 == AppPrefs.getInstance().getSettings().getSet_anchor_living_switch()) {
            setRemindEnabled(true);
        } else {
            setRemindEnabled(false);
        }
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_remindtimeactivity_1)
                + "-com.cydero.m95xiu.RemindTimeActivity";
    }

    /**
     * Pads values below 10 with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    String formatTime(int hours) {
        if (hours < 10) {
            return "0" + hours;
        } else {
            return "" + hours;
        }
    }

    //根据对应的开关标志隐藏或显示时间设置相关的内容
    private void setRemindEnabled(boolean enable) {
        if (enable) {
            switchButton.setImageResource(R.drawable.on);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
            explainLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            line3.setVisibility(View.VISIBLE);

        } else {
            switchButton.setImageResource(R.drawable.off);
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            explainLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);

        }
    }

    //保存选中的时间
    final void saveTime(int startOrEnd, int hours, int minutes) {
        // 0 stores the start time and 1 the end time; any other value stores nothing.
        switch (startOrEnd) {
            case 0://开始时间
                AppPrefs.getInstance().setStartTime(hours, minutes);
                break;
            case 1://结束时间
                AppPrefs.getInstance().setEndTime(hours, minutes);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_remind:
                // Flips the saved flag, updating the views first and then persisting the flag with
                // saveSettings.
                if (1 == AppPrefs.getInstance().getSettings().getSet_anchor_living_switch()) {
                    setRemindEnabled(false);
                    AppPrefs.getInstance().getSettings().setSet_anchor_living_switch(0);
                    AppPrefs.getInstance().saveSettings();
                } else {
                    setRemindEnabled(true);
                    AppPrefs.getInstance().getSettings().setSet_anchor_living_switch(1);
                    AppPrefs.getInstance().saveSettings();
                }
                break;
            case R.id.rl_start_time://开始时间点击设置
                // The stored times are re-read first because saveTime writes only to storage and
                // leaves the string fields stale. Integer.valueOf parses the padded text, so "08"
                // opens the dialog at 8. The final true selects 24-hour mode.
                refreshTimeText();
                new TimePickerDialog(RemindTimeActivity.this, new RemindStartTimeSetListener(this),
                        Integer.valueOf(startHour), Integer.valueOf(startMinute), true).show();
                break;
            case R.id.rl_end_time://结束时间点击设置
                refreshTimeText();
                new TimePickerDialog(RemindTimeActivity.this, new RemindEndTimeSetListener(this),
                        Integer.valueOf(endHour), Integer.valueOf(endMinute), true).show();
                break;
        }

    }
}
