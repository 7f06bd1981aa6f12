/*
 * Displays one gift category as a title line, a swipeable ViewPager of four-column grids holding
 * eight gifts each, and a row of page-indicator dots, or a centered message when the category has
 * no gifts. The constructor loads the gift list and lays out the views, but the pager stays empty
 * until setupPager builds the adapter. refresh re-reads the list for the backpack category,
 * rebuilds its pager and then tells every grid adapter to redraw. The dots list and
 * currentPosition are shared with PageIndicatorListener, which moves the selected dot as pages
 * change.
 */
package com.cydero.m95xiu.live.gift.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.adapter.GiftAdapter;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftTypeContainerView extends RelativeLayout {

	/** 礼物类别 主要用来判断是否是背包礼物 */
	private int giftType;
	private List<GiftBean> gifts;
	private GridPagerAdapter pagerAdapter;

	private String giftTypeName;

	/**
	 * These ids only need to differ among this layout's own children, where the BELOW and ABOVE
	 * rules look them up.
	 */
	private final static int GRID_VIEW_POS = 3;
	private final static int PAGE_INDICATOR_ID = 1;
	private final static int TITLE_ID = 2;
	private final static int GONE_ID = 4;
	private ViewPager pager;

	private LinearLayout dotsLayout;
	/**
	 * One dot per pager page, read and updated by PageIndicatorListener.
	 */
	List<ImageView> dots;

	private Context context;

	/**
	 * Index of the page whose dot is selected; setupPager returns the pager to it.
	 */
	int currentPosition;

	private String introText;

	private TextView titleView;

	private TextView emptyView;

	public GiftTypeContainerView(Context context, int giftType,
			String giftTypeName) {
		super(context);
		initView(context, giftType, giftTypeName);
	}

	private void initView(Context context, int giftType, String giftTypeName) {
		this.context = context;
		introText = this.context.getResources().getString(
				R.string.live_luck_gift_introduce);
		this.giftType = giftType;
		this.giftTypeName = giftTypeName;
		currentPosition = 0;
		dotsLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams dotsLayoutLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		dotsLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		dotsLayoutLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		dotsLayout.setId(PAGE_INDICATOR_ID);
		dotsLayout.setPadding(0, 0, 0, UiUtils.dpToPx(5f));
		dotsLayout.setLayoutParams(dotsLayoutLP);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);

		titleView = new TextView(this.context);
		titleView.setId(TITLE_ID);
		RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(20.0f));
		titleLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(12f);
		titleView.setTextColor(this.context.getResources().getColor(
				R.color.live_fragment_title_color_narmal));
		titleView.setLayoutParams(titleLP);
		pager = new ViewPager(context);
		pager.setId(GRID_VIEW_POS);
		RelativeLayout.LayoutParams pagerLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		pagerLP.addRule(RelativeLayout.BELOW, titleView.getId());
		// The pager fills the space between the title at the top and the dots at the bottom.
		pagerLP.addRule(RelativeLayout.ABOVE, dotsLayout.getId());
		pager.setLayoutParams(pagerLP);
		// Type 0 loads no gifts, so it always shows the empty message.
		if(this.giftType!=0){
			// 10001 is the backpack category
			if (this.giftType != 10001) {
				gifts = GiftManager.getInstance().getGiftsByType().get(this.giftType);
			} else {
				gifts = AppPrefs.getInstance().getUser().getBackPkgGifBeanList();
			}
		}
		// A missing list becomes empty, so buildPagerAdapter always gets a list for these views.
		gifts = gifts == null ? (new ArrayList<>()) : gifts;
		if (gifts == null || gifts.size() == 0) {
			emptyView = new TextView(this.context);
			RelativeLayout.LayoutParams emptyViewLP = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			emptyView.setId(GONE_ID);
			emptyView.setLayoutParams(emptyViewLP);
			emptyView.setGravity(Gravity.CENTER);
			emptyView.setText(LanguageUtil.getStringById(
					LokApp.getInstance().getApplicationContext(),
					R.string.gif_display_gifttypecontainerview_01)
					+ giftTypeName
					+ LanguageUtil.getStringById(
							LokApp.getInstance().getApplicationContext(),
							R.string.gif_display_gifttypecontainerview_02));
			emptyView.setTextSize(15f);
			emptyView.setTextColor(this.context.getResources().getColor(
					R.color.live_fragment_title_color_narmal));
		}
		// The empty message is added last so it draws over the pager it covers.
		addView(pager);
		addView(titleView);
		addView(dotsLayout);
		if (emptyView != null) {
			addView(emptyView);
		}
	}

	/**
	 * Rebuilds the indicator row from scratch; all dots share one LayoutParams object and get 5dp
	 * of padding on each side.
	 */
	private void createDots(int count) {
		dotsLayout.removeAllViews();
		dots = new ArrayList<ImageView>();
		RelativeLayout.LayoutParams dotLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < count; i++) {
			int pad = UiUtils.dpToPx(5f);
			ImageView dot = new ImageView(context);
			if (i == currentPosition) {
				dot.setImageResource(R.drawable.dot_selected);
			} else {
				dot.setImageResource(R.drawable.dot_normal);
			}
			dot.setLayoutParams(dotLP);
			dot.setPadding(pad, 0, pad, 0);
			dots.add(dot);
			dotsLayout.addView(dot);
		}
	}

	private GridView createGridView(Context ctx, List<GiftBean> gifts11) {
		final GiftAdapter gsAdapter = new GiftAdapter(ctx, this, giftType,
				gifts11);
		GridView gridView = new GridView(ctx);
		RelativeLayout.LayoutParams gridLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(gridLP);
		gridView.setSelector(new ColorDrawable(android.R.color.transparent));
		// Four columns, so a full page of eight gifts fills two rows.
		gridView.setNumColumns(4);
		gridView.setDescendantFocusability(GridView.FOCUS_AFTER_DESCENDANTS);
		gridView.setAdapter(gsAdapter);
		return gridView;
	}

	/**
	 * Splits the gifts into pages of pageSize and wraps one grid per page in a new adapter; if
	 * gifts is null it returns the current adapter unchanged.
	 */
	private GridPagerAdapter buildPagerAdapter() {
		if (gifts != null) {
			// 8 gifts per page
			int pageSize = 8;
			// Rounds up: 17 gifts give 17 / 8 = 2 plus 1 for the remainder, so 3 pages with only
			// the 17th gift on the last; 0 gifts give 0 pages but still a non-null adapter.
			int pageCount = gifts.size() / pageSize
					+ (gifts.size() % pageSize == 0 ? 0 : 1);
			List<GridView> viewPages = new ArrayList<GridView>();
			for (int i = 0; i < pageCount; i++) {
				List<GiftBean> giftBeans = new ArrayList<GiftBean>();
				for (int j = 0; j < pageSize; j++) {
					// Skips slots past the end of the list, which only happens on the last page.
					if (i * pageSize + j < gifts.size()) {
						giftBeans.add(gifts.get(i * pageSize + j));
					}
				}
				GridView gView = createGridView(context, giftBeans);
				viewPages.add(gView);
			}
			pagerAdapter = new GridPagerAdapter(viewPages);
		}
		return pagerAdapter;
	}

	/**
	 * Used by the category container to build the pager only once per page.
	 */
	public boolean hasPagerAdapter() {
		return pagerAdapter != null;
	}

	public int getGiftType() {
		return giftType;
	}

	/**
	 * Unknown types, including the 0 that refresh passes, clear the title.
	 */
	public void setTitleByType(int giftType) {
		if (titleView != null) {
			switch (giftType) {
			case 1:
				titleView.setText(introText);
				break;
			case 2:
				titleView.setText("主播得20%秀币,房间内用户可抢80%");
				break;
			case 3:
				titleView.setText("超级献礼，在所有直播间显示动画");
				break;
			case 5:
				titleView.setText("送出助主播上头条(+2热度),0时清空");
				break;
			case 6:
				titleView.setText("送出助主播上头条(+2热度)");
				break;
			case 7:
				titleView.setText(LanguageUtil.getStringById(
						LokApp.getInstance().getApplicationContext(),
						R.string.gif_display_gifttypecontainerview_1));
				break;
			case 8:
				titleView.setText(LanguageUtil.getStringById(
						LokApp.getInstance().getApplicationContext(),
						R.string.gif_display_gifttypecontainerview_2));
				break;
			default:
				titleView.setText("");
				break;
			}
		}
	}

	public void refresh() {
		// Only the backpack category re-reads its list here; other types keep the list object
		// loaded at construction and only redraw it.
		if (this.giftType == 10001) {
			gifts = AppPrefs.getInstance().getUser().getBackPkgGifBeanList();
			// The old message is removed first so at most one is attached.
			if (emptyView != null) {
				removeView(emptyView);
				emptyView = null;
			}
			// Here a null list is not replaced by an empty one, so buildPagerAdapter returns null
			// below and the hidden pager keeps its previous adapter.
			if (gifts == null || gifts.size() == 0) {
				if (emptyView == null) {
					emptyView = new TextView(context);
					RelativeLayout.LayoutParams emptyViewLP = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					emptyView.setId(GONE_ID);
					emptyView.setLayoutParams(emptyViewLP);
					emptyView.setGravity(Gravity.CENTER);
					emptyView.setText("( ⊙ o ⊙ )啊！" + giftTypeName + "里什么都没有~");
					emptyView.setTextSize(15f);
					emptyView
							.setTextColor(context
									.getResources()
									.getColor(
											R.color.live_fragment_title_color_narmal));
					addView(emptyView);
				}
				emptyView.setVisibility(View.VISIBLE);
				pager.setVisibility(View.GONE);
				dotsLayout.setVisibility(View.GONE);
			} else {
				if (emptyView != null) {
					emptyView.setVisibility(View.GONE);
				}
				pager.setVisibility(View.VISIBLE);
				dotsLayout.setVisibility(View.VISIBLE);
			}
			// Clearing the adapter makes setupPager split the new list into fresh pages and dots.
			pagerAdapter = null;
			setupPager();
		}
		setTitleByType(0);
		// Each grid's adapter is a GiftAdapter because createGridView sets it, which is what makes
		// the cast hold.
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
			for (GridView view : pagerAdapter.getPages()) {
				if (view != null) {
					GiftAdapter adapter = (GiftAdapter) view.getAdapter();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Does nothing if an adapter already exists; otherwise builds it, creates one dot per page,
	 * attaches the dot listener and returns to currentPosition.
	 */
	public void setupPager() {
		if (pager != null) {
			if (pagerAdapter == null) {
				pagerAdapter = buildPagerAdapter();
				if (pagerAdapter != null) {

					pager.setAdapter(pagerAdapter);
					createDots(pagerAdapter.getCount());
					pager.setOnPageChangeListener(new PageIndicatorListener(
							this));
					pager.setCurrentItem(currentPosition);
				}
			}
		}
	}

}
