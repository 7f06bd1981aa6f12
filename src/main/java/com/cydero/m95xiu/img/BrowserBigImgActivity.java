/*
 * Pages through full-size images whose URLs arrive in the launching intent, one BigImageFragment
 * per URL in a ViewPager. initViews reads the starting index and the URL list, then builds the
 * fragments in the same order, so page i shows URL i. PageChangeListener keeps currentIndex and
 * the "n/total" label in step with the pager. The title bar's right button goes through
 * SaveClickListener, which passes the URL at currentIndex to saveImage.
 */
package com.cydero.m95xiu.img;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LoadingDialog;
import com.cydero.m95xiu.util.UiUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrowserBigImgActivity extends FragmentActivity {

	private ViewPager viewPager;

	/**
	 * This is the zero-based position of the page on screen. It is package-visible so
	 * PageChangeListener can write it and SaveClickListener can read it.
	 */
	int currentIndex;

	private TitleBar titleBar;
	private TextView pageNumView;
	/**
	 * Package-visible so SaveClickListener can take the URL at currentIndex.
	 */
	List<String> imageUrls;
	private List<Fragment> fragments;
    private ImagePagerAdapter pagerAdapter;
	private String title="default";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_1);

		setContentView(R.layout.activity_browser_big_img);

		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		imageUrls = new ArrayList<String>();
		Bundle bundle = getIntent().getExtras();
		// Without extras, the list stays empty and currentIndex stays 0, so the pager gets no
		// pages.
		if (bundle != null) {
			currentIndex = bundle.getInt("index", 0);
			ArrayList<String> parsedUrls = bundle
					.getStringArrayList("browser_big_img_tag");
			// If the bundle has no "browser_big_img_tag" list, the activity finishes before any
			// view is looked up.
			if (parsedUrls == null) {
				finish();
				return;
			}
			imageUrls.addAll(parsedUrls);
		}

		pageNumView = (TextView) findViewById(R.id.tv_img_num);

		titleBar = new TitleBar(this);
		titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_3));
		titleBar.getRightView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_4));
		titleBar.getRightView().setOnClickListener(new SaveClickListener(this));
		fragments = new ArrayList<Fragment>();
		// Fragments are created in list order, so a pager position doubles as an index into
		// imageUrls.
		for (String tag : imageUrls) {
			fragments.add(BigImageFragment.newInstance(tag));
		}
		
		viewPager = (ViewPager) findViewById(R.id.vp_img);	
		
		pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());	
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// The label is set directly for the starting page. Later page changes update it through
		// PageChangeListener.
		viewPager.setCurrentItem(currentIndex);
		updatePageNumber(currentIndex);
	}

	void updatePageNumber(int position) {
		// Converts the zero-based position to a one-based count. For example, position 2 with 5
		// URLs shows "3/5".
		int cur = position + 1;
		pageNumView.setText(cur + "/" + imageUrls.size());
	}


	/**
	 * 保存图片到sdcard
	 */
	public void saveImage(String url) {

		if (url != null) {
			String filename = url.replaceAll("[^\\w]", "");
			// 判断是否保存过
			if (LocalImageCache.hasSavedImage(filename)) {
				UiUtils.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_5) + LocalImageCache.getImageCacheDir());
				return;
			}
			// The dialog is created non-cancelable. The download then runs through ImageLoader
			// with a listener that holds this activity.
			LoadingDialog.showLoadingDialog(this, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_6),
					false, null);
			// 下载图片并保存
			BigImgLoadingListener listener = new BigImgLoadingListener(this);
			ImageLoader.getInstance().loadImage(url, listener);
		} else {
			UiUtils.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_browserbigimgactivity_8));
		}
	}

    public class ImagePagerAdapter extends FragmentPagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /* (non-Javadoc)
         * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment rather than creating one, so fragments must be filled
            // before the adapter is attached.
            return fragments.get(position);
        }

        /* (non-Javadoc)
         * @see android.support.v4.view.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            return fragments.size();
        }

    }


}
