/*
 * Static explanation screen about diamonds and coins, opened from the coin exchange screen; it
 * only inflates its layout and sets the title bar.
 */
package com.cydero.m95xiu;

import android.os.Bundle;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

public class CoinExplainActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_explain);
		new TitleBar(this).setTitles(
				LanguageUtil.getStringById(this, R.string.coin_excharge_title),
				LanguageUtil.getStringById(this, R.string.coin_excharge_dimand));
	}
	
	@Override
	protected String getPageName() {
		// Page name is a localized label followed by the class name.
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_coinexplainactivity_1)+"-com.cydero.m95xiu.CoinExplainActivity";
	}
}
