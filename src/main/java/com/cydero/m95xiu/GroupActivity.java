/*
 * Entry screen for starting a group: the apply text opens GroupCreateActivity, and the close icon
 * leaves the screen.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

/**
 * 群组申请入口
 *
 */
public class GroupActivity extends BaseActivity implements View.OnClickListener {
    private TextView applyView;
    private ImageView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        applyView = (TextView) findViewById(R.id.tv_apply);
        closeView = (ImageView) findViewById(R.id.iv_close);

        applyView.setOnClickListener(this);
        closeView.setOnClickListener(this);

    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_groupactivity_1)+"-com.cydero.m95xiu.GroupActivity";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_apply:
                // Finishing right after the start removes this screen from the back stack, so
                // leaving the create page does not return here.
                ToastUtil.startActivity(this, GroupCreateActivity.class, null);
                finish();
                break;

        }
    }

}
