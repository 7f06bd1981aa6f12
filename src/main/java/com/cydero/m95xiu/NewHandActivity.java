/*
 * Shows a help page for new users through NewerFragment, using a URL that ApiClient.signParams
 * builds from /api/rookiehelp.php.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.NewerFragment;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;

public class NewHandActivity extends BaseFragmentActivityWhitTitle {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// titleBar is inherited and is used only after super.onCreate has run; this call replaces
		// both title texts.
		super.onCreate(savedInstanceState);
		titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_newhandactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_newhandactivity_3));
	}
	
	@Override
	protected String getTitleText() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_newhandactivity_3);
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_newhandactivity_1) + "-com.cydero.m95xiu.NewHandActivity";
	}
	

	@Override
	public Fragment createFragment() {
		String url = ApiClient.signParams("/api/rookiehelp.php");
		return NewerFragment.newInstance(url);
	}

}
