/*
 * Drives the gift panel of the fruit game screen: it binds the panel views inside the activity
 * layout, fills the category container from GiftManager, offers popups for gift count and
 * receiver, and sends the chosen gift through the activity's client. The selected gift ids, counts
 * and the isSecondaryMode switch are static fields of LiveGiftPanel, so every reader of those
 * fields shares one selection. setState slides the panel in or out, and the helper listener
 * classes in this package reach back into its package-private fields. When gift info is not ready,
 * the panel registers with GiftManager and retries through its handler after each failure.
 * destroy() unregisters it from GiftManager and clears the static GiftAdapter callback.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.GiftPanelResetListener;
import com.cydero.m95xiu.callback.ResultCallback;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.adapter.GiftAdapter;
import com.cydero.m95xiu.live.adapter.ReceiverListAdapter;
import com.cydero.m95xiu.live.adapter.TalkerListAdapter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.AnimState;
import com.cydero.m95xiu.live.chatmessage.LiveUtil.LiveAnimState;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.GiftManager.GiftTypeBean;
import com.cydero.m95xiu.live.gift.view.GiftCategoryContainerView;
import com.cydero.m95xiu.live.gift.view.GiftTypeContainerView;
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
 * 礼物，选中礼物，发送礼物
 */
public class GiftPanel implements View.OnClickListener, ResultCallback, GiftPanelResetListener, GiftManager.GiftInfoListener {

    /**
     * The handler holds this panel strongly; destroy() clears its queue and drops it, so
     * onResult and onGiftInfoUpdated become no-ops afterwards.
     */
    private Handler handler = new GiftPanelHandler(this);

    /**
     * Root view of the panel; package-private so the show/hide animation listeners can toggle its
     * visibility.
     */
    RelativeLayout giftTabsLayout;
    private RelativeLayout receiverLayout;
    private ImageView receiverHead;
    private TextView giveNameText;

    /**
     * Package-private so GiftPanelHandler can rewrite the balance line.
     */
    TextView coinsText;
    TextView numberText;
    ImageView numberSpinner;
    ImageView nameSpinner;
    /**
     * Enabled by PanelShowAnimationListener and disabled by PanelHideAnimationListener, so sending
     * only works while the panel is shown.
     */
    Button sendButton;

    private View dividerView;

    private GiftCategoryContainerView giftTypeContainer;

    /**
     * Decoded once, on the first updateDisplay, and reused for red-packet gifts and for an empty
     * receiver image.
     */
    private CircleBitmapDrawable defaultAvatar;

    /**
     * Each popup is null until first shown and reset to null when onClick toggles it off or
     * destroy runs; onClick uses isShowing() to choose between dismissing and building a new one.
     */
    PopupWindow numberPopup;
    PopupWindow receiverPopup;
    private GiftChosenListener selectionListener;
    private LiveGiftPanel.ReceiverSelectionListener giftListener;
    /**
     * First entry of receivers, the fallback receiver after the panel hides, and the only receiver
     * of red-packet gifts.
     */
    LiveUser anchorReceiver;//主播
    /**
     * Receiver choices for the popup; selectReceiver moves a repeated user to the end and trims
     * the list when it grows past five.
     */
    List<LiveUser> receivers;//送礼对象
    /**
     * Receiver of normal gifts; starts as the anchor and is reset to the anchor whenever the panel
     * hides.
     */
    LiveUser currentReceiver;

    /**
     * Used for views, resources, toasts and the send client; package-private so GiftPanelHandler
     * can show toasts with it.
     */
    LiveFruitGameActivity activity;
    private WeakReference<LiveFruitGameActivity> activityRef;
    /**
     * Set to AE_IN_VISIABLE at the end of initViews, so the first setState that has any effect is
     * a show.
     */
    private AnimState state;
    /**
     * setState calls it on every show and hide, always with the primary gift id and count.
     */
    public interface GiftChosenListener {
        void onGiftChosen(int giftTypeID, int giftCount);//当前选中的礼物信息
    }

    public void setGiftListener(GiftChosenListener giftPanelListener) {
        selectionListener = giftPanelListener;
    }


    public void setState(AnimState state) {
        // A repeated state returns here, so the listener call and the slide animation do not run
        // twice.
        if (this.state == state)
            return;
        this.state = state;
        switch (this.state) {
            case AE_VISIABLE:
                if (selectionListener != null) {
                    selectionListener.onGiftChosen(LiveGiftPanel.primaryTargetId, LiveGiftPanel.primaryGiftCount);
                }
                // The panel only turns visible and enables sending when this slide-up ends;
                // updateDisplay refreshes receiver, count and balance at once.
                RoomNavigator.animateSlideUp(giftTabsLayout, new PanelShowAnimationListener(this, giftTabsLayout));
                updateDisplay();
                break;
            case AE_IN_VISIABLE:
                if (selectionListener != null) {
                    selectionListener.onGiftChosen(LiveGiftPanel.primaryTargetId, LiveGiftPanel.primaryGiftCount);
                }
                RoomNavigator.animateSlideDown(giftTabsLayout, new PanelHideAnimationListener(this, giftTabsLayout));
                // Hiding drops any receiver picked from the popup and reports the anchor to the
                // receiver selection listener.
                currentReceiver = anchorReceiver;
                if (giftListener != null)
                    giftListener.onReceiverSelected(currentReceiver);
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: initReceivers must set currentReceiver before initViews calls updateDisplay,
     * and giftTypeContainer must exist before refreshGiftTypes fills it.
     */
    public GiftPanel(LiveFruitGameActivity activity) {
        activityRef = new WeakReference<LiveFruitGameActivity>(activity);
        this.activity = activityRef.get();
        initReceivers();
        initViews();
        refreshGiftTypes();
    }

    /**
     * Builds the anchor as a LiveUser from the activity's anchor bean, with an empty avatar url,
     * and makes it the current receiver and only list entry; with no activity the anchor stays
     * null.
     */
    private void initReceivers() {
        if (activity != null) { // 添加主播
            anchorReceiver = new LiveUser();
            anchorReceiver.setUserId(activity.getAnchorBean().anchorId);//主播ID
            anchorReceiver.setNickName(activity.getAnchorBean().anr_nick_name);//主播昵称
            anchorReceiver.setAvatarUrl("");//主播头像为空
        }
        currentReceiver = anchorReceiver;
        receivers = new ArrayList<LiveUser>();
        receivers.add(anchorReceiver);
    }

    private void initViews() {
        // Resets the shared static selection each time a panel is built: primary id 103 with count
        // 1, secondary id 0 with count 1, selected number 1.
        LiveGiftPanel.primaryTargetId=103;
        LiveGiftPanel.primaryGiftCount=1;
        LiveGiftPanel.secondaryGiftCount =1;
        LiveGiftPanel.secondaryTargetId=0;
        LiveGiftPanel.selectedGiftNumber=1;
        giftTabsLayout = (RelativeLayout) activity.findViewById(R.id.rl_gift_tabs);
        coinsText = (TextView) giftTabsLayout.findViewById(R.id.tv_user_coins);
        giveNameText = (TextView) giftTabsLayout.findViewById(R.id.tv_give_name);
        numberText = (TextView) giftTabsLayout.findViewById(R.id.tv_pop_number);
        receiverHead = (ImageView) giftTabsLayout.findViewById(R.id.iv_receiver_head);
        receiverLayout = (RelativeLayout) giftTabsLayout.findViewById(R.id.rl_receiver);
        numberSpinner = (ImageView) giftTabsLayout.findViewById(R.id.iv_num_spinner);
        sendButton = (Button) giftTabsLayout.findViewById(R.id.btn_sned_gift);
        dividerView = giftTabsLayout.findViewById(R.id.line_divider);
        nameSpinner = (ImageView) giftTabsLayout.findViewById(R.id.iv_name_spinner);
        // The name spinner starts hidden.
        nameSpinner.setVisibility(View.GONE);
        sendButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        receiverLayout.setOnClickListener(this);
        // Registers this panel as the static ResultCallback of GiftAdapter; destroy sets it back
        // to null.
        GiftAdapter.setCallback(this);
        giftTypeContainer = new GiftCategoryContainerView(activity);
        // A fixed id is needed so the divider can be placed BELOW the container further down.
        giftTypeContainer.setId(875);
        giftTypeContainer.setBackgroundColor(activity.getResources().getColor(R.color.live_room_bg));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ChatDimens.giftPanelHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, giftTabsLayout.getId());
        giftTypeContainer.setLayoutParams(params);
        giftTabsLayout.addView(giftTypeContainer);
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams)dividerView.getLayoutParams();
        lineParams.addRule(RelativeLayout.BELOW,giftTypeContainer.getId());
        dividerView.setLayoutParams(lineParams);
        // Runs before state is set, so the panel's texts are filled even though it starts hidden.
        updateDisplay();
        state = AnimState.AE_IN_VISIABLE;
    }


    /**
     * 刷新礼物
     */
    final void refreshGiftTypes() {//刷新数据
        // When info is ready the server types are copied into a new list, so appending the extra
        // category does not touch GiftManager's own list.
        if (GiftManager.getInstance().isInfoReady()) {//获取礼物类型
            List<GiftTypeBean>  temGiftTypeList = new ArrayList<GiftManager.GiftTypeBean>();
            int len=GiftManager.getInstance().getGiftTypes().size();
            for (int i = 0; i < len; i++) {
                temGiftTypeList.add(GiftManager.getInstance().getGiftTypes().get(i));
            }
            // Extra category with type id 10001, always appended last; resetGiftTypeSelection
            // looks for this id.
            GiftManager.GiftTypeBean temgiftTypeBean=new GiftManager.GiftTypeBean();
            temgiftTypeBean.setTypeId(10001);
            temgiftTypeBean.setName(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_6));
            temGiftTypeList.add(temgiftTypeBean);
            List<String> titles = new ArrayList<String>();
            for (GiftTypeBean each : temGiftTypeList) {
                titles.add(each.getName());
            }
            if (giftTypeContainer != null) {//显示礼物类型
                giftTypeContainer.setCategories(temGiftTypeList);
            }
        } else {//刷新礼物类型
            // Not ready: the panel listens for onGiftInfoUpdated and asks GiftManager to reload;
            // that callback comes back here on success.
            GiftManager.getInstance().addListener(this);
            GiftManager.getInstance().refreshGiftInfo();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the count toggles its popup: an open popup is dismissed and dropped,
            // otherwise the spinner rotates and a new popup is built.
            case R.id.tv_pop_number:
                if (numberPopup != null&&numberPopup.isShowing()) {
                    numberPopup.dismiss();
                    numberPopup = null;
                } else {//弹出礼物数量ListView
                    animateView(true, numberSpinner);//图标动画
                    showNumberPopup(numberText);
                }
                break;
            case R.id.rl_receiver:
                // The receiver popup stays closed while the selected gift, secondary id in
                // secondary mode and primary id otherwise, is a red packet, because those gifts
                // always go to the anchor.
                boolean isRedPacket=false;
                if (LiveGiftPanel.isSecondaryMode) {
                    isRedPacket=GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.secondaryTargetId);
                }else{
                    isRedPacket=GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.primaryTargetId);
                }
                if (isRedPacket) {
                    return;
                }
                if (receiverPopup != null &&receiverPopup.isShowing()) {
                    receiverPopup.dismiss();
                    receiverPopup = null;
                } else {//弹出送礼对象ListView
                    animateView(true, nameSpinner);//图标动画
                    showReceiverPopup(receiverLayout);
                }
                break;
            case R.id.btn_sned_gift:
                // Normal gifts go to currentReceiver; a red-packet gift is redirected to the
                // anchor and needs a count of at least 50, so a count of 10 only shows a toast and
                // returns.
                int userId=currentReceiver.getUserId();
                if (LiveGiftPanel.isSecondaryMode) {
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.secondaryTargetId)) {//红包礼物
                        if (LiveGiftPanel.secondaryGiftCount<50) {//数量要求
                            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_2)+"50"+LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_3));
                            return;
                        }
                        userId=anchorReceiver.getUserId();
                    }
                    // A zero result from checkGiftAvailable stops the send; the boolean tells it
                    // which mode's id and count are checked.
                    if (activity.checkGiftAvailable(true,LiveGiftPanel.secondaryTargetId, LiveGiftPanel.secondaryGiftCount) == 0)//检查是否可以赠送
                        return;
                    activity.getClient().sendBackpackGift(LiveGiftPanel.secondaryTargetId, LiveGiftPanel.secondaryGiftCount,
                            AppPrefs.getInstance().getUser().getuSessionId(), userId);//赠送礼物
                    // After sending, the activity's animation state is switched to LAE_NULL.
                    activity.switchAnimState(LiveAnimState.LAE_NULL);
                }else{
                    if (GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.primaryTargetId)) {//红包礼物
                        if (LiveGiftPanel.primaryGiftCount<50) {//数量要求
                            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_4)+"50"+LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_5));
                            return;
                        }
                        userId=anchorReceiver.getUserId();
                    }
                    if (activity.checkGiftAvailable(false,LiveGiftPanel.primaryTargetId, LiveGiftPanel.primaryGiftCount) == 0)
                        return;
                    // Primary mode sends with sendGift, secondary mode with sendBackpackGift; both
                    // pass the session id from AppPrefs.
                    activity.getClient().sendGift(LiveGiftPanel.primaryTargetId,LiveGiftPanel.primaryGiftCount,
                            AppPrefs.getInstance().getUser().getuSessionId(), userId);//赠送礼物
                    activity.switchAnimState(LiveAnimState.LAE_NULL);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图标动画
     * @param open
     * @param button
     */
    void animateView(boolean open, View button) {
        // Clears any running animation before starting the new rotation.
        button.clearAnimation();
        // true rotates forward when a popup opens; the dismiss listeners pass false to rotate
        // back.
        if (open) {
            RoomNavigator.rotateForward(button, true, null);
        } else {
            RoomNavigator.rotateBack(button, true, null);
        }
    }

    /**
     * Builds a new count popup on each call from the shared list layout, filled with
     * LiveGiftPanel.giftLabels; item taps go to FruitGameNumberClickListener.
     */
    private void showNumberPopup(View clickView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_popup_list, null);
        ListView listView = (ListView) view.findViewById(R.id.list_pop);
        listView.setBackgroundResource(R.drawable.bg_main_corners);
        listView.setAdapter(new TalkerListAdapter(activity, Arrays.asList(LiveGiftPanel.giftLabels)));//填充数量列表
        listView.setOnItemClickListener(new FruitGameNumberClickListener(this));
        int width = (int) activity.getResources().getDimension(R.dimen.popuWindownWidth);
        numberPopup = new PopupWindow(view, width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        numberPopup.setOnDismissListener(new FruitGamePopupDismissListener(this));
        numberPopup.setFocusable(true);
        numberPopup.setTouchable(true);
        numberPopup.setOutsideTouchable(true);
        // An empty background drawable together with outside-touchable lets a touch outside the
        // popup dismiss it.
        numberPopup.setBackgroundDrawable(new BitmapDrawable());
        numberPopup.getContentView().setClickable(true);
        numberPopup.getContentView().setOnKeyListener(new FruitGamePopupKeyListener(this));
        int offsetX = activity.getResources().getInteger(R.integer.popupOffsetX);
        int offsetY = activity.getResources().getInteger(R.integer.popupOffsetY);
        // Anchored at the bottom right, shifted by integer resource offsets.
        numberPopup.showAtLocation(clickView, Gravity.RIGHT | Gravity.BOTTOM, offsetX, offsetY);
    }

    /**
     * Builds a new receiver popup on each call, listing receivers with the anchor id passed to the
     * adapter; it opens at the bottom left, mirroring the count popup.
     */
    private void showReceiverPopup(View clickView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_popup_list, null);
        ListView listView = (ListView) view.findViewById(R.id.list_pop);
        listView.setAdapter(new ReceiverListAdapter(activity, receivers,anchorReceiver.getUserId()));//填充赠送对象列表
        listView.setBackgroundResource(R.drawable.bg_main_corners);
        listView.setOnItemClickListener(new FruitGameListItemClickListener(this));
        int width = (int) activity.getResources().getDimension(R.dimen.popuWindownReceiverWidth);
        receiverPopup = new PopupWindow(view, width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        receiverPopup.setFocusable(true);
        receiverPopup.setTouchable(true);
        receiverPopup.setOutsideTouchable(true);
        receiverPopup.setBackgroundDrawable(new BitmapDrawable());
        receiverPopup.getContentView().setClickable(true);
        receiverPopup.getContentView().setOnKeyListener(new FruitGameListKeyListener(this));
        receiverPopup.setOnDismissListener(new PopupDismissListener(this));
        int offsetX = activity.getResources().getInteger(R.integer.popup_receiver_OffsetX);
        int offsetY = activity.getResources().getInteger(R.integer.popup_receiver_OffsetY);
        receiverPopup.showAtLocation(clickView, Gravity.LEFT | Gravity.BOTTOM, offsetX, offsetY);
    }

    /**
     * Redraws receiver, count and coin line from the static selection of the active mode.
     */
    public void updateDisplay() {
        if (defaultAvatar == null) {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.img_user_icon);
            defaultAvatar = new CircleBitmapDrawable(bmp);
        }
        if (receiverHead.getDrawable() == null) {
            receiverHead.setImageDrawable(defaultAvatar);
        }
        // A red-packet gift in the active mode forces its count to 50 and shows a fixed label and
        // the default avatar; other gifts show the current receiver's avatar and nickname.
        boolean isRedPacket=false;
        if (LiveGiftPanel.isSecondaryMode) {
            isRedPacket=GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.secondaryTargetId);
            if (isRedPacket) {
                LiveGiftPanel.secondaryGiftCount =50;
                giveNameText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_11));
                receiverHead.setImageDrawable(defaultAvatar);
            }else{
                ImageLoadHelper.displayCircleImage(currentReceiver.getAvatarUrl(), receiverHead, R.drawable.img_user_icon);
                giveNameText.setText(currentReceiver == null ? "" : currentReceiver.getNickName());
            }
            // Shows the count of the active mode only.
            numberText.setText("" + LiveGiftPanel.secondaryGiftCount);
        }else{
            isRedPacket=GiftManager.getInstance().getRedpacketGiftIds().containsKey(LiveGiftPanel.primaryTargetId);
            if (isRedPacket) {
                LiveGiftPanel.primaryGiftCount =50;
                giveNameText.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift_12));
                receiverHead.setImageDrawable(defaultAvatar);
            }else{
                ImageLoadHelper.displayCircleImage(currentReceiver.getAvatarUrl(), receiverHead, R.drawable.img_user_icon);
                giveNameText.setText(currentReceiver == null ? "" : currentReceiver.getNickName());
            }
            numberText.setText("" + LiveGiftPanel.primaryGiftCount);
        }
        // Coin line is the title string followed by the balance from AppPrefs, coloured with
        // main_color.
        SpannableStringBuilder coinTitle = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamegift__6));
        SpannableString coinNumberSpanner = new SpannableString("" + AppPrefs.getInstance().getUser().getuCoin());
        coinNumberSpanner.setSpan(new ForegroundColorSpan(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color)), 0, coinNumberSpanner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        coinTitle.append(coinNumberSpanner);
        coinsText.setText(coinTitle, TextView.BufferType.SPANNABLE);
    }

    /**
     * Refreshes the background category view only when it currently shows the appended 10001
     * category.
     */
    public void resetGiftTypeSelection() {
        if (giftTypeContainer != null) {
            GiftTypeContainerView v = giftTypeContainer.getBkgGiftTypeContainerView();
            if (v != null) {
                if (v.getGiftType() == 10001)
                    v.refresh();
            }
        }
    }

    @Override
    public void resetGiftCount() {
        // Only the active mode's count is reset; for a red-packet gift updateDisplay then sets it
        // straight back to 50, so the count shows 50 and not 1.
        if (LiveGiftPanel.isSecondaryMode) {
            LiveGiftPanel.secondaryGiftCount =1;
        }else {
            LiveGiftPanel.primaryGiftCount=1;
        }
        updateDisplay();
    }

    /**
     * Adds the user at the end, removes an earlier copy and trims the list; for example [anchor,
     * A, B] with A selected becomes [anchor, A, B, A] and then [anchor, B, A].
     */
    public void selectReceiver(LiveUser receiver) {
        if (receiver == null) {
            return;
        }
        if (receivers == null) {
            receivers = new ArrayList<LiveUser>();
        }
        receivers.add(receiver);
        // The loop stops before the last index, so the entry just added is never removed.
        for (int i = 0; i < receivers.size()-1; i++) {
            if (receiver.getUserId() == receivers.get(i).getUserId()) {
                receivers.remove(i);
                break;
            }
        }
        currentReceiver = receiver;
        // Past five entries the first one that is neither the anchor nor the new receiver goes:
        // [anchor, A, B, C, D] plus E removes A.
        if (receivers.size() > 5) {
            for (int i = 0; i < receivers.size(); i++) {
                if ((receivers.get(i).getUserId() != anchorReceiver.getUserId())  && (receivers.get(i).getUserId() != receiver.getUserId())) {
                    receivers.remove(i);
                    break;
                }
            }
        }
        // Switches the activity to LAE_GIFT after the list is updated.
        activity.switchAnimState(LiveAnimState.LAE_GIFT);
    }

    @Override
    public void onResult(final boolean result, final String msg) {
        if (handler != null) {
            if (result) {
                handler.sendEmptyMessage(2);//扣金成功
            } else {
            	Message message = handler.obtainMessage();
            	message.what = 3;
            	message.obj = msg;
                handler.sendMessage(message);//扣金失败
            }
        }
    }

    @Override
    public void onGiftInfoUpdated(final boolean succ) {
        if (succ) {
            refreshGiftTypes();
        } else {
            if (handler != null)
                handler.postDelayed(new RefreshRunnable(this), 1000);
        }
    }

    /**
     * Unregisters first, then drops queued messages and pending retries before nulling the
     * handler, so later callbacks find no handler.
     */
    public void destroy() {
        GiftManager.getInstance().removeListener(this);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (numberPopup != null) {
            numberPopup.dismiss();
        }
        if (receiverPopup != null) {
            receiverPopup.dismiss();
        }
        receiverPopup = null;
        numberPopup = null;
        handler = null;
        if (selectionListener != null) {
            selectionListener = null;
        }
        GiftAdapter.setCallback(null);
    }

    /**
     * setState hands the anchor to this listener each time the panel hides.
     */
    public void setReceiverSelectionListener(LiveGiftPanel.ReceiverSelectionListener l) {
        this.giftListener = l;
    }
}
