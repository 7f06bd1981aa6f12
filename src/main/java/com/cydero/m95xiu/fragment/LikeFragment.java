/*
 * Hosts three tabbed lists (followed, guard and manager) in a ViewPager driven by a
 * TabPageIndicator. The titles list sets both the page count and the tab labels, while getItem
 * picks the fragment by index, so the order of titles.add must match the switch cases. Pages are
 * created through the child fragment manager, which ties them to this fragment's lifecycle.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends BaseFragment {
	private TabPageIndicator indicator;
	private ViewPager viewPager;
	private List<String> titles;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_likefragment_1)+"-com.cydero.m95xiu.fragment.LikeFragment";
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_like, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initViews(view);
		super.onViewCreated(view, savedInstanceState);
	}
	private void initViews(View view) {
		indicator=(TabPageIndicator)view.findViewById(R.id.indicator_like);
		viewPager=(ViewPager)view.findViewById(R.id.vp_like);
		titles=new ArrayList<String>();
		titles.add(LanguageUtil.getStringById(activity, R.string.like_my_attend));
		titles.add(LanguageUtil.getStringById(activity, R.string.like_my_guand));//守护列表
		titles.add(LanguageUtil.getStringById(activity, R.string.like_my_manage));//管理员
		viewPager.setAdapter(new LikePagerAdapter(getChildFragmentManager()));
		// The adapter must be set before setViewPager, since the indicator reads its titles and
		// count from it.
		indicator.setViewPager(viewPager);
		// Keeps one page on each side of the visible one alive.
		viewPager.setOffscreenPageLimit(1);
	}
	
	class LikePagerAdapter extends FragmentPagerAdapter{


		public LikePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Any index outside 0 to 2 falls back to the followed list; since getCount returns 3,
			// this branch is not reached.
			BaseListFragment<AnchorBean> fragment=null;
			switch (index) {
			case 0:
				fragment=new MyAttendFragment();
				break;
			case 1:
				fragment=new MyGuardFragment();
				break;
			case 2:
				fragment=new MyManageFragment();
				break;
			default:
				fragment=new MyAttendFragment();
				break;
			}
			return fragment;
		}
		@Override
	    public CharSequence getPageTitle(int position) {
	        // titles is filled in initViews before the adapter is created, so it is never null
	        // here.
	        return titles.get(position).toUpperCase();
	    }
		@Override
		public int getCount() {
			return  titles == null ? 0 : titles.size();
		}
		
	}
}
