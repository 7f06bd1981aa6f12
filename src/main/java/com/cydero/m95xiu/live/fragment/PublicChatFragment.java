/*
 * Shows a live room's public chat list and a one-tap gift button, and hosts the gift banners and
 * the slider overlay. Raw TaggedValue messages go to a ChatMessageFormatter through addMessage.
 * ParsedMessage objects given to addPendingMessage wait in pendingMessages until a
 * PublicMessagePump thread, started in onCreate, passes them one at a time to uiHandler, and its
 * PublicChatHandler adds them to chatAdapter. uiHandler also runs HeartbeatTask, which feeds code
 * -4 messages down the same path. The views exist only after onActivityCreated runs initViews, and
 * the pump and heartbeat keep running until release() sets destroyed and clears uiHandler.
 */
package com.cydero.m95xiu.live.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.BroadcastOverlay;
import com.cydero.m95xiu.live.ChatBannerManager;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.ScrollLayoutManager;
import com.cydero.m95xiu.live.SlideBannerManager;
import com.cydero.m95xiu.live.adapter.ChatAdapter;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter.ParsedMessage;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.SeatState;
import com.cydero.m95xiu.live.roombean.TaggedValue;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicChatFragment extends BaseFragment implements View.OnClickListener, LiveGiftPanel.ReceiverSelectionListener, ChatMessageFormatter.MessageCallback, BroadcastOverlay.BroadcastListener {
    /**
     * Receiver of gifts sent from the gift button; it starts as an empty LiveUser, takes the
     * activity's anchor id and nickname in initAnchor, and is replaced by onReceiverSelected.
     */
    private LiveUser anchorInfo;

    /**
     * Created with the fragment; release() nulls it, and the pump, HeartbeatTask and
     * addPendingMessage all treat null as shut down.
     */
    Handler uiHandler = new PublicChatHandler(this);

    RecyclerView chatList;

    ChatAdapter chatAdapter;
    List<ParsedMessage> chatMessages;
    TextView giftCountView;

    /**
     * Synchronized because addPendingMessage adds entries while the pump thread reads and removes
     * them.
     */
    List<ParsedMessage> pendingMessages = Collections.synchronizedList(new LinkedList<ParsedMessage>());

    /**
     * Holds the negation of the last setUserVisibleHint value; the handler checks it with
     * isResumed to choose between the adapter's insert/drop calls and its add/remove calls.
     */
    boolean wasHidden;

    private BroadcastOverlay sliderHelper;
    private SlideBannerManager slideBanner;
    private ChatBannerManager chatBanner;


    private int giftId;
    int giftCount;
    private LiveUtil.AnimState giftState;

    /**
     * Written by each heartbeat run and by each message the handler inserts; initViews zeroes it
     * so the first heartbeat run sends at once.
     */
    long lastHeartbeatTime;

    private long lastClickTime;
    private FrameLayout shadeParent;
    private RelativeLayout slideParent;
    private ChatMessageFormatter messageSender;

    /**
     * Set by release(); the pump thread leaves its loop when it sees it.
     */
    boolean destroyed;

    /**
     * Message code for handing one parsed message from the pump thread to uiHandler.
     */
    final static int MESSAGE_BATCH = 220;

    public static PublicChatFragment newInstance(int AnchorId) {
        Bundle b = new Bundle();
        b.putInt("anchor_id", AnchorId);
        PublicChatFragment f = new PublicChatFragment();
        f.setArguments(b);
        return f;
    }

    private void startMessagePump() {
        PublicMessagePump messagePump = new PublicMessagePump(this);
        // At onCreate no views exist yet; the thread idles on its chatList null check until
        // initViews runs.
        messagePump.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitialized(true);
        initAnchor();
        startMessagePump();
        // Paired with the unregister in onDestroy; the three event handlers below receive events
        // only between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getPageName() {
        String strStartLiving = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_gglivepublicchatfragment_1);
        // Localized text followed by a fixed class-name suffix.
        return strStartLiving + "-com.cydero.m95xiu.live.fragment.GGLivePublicChatFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_live_public_chat, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gift_count:
                // A result of 0 ends the click before the throttle is checked; 1 sends a normal
                // gift and any other value a backpack gift, both to anchorInfo with the logged-in
                // user's session id.
                int ret = ((LiveGGActivity) activity).checkGiftCost(false, giftId, giftCount);
                if (ret == 0) {
                    return;
                }
                if (canClick()) {
                    if (ret == 1) {
                        if (((LiveGGActivity)activity).getWebSocketClient() != null) {
                            ((LiveGGActivity)activity).getWebSocketClient().sendGift(giftId, giftCount, AppPrefs.getInstance().getUser().getuSessionId(), anchorInfo.getId());
                        }
                    } else {
                        if (((LiveGGActivity)activity).getWebSocketClient() != null) {
                            ((LiveGGActivity)activity).getWebSocketClient().sendBackpackGift(giftId, giftCount, AppPrefs.getInstance().getUser().getuSessionId(), anchorInfo.getId());
                        }
                    }
                } else {
                    // Repeat taps within 500 ms get this toast instead of sending anything.
                    String strClickTooFast = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_gglivepublicchatfragment_2);
                    ToastUtil.showToast(activity, strClickTooFast);
                }
                return;
            default:
                break;
        }
        // Other clicks, including list items routed through onItemClick, open the user in the
        // view's tag when the tag is a LiveUser.
        if (v.getTag() != null && v.getTag() instanceof LiveUser) {
            ((LiveGGActivity) activity).onUserClicked((LiveUser) v.getTag());
        }
    }

    public synchronized void forwardToSlider(BackpackBean chatMessage) {
        // Messages are dropped before initViews creates sliderHelper and after release() nulls it.
        if (chatMessage == null) return;
        if (sliderHelper != null) {
            sliderHelper.showMessage(chatMessage);
        }
    }

    public synchronized void showShadeGift(BackpackBean chatMessage) {
        if (chatMessage == null) return;
        if (chatBanner == null) {
            // The banner managers are created on first use and attach to the parent layouts that
            // initViews finds.
            chatBanner = new ChatBannerManager(((LiveGGActivity)activity), shadeParent);
        }
        chatBanner.addMessage(chatMessage);
    }

    public synchronized void showSlideGift(BackpackBean chatMessage) {
        if (chatMessage == null) return;
        if (slideBanner == null) {
            slideBanner = new SlideBannerManager(((LiveGGActivity)activity), slideParent);
        }
        slideBanner.addMessage(chatMessage);
    }

    private void initViews() {
        ScrollLayoutManager scrollLayoutManager = new ScrollLayoutManager(getActivity());
        chatList = (RecyclerView) rootView.findViewById(R.id.rv_recyclerview);
        chatMessages = new ArrayList<>();
        scrollLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(scrollLayoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets chatMessages itself, the list whose size the handler checks, and it
        // also receives scroll callbacks from the layout manager.
        chatAdapter = new ChatAdapter(activity, chatMessages, rootView);
        scrollLayoutManager.setScrollListener(chatAdapter);
        chatList.setAdapter(chatAdapter);
        sliderHelper = new BroadcastOverlay(rootView, this);
        shadeParent = (FrameLayout) rootView.findViewById(R.id.fl_shadeParent);
        slideParent = (RelativeLayout) rootView.findViewById(R.id.fl_slideParent);

        giftCountView = (TextView) rootView.findViewById(R.id.tv_gift_count);
        shadeParent = (FrameLayout) rootView.findViewById(R.id.fl_shadeParent);

        giftCountView.setOnClickListener(this);
        giftState = LiveUtil.AnimState.AE_INIT;
        // A fixed default gift id with count 1 shows until another setGiftInfo call.
        giftId = 103;
        giftCount = 1;
        setGiftInfo(giftId, giftCount);
        lastHeartbeatTime = 0L;
        // With lastHeartbeatTime at 0 the first run sends a heartbeat immediately and then reposts
        // itself every three minutes.
        uiHandler.post(new HeartbeatTask(this));

        // The fragment is passed as both callback arguments; addMessage calls parseMessageAsync on
        // this formatter.
        messageSender = new ChatMessageFormatter(((RoomBaseFragmentActivity) activity), this, this);
    }

    private void initAnchor() {
        anchorInfo = new LiveUser();
        // Outside a LiveGGActivity anchorInfo stays empty and no gift-panel registration is
        // scheduled.
        if (activity != null && activity instanceof LiveGGActivity) {
            AnchorBean anchor = ((LiveGGActivity) activity).getAnchor2();
            if (uiHandler != null) {
                // RegisterFragmentTask runs 100 ms later and checks for the gift panel only then.
                uiHandler.postDelayed(new RegisterFragmentTask(this), 100);
            }
            if (anchor != null) {
                anchorInfo.setId(anchor.anchorId);
                anchorInfo.setNickName(anchor.anr_nick_name);
            }
        }
    }

    private boolean canClick() {
        long curTime = System.currentTimeMillis();
        // Example: with the last accepted click at 1000 ms, a tap at 1300 gives 300 and is
        // refused; a tap at 1600 gives 600, is accepted and becomes the new lastClickTime.
        long deltaTime = Math.abs(curTime - lastClickTime);
        if (deltaTime >= 500) {
            lastClickTime = curTime;
            return true;
        }
        return false;
    }

    public void setGiftInfo(int gift_id, int num) {
        this.giftId = gift_id;
        // Counts below 1, including 0 and negatives, become 1.
        this.giftCount = (num < 1) ? 1 : num;
        // The default icon shows first and is swapped for the gift's image when
        // GiftIconLoadListener receives the bitmap; a gift id with no GiftBean hides the button.
        Drawable drawable = activity.getResources().getDrawable(R.drawable.show_gift_normal);
        drawable.setBounds(0, 0, LivePublicChatFragment.ICON_SIZE, LivePublicChatFragment.ICON_SIZE);
        giftCountView.setCompoundDrawables(drawable, null, null, null);
        GiftBean bean = GiftManager.getInstance().getGiftBean(gift_id);
        if (bean != null) {
            ImageLoader.getInstance().loadImage(bean.getGiftImage(), new GiftIconLoadListener(this));

        } else {
            giftCountView.setVisibility(View.GONE);
        }
    }

    public void release() {
        // Both this flag and the null uiHandler below end the pump thread's loop.
        destroyed = true;
        if (sliderHelper != null) {
            sliderHelper.release();
            sliderHelper = null;
        }
        if (chatBanner != null) {
            chatBanner.release();
            chatBanner = null;
        }
        if (uiHandler != null) {
            // Removes pending MESSAGE_BATCH messages and any posted HeartbeatTask or
            // RegisterFragmentTask.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (chatMessages != null && chatMessages.size()>0){
        }
        if (chatAdapter != null){
            chatAdapter.releaseHandler();
        }
    }

    public void sendHeartbeat() {
        // A heartbeat is a code -4 TaggedValue whose SeatState has position 0 and the login state
        // as its selected flag; it travels through addMessage like chat, and the handler lets a
        // code -4 message start an empty list.
        TaggedValue tagged = new TaggedValue();
        tagged.setCode(-4);
        SeatState payload = new SeatState();
        payload.position = 0;
        payload.selected = AppPrefs.getInstance().isLogin();
        tagged.setPayload(payload);
        addMessage(tagged);
    }

    public void addMessage(TaggedValue message) {
        if (message == null) {
            return;
        }
        // Messages that arrive before initViews creates chatMessages are dropped.
        if (chatMessages != null) {
            messageSender.parseMessageAsync(message);
        }
    }

    @Override
    public void onReceiverSelected(LiveUser anchor) {// 赠送对像值
        // A null selection keeps the previous receiver.
        if (anchor != null) {
            anchorInfo = anchor;
        }
    }

    @Override
    public void onItemShown() {
    }

    @Override
    public void onItemHidden() {
    }

    @Override
    public void onItemClick(View v) {
        // Item clicks share onClick's handling, so an item tagged with a LiveUser opens that user.
        onClick(v);
    }

    @Override
    public void addPendingMessage(ParsedMessage message) {
        // Null messages and ones with empty text are dropped, and after release() the null handler
        // makes this drop every message.
        if (message == null || TextUtils.isEmpty(message.builder)) return;
        if (uiHandler != null) {
            pendingMessages.add(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSendedPublicMessage(NormalEvent.LiveSendedPublicMessage event) {
        // Each of these three main-thread events scrolls the chat to its end.
        chatAdapter.scrollToEnd(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSendedGift(NormalEvent.LiveSendedGift event) {
        chatAdapter.scrollToEnd(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveChatOperated(NormalEvent.LiveChatOperated event) {
        chatAdapter.scrollToEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatAdapter != null) {
            // Refreshes on every resume; while the fragment was not resumed the handler used
            // addItem and removeFirstItem.
            chatAdapter.refresh();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only on a change from hidden to visible, then records the new state for the
        // handler.
        if (wasHidden && isVisibleToUser && chatAdapter != null) {
            chatAdapter.refresh();
        }
        wasHidden = !isVisibleToUser;
    }

}
