/*
 * Hosts MyAttendFragment on a titled screen: it hands its base class the fragment and a localized
 * title. Finishing it while the app is ready also opens WelcomeActivity.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.MyAttendFragment;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class MyAttendActivity extends BaseFragmentActivityWhitTitle {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getTitleText() {

		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_myattendactivity_1);
	}

	@Override
	public Fragment createFragment() {

		return new MyAttendFragment();
	}

	/**
	 * When the application object exists and reports ready, closing this screen first starts
	 * WelcomeActivity and then finishes.
	 */
	@Override
	public void finish() {
		if (null != LokApp.getInstance() && LokApp.getInstance().isReady()) {
			ToastUtil.startActivity(this, WelcomeActivity.class, null);
		}
		super.finish();
	}
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_myattendactivity_1) + "-com.cydero.m95xiu.MyAttendActivity";
	}
	
}
