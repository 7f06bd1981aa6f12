/*
 * Song request screen: it reads the anchor id from the intent, builds two tab fragments for that
 * anchor and wires them into a ViewPager with a TabPageIndicator. The second fragment is kept in a
 * field so that refreshFragment can reload it after a successful request.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.adapter.TabFragmentPagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.fragment.AnchorSongFragment;
import com.cydero.m95xiu.live.fragment.RequestSongFragment;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.View.TitleBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 点歌界面
 */
public class SongActivity extends BaseFragmentActivity {
    private RequestSongFragment requestSongFragment;
    /**
     * This is 0 when the intent has no extras, and Bundle.getInt also gives 0 when the
     * "anchord_id" key is missing.
     */
    private int anchorId;
    private List<String> titles;
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private TabPageIndicator indicator;
    private TabFragmentPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if(extras != null ) {
            anchorId = extras.getInt("anchord_id");
        }else {
            anchorId = 0;
        }

        setContentView(R.layout.activity_song);
		new TitleBar(this).setTitleTexts(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_songactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_songactivity_3));

        // titles and fragments are parallel lists, and the adapter pairs them by position: index 0
        // is AnchorSongFragment and index 1 is RequestSongFragment.
        titles = new ArrayList<String>();
        titles.add(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_songactivity_4));
        titles.add(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_songactivity_5));
        fragments= new ArrayList<Fragment>();
        fragments.add(AnchorSongFragment.newInstance(anchorId));
        requestSongFragment = RequestSongFragment.newInstance(anchorId);
        fragments.add(requestSongFragment);
        viewPager = (ViewPager) findViewById(R.id.vp);
        indicator = (TabPageIndicator) findViewById(R.id.tpi);
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // The indicator is attached after the pager has its adapter, so that it can build its tabs
        // from the adapter's titles.
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(0);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_songactivity_1)  + "-com.cydero.m95xiu.SongActivity";
    }

    /**
     * Reloads the request tab only when isRequestSuccess is true. A false flag or a null fragment
     * does nothing.
     */
    public void refreshFragment(boolean isRequestSuccess) {
        if (isRequestSuccess && requestSongFragment != null) {
            requestSongFragment.reload();
        }
    }
}
