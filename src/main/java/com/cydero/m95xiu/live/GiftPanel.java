/*
 * Drives a live room's gift-sending bar: it finds the bar's views, adds a gift category tab strip,
 * and shows the coin balance, the chosen receiver and the gift count. The selected gift and count
 * live in static LiveGiftPanel fields, split into a primary and a secondary set chosen by
 * LiveGiftPanel.isSecondaryMode. Sends go out through the activity's WebSocket client, and results
 * return via onResult to GiftMessageHandler. Category data comes from the GiftManager singleton
 * and is retried until ready; release undoes these hooks.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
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

/**
 * One instance handles clicks on the send button, count label and receiver row, send results, gift
 * count resets and GiftManager info updates.
 */
public class GiftPanel implements View.OnClickListener, ResultCallback, GiftPanelResetListener,
        GiftManager.GiftInfoListener {
    /**
     * Receives the primary target id and gift count each time the panel switches between shown and
     * hidden.
     */
    public interface GiftCountListener {
        void onGiftCountChanged(int targetId, int count);
    }

    private GiftCategoryContainerView giftTypeTabs;
    LiveGGActivity activity;

    private View divider;
    private LiveGiftPanel.ReceiverSelectionListener receiverListener;
    ImageView numberSpinner;
    ImageView nameSpinner;
    private ImageView receiverHead;
    RelativeLayout giftTabs;
    /**
     * 用户麦币的数额
     */
    TextView coinsText;
    private TextView giveNameText;
    /**
     * 礼物数量选择
     */
    TextView numberText;
    private RelativeLayout receiverRow;

    PopupWindow receiverPopup;

    Button sendButton;

    PopupWindow numberPopup;
    /**
     * 默认头像
     */
    private CircleBitmapDrawable defaultIcon;

    /**
     * Last state applied by setState; initViews starts it as hidden.
     */
    private LiveUtil.AnimState state;

    /**
     * Receivers offered in the receiver popup; it starts with the anchor and addReceiver trims it
     * to five entries.
     */
    List<LiveUser> receivers;
    LiveUser anchor;
    /**
     * Receiver of the next send; setState resets it to the anchor whenever the panel hides.
     */
    LiveUser currentReceiver;
    private GiftCountListener countListener;
    /**
     * Built with the no-argument Handler constructor, so messages and posted retries run on the
     * looper of the thread that constructs this panel.
     */
    private Handler handler = new GiftMessageHandler(this);

    private WeakReference<LiveGGActivity> activityRef;

    public GiftPanel(LiveGGActivity activity) {
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        // initReceivers must come before initViews, because initViews calls refreshGiftPanel,
        // which reads currentReceiver's head URL.
        initReceivers();
        initViews();
        loadGifts();
    }

    public void setGiftCountListener(GiftCountListener s) {
        this.countListener = s;
    }

    public void setState(LiveUtil.AnimState newState) {
        // A call with the current state returns at once, so animations and listener callbacks are
        // not repeated.
        if (state == newState) {
            return;
        }
        state = newState;
        switch (state) {
            case AE_VISIABLE:
                // Both the show and hide paths report the primary target and count, even in
                // secondary mode.
                if (countListener != null) {
                    countListener.onGiftCountChanged(LiveGiftPanel.primaryTargetId,
                            LiveGiftPanel.primaryGiftCount);
                }
                RoomNavigator.animateSlideUp(giftTabs, new GiftPanelShowListener(this, giftTabs));
                refreshGiftPanel();
                break;
            case AE_IN_VISIABLE:
                if (countListener != null) {
                    countListener.onGiftCountChanged(LiveGiftPanel.primaryTargetId,
                            LiveGiftPanel.primaryGiftCount);
                }
                RoomNavigator.animateSlideDown(giftTabs, new GiftPanelHideListener(this, giftTabs));
                // Hiding puts the receiver back to the anchor and tells receiverListener of that
                // choice.
                currentReceiver = anchor;
                if (receiverListener != null) {
                    receiverListener.onReceiverSelected(currentReceiver);
                }
                break;
        }
    }

    /* 刷新礼物信息 */
    @Override
    public void onGiftInfoUpdated(boolean success) {
        if (success) {
            loadGifts();
        } else {
            // On failure this retries after 1000 ms via RefreshRunnable; loadGifts then either
            // fills the tabs or registers again and asks for a refresh, so retries repeat until
            // success or until release clears the handler.
            if (handler != null) {// 加载失败 1秒再加载一下
                handler.postDelayed(new RefreshRunnable(this), 1000);
            }
        }
    }

    public void setReceiverListener(LiveGiftPanel.ReceiverSelectionListener listener) {
        this.receiverListener = listener;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // handler is null after release, so late results are dropped; success posts code 2 and
        // failure posts code 3 with the message text in obj.
        if (handler != null) {
            if (success) {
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pop_number:
                // Tapping the count label toggles its popup; dismissing also nulls the field, so
                // the next tap builds a new popup.
                if (numberPopup != null && numberPopup.isShowing()) {
                    numberPopup.dismiss();
                    numberPopup = null;
                } else {
                    animatePanel(true, this.numberSpinner);
                    showNumberPopup(this.numberText);
                }
                break;
            case R.id.rl_receiver:
                // If the active set's gift id is a key in the getRedpacketGiftIds map, taps on the
                // receiver row are ignored, because such gifts are always sent to the anchor.
                if (LiveGiftPanel.isSecondaryMode) {
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(
                            LiveGiftPanel.secondaryTargetId))
                        break;
                } else {
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(
                            LiveGiftPanel.primaryTargetId))
                        break;
                }
                if (receiverPopup != null && receiverPopup.isShowing()) {
                    receiverPopup.dismiss();
                    receiverPopup = null;
                } else {
                    animatePanel(true, this.nameSpinner);
                    showReceiverPopup(this.receiverRow);
                }
                break;
            case R.id.btn_sned_gift:
                // n is the chosen receiver's id; either branch below may swap it for the anchor's
                // id.
                final int n = currentReceiver.getUserId();
                if (LiveGiftPanel.isSecondaryMode) {
                    int target = n;
                    // Gifts in the getRedpacketGiftIds map need a count of at least 50: with 30, a
                    // toast built around "50" appears and nothing is sent; with 50, the target
                    // becomes the anchor whatever receiver was picked.
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(
                            LiveGiftPanel.secondaryTargetId)) {
                        if (LiveGiftPanel.secondaryGiftCount >= 50) {
                            target = anchor.getUserId();
                        } else {
                            ToastUtil.show(
                                    activity,
                                    LanguageUtil.getStringById(LokApp.getInstance()
                                                    .getApplicationContext(),
                                            R.string.m95xiu_live_livegggift_2)
                                            + "50"
                                            + LanguageUtil.getStringById(LokApp.getInstance()
                                                    .getApplicationContext(),
                                            R.string.m95xiu_live_livegggift_3));
                            break;
                        }

                    }
                    // checkGiftCost gets the mode flag, gift id and count; only a non-zero result
                    // sends the gift and resets the room animation state to LAE_NULL.
                    if (activity.checkGiftCost(true, LiveGiftPanel.secondaryTargetId,
                            LiveGiftPanel.secondaryGiftCount) != 0) {
                        activity.getWebSocketClient().sendBackpackGift(LiveGiftPanel.secondaryTargetId,
                                LiveGiftPanel.secondaryGiftCount,
                                AppPrefs.getInstance().getUser().getuSessionId(), target);
                        activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
                    }
                } else {
                    // Same rules as the secondary branch, using the primary id and count and
                    // sendGift instead of sendBackpackGift.
                    int to = n;
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(
                            LiveGiftPanel.primaryTargetId)) {
                        if (LiveGiftPanel.primaryGiftCount >= 50) {
                            to = anchor.getUserId();
                        } else {
                            ToastUtil.show(
                                    activity,
                                    LanguageUtil.getStringById(LokApp.getInstance()
                                                    .getApplicationContext(),
                                            R.string.m95xiu_live_livegggift_4)
                                            + "50"
                                            + LanguageUtil.getStringById(LokApp.getInstance()
                                                    .getApplicationContext(),
                                            R.string.m95xiu_live_livegggift_5));
                            break;
                        }
                    }
                    if (activity.checkGiftCost(false, LiveGiftPanel.primaryTargetId,
                            LiveGiftPanel.primaryGiftCount) != 0) {
                        activity.getWebSocketClient().sendGift(LiveGiftPanel.primaryTargetId,
                                LiveGiftPanel.primaryGiftCount,
                                AppPrefs.getInstance().getUser().getuSessionId(), to);
                        activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
                    }
                }
                break;
        }
    }

    private void initViews() {
        // Each construction resets the shared static selection: primary target 103 with count 1,
        // secondary target 0 with count 1, selected number 1.
        LiveGiftPanel.primaryTargetId = 103;
        LiveGiftPanel.primaryGiftCount = 1;
        LiveGiftPanel.secondaryGiftCount = 1;
        LiveGiftPanel.secondaryTargetId = 0;
        LiveGiftPanel.selectedGiftNumber = 1;
        giftTabs = (RelativeLayout) activity.findViewById(R.id.rl_gift_tabs);
        coinsText = (TextView) giftTabs.findViewById(R.id.tv_user_coins);
        giveNameText = (TextView) giftTabs.findViewById(R.id.tv_give_name);
        numberText = (TextView) giftTabs.findViewById(R.id.tv_pop_number);
        receiverHead = (ImageView) giftTabs.findViewById(R.id.iv_receiver_head);
        receiverRow = (RelativeLayout) giftTabs.findViewById(R.id.rl_receiver);
        numberSpinner = (ImageView) giftTabs.findViewById(R.id.iv_num_spinner);
        sendButton = (Button) giftTabs.findViewById(R.id.btn_sned_gift);
        divider = giftTabs.findViewById(R.id.line_divider);
        nameSpinner = (ImageView) giftTabs.findViewById(R.id.iv_name_spinner);
        nameSpinner.setVisibility(View.GONE);

        sendButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        receiverRow.setOnClickListener(this);
        // GiftAdapter holds this panel as a static callback until release sets it back to null.
        GiftAdapter.setCallback(this);

        giftTypeTabs = new GiftCategoryContainerView(activity);
        // A fixed id lets the divider be laid out BELOW the tab strip a few lines further down.
        giftTypeTabs.setId(875);
        giftTypeTabs
                .setBackgroundColor(activity.getResources().getColor(R.color.live_room_bg));
        RelativeLayout.LayoutParams typeLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, ChatDimens.liveGiftDimen);
        typeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, giftTabs.getId());
        giftTypeTabs.setLayoutParams(typeLayoutParams);
        giftTabs.addView(giftTypeTabs);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, giftTypeTabs.getId());
        divider.setLayoutParams(params);

        refreshGiftPanel();
        // Set after refreshGiftPanel, marking the panel hidden, so a first
        // setState(AE_IN_VISIABLE) is ignored while setState(AE_VISIABLE) runs the show path.
        state = LiveUtil.AnimState.AE_IN_VISIABLE;

    }

    private void initReceivers() {
        if (activity != null) {
            anchor = new LiveUser();
            // The anchor entry takes the activity's anchor id and nickname, with an empty remark.
            anchor.setUserId(activity.getAnchor2().anchorId);
            anchor.setNickName(activity.getAnchor2().anr_nick_name);
            anchor.setRemark("");
        }
        currentReceiver = anchor;
        receivers = new ArrayList<LiveUser>();
        receivers.add(anchor);
    }

    final void loadGifts() {
        // When GiftManager is ready, this copies its categories, appends a local category with id
        // 10001 (the one refreshGiftTypeView looks for) and hands the list to the tab strip.
        // Otherwise it registers this panel as a listener and asks for a refresh;
        // onGiftInfoUpdated then calls back.
        if (GiftManager.getInstance().isInfoReady()) {
            List<GiftManager.GiftTypeBean> types = new ArrayList<GiftManager.GiftTypeBean>();
            for (int i = 0, count = GiftManager.getInstance().getGiftTypes().size(); i < count; i++) {
                types.add((GiftManager.GiftTypeBean) GiftManager.getInstance().getGiftTypes().get(i));
            }

            /*
             * 追加类型为 10001 的分类
             */
            GiftManager.GiftTypeBean type = new GiftManager.GiftTypeBean();
            type.setTypeId(10001);
            type.setName(LanguageUtil.getStringById(LokApp.getInstance()
                    .getApplicationContext(), R.string.m95xiu_live_livegggift_6));
            types.add(type);

            List<CharSequence> names = new ArrayList<CharSequence>();
            for (GiftManager.GiftTypeBean t : types) {
                names.add(t.getName());
            }
            if (giftTypeTabs != null) {
                giftTypeTabs.setCategories(types);
            }
        } else {
            GiftManager.getInstance().addListener(this);
            GiftManager.getInstance().refreshGiftInfo();
        }
    }

    void animatePanel(boolean forward, View target) {
        // A running animation is cleared first so the new rotation starts from a still view;
        // PopupDismissListener uses the backward rotation when the receiver popup closes.
        target.clearAnimation();
        if (forward) {
            RoomNavigator.rotateForward(target, true, null);
        } else {
            RoomNavigator.rotateBack(target, true, null);
        }
    }

    /**
     * Builds a new popup listing LiveGiftPanel.giftLabels, with GiftCountItemListener handling
     * picks and PanelBackKeyListener on the content view; it is placed at the bottom right with
     * offsets from integer resources.
     */
    private void showNumberPopup(View owner) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View rootView = inflater.inflate(R.layout.item_popup_list, null);
        ListView listContainer = (ListView) rootView.findViewById(R.id.list_pop);
        listContainer.setBackgroundResource(R.drawable.bg_main_corners);
        TalkerListAdapter adapter = new TalkerListAdapter(this.activity,
                Arrays.asList(LiveGiftPanel.giftLabels));
        listContainer.setAdapter(adapter);
        listContainer.setOnItemClickListener(new GiftCountItemListener(this));
        int px = (int) activity.getResources().getDimension(R.dimen.popuWindownWidth);
        int py = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.numberPopup = new PopupWindow(rootView, px, py);
        this.numberPopup.setOnDismissListener(new PanelDismissListener(this));
        this.numberPopup.setFocusable(true);
        this.numberPopup.setTouchable(true);
        this.numberPopup.setOutsideTouchable(true);
        // With outside touch enabled, setting a background drawable lets a tap outside the popup
        // dismiss it.
        this.numberPopup.setBackgroundDrawable(new BitmapDrawable());
        this.numberPopup.getContentView().setClickable(true);
        this.numberPopup.getContentView().setOnKeyListener(new PanelBackKeyListener(this));
        int offx = this.activity.getResources().getInteger(R.integer.popupOffsetX);
        int offy = this.activity.getResources().getInteger(R.integer.popupOffsetY);
        this.numberPopup.showAtLocation(owner, Gravity.BOTTOM | Gravity.RIGHT, offx, offy);
    }

    /**
     * Lists receivers and passes the anchor's id to the adapter; ListItemSelectListener handles
     * picks, PopupDismissListener runs on close, and the popup is placed at the bottom left using
     * the receiver offset resources.
     */
    private void showReceiverPopup(View owner) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View rootView = inflater.inflate(R.layout.item_popup_list, null);
        ListView listContainer = (ListView) rootView.findViewById(R.id.list_pop);
        ReceiverListAdapter adapter = new ReceiverListAdapter(this.activity, receivers,
                anchor.getUserId());
        listContainer.setAdapter(adapter);
        listContainer.setBackgroundResource(R.drawable.bg_main_corners);
        listContainer.setOnItemClickListener(new ListItemSelectListener(this));
        int px = (int) activity.getResources().getDimension(R.dimen.popuWindownReceiverWidth);
        int py = RelativeLayout.LayoutParams.WRAP_CONTENT;
        this.receiverPopup = new PopupWindow(rootView, px, py);
        this.receiverPopup.setFocusable(true);
        this.receiverPopup.setTouchable(true);
        this.receiverPopup.setOutsideTouchable(true);
        this.receiverPopup.setBackgroundDrawable(new BitmapDrawable());
        this.receiverPopup.getContentView().setClickable(true);
        this.receiverPopup.getContentView().setOnKeyListener(new OptionPanelBackKeyListener(this));
        this.receiverPopup.setOnDismissListener(new PopupDismissListener(this));
        int offx = this.activity.getResources().getInteger(R.integer.popup_receiver_OffsetX);
        int offy = this.activity.getResources().getInteger(R.integer.popup_receiver_OffsetY);
        this.receiverPopup.showAtLocation(owner, Gravity.BOTTOM | Gravity.LEFT, offx, offy);
    }

    /**
     * Redraws receiver head and name, gift count and coin balance from the active set of static
     * selection fields and the stored user.
     */
    public void refreshGiftPanel() {
        // The default circular icon is decoded once and reused.
        if (defaultIcon == null) {
            defaultIcon = new CircleBitmapDrawable(BitmapFactory.decodeResource(
                    activity.getResources(), R.drawable.img_user_icon));
        }
        // The default icon is set only when the head view has no image yet, so an avatar already
        // shown stays until replaced below.
        if (receiverHead.getDrawable() == null) {
            receiverHead.setImageDrawable(defaultIcon);
        }
        // For an id in the getRedpacketGiftIds map, the count is forced to 50, the name shows a
        // fixed string and the head shows the default icon; otherwise the current receiver's
        // avatar and nickname appear.
        if (LiveGiftPanel.isSecondaryMode) {
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(
                    LiveGiftPanel.secondaryTargetId)) {
                LiveGiftPanel.secondaryGiftCount = 50;
                giveNameText.setText(LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_live_livegggift_11));
                receiverHead.setImageDrawable(defaultIcon);
            } else {
                ImageLoadHelper.displayCircleImage(currentReceiver.getHeadUrl(),
                        receiverHead, R.drawable.img_user_icon);
                giveNameText.setText(currentReceiver == null ? "" : currentReceiver
                        .getNickName());
            }
            numberText.setText(LiveGiftPanel.secondaryGiftCount + "");
        } else {
            if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(
                    LiveGiftPanel.primaryTargetId)) {
                LiveGiftPanel.primaryGiftCount = 50;
                giveNameText.setText(LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_live_livegggift_12));
                receiverHead.setImageDrawable(defaultIcon);
            } else {
                ImageLoadHelper.displayCircleImage(currentReceiver.getHeadUrl(),
                        receiverHead, R.drawable.img_user_icon);
                giveNameText.setText(currentReceiver == null ? "" : currentReceiver
                        .getNickName());
            }
            numberText.setText(LiveGiftPanel.primaryGiftCount + "");
        }
        // Coin line: the label followed by the stored coin count, where only the number, such as
        // "120", gets the main_color span.
        SpannableStringBuilder builder = new SpannableStringBuilder(
                LanguageUtil.getStringById(LokApp.getInstance()
                        .getApplicationContext(), R.string.m95xiu_live_livegggift__6));
        SpannableString ssu = new SpannableString(AppPrefs.getInstance()
                .getUser().getuCoin()
                + "");
        ssu.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                com.cj.xinhai.show.pay.R.color.main_color)), 0, ssu.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ssu);
        coinsText.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Refreshes the backpack type container only when it currently shows category 10001, the local
     * category appended in loadGifts.
     */
    public void refreshGiftTypeView() {
        if (giftTypeTabs != null) {
            GiftTypeContainerView tv = giftTypeTabs
                    .getBkgGiftTypeContainerView();
            if (tv != null) {
                if (tv.getGiftType() == 10001) {
                    tv.refresh();
                }
            }
        }
    }

    /**
     * Ignores null, then adds the receiver and makes it current.
     */
    public void addReceiver(LiveUser receiver) {
        if (receiver == null) {
            return;
        }
        if (this.receivers == null) {
            this.receivers = new ArrayList<LiveUser>();
        }
        this.receivers.add(receiver);
        // Scans all but the just-added last entry and removes the first one with the same user id,
        // so a repeat moves to the end: [anchor, A, B, C, D] plus B gives [anchor, A, C, D, B].
        for (int i = 0; i < receivers.size() - 1; i++) {
            if (receiver.getUserId() == receivers.get(i).getUserId()) {
                receivers.remove(i);
                break;
            }
        }
        currentReceiver = receiver;
        // Above five entries, the first one that is neither the anchor nor the new receiver is
        // dropped: [anchor, A, B, C, D] plus E gives [anchor, B, C, D, E].
        if (this.receivers.size() > 5) {
            for (int i = 0; i < receivers.size(); i++) {
                if (receivers.get(i).getUserId() != anchor.getUserId()) {
                    if (receivers.get(i).getUserId() != currentReceiver.getUserId()) {
                        receivers.remove(i);
                        break;
                    }
                }
            }
        }
        // Sets the room animation state to LAE_GIFT even when the receiver was already in the
        // list.
        activity.updateAnimState(LiveUtil.LiveAnimState.LAE_GIFT);
    }

    /**
     * Undoes what construction and loadGifts set up: the GiftManager listener, pending messages
     * including a RefreshRunnable retry, both popups and the static GiftAdapter callback. A null
     * handler makes later onResult and onGiftInfoUpdated calls do nothing.
     */
    public void release() {
        GiftManager.getInstance().removeListener(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (numberPopup != null) {
            numberPopup.dismiss();
        }
        if (receiverPopup != null) {
            receiverPopup.dismiss();
        }
        receiverPopup = null;
        numberPopup = null;
        handler = null;
        if (countListener != null) {
            countListener = null;
        }
        GiftAdapter.setCallback(null);
    }

    @Override
    public void resetGiftCount() {
        // Only the active set's count goes back to 1; for an id in the getRedpacketGiftIds map,
        // the following refreshGiftPanel sets it to 50 again.
        if (LiveGiftPanel.isSecondaryMode) {
            LiveGiftPanel.secondaryGiftCount = 1;
        } else {
            LiveGiftPanel.primaryGiftCount = 1;
        }
        refreshGiftPanel();
    }

}
