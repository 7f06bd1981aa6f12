/*
 * Shows up to three of the signed-in user's items, or a tip that opens MarketActivity when there
 * are none. refreshTools reads the item list from the cached User in AppPrefs. It runs in onCreate
 * and again in every onResume, so changes made on another screen show when the user comes back.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.MyToolsItemView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.MineToolBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

public class MyToolsActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout tipLayout;
    private LinearLayout vipLayout;

    /**
     * Three fixed slots filled in list order: slot 0 is item_vip3, slot 1 is item_vip2 and slot 2
     * is item_vip1, so the first bean goes into item_vip3.
     */
    private MyToolsItemView[] toolItems;

    @Override
    protected void onResume() {
        super.onResume();
        refreshTools();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytools_layout);


        new TitleBar(this).setTitles("我的", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_usertoolactivity_1));
        initViews();
        bindListeners();
        refreshTools();
    }

    @Override
    protected String getPageName() {
        return "我的道具-com.cydero.m95xiu.MyToolsActivity";
    }

    private void initViews() {
        tipLayout = (RelativeLayout) findViewById(R.id.rl_tip);
        vipLayout = (LinearLayout) findViewById(R.id.ll_vip);
        toolItems = new MyToolsItemView[3];
        toolItems[0] = (MyToolsItemView) findViewById(R.id.item_vip3);
        toolItems[1] = (MyToolsItemView) findViewById(R.id.item_vip2);
        toolItems[2] = (MyToolsItemView) findViewById(R.id.item_vip1);
    }

    private void bindListeners() {
        tipLayout.setOnClickListener(this);
    }

    /**
     * A null or empty list shows only tipLayout. Otherwise vipLayout is shown and the first
     * min(size, 3) slots are filled, so two beans fill slots 0 and 1, and beans after the third
     * are ignored.
     */
    private void refreshTools() {
        List<MineToolBean> mMineToolBeans = AppPrefs.getInstance().getUser().getmToolBeans();
        if (mMineToolBeans == null || mMineToolBeans.size() == 0) {
            tipLayout.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);

            if (mMineToolBeans.size() >= 1) {
                toolItems[0].setVisibility(View.VISIBLE);
                toolItems[0].setContent(mMineToolBeans.get(0));
            }
            if (mMineToolBeans.size() >= 2) {
                toolItems[1].setVisibility(View.VISIBLE);
                toolItems[1].setContent(mMineToolBeans.get(1));
            }
            if (mMineToolBeans.size() >= 3) {
                toolItems[2].setVisibility(View.VISIBLE);
                toolItems[2].setContent(mMineToolBeans.get(2));
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tip:
                ToastUtil.startActivity(this, MarketActivity.class, null);
                break;
            default:
                break;
        }
    }
}
