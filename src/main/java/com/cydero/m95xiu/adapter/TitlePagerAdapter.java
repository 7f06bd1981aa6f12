/*
 * Supplies one LivingListViewFragment per TitleBean, built from its title name and position, and
 * shows that name uppercased as the tab title. A null title list yields no pages.
 */
package com.cydero.m95xiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cydero.m95xiu.bean.TitleBean;
import com.cydero.m95xiu.fragment.LivingListViewFragment;

import java.util.List;

public class TitlePagerAdapter extends FragmentStatePagerAdapter{
	private List<TitleBean> titles;
	
	public TitlePagerAdapter(FragmentManager fm, List<TitleBean> titles) {
		super(fm);
		this.titles = titles;
		
	}

	@Override
	public Fragment getItem(int position) {

		return LivingListViewFragment.newInstance(titles.get(position).getTitleName(),position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
			return titles.get(position).getTitleName().toUpperCase();
	}

	@Override
	public int getCount() {
		return titles == null?0:titles.size();
	}

}
