/*
 * Shows a gift panel split into categories: a tab strip along the top, a thin divider under it,
 * and one GiftTypeContainerView page per category filling the space below. setCategories builds
 * all these views, but a page builds its grid pager only when it is first shown. The tab strip
 * calls onCategorySelected, which swaps the visible page and builds or refreshes its pager.
 * selectedIndex outlives calls to setCategories.
 */
package com.cydero.m95xiu.live.gift.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LiveGiftCategoryScrollView;
import com.cydero.m95xiu.callback.OnCategorySelectedListener;
import com.cydero.m95xiu.live.gift.GiftManager.GiftTypeBean;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftCategoryContainerView extends RelativeLayout implements
		OnCategorySelectedListener {

	private Context context;

	private LiveGiftCategoryScrollView categoryScrollView;

	private List<GiftTypeContainerView> pages;

	private List<GiftTypeBean> categories;

	/**
	 * Index into pages of the shown page; it is not reset when the categories change.
	 */
	private int selectedIndex = 0;
	
	public LiveGiftCategoryScrollView getLiveGiftCategoryScrollView (){
		return categoryScrollView;
	}

	public GiftCategoryContainerView(Context context) {
		super(context);
		initContext(context);
	}

	@Override
	public void onCategorySelected(int position) {
		// Out-of-range positions are ignored; the selectedIndex check covers an index left over
		// from an earlier, longer list.
		if (pages != null && position >= 0 && position < pages.size()) {
			if (selectedIndex < pages.size()) {
				pages.get(selectedIndex).setVisibility(GONE);
			}
			selectedIndex = position;
			GiftTypeContainerView selectedPage = pages.get(selectedIndex);
			selectedPage.setVisibility(VISIBLE);
			setViewPagerAdpater(selectedIndex);
		}
	}

	private void initContext(Context context) {
		this.context = context;
		setClickable(true);
	}

	/**
	 * Builds the pager on a page's first showing and refreshes it every time, so a page that is
	 * never selected never creates its grids.
	 */
	private void setViewPagerAdpater(int position) {
		if (position >= 0 && position < pages.size()) {
			GiftTypeContainerView containerView = pages.get(position);
			if (!containerView.hasPagerAdapter()) {
				containerView.setupPager();
			}
			containerView.refresh();
		}
	}

	public void setCategories(List<GiftTypeBean> categories) {

		this.categories = categories;
		// A null or empty list keeps the views from any earlier call.
		if (this.categories != null && this.categories.size() > 0) {
			removeAllViews();
			int viewPagerSize = this.categories.size();
			List<String> titles = new ArrayList<String>();
			for (GiftTypeBean categoryBean : this.categories) {
				titles.add(categoryBean.getName());
			}
			categoryScrollView = new LiveGiftCategoryScrollView(context);
			categoryScrollView.setBackgroundResource(R.drawable.live_input_top);
			// Ids 1 and 2 let the divider and pages sit BELOW the tab strip; pages take 400 and up
			// to stay clear of them, e.g. three categories get 400, 401 and 402.
			categoryScrollView.setId(1);
			RelativeLayout.LayoutParams categoryScrollViewLP = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(36f));
			categoryScrollViewLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			categoryScrollView.setLayoutParams(categoryScrollViewLP);
			categoryScrollView.initTitles(context, titles);
			categoryScrollView.setOnLiveGiftCategorySelectedListener(this);

			addView(categoryScrollView);
			View dv = new View(context);
			RelativeLayout.LayoutParams dvLP = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					UiUtils.dpToPx(2f));
			dvLP.addRule(RelativeLayout.BELOW, categoryScrollView.getId());
			dv.setLayoutParams(dvLP);
			dv.setId(2);
			dv.setBackgroundResource(R.drawable.live_msg_fragment_bg);
			pages = new ArrayList<GiftTypeContainerView>();
			for (int i = 0; i < viewPagerSize; i++) {
				GiftTypeBean gType = this.categories.get(i);
				GiftTypeContainerView typeContainerView = new GiftTypeContainerView(
						context, gType.getTypeId(), gType.getName());
				typeContainerView.setId(400 + i);
				RelativeLayout.LayoutParams typeContainerViewLP = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				typeContainerView.setLayoutParams(typeContainerViewLP);
				// The rule is added after setLayoutParams but on the same params object, so it
				// still applies.
				typeContainerViewLP.addRule(RelativeLayout.BELOW,
						categoryScrollView.getId());
				typeContainerView.setVisibility(GONE);
				// If selectedIndex is past the end of the new list, no page starts visible.
				if (selectedIndex == i) {
					typeContainerView.setVisibility(VISIBLE);
				}
				addView(typeContainerView);
				pages.add(typeContainerView);
			}
			// Added after the pages so it draws over their top edge.
			addView(dv);
			setViewPagerAdpater(selectedIndex);
		}
	}

	/**
	 * Returns the last page, or null before any categories are set.
	 */
	public GiftTypeContainerView getBkgGiftTypeContainerView() {
		if (pages != null && pages.size() > 0) {
			return pages.get(pages.size() - 1);
		}
		return null;
	}
}
