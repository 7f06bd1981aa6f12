/*
 * Shows a fixed audit notice with two links: back closes the screen, and the other opens an
 * external chat link, with a toast when that fails.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.ApplicationUtil;
import com.cydero.m95xiu.util.ResourceUtil;

public class FamilyAuditActivity extends BaseActivity implements View.OnClickListener {

    private TextView topbarTitleView;
    private TextView backView;
    private TextView qqAuditView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_audit);
        topbarTitleView = (TextView) findViewById(R.id.tv_topbar_title);
        backView = (TextView) findViewById(R.id.back_tv);
        qqAuditView = (TextView) findViewById(R.id.tv_audit_qq);
        backView.setOnClickListener(this);
        qqAuditView.setOnClickListener(this);
        // The title and back text are set in code from string resources after the layout is
        // inflated.
        topbarTitleView.setText(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyauditactivity_2));
        backView.setText(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyauditactivity_3));
    }

    @Override
    protected String getPageName() {
        return ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyauditactivity_1) + "-com.cydero.m95xiu.FamilyAuditActivity";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_audit_qq:
                try {
                    // If no installed app handles the mqqwpa scheme, startActivity throws
                    // ActivityNotFoundException. The catch turns that, or any other exception,
                    // into a toast instead of a crash.
                    Intent qqIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345678&version=1"));
                    startActivity(qqIntent);
                } catch (Exception e) {
                    ApplicationUtil.showToast(this, ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyauditactivity__1));
                }
                break;
            // Back only finishes this activity. The switch has no default, so other ids do
            // nothing.
            case R.id.back_tv:
                finish();
                break;
        }
    }
}
