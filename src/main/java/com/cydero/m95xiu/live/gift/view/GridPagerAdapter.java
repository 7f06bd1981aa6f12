/*
 * Serves a fixed list of already built GridViews to a ViewPager, one per page, each grid serving
 * as its own page key.
 */
package com.cydero.m95xiu.live.gift.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

	/**
	 * Lets GiftTypeContainerView.refresh reach every grid to update its adapter.
	 */
	public List<GridView> getPages() {
		return pages;
	}

	private List<GridView> pages;

	public GridPagerAdapter(List<GridView> pages) {
		this.pages = pages;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// An index out of range, or any other exception while removing, is swallowed and leaves
		// the container unchanged.
		try {
			container.removeView(pages.get(position));
		} catch (IndexOutOfBoundsException e) {
		} catch (Exception e) {
		}
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
