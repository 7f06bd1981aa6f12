/*
 * Shows the fruit-game room's audience in two tabs: a pull-to-refresh list of current viewers (tab
 * 1) and an expandable fan chart (tab 2). Tab icon taps and pulls call refreshData, which asks the
 * activity's client for that tab's list at most once every two seconds. updateAudiences and
 * updateFans copy incoming data into the lists the adapters were built on and notify them.
 * currentTab decides which update is applied, and updateEmptyTips shows the no-data text for a
 * tab. Scrolling either list slides the charts layout down, and it slides back up once scrolling
 * goes idle.
 */
package com.cydero.m95xiu.live.fruitgame;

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
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.live.adapter.FansExpandableListAdapter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;

import java.util.ArrayList;
import java.util.List;

public class FruitGameAudienceFragment extends com.cydero.m95xiu.fragment.BaseFragment
  implements View.OnClickListener, android.widget.AbsListView.OnScrollListener
{
  /**
   * Package-private so RefreshCompleteTask and SafeRefreshCompleteTask can end its refresh
   * animation.
   */
  PullToRefreshListView audienceListView;
  /**
   * 1 means the audience list is shown and 2 means the fans list; switchList sets it.
   */
  private int currentTab;
  private PullToRefreshExpandableListView fansListContainer;
  private ExpandableListView fansList;
  /**
   * These are the same list instances handed to the adapters in initViews. Updates must clear and
   * refill them in place, because a new list would not reach the adapters.
   */
  private List<FruitGameAudienceUser> audiences;
  private List<AudienceList> fansData;
  private ImageView currentAudienceIcon;
  private ImageView allFansIcon;
  private ImageView groupContributeIcon;
  /**
   * Last requested charts-layout state; setVisibilityState uses it to skip repeated requests.
   */
  private com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState visibilityState;
  private LinearLayout chartsLayout;
  private TextView emptyTips;
  private Handler handler;
  private AudienceListAdapter audienceAdapter;
  private FansExpandableListAdapter fansAdapter;
  /**
   * Time of the last allowed request per tab, in milliseconds. Starting at 0 lets the first
   * refresh of each tab pass.
   */
  private long lastAudienceClick = 0L;
  private long lastFansClick = 0L;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setInitialized(true);
  }

  @Override
  protected String getPageName()
  {
    return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveaudiencefragment_1) + "-com.cydero.m95xiu.live.fruitgame.FruitGameLiveWhisperFragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent, so the layout root's params are not resolved against a container.
    this.rootView = inflater.inflate(R.layout.live_fruit_game_audience, null);
    return this.rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Views are built here rather than in onCreateView because the adapters and the user-state
    // check need this.activity.
    initViews();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId()) {
    case R.id.iv_current_dudience:
      // Requests fresh data first, then redraws from whatever the activity holds now, so the tab
      // is filled at once.
      refreshData(1);
      switchList(1);
      if (((LiveFruitGameActivity)this.activity).getUserState() != null)
        updateAudiences(((LiveFruitGameActivity)this.activity).getUserState());
      updateEmptyTips(1);
      break;
    case R.id.iv_all_fans:
      refreshData(2);
      switchList(2);
      // updateFans only ends the refresh animation when the activity's list is null or empty.
      updateFans(((LiveFruitGameActivity)this.activity).getAudienceList());
      updateEmptyTips(2);
      break;
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState) {
    // Scroll state 0 is idle and shows the charts layout; 1 (touch scroll) and 2 (fling) hide it.
    case 0:
      setVisibilityState(LiveUtil.AnimState.AE_VISIABLE);
      break;
    case 1:
    case 2:
      setVisibilityState(LiveUtil.AnimState.AE_IN_VISIABLE);
    }
  }

  private void initViews()
  {
    this.currentTab = 1;

    this.audiences = new ArrayList();
    this.fansData = new ArrayList();

    this.emptyTips = ((TextView)this.rootView.findViewById(R.id.tv_nodata_tips));

    this.audienceListView = ((PullToRefreshListView)this.rootView.findViewById(R.id.lv_locale_audience));
    // Mode.BOTH enables pulling from either end, and both directions call the same refresh.
    this.audienceListView.setMode(PullToRefreshBase.Mode.BOTH);
    this.audienceListView.setOnScrollListener(this);
    this.audienceListView.setOnRefreshListener(new AudienceRefreshListener(this));
    this.audienceAdapter = new AudienceListAdapter(this.activity, this.audiences);
    this.audienceListView.setAdapter(this.audienceAdapter);

    this.fansListContainer = ((PullToRefreshExpandableListView)this.rootView.findViewById(R.id.explv_fans_chart));
    // The adapter and the scroll and group-click listeners go on the inner ExpandableListView from
    // getRefreshableView, not on the container.
    this.fansList = ((ExpandableListView)this.fansListContainer.getRefreshableView());
    this.fansListContainer.setMode(PullToRefreshBase.Mode.BOTH);
    this.fansListContainer.setOnRefreshListener(new FansRefreshListener(this));
    this.fansAdapter = new FansExpandableListAdapter(this.activity, this.fansData);
    this.fansList.setAdapter(this.fansAdapter);
    this.fansList.setOnScrollListener(this);
    this.fansList.setOnGroupClickListener(new FansGroupClickListener(this));

    this.currentAudienceIcon = ((ImageView)this.rootView.findViewById(R.id.iv_current_dudience));
    this.allFansIcon = ((ImageView)this.rootView.findViewById(R.id.iv_all_fans));
    this.groupContributeIcon = ((ImageView)this.rootView.findViewById(R.id.iv_group_contribute));

    this.currentAudienceIcon.setOnClickListener(this);
    this.allFansIcon.setOnClickListener(this);
    this.groupContributeIcon.setOnClickListener(this);

    this.chartsLayout = ((LinearLayout)this.rootView.findViewById(R.id.ll_two_charts));
    // 8 is View.GONE. visibilityState starts as visible, so the layout slides up only after a
    // scroll has hidden it and then stopped.
    this.chartsLayout.setVisibility(8);

    this.visibilityState = LiveUtil.AnimState.AE_VISIABLE;
    this.handler = new Handler();

    // If the activity already holds user state, the audience list is filled right away.
    if (((LiveFruitGameActivity)this.activity).getUserState() != null) {
      updateAudiences(((LiveFruitGameActivity)this.activity).getUserState());
    }
    updateEmptyTips(1);
  }

  /**
   * Removes the first entry whose id matches and lowers the adapter's current index by one, for
   * example from 5 to 4. A non-positive id, views not yet built, or an id not in the list changes
   * nothing.
   */
  public void removeAudience(int userId) {
    if ((userId <= 0) || (this.audienceAdapter == null) || (this.audiences == null)) {
      return;
    }

    int index = -1;
    for (int i = 0; i < this.audiences.size(); i++) {
      FruitGameAudienceUser au = this.audiences.get(i);
      // Null entries are skipped rather than matched.
      if ((au == null) || (au.getUserId() != userId)) {
        continue;
      }
      index = i;
      break;
    }

    if (index > -1) {
      this.audiences.remove(index);
      this.audienceAdapter.setCurrentIndex(this.audienceAdapter.getCurrentIndex() - 1);
      this.audienceAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 0 is View.VISIBLE and 8 is View.GONE; an unknown tab counts as empty, so the tip shows.
   */
  private void updateEmptyTips(int tab) {
    boolean isEmpty = false;
    switch (tab) {
    case 1:
      isEmpty = (this.audiences == null) || (this.audiences.size() <= 0);
      break;
    case 2:
      isEmpty = (this.fansData == null) || (this.fansData.size() <= 0);
      break;
    default:
      isEmpty = true;
    }

    if (this.emptyTips != null)
      this.emptyTips.setVisibility(isEmpty ? 0 : 8);
  }

  /**
   * Any tab other than 2 selects tab 1, so the switchList(3) call in updateAudiences shows the
   * audience list.
   */
  private void switchList(int tab)
  {
    switch (tab) {
    case 2:
      this.currentTab = 2;
      this.audienceListView.setVisibility(8);
      this.fansList.setVisibility(0);
      break;
    case 1:
    default:
      this.currentTab = 1;
      this.audienceListView.setVisibility(0);
      this.fansList.setVisibility(8);
    }
  }

  /**
   * Clears only this handler's pending callbacks. Tasks posted on the new Handlers created in
   * refreshData and updateAudiences still run.
   */
  public void release()
  {
    if (this.handler != null) {
      this.handler.removeCallbacksAndMessages(null);
    }
    this.handler = null;
  }

  // Requests new data for the tab at most once every two seconds
  final void refreshData(int tab)
  {
    boolean isCanUpdate = false;
    switch (tab) {
    case 1:
      long currAudienceTime = System.currentTimeMillis();
      // Math.abs also counts a clock that moved backwards. Example: last is 10000 and now is
      // 11500, a gap of 1500 that is not over 2000, so no request is sent and the pull animation
      // ends one second later. At now = 12500 the gap is 2500, the request passes, and 12500
      // becomes the new mark.
      long audienceTime = Math.abs(this.lastAudienceClick - currAudienceTime);
      if (audienceTime > 2000L) {
        isCanUpdate = true;
        this.lastAudienceClick = currAudienceTime;
      } else {
        new Handler().postDelayed(new RefreshCompleteTask(this), 1000L);
      }
      break;
    case 2:
      long currFansTime = System.currentTimeMillis();
      long fansTime = Math.abs(this.lastFansClick - currFansTime);

      if (fansTime > 2000L) {
        isCanUpdate = true;
        this.lastFansClick = currFansTime;
      } else {
        // The fans tab ends its refresh animation immediately instead of after a delay.
        this.fansListContainer.onRefreshComplete();
      }
      break;
    default:
    }
    LogUtil.debug("aaaa", "isCanUpdate:" + isCanUpdate);
    // The timestamp was already updated above. If the client is null, nothing is sent, and a retry
    // within two seconds is still throttled.
    if ((isCanUpdate) && (((LiveFruitGameActivity)this.activity).getClient() != null))
      ((LiveFruitGameActivity)this.activity).getClient().requestList(tab);
  }

  public void setVisibilityState(LiveUtil.AnimState state)
  {
    // Repeated states return early, so a burst of scroll events does not restart the slide
    // animation.
    if (this.visibilityState == state) {
      return;
    }
    this.visibilityState = state;
    switch (this.visibilityState) {
    case AE_IN_VISIABLE:
      RoomNavigator.animateSlideDown(this.chartsLayout, null);
      break;
    case AE_VISIABLE:
      RoomNavigator.animateSlideUp(this.chartsLayout, null);
      break;
    }
  }

  public void updateAudiences(FruitGameAudience data)
  {
    // Posted on every call, even when the data is ignored, so a pending pull on the audience list
    // always ends about one second later.
    new Handler().postDelayed(new SafeRefreshCompleteTask(this), 1000L);

    // Ignored while the fans tab is shown. The audience list keeps its older data until an update
    // arrives with tab 1 active.
    if ((data != null) && (this.audiences != null) && (this.currentTab != 2))
    {
      this.audiences.clear();
      if (data.getAudiences() != null)
        this.audiences.addAll(data.getAudiences());
      // The adapter's current index is set to the payload's total count, not to the list size.
      this.audienceAdapter.setCurrentIndex(data.getCount());
      this.audienceAdapter.notifyDataSetChanged();
      LogUtil.info("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveaudiencefragment__1));
      switchList(3);
      setVisibilityState(LiveUtil.AnimState.AE_VISIABLE);
    }

    // Recomputed for tab 1 on every call, including while the fans tab is shown.
    updateEmptyTips(1);
  }

  public void updateFans(List<AudienceList> chartdatas)
  {
    if (null != this.fansListContainer) {
      // Runs before the input checks, so a null or empty payload still stops the fans refresh
      // animation.
      this.fansListContainer.onRefreshComplete();
    }
    if ((chartdatas == null) || (chartdatas.size() < 1)) {
      return;
    }
    // Applied only while the fans tab is active; otherwise only the empty tip is recomputed.
    if (this.currentTab == 2) {
      if (this.fansData != null) {
        this.fansData.clear();
      }
      this.fansData.addAll(chartdatas);
      this.fansAdapter.notifyDataSetChanged();
      // Expands every group after the data change and drops the group arrow. Because
      // FansGroupClickListener consumes header taps, the groups stay open.
      for (int i = 0; i < this.fansAdapter.getGroupCount(); i++) {
        this.fansList.expandGroup(i);
        this.fansList.setGroupIndicator(null);
      }
    }
    updateEmptyTips(2);
  }
}
