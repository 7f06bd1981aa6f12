/*
 * Shows a tabbed feed of dynamics. Titles and fragments are built as parallel lists: a "mine" tab
 * only for users of type 1, then the following and square tabs. FragmentTabAdapter pairs the two
 * lists for the ViewPager. The start tab depends on whether the user follows anyone, and the send
 * button opens DynamicEditActivity. Results for request 61 are passed on to the fragment currently
 * shown.
 */
package com.cydero.m95xiu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FragmentTabAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.AttenDynamicFragment;
import com.cydero.m95xiu.fragment.MyDynamicFragment;
import com.cydero.m95xiu.fragment.SquareDynamicFragment;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    private ViewPager vp;
    private TabPageIndicator tpi;
    /**
     * titles and fragments are index-aligned: the adapter pairs entry i of each list, so any tab
     * added to one list must go to the same position in the other.
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private FragmentTabAdapter adapter;

    private ImageView sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        new TitleBar(this).setTitles(LanguageUtil.getStringById(this, R.string.dynamic_return), LanguageUtil.getStringById(this, R.string.dynamic_title));
        titles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        // Type 1 users get the extra first tab, so the list holds three fragments for them and two
        // for everyone else.
        if (AppPrefs.getInstance().getUser().getuType() == 1) {
            titles.add(LanguageUtil.getStringById(this, R.string.dynamic_mine));
            fragments.add(new MyDynamicFragment());
        }
        titles.add(LanguageUtil.getStringById(this, R.string.dynamic_attend));
        titles.add(LanguageUtil.getStringById(this, R.string.dynamic_square));
        fragments.add(new AttenDynamicFragment());
        fragments.add(new SquareDynamicFragment());
        vp = (ViewPager) findViewById(R.id.vp);
        tpi = (TabPageIndicator) findViewById(R.id.tpi);
        sendButton = (ImageView) findViewById(R.id.iv_send_dynamic);
        // This is the only place the button is made visible; for other users it keeps its
        // visibility from the layout.
        if (AppPrefs.getInstance().isLogin() && AppPrefs.getInstance().getUser().getuType() == 1) {
            sendButton.setVisibility(View.VISIBLE);
        }
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), titles, fragments);
        vp.setAdapter(adapter);
        // The indicator is bound after setAdapter, and the start tab below is counted from the end
        // of the list so it works with or without the "mine" tab. With three tabs, size-2 = 1 is
        // the following tab and size-1 = 2 is square; with two tabs they are 0 and 1. A non-empty
        // followed-ids string selects the following tab.
        tpi.setViewPager(vp);
        //起始页根据是否有关注展示不同
        if (AppPrefs.getInstance().isLogin() && AppPrefs.getInstance().getUser().getuAttnOthersIds() != null &&
                !AppPrefs.getInstance().getUser().getuAttnOthersIds().equals("")) {
            //有关注
            tpi.setCurrentItem(fragments.size() - 2);
        } else {
            //无关注
            tpi.setCurrentItem(fragments.size() - 1);
        }

        // The listener is attached even when the button stays hidden; it only opens the editor.
        sendButton.setOnClickListener(this);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_dynamicactivity_1) + "-com.cydero.m95xiu.DynamicActivity";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send_dynamic:
                ToastUtil.startActivity(this, DynamicEditActivity.class, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are forwarded, and super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 61:
                    // The result goes to the fragment at the pager's current index, which matches
                    // the fragments list because the adapter is built from that list.
                    fragments.get(vp.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
