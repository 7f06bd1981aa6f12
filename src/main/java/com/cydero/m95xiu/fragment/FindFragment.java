/*
 * Builds the discovery screen: a search entry, three featured-anchor slots and grids of menu
 * entries that open ranking, shop, feed or game screens. When the activity is created it fills the
 * menu lists, looks up views, attaches adapters and then loads data. If the shared LiveState
 * filter already holds loaded data, it redraws from that. Otherwise it posts to the discovery
 * index endpoint, and IndexCallback stores the reply in the filter and calls refreshAll.
 * refreshAll redraws the menus and anchor slots and, once the stored expiry time has passed, asks
 * the top-anchor endpoint again; GiftAnchorCallback then calls back into refreshAnchors.
 */
package com.cydero.m95xiu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.ChartsPopularActivity;
import com.cydero.m95xiu.ChartsStarActivity;
import com.cydero.m95xiu.ChartsWealthActivity;
import com.cydero.m95xiu.ChartsWeekActivity;
import com.cydero.m95xiu.DynamicActivity;
import com.cydero.m95xiu.KnightActivity;
import com.cydero.m95xiu.MarketActivity;
import com.cydero.m95xiu.RecommendApplicationActivity;
import com.cydero.m95xiu.SameCityAnchorActivity;
import com.cydero.m95xiu.SearchActivity;
import com.cydero.m95xiu.SuperStarActivity;
import com.cydero.m95xiu.View.HotAnchorView;
import com.cydero.m95xiu.View.NestedGridView;
import com.cydero.m95xiu.View.TasksCompletedView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * The three featured-anchor slots, bound with ranks 1, 2 and 3 and filled from the first three
	 * entries of the filter's anchor list.
	 */
	private HotAnchorView firstHotAnchor;
	private HotAnchorView secondHotAnchor;
	private HotAnchorView thirdHotAnchor;
	private NestedGridView upperMenuGrid;
	private NestedGridView centreMenuGrid;
	private NestedGridView lowerMenuGrid;
	private LinearLayout hotAnchorLayout;
	private RelativeLayout rootLayout;
	private TextView searchView;
	/**
	 * initMenus rebuilds these lists in place, and each adapter holds a reference to one of these
	 * same list objects. allMenus is the ordered source that is split into the upper and lower
	 * lists.
	 */
	private List<NormalMenuBean> upperMenus, centreMenus, lowerMenus,allMenus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is the inherited field that bindViews searches. Because the layout is inflated
		// without a parent, the root's layout_ attributes are not applied.
		rootView = inflater.inflate(R.layout.fragment_find_v2, null);			
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected String getPageName() {
		return "发现-com.cydero.m95xiu.fragment.FindFragmentV2";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The order matters: the lists must exist before setupAdapters wraps them, and bindViews
		// must find the views before setupAdapters touches them. Data is loaded last, so callbacks
		// find the adapters ready.
		super.onActivityCreated(savedInstanceState);		
		initMenus();
		bindViews();
		setupAdapters();
		loadDiscovery();
	}
	
	/**
	 * Creates each list on first use and clears all four on every call. Repeated calls from
	 * refreshAnchors therefore rebuild the entries without duplicating them.
	 */
	private void initMenus(){
		if (upperMenus == null) {
			upperMenus = new ArrayList<NormalMenuBean>();
		}
		if (centreMenus == null) {
			centreMenus = new ArrayList<NormalMenuBean>();
		}
		if (lowerMenus == null) {
			lowerMenus = new ArrayList<NormalMenuBean>();
		}
		if (allMenus == null) {
			allMenus = new ArrayList<NormalMenuBean>();
		}
		upperMenus.clear();
		centreMenus.clear();
		lowerMenus.clear();
		allMenus.clear();
		// The four game entries come first in this fixed order. Each one is added only when its
		// LiveState game set exists and reports on, so allMenus holds 11 entries with no game on
		// and 15 with all four on.
		if(LiveState.getInstance().getOtherGameSet() != null && LiveState.getInstance().getOtherGameSet().isOnGGame()){
			allMenus.add(new NormalMenuBean(LokApp.getInstance().getResources().getString(R.string.m95_game_treasure_name), R.drawable.find_one_buy));
		}
		if(LiveState.getInstance().getRecGameSet() != null && LiveState.getInstance().getRecGameSet().isOnGGame()){
			allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_fruit_game), R.drawable.box_fruit_game));
		}
		if(LiveState.getInstance().getHotGameSet() != null && LiveState.getInstance().getHotGameSet().isOnGGame()){
			allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_guess_game), R.drawable.find_guess_egg));
		}
		if(LiveState.getInstance().getNewGameSet() != null && LiveState.getInstance().getNewGameSet().isOnGGame()){
			allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_niuniu_game), R.drawable.find_niu_game));
		}
		// Every entry from here on is added on each call.
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_dynamic),R.drawable.find_dynamic));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_mall), R.drawable.find_shop));
		if(LiveState.getInstance().getFilter().isEnabled()){
			allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_one_city_anchor), R.drawable.find_same_city));
		}else {
			allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_one_city_anchor), R.drawable.find_same_city));
		}
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_top_star), R.drawable.find_start));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_top_wealth), R.drawable.find_wealth));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_top_popular), R.drawable.find_popular));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_week_gift), R.drawable.find_week_gift));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_week_wealth), R.drawable.find_week_rich));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_top_goddness), R.drawable.find_super_star));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.find_top_god), R.drawable.find_knight));
		allMenus.add(new NormalMenuBean(LanguageUtil.getStringById(activity, R.string.cydero_m95xiu_recommendapplicationactivity_1), R.drawable.find_recommd_app));
		
		// The first six entries of allMenus go to the top grid and the rest to the bottom grid. Entries
		// 0-5 are always present only when no game is on; with games enabled the game items push
		// later fixed items into the bottom grid. allMenus must hold at least six items, which the seven
		// to eleven unconditional adds guarantee.
		for (int i = 0; i < 6; i++) {
			upperMenus.add(allMenus.get(i));
		}
		// Example: with one game on, allMenus has 12 entries. Indices 0-5 (the game, feed, mall,
		// same city, star and wealth) go up, and indices 6-11 go down.
		for (int i = 6; i < allMenus.size(); i++) {
			lowerMenus.add(allMenus.get(i));
		}
		
	}

	/**
	 * Must run after onCreateView, since it searches rootView. bringChildToFront moves the anchor
	 * strip to the end of the RelativeLayout's child order, so it is drawn above its siblings.
	 */
	private void bindViews() {
		firstHotAnchor = (HotAnchorView) rootView.findViewById(R.id.hot_anchor_first);
		secondHotAnchor = (HotAnchorView) rootView.findViewById(R.id.hot_anchor_second);
		thirdHotAnchor = (HotAnchorView) rootView.findViewById(R.id.hot_anchor_third);
		upperMenuGrid = (NestedGridView) rootView.findViewById(R.id.gv_find_up);
		centreMenuGrid = (NestedGridView) rootView.findViewById(R.id.gv_find_centre);
		lowerMenuGrid = (NestedGridView) rootView.findViewById(R.id.gv_find_down);
		searchView = (TextView) rootView.findViewById(R.id.tv_search);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
		
		hotAnchorLayout = (LinearLayout) rootView.findViewById(R.id.ll_hot_anchor);
		rootLayout.bringChildToFront(hotAnchorLayout);
	}

	/**
	 * Resets the three slots to empty placeholders and attaches fresh adapters over the current
	 * lists. It runs at start-up and on every refreshAnchors, so each call replaces the previous
	 * adapters.
	 */
	private void setupAdapters() {
		searchView.setOnClickListener(this);
		firstHotAnchor.bindAnchor(null, 1);
		secondHotAnchor.bindAnchor(null, 2);		
		thirdHotAnchor.bindAnchor(null, 3);
		// centreMenus is never filled by initMenus, so the centre grid is always empty.
		upperMenuGrid.setAdapter(new MenuAdapter(upperMenus, false));
		centreMenuGrid.setAdapter(new MenuAdapter(centreMenus, false));
		lowerMenuGrid.setAdapter(new MenuAdapter(lowerMenus, false));
	}

	/**
	 * Rebuilds the menus and adapters, which also clears the slots. It then binds the stored
	 * anchors into the slots, so a slot with no matching anchor keeps its empty placeholder.
	 */
	final void refreshAnchors() {
		initMenus();
		setupAdapters();
		// top3
		List<AnchorBean> topAnchors = LiveState.getInstance().getFilter().getAnchors();
		if (topAnchors != null && topAnchors.size() != 0) {
			LogUtil.log("aaa", "大小++++++" + topAnchors.size());
			// Example: with two anchors, the third slot stays empty, the second gets index 1 and
			// the first gets index 0.
			if (topAnchors.size() >= 3) {

				thirdHotAnchor.bindAnchor(topAnchors.get(2), 3);
			}
			if (topAnchors.size() >= 2) {
				secondHotAnchor.bindAnchor(topAnchors.get(1), 2);
			}
			if (topAnchors.size() >= 1) {
				firstHotAnchor.bindAnchor(topAnchors.get(0), 1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_search:
			ToastUtil.startActivity(activity, SearchActivity.class, null);
			break;
		}
	}

	/**
	 * Sends no parameters. GiftAnchorCallback stores the reply and calls refreshAnchors.
	 */
	private void requestTopAnchors() {

		ApiClient.requestWithCommon("/discovery/gif_topanchor.php", new RequestParams(), new GiftAnchorCallback(this));
	}

	/**
	 * Uses the filter's loaded flag to choose between redrawing from stored data and requesting
	 * the index endpoint. A successful index reply sets that flag.
	 */
	private void loadDiscovery() {
		if (LiveState.getInstance().getFilter().isLoaded()) {
			refreshAll();
		} else {
			RequestParams params = new RequestParams();
			// The session id and user id come from the stored user in AppPrefs.
			params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
			params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
			params.addParam("channel", AppConfig.channel);

			ApiClient.postWithCommon("/discovery/index.php", params, new IndexCallback(this));
		}

	}

	/**
	 * Redraws from stored data first, then decides whether the top-anchor list needs a new
	 * request.
	 */
	final void refreshAll() {
		refreshAnchors();
		if (LiveState.getInstance().getFilter().isLoaded()) {
			// Example: with an expire time of 1000 and a current time of 1500, the difference is
			// 500 > 0, so top anchors are requested. At 900 the difference is -100 and nothing is
			// sent.
			if ((System.currentTimeMillis() - LiveState.getInstance().getFilter().getExpireTime()) > 0) {
				requestTopAnchors();
			}
		}

	}
	
	/**
	 * The game entries use the application's main activity rather than this fragment's activity.
	 */
	private Activity getCurrentActivity() {
		return LokApp.getInstance().getMainActivity();
	}

	/**
	 * Adapts one menu list to a grid and also acts as the click listener for every row's text
	 * view.
	 */
	private class MenuAdapter extends BaseAdapter implements View.OnClickListener{
		private List<NormalMenuBean> menus;
		private boolean showDividers;
		/**
		 * Reassigned by each getView call to the holder of the row being built.
		 */
		private MenuViewHolder currentHolder;

		public MenuAdapter(List<NormalMenuBean> menus, boolean showDividers) {
			this.menus = menus;
			this.showDividers = showDividers;
		}

		@Override
		public int getCount() {
			LogUtil.log("fly_test", "----size"+menus.size());
			return menus.size();
		}

		@Override
		public Object getItem(int position) {
			return menus.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Uses the enum ordinal as the view type, which lets rows of different layouts be
			// recycled separately.
			return menus.get(position).getItemType().ordinal();
		}
		
		@Override
		public int getViewTypeCount() {
			// Reports the number of ItemType constants, so every ordinal returned above stays
			// below this count.
			NormalMenuBean.ItemType[] values=NormalMenuBean.ItemType.class.getEnumConstants();
			return values.length;
		}

		/**
		 * Picks the row layout by item type, reusing convertView and its tagged holder when one is
		 * passed in. It then fills the text, icon, click state and dividers.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NormalMenuBean menu = menus.get(position);
			NormalMenuBean.ItemType itemType = menu.getItemType();
			switch (itemType) {
			case NORMAL:
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_find_gv_item, null);
					currentHolder = new MenuViewHolder();
					currentHolder.menuText = (TextView) convertView.findViewById(R.id.tv_menu);
					currentHolder.dividerUp = (View) convertView.findViewById(R.id.line_divider_up);
					currentHolder.dividerDown = (View) convertView.findViewById(R.id.line_divider_down);
					convertView.setTag(currentHolder);
				}else {
					currentHolder = (MenuViewHolder) convertView.getTag();					
				}
				break;
			case DOWNLOAD:
				if (convertView == null) {
					convertView = LayoutInflater.from(activity).inflate(R.layout.fragment_find_gv_item2, null);
					currentHolder = new MenuViewHolder();
					currentHolder.menuText = (TextView) convertView.findViewById(R.id.tv_menu);
					currentHolder.dividerUp = (View) convertView.findViewById(R.id.line_divider_up);
					currentHolder.dividerDown = (View) convertView.findViewById(R.id.line_divider_down);
					currentHolder.completeView = (TasksCompletedView) convertView.findViewById(R.id.tcv_complete);
					convertView.setTag(currentHolder);
				}else {
					currentHolder = (MenuViewHolder) convertView.getTag();					
				}				
				break;
			default:
				break;
			}
			
			// A blank entry is disabled and stripped of its tag, listener, icon and text, so a
			// recycled view shows nothing left over from an earlier entry.
			if (menu == null || TextUtils.isEmpty(menu.getMenuName())) {
				currentHolder.menuText.setTag(null);
				currentHolder.menuText.setEnabled(false);
				currentHolder.menuText.setOnClickListener(null);
				currentHolder.menuText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				currentHolder.menuText.setText("");
			} else {
				currentHolder.menuText.setCompoundDrawablesWithIntrinsicBounds(0, menu.getMenuResId(), 0, 0);
				currentHolder.menuText.setText(menu.getMenuName());
				currentHolder.menuText.setTag(menu);
				currentHolder.menuText.setEnabled(true);
				currentHolder.menuText.setOnClickListener(this);
			}
			// Every adapter built in this fragment passes false, so the dividers are hidden.
			if (showDividers) {
				currentHolder.dividerUp.setVisibility(View.VISIBLE);
				currentHolder.dividerDown.setVisibility(View.VISIBLE);
			} else {
				currentHolder.dividerUp.setVisibility(View.GONE);
				currentHolder.dividerDown.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_menu:

				NormalMenuBean menu = (NormalMenuBean) v.getTag();
				if (menu != null) {

					switch (menu.getMenuResId()) {
					case R.drawable.find_wealth:
						ToastUtil.startActivity(activity, ChartsWealthActivity.class, null);
						break;
					case R.drawable.find_popular:
						ToastUtil.startActivity(activity, ChartsPopularActivity.class, null);
						break;
					case R.drawable.find_recommd_app:
						ToastUtil.startActivity(activity, RecommendApplicationActivity.class, null);
						break;
					case R.drawable.find_same_city:
						ToastUtil.startActivity(activity, SameCityAnchorActivity.class, null);
						break;
					case R.drawable.find_start:
						ToastUtil.startActivity(activity, ChartsStarActivity.class, null);
						break;
					case R.drawable.find_super_star:
						ToastUtil.startActivity(activity, SuperStarActivity.class, null);
						break;
					case R.drawable.find_week_gift:
						ToastUtil.startActivity(activity, ChartsWeekActivity.class, null);
						break;
					case R.drawable.find_week_rich:
						// Opens the same screen as the weekly gift entry, but with isAnchor set to
						// false.
						Bundle extras = new Bundle();
						extras.putBoolean("isAnchor", false);
						ToastUtil.startActivity(activity, ChartsWeekActivity.class, extras);
						break;
					case R.drawable.find_knight:
						ToastUtil.startActivity(activity, KnightActivity.class, null);
						break;
					case R.drawable.find_shop:
						ToastUtil.startActivity(activity, MarketActivity.class, null);
						break;
					case R.drawable.find_dynamic:
						// Resets the shared page index to 0 before the feed opens. IndexCallback
						// sets this same value from dynamic_count.
						LiveState.getInstance().getFilter().setPageIndex(0);
						ToastUtil.startActivity(activity, DynamicActivity.class, null);
						break;
					case R.drawable.box_fruit_game:
						// Each game entry hands entry to RoomNavigator. The one-buy entry passes
						// this fragment's activity, and the others pass the main activity.
						RoomNavigator.tryEnterFruitGame(getCurrentActivity());
						
						break;
					case R.drawable.find_guess_egg:
						RoomNavigator.tryEnterGgRoom(getCurrentActivity());
						break;  					
					case R.drawable.find_one_buy:
						RoomNavigator.tryEnterWebLoad(activity);
						break;
					case R.drawable.find_niu_game:
						RoomNavigator.tryEnterWebRoom(getCurrentActivity());
						break;
					case R.drawable.m95_ddz_game:
						{
							
							// Starts the game through the main activity. If it reports a download
							// in progress, every row is rebuilt.
							LokApp.getInstance().getMainActivity().getDdzGame().launchGame();
							if(LokApp.getInstance().getMainActivity().getDdzGame().isDownloading()){
								notifyDataSetChanged();
							}
						}						
						break;
					default:
						break;
					}

				}
				break;
			}
		}

		
		/**
		 * Caches one row's views. completeView is filled only for DOWNLOAD rows and stays null for
		 * NORMAL rows.
		 */
		private class MenuViewHolder {
			public TextView menuText;
			public View dividerUp;
			public View dividerDown;
			public TasksCompletedView completeView;
		}
	}

}
