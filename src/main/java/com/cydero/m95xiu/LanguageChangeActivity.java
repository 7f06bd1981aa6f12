/*
 * Offers two language rows. Tapping a row stores a numeric language code through LanguageUtil and
 * then starts the app's own launcher intent with the clear-task flag.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

public class LanguageChangeActivity extends BaseActivity implements View.OnClickListener{
    private TitleBar titleBar;
    private RelativeLayout simpleChineseLayout;
    private RelativeLayout traditionalChineseLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_change);
        titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.language_change_return), LanguageUtil.getStringById(this,R.string.language_change_title));

        simpleChineseLayout = (RelativeLayout) findViewById(R.id.rl_simple_chinese);
        traditionalChineseLayout = (RelativeLayout) findViewById(R.id.rl_tradictional_chinese);

        simpleChineseLayout.setOnClickListener(this);
        traditionalChineseLayout.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_languagechangeactivity__1) + "-com.cydero.m95xiu.LanguageChangeActivity";
    }

    @Override
    public void onClick(View v) {
        // language codes: 1 default, 2 simplified Chinese, 3 traditional Chinese
        int type = 1;
        switch (v.getId()){
            case R.id.rl_simple_chinese:
                type = 2;
                break;
            case R.id.rl_tradictional_chinese:
                type = 3;
                break;
        }
        switchLanguage(type);
    }
    private void switchLanguage(int type){
        // The language is set before the launch intent is started, so the new setting is already
        // stored when the relaunched activities begin.
        LanguageUtil.setLanguage(this, type);
        // Builds the package's launcher intent from the base context. FLAG_ACTIVITY_CLEAR_TASK
        // clears the existing task only when the intent also carries FLAG_ACTIVITY_NEW_TASK.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
    }
}
