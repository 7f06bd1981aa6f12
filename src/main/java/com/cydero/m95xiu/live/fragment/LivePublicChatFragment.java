/*
 * Shows a live room's public chat list, a quick-gift button, a collection bar and banner overlays.
 * addMessage passes each incoming TaggedValue to a ChatMessageFormatter, which is given this
 * fragment as its MessageCallback. addPendingMessage queues the parsed results in pendingMessages.
 * PublicChatDispatchThread sends them one at a time to LivePublicChatHandler, which inserts them
 * into the adapter. The dispatch thread and the HeartbeatRunnable chain stop on state that release
 * changes (destroyed, uiHandler). Many fields are package-private so that the helper runnables,
 * listener and handler in this package can use them.
 */
package com.cydero.m95xiu.live.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.live.BroadcastOverlay;
import com.cydero.m95xiu.live.ChatBannerManager;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.ScrollLayoutManager;
import com.cydero.m95xiu.live.SlideBannerManager;
import com.cydero.m95xiu.live.adapter.ChatAdapter;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.SeatState;
import com.cydero.m95xiu.live.roombean.TaggedValue;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The receiver, message and overlay callbacks reach this fragment through the this references it
 * hands to ChatMessageFormatter, BroadcastOverlay and RegisterFragmentRunnable.
 */
public class LivePublicChatFragment extends BaseFragment implements View.OnClickListener, LiveGiftPanel.ReceiverSelectionListener, ChatMessageFormatter.MessageCallback, BroadcastOverlay.BroadcastListener {
    RelativeLayout collectionLayout;
    ImageView collectIconView;
    RecyclerView recyclerView;
    TextView giftCountView;
    private FrameLayout shadeParent;
    private RelativeLayout slideParent;
    /**
     * release sets this flag. PublicChatDispatchThread polls it every 50 ms and exits once it is
     * true.
     */
    boolean destroyed;
    /**
     * Holds the negation of the last setUserVisibleHint value. The handler combines it with
     * isResumed to choose an animated insert or a plain add.
     */
    boolean hidden;
    ChatAdapter chatAdapter;
    /**
     * The same list is handed to ChatAdapter. It is created in initViews, so addMessage and the
     * handler ignore messages until the view exists.
     */
    List<ChatMessageFormatter.ParsedMessage> messages;
    /**
     * addPendingMessage fills this queue and the dispatch thread drains it from the head. It is
     * wrapped so both threads can use it, and entries leave in insertion order.
     */
    List<ChatMessageFormatter.ParsedMessage> pendingMessages = Collections.synchronizedList(new LinkedList<ChatMessageFormatter.ParsedMessage>());

    /**
     * release removes every callback queued on this handler and then sets it to null. The
     * heartbeat, the dispatch thread and addPendingMessage treat null as the signal to stop.
     */
    Handler uiHandler = new LivePublicChatHandler(this);
    private int anchorId;

    private BroadcastOverlay collectionController;
    private TextView collectNameView;
    private LiveUser currentUser;
    /**
     * The room user shown in the collection bar. Tapping the bar opens that room unless this id
     * equals anchorId.
     */
    private int collectionUserId;
    private LiveUtil.AnimState collectionState;
    /**
     * Time in ms of the last shown message or heartbeat enter message. initViews resets it to 0,
     * so the first heartbeat sees now - 0 ≥ 180000 and sends an enter message at once.
     */
    long lastMessageTime;

    private ChatMessageFormatter messageManager;

    private int giftId;
    /**
     * showGift keeps this at 1 or more. It is the count both sent by the button and shown as "x" +
     * count.
     */
    int giftCount;
    /**
     * 22 dp converted to pixels once, when the class loads. It is the square bounds of both the
     * default and the loaded gift icon.
     */
    public static final int ICON_SIZE = ToastUtil.dpToPx(22.0F);

    private ChatBannerManager chatBanner;

    private boolean paused;

    private SlideBannerManager slideBanner;

    /**
     * Each call starts a new thread. It runs until destroyed is set, or until uiHandler is null
     * while messages are queued.
     */
    private void startDispatchThread() {
        PublicChatDispatchThread dispatchThread = new PublicChatDispatchThread(this);
        dispatchThread.start();
    }

    /**
     * The EventBus registration here is paired with unregister in onDestroy. The thread started
     * here idles until initViews, because it skips dispatch while recyclerView is null.
     */
    @Override
    public void onCreate(Bundle arguments) {
        paused = false;
        super.onCreate(arguments);
        setInitialized(true);
        initAnchorInfo();
        startDispatchThread();
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livepublicchatfragment_2) + "-com.cydero.m95xiu.live.fragment.LivePublicChatFragment";
    }

    /**
     * currentUser defaults to the anchor, so quick gifts go to the anchor until onReceiverSelected
     * picks someone else. If activity is not a LiveRoomActivity, it stays an empty LiveUser. The
     * receiver listener is attached 100 ms later through RegisterFragmentRunnable.
     */
    private void initAnchorInfo() {
        currentUser = new LiveUser();
        if (activity instanceof LiveRoomActivity && activity != null) {
            AnchorBean anchorInfo = ((LiveRoomActivity) activity).getAnchorBean();


            if (uiHandler != null) {
                uiHandler.postDelayed(new RegisterFragmentRunnable(this), 100);
            }
            if (anchorInfo != null) {
                this.anchorId = anchorInfo.anchorId;
                currentUser.setUserId(anchorInfo.anchorId);
                currentUser.setNickName(anchorInfo.anr_nick_name);
            }
        }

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
                // A result of 0 sends nothing. A result of 1 sends a normal gift, and any other
                // non-zero value sends a backpack gift, both to currentUser with the logged-in
                // session id.
                int result = ((LiveRoomActivity) activity).checkGiftSendable(false, giftId, giftCount, currentUser.getUserId());
                if (result != 0) {

                    // The 500 ms debounce applies only after the sendable check. A second tap
                    // inside that window shows a toast and sends nothing.
                    if (!isClickAllowed()) {
                        ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livepublicchatfragment_4));
                        return;
                    }
                    if (result == 1) {
                        if (((LiveRoomActivity) activity).getChatSocket() != null) {
                            ((LiveRoomActivity) activity).getChatSocket().sendGift(giftId, giftCount, AppPrefs.getInstance().getUser().getuSessionId(), currentUser.getUserId());
                        }
                    } else {
                        if (((LiveRoomActivity) activity).getChatSocket() != null) {
                            ((LiveRoomActivity) activity).getChatSocket().sendBackpackGift(giftId, giftCount, AppPrefs.getInstance().getUser().getuSessionId(), currentUser.getUserId());
                        }
                    }
                }
                break;
            case R.id.rl_collection:
                // When the bar's user is the current anchor, a toast is shown instead of
                // navigating.
                if (collectionUserId != anchorId) {
                    // Scales the tapped view to 120% around its centre over 200 ms, then navigates
                    // to that user's room.
                    ScaleAnimation animation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(200);
                    v.startAnimation(animation);
                    RoomNavigator.skipToRoom(activity, collectionUserId);
                } else {
                    ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livepublicchatfragment_3));
                }
                break;
            default:
                if (v.getTag() != null && v.getTag() instanceof LiveUser) {
                    ((LiveRoomActivity) activity).onItemChosen((LiveUser) v.getTag());
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The messages list is passed to ChatAdapter, so the handler's size checks see the adapter's
     * items. The quick-gift button starts with gift 506 × 1, and then the heartbeat starts.
     * messageManager is assigned last, so addMessage needs this method to have finished.
     */
    private void initViews() {
        ScrollLayoutManager layoutManager = new ScrollLayoutManager(getActivity());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_recyclerview);
        messages = new ArrayList<>();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        chatAdapter = new ChatAdapter(activity, messages, rootView);
        layoutManager.setScrollListener(chatAdapter);
        recyclerView.setAdapter(chatAdapter);

        collectionController = new BroadcastOverlay(rootView, this);
        shadeParent = (FrameLayout) rootView.findViewById(R.id.fl_shadeParent);
        slideParent = (RelativeLayout) rootView.findViewById(R.id.fl_slideParent);
        collectionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_collection);
        giftCountView = (TextView) rootView.findViewById(R.id.tv_gift_count);
        collectNameView = (TextView) rootView.findViewById(R.id.tv_collect_name);
        collectIconView = (ImageView) rootView.findViewById(R.id.iv_icon_collection);
        shadeParent = (FrameLayout) rootView.findViewById(R.id.fl_shadeParent);
        giftCountView.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);

        collectionState = LiveUtil.AnimState.AE_INIT;
        giftId = 506;
        giftCount = 1;
        showGift(giftId, giftCount);
        lastMessageTime = 0;

        if (uiHandler != null) {
            // The first heartbeat runs on a later pass of the loop. Because lastMessageTime is 0,
            // that first run sends an enter message.
            uiHandler.post(new HeartbeatRunnable(this));
        }
        messageManager = new ChatMessageFormatter(((LiveRoomActivity) activity), this, this);
    }

    private long lastClickTime;

    /**
     * Accepts a click when at least 500 ms have passed since the last accepted one, and rejected
     * clicks do not move the window. lastClickTime starts at 0, so the first click passes. abs
     * keeps a clock that went backwards from blocking: last=10000, now=9000 gives 1000 ≥ 500,
     * which is accepted.
     */
    private boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean valid = Math.abs(now - lastClickTime) >= 500;
        if (valid) {
            lastClickTime = now;
        }
        return valid;
    }

    private Bitmap cachedBitmap;


    /**
     * Like the other two show*Panel methods, this synchronizes on the fragment. It does nothing
     * before initViews or after release, because collectionController is null then.
     */
    public synchronized void showCollectionPanel(BackpackBean message) {
        if (message != null && collectionController != null) {
            collectionController.showMessage(message);
        }
    }

    /**
     * Creates the banner manager on the first non-null message and reuses it afterwards. release
     * sets it to null, so a later call builds a new one.
     */
    public synchronized void showGiftPanel(BackpackBean message) {

        if (message != null) {
            if (chatBanner == null) {
                chatBanner = new ChatBannerManager(((LiveRoomActivity) activity), shadeParent);
            }
            chatBanner.addMessage(message);
        }
    }

    /**
     * Creates the slide banner manager lazily on the first non-null message and reuses it
     * afterwards.
     */
    public synchronized void showSlidePanel(BackpackBean message) {
        if (message != null) {
            if (slideBanner == null) {
                slideBanner = new SlideBannerManager(((LiveRoomActivity) activity), slideParent);
            }
            slideBanner.addMessage(message);
        }
    }

    /**
     * Shows the default drawable at once. If GiftManager knows the id, the icon and the "x" text
     * are replaced asynchronously; if not, the button is hidden. Counts below 1 become 1, so
     * showGift(7, 0) stores 1 and the button reads x1 once the icon loads.
     */
    public void showGift(int giftId, int giftCount) {
        this.giftId = giftId;
        this.giftCount = giftCount < 1 ? 1 : giftCount;
        Drawable giftDrawable = activity.getResources().getDrawable(R.drawable.show_gift_normal);
        giftDrawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
        giftCountView.setCompoundDrawables(giftDrawable, null, null, null);
        GiftBean gift = GiftManager.getInstance().getGiftBean(giftId);
        if (gift != null) {
            ImageLoader.getInstance().loadImage(gift.getGiftImage(), new GiftIconLoadingListener(this));
        } else {
            giftCountView.setVisibility(View.GONE);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Stops the background work. destroyed ends the dispatch thread, and clearing uiHandler ends
     * the heartbeat chain, cancels pending collection hides and makes addPendingMessage drop
     * results. No lifecycle method in this class calls it.
     */
    public void release() {
        destroyed = true;
        if (collectionController != null) {
            collectionController.release();
            collectionController = null;
        }
        if (chatBanner != null) {
            chatBanner.release();
            chatBanner = null;
        }
        if (uiHandler != null) {
            // A null token removes every queued runnable and message, including chat messages that
            // were not yet delivered.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (messages != null && !messages.isEmpty()) {
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (chatAdapter != null) {
            chatAdapter.releaseHandler();
        }
    }

    /**
     * Builds a code -4 message whose SeatState holds position 0 and the login state, then sends it
     * through the normal parse path. Code -4 is the one message the handler accepts into an empty
     * list.
     */
    public void sendEnterMessage() {
        TaggedValue messageForEnter = new TaggedValue();
        messageForEnter.setCode(-4);
        SeatState state = new SeatState();
        state.position = 0;
        state.selected = AppPrefs.getInstance().isLogin();
        messageForEnter.setPayload(state);
        addMessage(messageForEnter);
    }

    /**
     * Messages are ignored until initViews has created the list. After that, display depends on
     * the formatter's result reaching addPendingMessage.
     */
    public void addMessage(TaggedValue message) {
        if (message != null && messages != null) {
            messageManager.parseMessageAsync(message);
        }
    }


    /**
     * Shows the bar for 5000 ms and restarts the icon's frame animation. Each call posts a
     * separate hide. For example, a call at 0 s and another at 3 s get hidden by the first
     * runnable at 5 s.
     */
    public void showCollection(String message, int collectionUserId) {
        this.collectionUserId = collectionUserId;
        collectionLayout.setVisibility(View.VISIBLE);
        collectIconView.clearAnimation();
        // The cast expects the icon's drawable to be an AnimationDrawable; a null drawable is
        // skipped.
        AnimationDrawable aniDrawable = (AnimationDrawable) collectIconView.getDrawable();
        if (aniDrawable != null) {
            aniDrawable.start();
        }
        // String concatenation turns a null message into the text "null" instead of throwing.
        collectNameView.setText(message + "");
        if (uiHandler != null) {
            uiHandler.postDelayed(new HideCollectionRunnable(this), 5000);
        }
    }

    @Override
    public void onItemClick(View v) {
        // Item views reach onClick's default branch, which opens the LiveUser stored in the view's
        // tag.
        onClick(v);
    }

    @Override
    public void onReceiverSelected(LiveUser user) {
        // A null selection keeps the previous receiver, so currentUser stays non-null after
        // initAnchorInfo.
        if (user != null) {
            currentUser = user;
        }
    }

    @Override
    public void onItemShown() {
    }

    @Override
    public void onItemHidden() {
    }

    @Override
    public void addPendingMessage(ChatMessageFormatter.ParsedMessage message) {
        // Entries with empty text are dropped, and so is everything that arrives after release,
        // because uiHandler is null then.
        if (message != null && !TextUtils.isEmpty(message.builder) && uiHandler != null) {
            pendingMessages.add(message);
        }
    }

    /**
     * These three subscribers scroll to the end on the main thread after the user sends a message,
     * sends a gift or acts in chat. chatAdapter is used without a check, so they rely on initViews
     * having run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSendedPublicMessage(NormalEvent.LiveSendedPublicMessage ev) {
        chatAdapter.scrollToEnd(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSendedGift(NormalEvent.LiveSendedGift ev) {
        chatAdapter.scrollToEnd(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveChatOperated(NormalEvent.LiveChatOperated ev) {
        chatAdapter.scrollToEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatAdapter != null) {
            chatAdapter.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Refreshes the adapter only when the hint changes from hidden to visible. For example, hints
     * false then true refresh once, while true then true never refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (hidden && isVisibleToUser && chatAdapter != null) {
            chatAdapter.refresh();
        }
        hidden = !isVisibleToUser;
    }
}
