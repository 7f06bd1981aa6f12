/*
 * Runs a live-room panel with three lists chosen by a radio group: the on-site audience (with four
 * paid seats above it), guards, and a fans chart. Each load method posts a delayed completer on a
 * shared Handler. It then asks the room's chat socket for data when its list is empty or when the
 * shared 60-second refresh window has passed. setAudienceData, setGuardData, setFansData and
 * setSeatData refill the backing lists in place and notify the adapters, which hold those same
 * list objects. Scrolling any list slides the radio group away, and going idle brings it back.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.WatchPayDialogFragment;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.adapter.AudienceAdapter;
import com.cydero.m95xiu.live.adapter.FansExpandableListAdapter;
import com.cydero.m95xiu.live.adapter.WatchListAdapter;
import com.cydero.m95xiu.live.roombean.AudienceInfo;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.SeatBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveAudienceFragment extends com.cydero.m95xiu.fragment.BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, RadioGroup.OnCheckedChangeListener {
    private final String tag = LiveAudienceFragment.class.getName();
    /**
     * Package-private so the pull-to-refresh listeners and completers in this package can reach
     * the three list widgets.
     */
    PullToRefreshExpandableListView fansChartList;
    PullToRefreshListView audienceList;
    PullToRefreshListView guardList;
    private ExpandableListView fansChartView = null;
    private AudienceAdapter audienceAdapter = null;
    private WatchListAdapter guardAdapter = null;
    private FansExpandableListAdapter fansAdapter = null;
    /**
     * Four holders, for seat numbers 1 to 4 at indexes 0 to 3. setSeatData binds them by position.
     */
    private SeatViewHolder[] seatHolders;
    private List<LiveUser> audiences = null;
    private List<AudienceList> fansGroups = null;
    /**
     * Package-private because GuardItemClickListener reads it to find the tapped guard. It is
     * cleared and refilled in place, never replaced, so the adapter keeps seeing the same list.
     */
    List<AudienceInfo> guards = null;
    private RadioGroup chartSwitchGroup = null;
    /**
     * Tracks whether the radio group is shown, so that setVisibilityState only animates on an
     * actual change.
     */
    private com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState visibilityState;
    private RadioButton audienceRadio = null;

    private RadioButton guardRadio = null;
    private RadioButton fansRadio = null;
    private TextView numberText;
    private TextView watchButton;
    private View emptyView;
    /**
     * Runs the delayed refresh completers. It is null until initViews and again after
     * cancelPendingRequests, and then no completers are posted.
     */
    private Handler handler;
    /**
     * One timestamp shared by all three lists. Any setter resets it, so fresh guard data also
     * postpones the next audience or fans request.
     */
    private long lastUpdateTime = 0L;
    private View guardHeaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setInitialized(true);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.live_fragment_liveaudiencefragment_1) + "-com.cydero.m95xiu.live.fragment.LiveAudienceFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_live_audience, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_watch:
                // The pay dialog opens only when the host activity is a LiveRoomActivity and its
                // login check passes. Otherwise the tap does nothing.
                if (activity instanceof LiveRoomActivity && ((LiveRoomActivity) activity).checkLogin()) {
                    WatchPayDialogFragment dialog = new WatchPayDialogFragment();
                    Bundle bundle = new Bundle();
                    // A time of 0 is passed as the dialog's "time" argument; its meaning lies
                    // inside WatchPayDialogFragment.
                    bundle.putInt("time", 0);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An idle list shows the radio group again, and touch scrolling or flinging hides it.
        // Because setVisibilityState ignores repeats, each scroll gesture animates at most once.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                setVisibilityState(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_VISIABLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                setVisibilityState(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_IN_VISIABLE);
                break;
        }
    }

    private void initViews() {

        // The empty-state view is inflated once and reused as an extra guard-list header until
        // guard data arrives.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.live_watch_nothing, null);
        audiences = new ArrayList<LiveUser>();
        fansGroups = new ArrayList<AudienceList>();
        guards = new ArrayList<AudienceInfo>();


        // The guard header carries the anchor's name, the guard count label (numberText) and the
        // watch button that opens the pay dialog.
        guardHeaderView = LayoutInflater.from(activity).inflate(R.layout.live_audit_watch_title, null);
        TextView nameText = (TextView) guardHeaderView.findViewById(R.id.tv_name);
        numberText = (TextView) guardHeaderView.findViewById(R.id.tv_number);

        watchButton = (TextView) guardHeaderView.findViewById(R.id.tv_watch);
        // The anchor name is filled in only when the activity is a LiveRoomActivity and already
        // has an anchor bean. Otherwise the layout's default text stays.
        if (activity instanceof LiveRoomActivity) {
            if (((LiveRoomActivity) activity).getAnchorBean() != null)
                nameText.setText(((LiveRoomActivity) activity).getAnchorBean().anr_nick_name);
        }

        audienceList = (PullToRefreshListView) rootView.findViewById(R.id.lv_locale_audience);
        audienceList.setMode(PullToRefreshBase.Mode.BOTH);
        audienceList.setOnScrollListener(this);
        audienceList.setOnRefreshListener(new AudienceRefreshListener(this));
        View seatView = activity.getLayoutInflater().inflate(R.layout.living_audience_seat, null);
        // The seat strip is a header of the audience list, so it scrolls with the audience rows.
        audienceList.getRefreshableView().addHeaderView(seatView);
        seatHolders = new SeatViewHolder[4];
        SeatViewHolder seat1 = new SeatViewHolder(1, seatView.findViewById(R.id.seat1));
        seatHolders[0] = seat1;
        SeatViewHolder seat2 = new SeatViewHolder(2, seatView.findViewById(R.id.seat2));
        seatHolders[1] = seat2;
        SeatViewHolder seat3 = new SeatViewHolder(3, seatView.findViewById(R.id.seat3));
        seatHolders[2] = seat3;
        SeatViewHolder seat4 = new SeatViewHolder(4, seatView.findViewById(R.id.seat4));
        seatHolders[3] = seat4;

        // Adapters get the very list objects created above. Every later update mutates these lists
        // and calls notifyDataSetChanged instead of building new adapters.
        audienceAdapter = new AudienceAdapter(activity, audiences);
        audienceList.setAdapter(audienceAdapter);

        fansChartList = (PullToRefreshExpandableListView) rootView.findViewById(R.id.explv_fans_chart);
        fansChartView = fansChartList.getRefreshableView();
        fansChartList.setMode(PullToRefreshBase.Mode.BOTH);
        fansChartList.setOnRefreshListener(new FansRefreshListener(this));
        fansAdapter = new FansExpandableListAdapter(activity, fansGroups);
        fansChartView.setAdapter(fansAdapter);
        fansChartView.setOnScrollListener(this);
        // Group clicks are consumed, so the groups that setFansData expands cannot be collapsed by
        // a tap.
        fansChartView.setOnGroupClickListener(new LiveAudienceFansGroupClickListener(this));
        guardList = (PullToRefreshListView) rootView.findViewById(R.id.lv_group);
        guardList.getRefreshableView().setFooterDividersEnabled(false);
        guardList.getRefreshableView().setHeaderDividersEnabled(false);
        guardList.getRefreshableView().addHeaderView(guardHeaderView);
        guardAdapter = new WatchListAdapter(activity, guards);
        guardList.setMode(PullToRefreshBase.Mode.BOTH);
        View listFooter = new View(activity);
        // A blank 60 dp footer in the main background colour, converted to pixels, keeps the last
        // guard rows clear of the bottom edge.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ToastUtil.dpToPx(60.0F));
        listFooter.setBackgroundColor(activity.getResources().getColor(R.color.bg_main));
        listFooter.setLayoutParams(layoutParams);
        guardList.getRefreshableView().addFooterView(listFooter);
        guardList.getRefreshableView().setOnItemClickListener(new GuardItemClickListener(this));
        guardList.setOnScrollListener(this);
        // guards was just created empty, so the empty-state view is always added here as a second
        // header. setGuardData removes it once non-empty data arrives.
        if (guards == null || guards.size() == 0) {
            guardList.getRefreshableView().addHeaderView(emptyView);
        }
        guardList.setAdapter(guardAdapter);
        guardList.setOnRefreshListener(new GuardRefreshListener(this));
        chartSwitchGroup = (RadioGroup) rootView.findViewById(R.id.rg_two_charts);
        chartSwitchGroup.setOnCheckedChangeListener(this);
        audienceRadio = (RadioButton) rootView.findViewById(R.id.rb_my_audience);
        guardRadio = (RadioButton) rootView.findViewById(R.id.rb_my_guard);
        fansRadio = (RadioButton) rootView.findViewById(R.id.rb_my_fans);
        watchButton.setOnClickListener(this);
        // Starts on the audience tab, with the other two lists hidden, to match the default radio
        // selection.
        audienceList.setVisibility(View.VISIBLE);
        fansChartView.setVisibility(View.GONE);
        guardList.setVisibility(View.GONE);
        // Starts as visible, so the first idle scroll state does not trigger a slide-up.
        this.visibilityState = com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState.AE_VISIABLE;
        this.handler = new Handler();
        // The Handler must exist before these calls, or no refresh completers are posted. All
        // three lists are requested up front because each starts empty.
        loadAudiences();
        loadFansChart();
        loadGuards();
        // Sends grabSeat with first argument 1 and seat 0. A seat tap instead sends 2 and that
        // seat's number.
        if (((LiveRoomActivity) activity).getChatSocket() != null) {
            ((LiveRoomActivity) activity).getChatSocket().grabSeat(1, 0);
        }
    }

    /**
     * Drops the first audience entry whose user id matches and lowers the adapter's remaining
     * count by one. For example, removing id 42 from ten entries with a count of 120 leaves nine
     * entries and a count of 119. Ids of zero or less are ignored, and if no entry matches,
     * nothing changes.
     */
    public void removeAudience(int id) {
        if (id <= 0 || this.audienceAdapter == null || this.audiences == null) {
            return;
        }
        int index = -1;
        LiveUser user;
        for (int i = 0; i < audiences.size(); i++) {
            user = audiences.get(i);
            if (user != null && user.getUserId() == id) {
                index = i;
                break;
            }
        }

        if (index > -1) {
            audiences.remove(index);
            audienceAdapter.setRemainingCount(audienceAdapter.getRemainingCount() - 1);
            audienceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * True only when more than 60 000 ms have passed since the last data from any list. With
     * lastUpdateTime at 1000, a call at 61 000 gives false and one at 61 001 gives true. The
     * initial value of 0 makes the first check due.
     */
    private boolean isRefreshDue() {

        return System.currentTimeMillis() - lastUpdateTime > 60 * 1000;
    }

    /**
     * The completer is posted one second later whether or not a request is sent. The online list
     * is requested when the list is empty or the refresh window has expired, and otherwise the
     * current rows stay.
     */
    final void loadAudiences() {
        if (this.handler != null) {
            this.handler.postDelayed(new AudienceRefreshCompleter(this), 1000L);
        }
        if (this.audiences.size() < 1) {
            if (this.activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) this.activity).getChatSocket() != null) {
                    ((LiveRoomActivity) this.activity).getChatSocket().requestOnlineList();
                }
            }
        } else if (this.isRefreshDue()) {
            if (this.activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) this.activity).getChatSocket() != null) {
                    ((LiveRoomActivity) this.activity).getChatSocket().requestOnlineList();
                }
            }
        }
    }

    /**
     * Same flow as loadAudiences for the guard list, asking the socket for the knight list
     * instead.
     */
    final void loadGuards() {
        if (this.handler != null) {
            this.handler.postDelayed(new GuardRefreshCompleter(this), 1000L);
        }
        if (this.guards.size() < 1) {
            if (this.activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) this.activity).getChatSocket() != null) {
                    ((LiveRoomActivity) this.activity).getChatSocket().requestKnightList();
                }
            }
        } else if (this.isRefreshDue()) {
            if (this.activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) this.activity).getChatSocket() != null) {
                    ((LiveRoomActivity) this.activity).getChatSocket().requestKnightList();
                }
            }
        }

    }

    /**
     * Same flow as loadAudiences for the fans chart, asking the socket for the three list instead.
     */
    final void loadFansChart() {

        if (this.handler != null) {
            this.handler.postDelayed(new FansRefreshCompleter(this), 1000L);
        }
        if (this.fansGroups.size() < 1) {

            if (this.activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) this.activity).getChatSocket() != null) {
                    ((LiveRoomActivity) this.activity).getChatSocket().requestThreeList();
                }
            }
        } else if (this.isRefreshDue()) {
            if (this.activity instanceof LiveRoomActivity) {
                if (((LiveRoomActivity) this.activity).getChatSocket() != null) {
                    ((LiveRoomActivity) this.activity).getChatSocket().requestThreeList();
                }
            }
        }
    }

    /**
     * Drops every pending completer and nulls the handler. After this, the load methods post
     * nothing, though they may still send socket requests.
     */
    public void cancelPendingRequests() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    /**
     * Animates only on a real transition: a slide up when the state becomes visible, a slide down
     * when it becomes invisible. Repeating the current state does nothing.
     */
    public void setVisibilityState(com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState state) {
        if (this.visibilityState != state) {
            this.visibilityState = state;
            switch (this.visibilityState) {
                case AE_VISIABLE:
                    RoomNavigator.animateSlideUp(chartSwitchGroup, null);
                    break;

                case AE_IN_VISIABLE:
                    RoomNavigator.animateSlideDown(chartSwitchGroup, null);
                    break;
            }
        }
    }

    public void setAudienceData(AudienceListBean data) {
        // The refresh timestamp is set even when data is null, which also holds back guard and
        // fans requests for the next minute.
        lastUpdateTime = System.currentTimeMillis();
        if (data != null && this.audiences != null) {
            this.audiences.clear();
            this.audiences.addAll(data.getBeans());
            // Two default LiveUser objects are appended after the received beans. For example, 8
            // beans give a list of 10 entries.
            LiveUser user = new LiveUser();
            this.audiences.add(user);
            LiveUser user1 = new LiveUser();
            this.audiences.add(user1);
            // The remaining count comes from the bean's audience count, and removeAudience later
            // decrements it.
            this.audienceAdapter.setRemainingCount(data.getAudienceCount());
            this.audienceAdapter.notifyDataSetChanged();
        }
    }

    public void setFansData(List<AudienceList> data) {
        this.lastUpdateTime = System.currentTimeMillis();
        // The pull-to-refresh spinner is stopped before the data checks, so it ends even for null
        // or empty data.
        if (this.fansChartList != null) {
            this.fansChartList.onRefreshComplete();
        }

        // Null or empty data keeps the previous groups on screen rather than clearing the chart.
        if (data != null && data.size() >= 1) {
            if (this.fansGroups != null) {
                this.fansGroups.clear();
            }
            this.fansGroups.addAll(data);
            this.fansAdapter.notifyDataSetChanged();

            // Every group is expanded and the group indicator removed. Together with the consuming
            // group-click listener, the chart always shows all children.
            for (int i = 0; i < this.fansAdapter.getGroupCount(); ++i) {
                this.fansChartView.expandGroup(i);
                this.fansChartView.setGroupIndicator(null);
            }
        }
    }

    public void setGuardData(List<AudienceInfo> data) {
        lastUpdateTime = System.currentTimeMillis();
        // Null or empty data leaves the current guards in place. Only real data replaces them and
        // detaches the empty-state header.
        if (guards != null && data != null && data.size() > 0) {
            guards.clear();
            guards.addAll(data);
            // The removal is wrapped in a try so a repeat call, after the header is already gone,
            // cannot break the update.
            try {
                guardList.getRefreshableView().removeHeaderView(emptyView);
            } catch (Exception e) {
            }
        }
        // The count label is the resource text, then the list size, then a closing bracket. With 3
        // guards it ends in "3）". It runs even when the data was ignored, showing the old size.
        if (numberText != null)
            numberText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                    R.string.live_fragment_liveaudiencefragment_01) + guards.size() + "）");
        if (guardList != null) {
            guardList.onRefreshComplete();
        }
        if (guardAdapter != null) {
            guardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Seat entries are bound by position to seat holders 0 to 3, so data must hold at most four
     * entries. A null list resets all four seats to their empty state.
     */
    public void setSeatData(List<SeatBean> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (seatHolders != null) {
                    seatHolders[i].bind(data.get(i));
                }
            }
        } else {
            for (int i = 0; i < 4; i++) {
                if (seatHolders != null) {
                    seatHolders[i].bind(null);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab first runs its load method, which may request fresh data, then shows its own
        // list and hides the other two.
        switch (checkedId) {
            case R.id.rb_my_audience:
                this.loadAudiences();
                this.fansChartView.setVisibility(View.GONE);
                this.guardList.setVisibility(View.GONE);
                this.audienceList.setVisibility(View.VISIBLE);
                break;

            case R.id.rb_my_guard:
                this.loadGuards();
                this.audienceList.setVisibility(View.GONE);
                this.fansChartView.setVisibility(View.GONE);
                this.guardList.setVisibility(View.VISIBLE);
                break;

            case R.id.rb_my_fans:
                this.loadFansChart();
                this.audienceList.setVisibility(View.GONE);
                this.guardList.setVisibility(View.GONE);
                this.fansChartView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Binds one seat view to its SeatBean and handles taps on its cover image. seatNo is 1-based
     * and is the value sent when grabbing the seat.
     */
    private class SeatViewHolder implements View.OnClickListener {
        private int seatNo;
        private SeatBean seatInfo;
        private View seatView;
        private TextView nameText;
        private ImageView avatarImage;
        private ImageView coverImage;
        private TextView priceText;

        public SeatViewHolder(int seatNo, View seatView) {
            this.seatNo = seatNo;
            this.seatView = seatView;
            nameText = (TextView) this.seatView.findViewById(R.id.tv_user_name);
            avatarImage = (ImageView) this.seatView.findViewById(R.id.iv_user_img);
            priceText = (TextView) this.seatView.findViewById(R.id.tv_seat_price);
            coverImage = (ImageView) this.seatView.findViewById(R.id.iv_user_imag_corver);
            coverImage.setOnClickListener(this);

        }

        public void bind(SeatBean seatInfo) {
            try {
                if (seatInfo != null) {
                    // A toast is shown when this seat was held by the current user and the new
                    // data shows a different user taking it.
                    if (this.seatInfo != null && this.seatInfo.getUser() != null && AppPrefs.isCurrentUser(this.seatInfo.getUser().getUserId()) && seatInfo.getUser() != null && !AppPrefs.isCurrentUser(seatInfo.getUser().getUserId())) {
                        ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_fragment_liveaudiencefragment_02)
                                + seatInfo.getUser().getNickName() + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.live_fragment_liveaudiencefragment_03));
                    }

                    // Redraws only when the seat was empty, had no user, had user id 0, the new
                    // data has no user, or the user id changed. A change in price for the same
                    // user is not shown.
                    if (this.seatInfo == null || this.seatInfo.getUser() == null || this.seatInfo.getUser().getUserId() == 0 || seatInfo.getUser() == null || (this.seatInfo != null && this.seatInfo.getUser() != null && this.seatInfo.getUser().getUserId() != seatInfo.getUser().getUserId())) {
                        // Storing the new bean before drawing means a later bind compares against
                        // this user.
                        this.seatInfo = seatInfo;
                        if (this.seatInfo.getUser() != null) {
                            nameText.setText(this.seatInfo.getUser().getNickName());
                            ImageLoadHelper.displayImage(this.seatInfo.getUser().getAvatarUrl(), avatarImage, R.drawable.img_user_icon);
                            priceText.setText("" + this.seatInfo.getPrice());
                            // The plain price set above is replaced by a styled version: the price
                            // coloured with main_color across its full length, followed by a
                            // suffix string.
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            SpannableString priceStr = new SpannableString("" + this.seatInfo.getPrice());
                            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color));
                            priceStr.setSpan(yellowSpan, 0, priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(priceStr);
                            builder.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.live_fragment_liveaudiencefragment_2));
                            priceText.setText(builder);

                        } else {
                            nameText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.live_fragment_liveaudiencefragment_3));
                            avatarImage.setImageResource(R.drawable.img_user_icon);
                            priceText.setText("");

                        }
                    }

                } else {
                    // Null data clears the stored bean and shows the vacant-seat text, the app
                    // icon and no price.
                    this.seatInfo = null;
                    nameText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                            R.string.live_fragment_liveaudiencefragment_4));
                    avatarImage.setImageResource(R.drawable.ic_app);
                    priceText.setText("");
                }

            } catch (Exception e) {
                LogUtil.error(tag, e.getMessage());
                e.printStackTrace();
            }


        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_user_imag_corver:
                    // The coin check is passed the seat's current bean, which may be null for a
                    // vacant seat. Only when it passes and the socket exists does a loading dialog
                    // open and a grab request go out for this seat number.
                    if (activity != null && ((LiveRoomActivity) activity).hasEnoughCoins(seatInfo)) {
                        if (((LiveRoomActivity) activity).getChatSocket() != null) {
                            DialogUtil.showLoadingDialog(activity, "", "", true, null);
                            ((LiveRoomActivity) activity).getChatSocket().grabSeat(2, seatNo);
                        }
                    }

                    break;
            }

        }
    }
}
