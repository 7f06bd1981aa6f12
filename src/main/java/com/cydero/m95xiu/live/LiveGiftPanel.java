/*
 * Drives the gift-sending strip of a live room: it binds the panel's views, builds the gift
 * category pages, lets the user pick a quantity and a receiver from popups, and sends the chosen
 * gift over the activity's chat socket. The selection is kept in static fields with a primary slot
 * and a secondary slot, and isSecondaryMode picks which slot is used; NumberItemClickListener
 * reads and writes these fields directly. Gift ids found in GiftManager's red-packet map follow
 * extra rules: at least 50 units, the anchor as receiver, and no receiver popup. UI results go
 * through LiveGiftHandler, the show and hide animations finish in the panel listener classes, and
 * release detaches the panel.
 */
package com.cydero.m95xiu.live;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.GiftPanelResetListener;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.adapter.GiftAdapter;
import com.cydero.m95xiu.live.adapter.ReceiverListAdapter;
import com.cydero.m95xiu.live.adapter.TalkerListAdapter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.view.GiftCategoryContainerView;
import com.cydero.m95xiu.live.gift.view.GiftTypeContainerView;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ChatDimens;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveGiftPanel implements View.OnClickListener, ResultCallback,GiftPanelResetListener, GiftManager.GiftInfoListener {
    /**
     * Bound to the looper of the thread that builds the panel. release sets it to null, after
     * which onResult and onGiftInfoUpdated do nothing.
     */
    private Handler handler = new LiveGiftHandler(this);

    private GiftSelectionListener giftSelectionListener;
    private ReceiverSelectionListener receiverListener;

    private RelativeLayout receiverRow;

    /**
     * Quantities offered in the number popup. Index i pairs with giftLabels[i], and
     * NumberItemClickListener parses the entry at the clicked position, so both arrays must keep
     * the same length and order.
     */
    public static final String[] giftAmounts = {"1","5","10","30","50","99","520","999"};
    /**
     * Labels shown in the number popup, resolved once when the class is initialised.
     */
    public static final String[] giftLabels ={LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_01),
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_02),
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_03),
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_04),
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_05),
                                                "99 (LOVE)",
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_06),
                                                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_07)};

    /**
     * Package-visible because LiveGiftHandler rewrites this label directly.
     */
    TextView coinsText;
    private TextView receiverNameText;
    TextView numberText;
    ImageView numberSpinner, receiverSpinner;
    private ImageView receiverHead;

    /**
     * Current show or hide state; setPanelState acts only when asked for a different state.
     */
    private LiveUtil.AnimState panelState;
    RelativeLayout giftTabsLayout;
    private GiftCategoryContainerView giftContainer;
    private View dividerView;

    Button sendButton;
    /**
     * Gift id and count of the primary slot, sent with sendGift when isSecondaryMode is false. The
     * secondary pair below is sent with sendBackpackGift.
     */
    public static int primaryTargetId;
    public static int primaryGiftCount;
    public static int secondaryTargetId;
    public static int secondaryGiftCount;
    /**
     * Static, so every panel instance and NumberItemClickListener share the same mode and counts.
     */
    public static boolean isSecondaryMode = false;

    PopupWindow numberPopup;
    PopupWindow receiverPopup;
    private PopupWindow pendingPopup;

    /**
     * Receiver history for the receiver popup. It starts with the anchor, and selectReceiver keeps
     * it at no more than five entries.
     */
    List<LiveUser> receiverList;
    LiveUser anchorReceiver;
    LiveUser currentReceiver;
    public static int selectedGiftNumber;

    LiveRoomActivity activity;
    private WeakReference<LiveRoomActivity> activityRef;
    private CircleBitmapDrawable userIconDrawable;

    public interface GiftSelectionListener {
        void onGiftSelected(int giftId, int count);
    }

    public interface ReceiverSelectionListener {
        void onReceiverSelected(LiveUser receiver);
    }

    /**
     * Rotates a spinner arrow forward when its popup opens and back when it closes. Any running
     * animation is cleared first so the new rotation starts fresh.
     */
    void animateView(boolean isSelected, View view){
        view.clearAnimation();
        if (isSelected) {
            RoomNavigator.rotateForward(view, true,null);
        } else {
            RoomNavigator.rotateBack(view, true,null);
        }
    }

    /**
     * The order matters. initReceivers sets currentReceiver, which refreshView inside initViews
     * reads, and initViews creates giftContainer, which refreshGiftPanel fills.
     */
    public LiveGiftPanel(LiveRoomActivity activity) {
        activityRef = new WeakReference<LiveRoomActivity>(activity);
        this.activity = activityRef.get();
        initReceivers();
        initViews();
        refreshGiftPanel();
    }
    public void setGiftSelectionListener(GiftSelectionListener listener) {
        giftSelectionListener = listener;
    }
    /**
     * Reacts only to a real change. Hiding slides the panel down and resets the receiver to the
     * anchor; showing slides it up and refreshes the labels. In both cases the gift listener first
     * hears the primary slot's id and count.
     */
    public void setPanelState(LiveUtil.AnimState state) {
        if (panelState != state) {
            panelState = state;
            switch (panelState) {
                case AE_IN_VISIABLE:
                    if (giftSelectionListener != null) {
                        giftSelectionListener.onGiftSelected(primaryTargetId,primaryGiftCount);
                    }
                    // LiveGiftPanelHideListener disables the send button and sets the layout GONE
                    // only once the slide-down ends.
                    RoomNavigator.animateSlideDown(giftTabsLayout,new LiveGiftPanelHideListener(this,giftTabsLayout));
                    // Closing the panel drops any chosen viewer back to the anchor and tells the
                    // receiver listener about it.
                    currentReceiver = anchorReceiver;
                    if (receiverListener != null) {
                        receiverListener.onReceiverSelected(currentReceiver);
                    }
                    break;
                case AE_VISIABLE:
                    if (giftSelectionListener != null) {
                        giftSelectionListener.onGiftSelected(primaryTargetId,primaryGiftCount);
                    }
                    // The send button is enabled by the show listener after the slide-up ends.
                    // refreshView runs right away so the labels are current while the panel
                    // appears.
                    RoomNavigator.animateSlideUp(giftTabsLayout,new LiveGiftPanelShowListener(this,giftTabsLayout));
                    refreshView();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * On success the pages are rebuilt. On failure a DelayedGiftReload is posted for one second
     * later, and it calls refreshGiftPanel, which either builds the pages or registers and asks
     * GiftManager again.
     */
    @Override
    public void onGiftInfoUpdated(boolean isSuccess) {
        if (isSuccess) {
            refreshGiftPanel();
        } else if (handler != null) {
            handler.postDelayed(new DelayedGiftReload(this),1000);
        }
    }

    /**
     * Results reach the views through the handler. Success posts code 2 to redraw the coin label;
     * failure posts code 3 with the message attached.
     */
    @Override
    public void onResult(boolean isSuccess, String msg) {
        if (handler != null) {
            if (isSuccess) {
                handler.sendEmptyMessage(2);
            } else {
                Message message = handler.obtainMessage();
                message.what = 3;
                message.obj = msg;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Red-packet gifts are always sent to the anchor, so a tap on the receiver row does
            // nothing while one is selected.
            case R.id.rl_receiver:
                if (isSecondaryMode ? GiftManager.getInstance().getRedpacketGiftIds().containsKey(secondaryTargetId) : GiftManager.getInstance().getRedpacketGiftIds().containsKey(primaryTargetId)) {
                    return;
                }
                // A second tap closes the open popup; its dismiss listener rotates the spinner
                // back. Clearing the field makes the next tap build a new popup.
                if (receiverPopup != null && receiverPopup.isShowing()) {
                    receiverPopup.dismiss();
                    receiverPopup = null;
                } else {
                    animateView(true, receiverSpinner);
                    showReceiverPopup(receiverRow);
                }
                break;
            case R.id.tv_pop_number:

                if (numberPopup != null && numberPopup.isShowing()) {
                    numberPopup.dismiss();
                    numberPopup = null;
                } else {
                    animateView(true, numberSpinner);
                    showNumberPopup(numberText);
                }
                break;
            case R.id.btn_sned_gift:

                // Starts from the chosen receiver. Once the 50-unit minimum is met, a red-packet
                // gift replaces it with the anchor, so 50 red packets aimed at a viewer still go
                // to the anchor.
                int receiverId = currentReceiver.getUserId();
                if (isSecondaryMode) {
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(secondaryTargetId)) {
                        if (secondaryGiftCount < 50) {
                            ToastUtil.show(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_2) + 50 + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_3));
                            return;
                        } else {
                            receiverId = anchorReceiver.getUserId();
                        }
                    }
                    // A zero result from checkGiftSendable stops the send. Any other value sends
                    // the gift and then switches the room UI state to LAE_NULL.
                    if (activity.checkGiftSendable(true, secondaryTargetId, secondaryGiftCount, receiverId) != 0) {
                        activity.getChatSocket().sendBackpackGift(secondaryTargetId, secondaryGiftCount, AppPrefs.getInstance().getUser().getuSessionId(), receiverId);
                        activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);}

                } else {
                    // Same minimum and anchor rules as the secondary branch, applied to the
                    // primary slot and sent with sendGift.
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(primaryTargetId)) {
                        if (primaryGiftCount < 50) {
                            ToastUtil.show(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_4) + 50 + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_5));
                            return;
                        } else {
                            receiverId = anchorReceiver.getUserId();
                        }
                    }
                    if(activity.checkGiftSendable(false, primaryTargetId, primaryGiftCount, receiverId)!=0) {
                        activity.getChatSocket().sendGift(primaryTargetId, primaryGiftCount, AppPrefs.getInstance().getUser().getuSessionId(), receiverId);
                        activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the shared static selection to fixed defaults, so each new panel starts with count 1
     * in both slots and secondary id 0, whatever an earlier panel left behind.
     */
    private void initViews() {
        primaryTargetId = 506;
        primaryGiftCount = 1;
        secondaryGiftCount = 1;
        secondaryTargetId = 0;
        selectedGiftNumber = 1;

        // All child views are looked up inside rl_gift_tabs, so the activity's layout must already
        // be set and contain it.
        giftTabsLayout = (RelativeLayout) activity.findViewById(R.id.rl_gift_tabs);
        coinsText = (TextView) giftTabsLayout.findViewById(R.id.tv_user_coins);
        receiverNameText = (TextView) giftTabsLayout.findViewById(R.id.tv_give_name);
        numberText = (TextView) giftTabsLayout.findViewById(R.id.tv_pop_number);
        receiverSpinner = (ImageView) giftTabsLayout.findViewById(R.id.iv_name_spinner);
        receiverHead = (ImageView) giftTabsLayout.findViewById(R.id.iv_receiver_head);
        receiverRow = (RelativeLayout) giftTabsLayout.findViewById(R.id.rl_receiver);
        numberSpinner = (ImageView) giftTabsLayout.findViewById(R.id.iv_num_spinner);
        sendButton = (Button) giftTabsLayout.findViewById(R.id.btn_sned_gift);
        dividerView = giftTabsLayout.findViewById(R.id.line_divider);

        sendButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        receiverRow.setOnClickListener(this);
        GiftAdapter.setCallback(this);

        // The category container is built in code and given a fixed id so that the divider's BELOW
        // rule can refer to it.
        giftContainer = new GiftCategoryContainerView(activity);
        giftContainer.setId(875);
        giftContainer.setBackgroundColor(activity.getResources().getColor(R.color.live_room_bg));

        RelativeLayout.LayoutParams giftContainerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ChatDimens.liveGiftDimen);
        giftContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,giftTabsLayout.getId());
        giftContainer.setLayoutParams(giftContainerLayoutParams);
        giftTabsLayout.addView(giftContainer);

        RelativeLayout.LayoutParams dividerLayoutParams = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        dividerLayoutParams.addRule(RelativeLayout.BELOW,giftContainer.getId());
        dividerView.setLayoutParams(dividerLayoutParams);

        // panelState is set after this first refresh, so the first setPanelState(AE_VISIABLE)
        // counts as a change and runs the slide-up.
        refreshView();
        panelState = LiveUtil.AnimState.AE_IN_VISIABLE;
    }

    /**
     * When GiftManager has data, copies its gift types in order and appends a backpack category at
     * the end; three server types, for example, become four tabs. Otherwise it registers this
     * panel for onGiftInfoUpdated and asks GiftManager to fetch again.
     */
    final void refreshGiftPanel() {
        if (GiftManager.getInstance().isInfoReady()) {
            List<GiftManager.GiftTypeBean> giftTypeBeanList = new ArrayList<GiftManager.GiftTypeBean>();
            int size = GiftManager.getInstance().getGiftTypes().size();
            for (int i=0; i <size; i++) {
                GiftManager.GiftTypeBean bean = GiftManager.getInstance().getGiftTypes().get(i);
                giftTypeBeanList.add(bean);
            }

            // 10001 is the type id of the backpack gift category
            GiftManager.GiftTypeBean backgroundPackBean = new GiftManager.GiftTypeBean();
            backgroundPackBean.setTypeId(10001);
            backgroundPackBean.setName(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_6));
            giftTypeBeanList.add(backgroundPackBean);
            List<String> categories = new ArrayList<String>();
            for (GiftManager.GiftTypeBean bean : giftTypeBeanList) categories.add(bean.getName());
            if (giftContainer != null) giftContainer.setCategories(giftTypeBeanList);

        } else {
            GiftManager.getInstance().addListener(this);
            GiftManager.getInstance().refreshGiftInfo();
        }
    }

    /**
     * Builds the anchor receiver from the activity's anchor bean and makes it the current and
     * first listed receiver. Without an activity, anchorReceiver stays null and the list holds a
     * null entry.
     */
    private void initReceivers() {
        if (activity != null) {
            anchorReceiver = new LiveUser();
            anchorReceiver.setUserId(activity.getAnchorBean().anchorId);
            anchorReceiver.setNickname(activity.getAnchorBean().anr_nick_name);
            anchorReceiver.setIconUrl(activity.getAnchorBean().anr_imageUrl);
        }

        currentReceiver = anchorReceiver;
        receiverList = new ArrayList<LiveUser>();
        receiverList.add(anchorReceiver);
    }

    /**
     * Opens the quantity list from giftLabels. NumberItemClickListener applies a pick, and
     * NumberPopupDismissListener rotates the spinner back on close.
     */
    private void showNumberPopup(View anchor) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.item_popup_list, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list_pop);
        listView.setBackgroundResource(R.drawable.bg_main_corners);

        TalkerListAdapter adapter = new TalkerListAdapter(activity,Arrays.asList(giftLabels));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NumberItemClickListener(this));

        int width = (int) activity.getResources().getDimension(R.dimen.popuWindownWidth);
        numberPopup = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberPopup.setOnDismissListener(new NumberPopupDismissListener(this));

        numberPopup.setFocusable(true);
        numberPopup.setTouchable(true);
        numberPopup.setOutsideTouchable(true);
        // The background drawable is set alongside the outside-touchable flag, because PopupWindow
        // needs one for an outside tap to dismiss it.
        numberPopup.setBackgroundDrawable(new BitmapDrawable());
        numberPopup.getContentView().setClickable(true);
        numberPopup.getContentView().setOnKeyListener(new TipsBackKeyListener(this));

        int offsetX = activity.getResources().getInteger(R.integer.popupOffsetX);
        int offsetY = activity.getResources().getInteger(R.integer.popupOffsetY);
        // showAtLocation uses the anchor only to reach its window. The popup sits at the
        // bottom-right corner, shifted by the resource offsets.
        numberPopup.showAtLocation(anchor, Gravity.BOTTOM|Gravity.RIGHT,offsetX,offsetY);
    }

    /**
     * Opens the receiver list built from receiverList, with the anchor's id passed to the adapter.
     * SelectItemClickListener handles a pick, and ReceiverPopupDismissListener rotates the spinner
     * back.
     */
    private void showReceiverPopup(View anchor) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.item_popup_list, null);
        ListView listView = (ListView) popupView.findViewById(R.id.list_pop);
        listView.setAdapter(new ReceiverListAdapter(activity, receiverList,anchorReceiver.getUserId()));
        listView.setBackgroundResource(R.drawable.bg_main_corners);
        listView.setOnItemClickListener(new SelectItemClickListener(this));

        int width = (int) activity.getResources().getDimension(R.dimen.popuWindownReceiverWidth);
        receiverPopup = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        receiverPopup.setFocusable(true);
        receiverPopup.setTouchable(true);
        receiverPopup.setOutsideTouchable(true);
        receiverPopup.setBackgroundDrawable(new BitmapDrawable());
        receiverPopup.getContentView().setClickable(true);
        receiverPopup.getContentView().setOnKeyListener(new DialogBackKeyListener(this));
        receiverPopup.setOnDismissListener(new ReceiverPopupDismissListener(this));

        int offsetX = activity.getResources().getInteger(R.integer.popup_receiver_OffsetX);
        int offsetY = activity.getResources().getInteger(R.integer.popup_receiver_OffsetY);
        // Placed at the bottom-left with its own offset resources, opposite the number popup.
        receiverPopup.showAtLocation(anchor,Gravity.BOTTOM|Gravity.LEFT,offsetX,offsetY);
    }


    /**
     * Redraws the receiver row, the quantity label and the coin line from the active slot and
     * currentReceiver. Red-packet gifts also get their count forced to 50 here.
     */
    public void refreshView() {
        // The default avatar is decoded once and reused, both for an empty head view and for
        // red-packet mode.
        if (userIconDrawable == null) {
            userIconDrawable = new CircleBitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_user_icon));
        }

        if (receiverHead.getDrawable() == null) {
            receiverHead.setImageDrawable(userIconDrawable);
        }

        // A red-packet gift stores and shows a count of 50, and a fixed label and the default
        // avatar replace the receiver's details.
        if (isSecondaryMode) {
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(secondaryTargetId)) {
                //特殊处理红包的情况
                secondaryGiftCount = 50;
                receiverNameText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_11));
                receiverHead.setImageDrawable(userIconDrawable);
            } else {
                // Otherwise the receiver's avatar loads as a circle, with img_user_icon as the
                // placeholder.
                ImageLoadHelper.displayCircleImage(currentReceiver.getIconUrl(), receiverHead, R.drawable.img_user_icon);
                receiverNameText.setText(currentReceiver == null ? "": currentReceiver.getNickname());
            }
            numberText.setText("" + secondaryGiftCount);
        } else {
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(primaryTargetId)) {
                //特殊处理红包的情况
                primaryGiftCount = 50;
                receiverHead.setImageDrawable(userIconDrawable);
                receiverNameText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_12));
            } else {
                ImageLoadHelper.displayCircleImage(currentReceiver.getIconUrl(), receiverHead, R.drawable.img_user_icon);
                receiverNameText.setText(currentReceiver == null ? "": currentReceiver.getNickname());
            }
            numberText.setText("" + primaryGiftCount);
        }

        // The coin line is a localized prefix followed by the saved balance in main_color; a
        // balance of 1200 shows as the prefix then 1200 in that color.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livegift_013));
        SpannableString powerSpan  = new SpannableString("" + AppPrefs.getInstance().getUser().getuCoin());
        powerSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color)), 0, powerSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(powerSpan);
        coinsText.setText(spanBuilder,TextView.BufferType.SPANNABLE);
    }

    public void setReceiverListener(ReceiverSelectionListener listener) {
        receiverListener = listener;
    }

    /**
     * Makes bean the current receiver, records it in the recent list and opens the gift UI state.
     * A null bean is ignored.
     */
    public void selectReceiver(LiveUser bean) {
        if (bean != null) {
            if (receiverList == null) {
                receiverList = new ArrayList<LiveUser>();
            }
            receiverList.add(bean);

            // Scans every entry except the one just appended and removes the first earlier copy of
            // the same user, so a re-picked receiver moves to the end. For example,
            // [anchor,B,C,D,E] with B picked again becomes [anchor,C,D,E,B].
            for (int i=0; i<receiverList.size()-1; i++) {
                if (bean.getUserId() == receiverList.get(i).getUserId()) {
                    receiverList.remove(i);
                    break;
                }
            }

            currentReceiver = bean;
            int size = receiverList.size();
            // Above five entries, drops the first entry that is neither the anchor nor the new
            // receiver; [anchor,A,B,C,D] plus E becomes [anchor,B,C,D,E].
            if (size > 5) {
                for (int i=0; i<receiverList.size(); i++) {
                    if (receiverList.get(i).getUserId() != anchorReceiver.getUserId() && receiverList.get(i).getUserId() != bean.getUserId()) {
                        receiverList.remove(i);
                        break;
                    }
                }
            }
             activity.switchUiState(LiveUtil.LiveAnimState.LAE_GIFT);
        }
    }

    /**
     * Refreshes the backpack page, found by type 10001. The category tips view is shown only while
     * the user's backpack list holds at least one gift, and is hidden when the list is null or
     * empty.
     */
    public void updateGiftTips () {
        if (giftContainer != null) {
            GiftTypeContainerView backgroundPackPage = giftContainer.getBkgGiftTypeContainerView();
            if (backgroundPackPage != null && backgroundPackPage.getGiftType() == 10001) {
                backgroundPackPage.refresh();
                if (giftContainer.getLiveGiftCategoryScrollView() != null && giftContainer.getLiveGiftCategoryScrollView().getTipsView() != null) {
                    if (AppPrefs.getInstance().getUser().getBackPkgGifBeanList() == null || AppPrefs.getInstance().getUser().getBackPkgGifBeanList().size() < 1) giftContainer.getLiveGiftCategoryScrollView().getTipsView().setVisibility(View.GONE);
                    else giftContainer.getLiveGiftCategoryScrollView().getTipsView().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Detaches the panel: unregisters from GiftManager, drops pending handler work, closes the
     * popups and clears the GiftAdapter callback.
     */
    public void release() {
        GiftManager.getInstance().removeListener(this);
        // Removes queued messages and any pending DelayedGiftReload before the handler is dropped.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (numberPopup != null) numberPopup.dismiss();
        if (receiverPopup != null) receiverPopup.dismiss();
        if (pendingPopup != null) pendingPopup.dismiss();
        pendingPopup = null;
        receiverPopup = null;
        numberPopup = null;
        handler = null;
        if (giftSelectionListener != null) giftSelectionListener = null;
        GiftAdapter.setCallback(null);
    }

    /**
     * Resets only the active slot's count. The refreshView that follows raises it back to 50 if a
     * red-packet gift is selected.
     */
    @Override
    //重置礼物数量为1
    public void resetGiftCount() {
        if (isSecondaryMode) {
            secondaryGiftCount = 1;
        } else {
            primaryGiftCount = 1;
        }
        refreshView();
    }
}
