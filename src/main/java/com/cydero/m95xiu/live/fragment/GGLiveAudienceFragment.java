/*
 * Shows two lists for a live room, the current audience and an expandable fans chart, and switches
 * between them with two buttons. Data is requested through the hosting LiveGGActivity's web socket
 * client and arrives through updateAudience and updateFansChart, which accept it only while
 * currentMode names their list. requestAudienceData throttles each list to one request per 2000
 * ms, and scrolling either list slides the button bar out and back in. initViews creates the
 * lists, adapters and views that the other methods work on.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.live.adapter.GGAudienceAdapter;
import com.cydero.m95xiu.live.adapter.FansExpandableListAdapter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;

import java.util.ArrayList;
import java.util.List;

public class GGLiveAudienceFragment extends BaseFragment implements
		View.OnClickListener, AbsListView.OnScrollListener {

	/**
	 * 所有观众列表
	 */
	private List<LiveUser> audienceItems;

	/**
	 * 所有粉丝列表
	 */
	private List<AudienceList> fansItems;

	/**
	 * 上次点击观众Button的时间
	 */
	private long lastAudienceClickTime = 0;

	// 上次点击粉丝Button的时间
	private long lastFansClickTime = 0;

	/**
	 * 所有观众列表View
	 */
	PullToRefreshListView audienceList;

	/**
	 * 当前模式:1观众,2粉丝
	 */
	private int currentMode;

	private LinearLayout twoChartsLayout;


	private GGAudienceAdapter audienceAdapter;

	private PullToRefreshExpandableListView fansChartList;
	private ExpandableListView fansChartView;

	private FansExpandableListAdapter fansAdapter;

	private TextView emptyTipsView;

	/**
	 * List状态切换
	 */
	private ImageView currentAudienceBtn, allFansBtn, contributeBtn;

	/**
	 * List状态
	 */
	private AnimState audienceState;

	/**
	 * 主消息线程
	 */
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitialized(true);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveaudiencefragment_1)
				+ "-com.cydero.m95xiu.live.fragment.GGLiveAudienceFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gg_live_audience, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Both cases request fresh data, switch lists, show what the activity already holds, then
		// recheck the empty tip; the contribute button has this listener but no case, so its taps
		// do nothing.
		int id = v.getId();
		switch (id) {
		case R.id.iv_current_dudience:
			requestAudienceData(FETCH_LOCALE_AUDIENCE);
			// Switching first matters: updateAudience ignores data while currentMode is still
			// FETCH_FANS_CHART.
			switchChartView(FETCH_LOCALE_AUDIENCE);
			if(((LiveGGActivity)activity).getLiveRoomInfo() != null)
				updateAudience(((LiveGGActivity)activity).getLiveRoomInfo());
			updateEmptyTips(FETCH_LOCALE_AUDIENCE);
			break;
		case R.id.iv_all_fans:
			requestAudienceData(FETCH_FANS_CHART);
			// Switching first matters here too, since updateFansChart copies data only when
			// currentMode is FETCH_FANS_CHART; a null room user list is ignored there.
			switchChartView(FETCH_FANS_CHART);
			updateFansChart(((LiveGGActivity)activity).getRoomUserList());
			updateEmptyTips(FETCH_FANS_CHART);
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			setAudienceState(AnimState.AE_VISIABLE);
			break;
		// Fling and touch scroll both hide the bar; fling runs on into the touch-scroll case,
		// whose second call with the same state does nothing.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			setAudienceState(AnimState.AE_IN_VISIABLE);
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			setAudienceState(AnimState.AE_IN_VISIABLE);
			break;
		}
	}

	/**
	 * These values are also the type sent to requestList and the listBean type passed to
	 * switchChartView in updateAudience.
	 */
	private static final int FETCH_LOCALE_AUDIENCE = 1;
	private static final int FETCH_FANS_CHART = 2;

	/**
	 * 初始化观众
	 */
	private void initViews() {
		currentMode = FETCH_LOCALE_AUDIENCE;
		audienceItems = new ArrayList<>();
		fansItems = new ArrayList<>();

		emptyTipsView = (TextView)rootView.findViewById(R.id.tv_nodata_tips);

		// 所有观众列表
		audienceList = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_locale_audience);
		audienceList.setMode(PullToRefreshBase.Mode.BOTH);
		audienceList.setOnScrollListener(this);
		audienceList
				.setOnRefreshListener(new LocaleAudienceRefreshListener(this));
		audienceAdapter = new GGAudienceAdapter(activity, audienceItems);
		audienceList.setAdapter(audienceAdapter);


		// 粉丝排行
		fansChartList = (PullToRefreshExpandableListView) rootView
				.findViewById(R.id.explv_fans_chart);
		fansChartView = fansChartList.getRefreshableView();
		fansChartList.setMode(PullToRefreshBase.Mode.BOTH);
		fansChartList.setOnRefreshListener(new FansChartRefreshListener(this));
		fansAdapter = new FansExpandableListAdapter(activity,fansItems);
		fansChartView.setAdapter(fansAdapter);
		fansChartView.setOnScrollListener(this);
		fansChartView.setOnGroupClickListener(new FansGroupClickListener(this));

		// 切换控制
		currentAudienceBtn = (ImageView) rootView
				.findViewById(R.id.iv_current_dudience);
		allFansBtn = (ImageView) rootView.findViewById(R.id.iv_all_fans);
		contributeBtn = (ImageView) rootView
				.findViewById(R.id.iv_group_contribute);
		currentAudienceBtn.setOnClickListener(this);
		allFansBtn.setOnClickListener(this);
		contributeBtn.setOnClickListener(this);
		twoChartsLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_two_charts);
		// The bar starts GONE while audienceState starts as AE_VISIABLE, so
		// setAudienceState(AE_VISIABLE) does nothing until a scroll has first set AE_IN_VISIABLE.
		twoChartsLayout.setVisibility(View.GONE);

		// List状态
		audienceState = AnimState.AE_VISIABLE;

		// 主消息线程
		handler = new Handler();

		if (((LiveGGActivity)activity).getLiveRoomInfo() != null) {
			updateAudience(((LiveGGActivity)activity).getLiveRoomInfo());
		}

		updateEmptyTips(FETCH_LOCALE_AUDIENCE);
	}

	/**
	 * Removes only the first entry with a matching uid; non-positive or unknown uids change
	 * nothing. Each removal lowers the adapter position by one, e.g. a count of 10 from
	 * updateAudience becomes 9.
	 */
	public void removeAudience(int uid){
		if(uid<=0||audienceAdapter==null||audienceItems==null)return;
		int index = -1;
		for (int i=0;i<audienceItems.size();i++)
		{
			LiveUser user = audienceItems.get(i);
			if (user!=null&&user.getUid()==uid)
			{
				index = i;
				break;
			}
		}
		if (index>-1)
		{
			audienceItems.remove(index);
			audienceAdapter.setPosition(audienceAdapter.getPosition()-1);
			audienceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 列表为空时显示提示,mode:1观众,2粉丝
	 */
	private void updateEmptyTips(int mode){
		// Any mode other than 1 or 2 shows the tip; a missing tip view skips only the final step.
		int visable = View.GONE;
		switch (mode)
		{
			case FETCH_LOCALE_AUDIENCE:
				if (audienceItems==null||audienceItems.size()<=0)
					visable = View.VISIBLE;
				break;
			case FETCH_FANS_CHART:
				if (fansItems==null||fansItems.size()<=0)
					visable = View.VISIBLE;
				break;
			default:
				visable = View.VISIBLE;
				break;
		}
		if (emptyTipsView!=null)
			emptyTipsView.setVisibility(visable);
	}

	/**
	 * Any tag other than FETCH_FANS_CHART, including unknown listBean types, shows the audience
	 * list.
	 */
	private void switchChartView(int tag) {
		switch (tag) {
		default:
			currentMode = FETCH_LOCALE_AUDIENCE;
			audienceList.setVisibility(View.VISIBLE);
			fansChartView.setVisibility(View.GONE);
			break;
		case FETCH_FANS_CHART:
			currentMode = FETCH_FANS_CHART;
			audienceList.setVisibility(View.GONE);
			fansChartView.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * 销毁主消息线程
	 */
	public void releaseHandler() {
		// Clears only this field's handler; tasks posted by requestAudienceData and updateAudience
		// go through their own new Handler objects and are not removed here.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
		handler = null;
	}

	private static final int SAFE_DURATION = 2000;


	/**
	 * 请求观众或粉丝列表
	 */
	final void requestAudienceData(int type) {
		// Each type keeps its own last-request time, compared with Math.abs. E.g. with the last
		// request at 10000 ms, a call at 11500 (gap 1500) is rejected and one at 12100 (gap 2100)
		// passes and becomes the new mark. Other types send nothing.
		boolean isCanUpdate = false;
		switch (type) {
			case FETCH_LOCALE_AUDIENCE:
				long currentTime = System.currentTimeMillis();
				if (Math.abs(lastAudienceClickTime - currentTime) > SAFE_DURATION) {
					isCanUpdate = true;
					lastAudienceClickTime = currentTime;
				} else {
					// A rejected audience pull has its indicator stopped after SAFE_DURATION / 2,
					// i.e. 1000 ms; a rejected fans pull is stopped at once.
					new Handler().postDelayed(new ListRefreshStopTask(this),SAFE_DURATION / 2);
				}
				break;
			case FETCH_FANS_CHART:
				long currTime = System.currentTimeMillis();
				if (Math.abs(lastFansClickTime - currTime) > SAFE_DURATION) {
					isCanUpdate = true;
					lastFansClickTime = currTime;
				} else {
					fansChartList.onRefreshComplete();
				}
				break;
		}
		LogUtil.debug("aaaa", "isCanUpdate:" + isCanUpdate);
		// The mark was already updated above, so a passing call with no web socket client still
		// starts a new 2000 ms window while sending nothing.
		if (isCanUpdate && ((LiveGGActivity)activity).getWebSocketClient() != null) {
			((LiveGGActivity)activity).getWebSocketClient().requestList(type);
		}
	}

	public void setAudienceState(AnimState state) {
		// Animates only on a real change, so repeated scroll events with the same state are
		// ignored.
		if (audienceState != state) {
			audienceState = state;
			switch (audienceState) {
			case AE_IN_VISIABLE:
				RoomNavigator.animateSlideDown(twoChartsLayout, null);
				break;
			case AE_VISIABLE:
				RoomNavigator.animateSlideUp(twoChartsLayout, null);
				break;
			}
		}
	}

	public void updateAudience(AudienceListBean listBean) {
		// The audience indicator is stopped one second later whether or not this data is accepted.
		new Handler().postDelayed(new SafeRefreshStopTask(this), 1000);
		if (listBean != null && audienceItems != null
				&& currentMode != FETCH_FANS_CHART) {
			audienceItems.clear();
			int type = listBean.getType();
			audienceItems.addAll(listBean.getBeans());

			// Two blank users follow the real entries, so five beans give seven items and an
			// accepted update never leaves the list empty for updateEmptyTips.
			audienceItems.add(new LiveUser());
			audienceItems.add(new LiveUser());
			audienceAdapter.setPosition(listBean.getAudienceCount());
			audienceAdapter.notifyDataSetChanged();
			LogUtil.info("ffff",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveaudiencefragment__1));
			// A listBean type of 2 switches to the fans chart right after the audience list was
			// filled; any other type keeps the audience list shown.
			switchChartView(type);
			setAudienceState(AnimState.AE_VISIABLE);
		}
		updateEmptyTips(FETCH_LOCALE_AUDIENCE);
	}

	public void updateFansChart(List<AudienceList> chartList) {
		if (fansChartList != null) {
			fansChartList.onRefreshComplete();
		}
		// A null or empty chart keeps the previous entries and skips the tip update; a chart
		// arriving in audience mode is dropped but the tip is still rechecked.
		if (chartList != null && chartList.size() >= 1) {
			if (currentMode == FETCH_FANS_CHART) {
				if (fansItems != null)
					fansItems.clear();
				fansItems.addAll(chartList);
				fansAdapter.notifyDataSetChanged();
				// Every group is expanded and the group indicator removed; FansGroupClickListener
				// then keeps groups from collapsing.
				for (int i = 0; i < fansAdapter.getGroupCount(); i++) {
					fansChartView.expandGroup(i);
					fansChartView.setGroupIndicator(null);
				}
			}
			updateEmptyTips(FETCH_FANS_CHART);
		}
	}
}
