/*
 * Supplies the two pages of the family reward pager. Position 0 builds a FamilyMassRewardFragment
 * and position 1 a FamilySJRewardFragment with an empty string argument. Titles are read from
 * string resources once in the constructor, and their count is the page count, so the titles list
 * and the switch in getItem have to change together.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.fragment.FamilyMassRewardFragment;
import com.cydero.m95xiu.fragment.FamilySJRewardFragment;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class FamilyRewardPagerAdapter extends FragmentPagerAdapter {

	private List<String> titles = new ArrayList<String>();

	public FamilyRewardPagerAdapter(FragmentManager fm,
			Context context) {
		super(fm);
		titles.add(LanguageUtil.getStringById(context, R.string.family_reward_mass_reward));
		titles.add(LanguageUtil.getStringById(context, R.string.family_reward_upgrade_reward));
	}

	@Override
	public Fragment getItem(int position) {
		// A position other than 0 or 1 returns null.
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = FamilyMassRewardFragment.newInstance();
			break;
		case 1:
			fragment = FamilySJRewardFragment.newInstance("");
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getCount() {
		return (titles == null ? 0 : titles.size());
	}

}
