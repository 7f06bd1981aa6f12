/*
 * Runs after the tab row is laid out: records its width, splits it into nine units matching the 2,
 * 2, 3, 2 tab weights, then calls onPageSelected(0) to place the cursor.
 */
package com.cydero.m95xiu.live.fragment;

class TabsLayoutRunnable implements Runnable {
    
	private final LiveMessageTabsFragment fragment;
	TabsLayoutRunnable(LiveMessageTabsFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		fragment.tabsWidth = fragment.tabLayout.getWidth();
		fragment.tabUnitWidth = fragment.tabsWidth / 9;
		fragment.onPageSelected(0);
	}
}
