/*
 * Offers four tabs with localized titles: three VipFragment pages for VIP, SVIP and DVIP, and a
 * CarFragment page. Titles are built once in the constructor, so the page count is four.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.fragment.CarFragment;
import com.cydero.m95xiu.fragment.VipFragment;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc vip等级界面pagerAdapter
 * @ClassName VipTabPagerAdapter
 */
public class VipTabPagerAdapter extends FragmentPagerAdapter{
	private List<String> titles;

	public VipTabPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		// The order of the titles must match the cases in getItem, since both the tab title and
		// the fragment are chosen by position.
		titles = new ArrayList<>();
		titles.add(LanguageUtil.getStringById(context, R.string.market_normal_vip));
		titles.add(LanguageUtil.getStringById(context, R.string.market_svip));
		titles.add(LanguageUtil.getStringById(context, R.string.market_dimand_vip));
		titles.add(LanguageUtil.getStringById(context, R.string.market_car));
		
		
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		// Positions outside 0 to 3 return null; getCount reports four pages, so only 0 to 3 are
		// requested.
		switch (position) {
		// vip
		case 0:
			fragment =  VipFragment.newInstance("VIP");
			break;
		// svip
		case 1:
			fragment = VipFragment.newInstance("SVIP");
			break;
		// 钻石vip
		case 2:
			fragment = VipFragment.newInstance("DVIP");
			break;
		// 座驾
		case 3:
			fragment = new CarFragment();
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Titles are uppercased with the default locale.
		return titles.get(position).toUpperCase();
	}

	@Override
	public int getCount() {
		return titles == null?0:titles.size();
	}
}
