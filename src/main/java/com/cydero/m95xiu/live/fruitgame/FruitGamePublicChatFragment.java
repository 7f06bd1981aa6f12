/*
 * Drives a scrolling chat list for the fruit game activity, plus a gift-send button, a lock icon
 * that opens FruitGameDialog, and broadcast and banner overlays. Incoming values go through
 * dispatchToWhisper to a ChatMessageFormatter, whose parsed results come back through
 * addPendingMessage into pendingMessages; PublicChatPumpThread moves them one at a time as
 * code-220 messages to PublicChatHandler, which appends them to the adapter. onCreate fills
 * anchorInfo and starts that thread, while onActivityCreated builds the views and the formatter,
 * so calls that touch views or the formatter need initViews to have run. releaseResources ends the
 * pump loop, the ping task and the overlays.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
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
import com.cydero.m95xiu.live.fragment.LivePublicChatFragment;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.GameResult;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FruitGamePublicChatFragment extends BaseFragment implements
		View.OnClickListener, LiveGiftPanel.ReceiverSelectionListener,
		ChatMessageFormatter.MessageCallback, BroadcastOverlay.BroadcastListener {

	/**
	 * The anchor id goes into the argument bundle under "anchor_id", which Android restores when
	 * it re-creates the fragment.
	 */
	public static FruitGamePublicChatFragment newInstance(int aid) {
		Bundle args = new Bundle();
		args.putInt("anchor_id", aid);
		FruitGamePublicChatFragment fgplabf = new FruitGamePublicChatFragment();
		fgplabf.setArguments(args);
		return fgplabf;
	}

	private ChatMessageFormatter chatDispatcher;

	private BroadcastOverlay chatController;
	private ChatBannerManager chatBanner;
	private SlideBannerManager slideBanner;
	private FrameLayout shadeParent;
	private RelativeLayout slideParent;
	RecyclerView chatList;
	ChatAdapter chatAdapter;
	private LiveUtil.AnimState chatState;
	/**
	 * Handed to ChatAdapter in initViews; PublicChatHandler reads its size to cap the pane at 51
	 * rows, and it stays null until initViews runs.
	 */
	List<ChatMessageFormatter.ParsedMessage> messageList;
	private TextView giftCountView;
	/**
	 * Gift and count sent by the gift button; they start as 103 and 1 in initViews and change only
	 * through selectGift.
	 */
	private int giftId, giftCount;
	/**
	 * Receiver of gifts sent from the button: starts as the activity's anchor, then replaced by
	 * whoever the gift panel reports through onReceiverSelected.
	 */
	private LiveUser anchorInfo;
	private long lastClickTime;
	/**
	 * Filled by addPendingMessage and drained head-first by PublicChatPumpThread on its own
	 * thread, hence the synchronized wrapper.
	 */
	List<ChatMessageFormatter.ParsedMessage> pendingMessages = Collections
			.synchronizedList(new LinkedList<ChatMessageFormatter.ParsedMessage>());
	Handler uiHandler = new PublicChatHandler(this);
	/**
	 * Time a row was last shown or a keep-alive last sent; PeriodicPingTask checks it every 3
	 * minutes. Example: keep-alive at 0 s, row shown at 60 s, the check at 180 s sees 120 s and
	 * skips, the check at 360 s sees 300 s and sends.
	 */
	long lastActivityTime;

	private void startMessageThread() {
		new PublicChatPumpThread(this).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setInitialized(true);

		initAnchorInfo();
		// The pump thread starts here but only sends once chatList exists and pendingMessages has
		// entries, both of which depend on initViews.
		startMessageThread();

		// Paired with the unregister in onDestroy; the three @Subscribe methods use chatAdapter,
		// which is set in initViews.
		EventBus.getDefault().register(this);
	}

	@Override
	protected String getPageName() {
		// Localized title plus a fixed class-path suffix.
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgamelivepublicchatfragment_1) + "-com.cydero.m95xiu.live.fruitgame.FruitGameLivePublicChatFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_fruit_game_live_public_chat,
				null);

		return rootView;
	}

	private ImageView lockIcon;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initViews casts activity and reads its resources and rootView, so it runs here, after
		// onCreateView has set rootView.
		initViews();
	}

	/**
	 * Returns a vertical offset for FruitGameDialog: half the space left between the chat list top
	 * and the input panel top after subtracting the live_fruit_game_height dimension, plus the
	 * input panel height, never less than that height. Example: list top 200, input top 1600,
	 * dimension 1000, input height 120 gives (1600-200-1000)/2+120 = 320; with a dimension of 1500
	 * the sum is 70, so 120 is returned. A null input view leaves height at 0.
	 */
	private int getListviewCoor() {
		int coor = 0, height = 0;
		int[] location = new int[2];
		if (chatList != null) {
			chatList.getLocationOnScreen(location);
			coor = location[1];
		}
		View view = ((LiveFruitGameActivity) activity).getInputPanel()
				.getInputParent();
		if (view != null) {
			view.getLocationOnScreen(location);
			height = location[1];
		}
		int diaHeight = activity.getResources().getDimensionPixelOffset(
				R.dimen.live_fruit_game_height);
		coor = height - coor - diaHeight;
		if (view != null) {
			height = view.getHeight();
		}
		coor = coor / 2 + height;
		return coor >= height ? coor : height;
	}

	private FruitGameDialog fruitDialog;

	public interface FruitGameDialogListener {

		void refreshDialog();

		void showGiftResult(GameResult res);

		void setCurrentBetMap(Map<Integer, Integer> curBetMap);

		void setLocked(boolean lock);

		void setBetStatus(boolean bet);

		void setBusy(boolean busy);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_gift_count:
			// checkGiftAvailable decides the path: 0 sends nothing, 1 sends a regular gift, any
			// other value sends a backpack gift.
			int isSendGift = ((LiveFruitGameActivity) activity)
					.checkGiftAvailable(false, giftId, giftCount);
			if (isSendGift != 0) {
				// The throttle is consulted only once the gift is sendable, so an unavailable gift
				// never moves lastClickTime.
				boolean allowClick = isClickAllowed();
				if (!allowClick) {
					ToastUtil.show(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgamelivepublicchatfragment_2));
					break;
				}
				if (isSendGift == 1) {
					// Nothing is sent when the activity has no client; the receiver id comes from
					// anchorInfo and the stored user's session id goes with it.
					if (((LiveFruitGameActivity) activity).getClient() != null) {
						((LiveFruitGameActivity) activity).getClient()
								.sendGift(
										giftId,
										giftCount,
										AppPrefs.getInstance().getUser()
												.getuSessionId(),
										anchorInfo.getUserId());
					}
				} else {
					if (((LiveFruitGameActivity) activity).getClient() != null) {
						((LiveFruitGameActivity) activity).getClient()
								.sendBackpackGift(
										giftId,
										giftCount,
										AppPrefs.getInstance().getUser()
												.getuSessionId(),
										anchorInfo.getUserId());
					}
				}
			}
			break;
		case R.id.iv_fruit_game:
			// Opens the dialog only for a LiveFruitGameActivity that passes ensureLogin; the
			// dialog gets the current lock state and the offset from getListviewCoor, and
			// fruitDialog keeps the newest one so the forwarding methods below reach it.
			if ((activity instanceof LiveFruitGameActivity)
					&& ((LiveFruitGameActivity) activity).ensureLogin()) {
				int coor = getListviewCoor();
				fruitDialog = FruitGameDialog.newInstance(
						locked, coor);
				fruitDialog.show(getFragmentManager(), "fruitDialog");
			}
			break;
		default:
			// Any other clicked view, including ones routed in through onItemClick, opens
			// handleMessageLink when its tag is a LiveUser.
			if (v.getTag() != null && v.getTag() instanceof LiveUser)
				((LiveFruitGameActivity) activity)
						.handleMessageLink((LiveUser) v.getTag());
			break;
		}
	}

	/**
	 * These three are synchronized on the fragment, so calls from different threads run one at a
	 * time; null messages are ignored, and chatController is null before initViews and after
	 * releaseResources, so messages then are dropped.
	 */
	public synchronized void forwardChatMessage(BackpackBean msg) {
		if (msg != null && chatController != null)
			chatController.showMessage(msg);
	}

	public synchronized void dispatchToRankPanel(BackpackBean msg) {
		if (msg != null) {
			// Banner managers are created lazily on the first message, using the parent layouts
			// found in initViews.
			if (chatBanner == null)
				chatBanner = new ChatBannerManager((LiveFruitGameActivity) activity,
						shadeParent);
			chatBanner.addMessage(msg);
		}
	}

	public synchronized void dispatchToLockPanel(BackpackBean msg) {
		if (msg != null) {
			if (slideBanner == null)
				slideBanner = new SlideBannerManager((LiveFruitGameActivity) activity,
						slideParent);
			slideBanner.addMessage(msg);
		}
	}

	/**
	 * Starts unlocked; setLockStatus changes it, and each new dialog receives its current value.
	 */
	private boolean locked = false;

	/**
	 * Status 1 unlocks and shows the show selector icon, every other value locks and shows the
	 * lock drawable; lockIcon is assigned in initViews, so this must come after it. The new state
	 * is also pushed to an open dialog.
	 */
	public void setLockStatus(int status) {
		Log.i("fruit_game", "updateLockStatus " + status);
		if (status == 1) {
			locked = false;
			lockIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.fruit_game_dialog_show_selector));
		} else {
			locked = true;
			lockIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.iv_fruit_game_lock));
		}
		if (fruitDialog != null && fruitDialog instanceof FruitGameDialogListener) {
			((FruitGameDialogListener) fruitDialog).setLocked(locked);
		}
	}

	/**
	 * Each forwarder here does nothing until the lock icon has created a dialog, and acts only if
	 * that dialog implements FruitGameDialogListener.
	 */
	public void refreshDialog() {
		if (fruitDialog != null && fruitDialog instanceof FruitGameDialogListener) {
			((FruitGameDialogListener) fruitDialog).refreshDialog();
		}
	}

	public void setBetStatus(boolean bet) {
		Log.i("fruit_game", "updateBetStatus " + bet);
		if (fruitDialog != null && fruitDialog instanceof FruitGameDialogListener) {
			((FruitGameDialogListener) fruitDialog).setBetStatus(bet);
		}
	}

	public void setCurrentBetMap(Map<Integer, Integer> curBetMap) {
		Log.i("fruit_game", "updateCurrentBetMap " + curBetMap);
		if (fruitDialog != null && fruitDialog instanceof FruitGameDialogListener) {
			((FruitGameDialogListener) fruitDialog).setCurrentBetMap(curBetMap);
		}
	}

	public void setDialogBusy(boolean busy) {
		if (fruitDialog != null && fruitDialog instanceof FruitGameDialogListener) {
			((FruitGameDialogListener) fruitDialog).setBusy(busy);
		}
	}

	public void showLockIcon() {
		// Needs initViews to have run, since lockIcon is only found there.
		if (lockIcon.getVisibility() != View.VISIBLE) {
			lockIcon.setVisibility(View.VISIBLE);
		}
	}

	public void showGiftResult(GameResult res) {
		if (fruitDialog != null && fruitDialog instanceof FruitGameDialogListener) {
			((FruitGameDialogListener) fruitDialog).showGiftResult(res);
		}
	}

	private void initViews() {
		ScrollLayoutManager mLayoutManager = new ScrollLayoutManager(
				getActivity());
		chatList = (RecyclerView) rootView.findViewById(R.id.rv_recyclerview);
		messageList = new ArrayList<ChatMessageFormatter.ParsedMessage>();

		mLayoutManager.setOrientation(1);
		chatList.setLayoutManager(mLayoutManager);
		chatList.setItemAnimator(new DefaultItemAnimator());

		// The adapter shares messageList, and the layout manager reports scrolling to the adapter.
		chatAdapter = new ChatAdapter(activity, messageList, rootView);
		mLayoutManager.setScrollListener(chatAdapter);
		chatList.setAdapter(chatAdapter);

		chatController = new BroadcastOverlay(rootView, this);
		shadeParent = (FrameLayout) rootView.findViewById(R.id.fl_shadeParent);
		slideParent = (RelativeLayout) rootView
				.findViewById(R.id.fl_slideParent);
		giftCountView = (TextView) rootView.findViewById(R.id.tv_gift_count);
		lockIcon = (ImageView) rootView.findViewById(R.id.iv_fruit_game);
		shadeParent = (FrameLayout) rootView.findViewById(R.id.fl_shadeParent);

		giftCountView.setOnClickListener(this);
		lockIcon.setOnClickListener(this);
		chatState = LiveUtil.AnimState.AE_INIT;
		giftId = 103;
		giftCount = 1;
		// selectGift shows or hides the button depending on whether GiftManager knows the default
		// id.
		selectGift(giftId, giftCount);
		lastActivityTime = 0;
		// With lastActivityTime reset to 0, the first PeriodicPingTask run sends a keep-alive at
		// once.
		uiHandler.post(new PeriodicPingTask(this));
		// Created last, with this fragment passed for both listener arguments; parsed results come
		// back through addPendingMessage.
		chatDispatcher = new ChatMessageFormatter((LiveFruitGameActivity) activity,
				this, this);
	}

	private void initAnchorInfo() {
		// Non-null from here on, since onReceiverSelected ignores null; it takes the anchor id and
		// nickname only when the activity provides an AnchorBean.
		anchorInfo = new LiveUser();
		if (activity != null && activity instanceof LiveFruitGameActivity) {
			AnchorBean ab = ((LiveFruitGameActivity) activity)
					.getAnchorBean();
			if (uiHandler != null)
				uiHandler.postDelayed(new AttachFragmentTask(this), 100);
			if (ab != null) {
				anchorInfo.setUserId(ab.anchorId);
				anchorInfo.setNickname(ab.anr_nick_name);
			}
		}
	}

	/**
	 * Allows a click only if at least 500 ms have passed since the last allowed one, and only then
	 * moves lastClickTime; abs also counts a clock set back by 500 ms or more as elapsed. Example:
	 * allowed at 1000, refused at 1300, allowed at 1500.
	 */
	private boolean isClickAllowed() {
		boolean canClick = false;
		long curClickTime = System.currentTimeMillis();
		if (Math.abs(curClickTime - lastClickTime) >= 500) {
			canClick = true;
			lastClickTime = curClickTime;
		}
		return canClick;
	}

	public void selectGift(int giftId, int giftCount) {
		this.giftId = giftId;
		// Counts below 1 become 1, so 0 or -3 still sends one gift.
		this.giftCount = (giftCount < 1 ? 1 : giftCount);
		Drawable d = activity.getResources().getDrawable(
				R.drawable.show_gift_normal);
		d.setBounds(0, 0, LivePublicChatFragment.ICON_SIZE, LivePublicChatFragment.ICON_SIZE);
		giftCountView.setCompoundDrawables(d, null, null, null);
		// The button is visible only when GiftManager has a bean for the id; needs initViews,
		// which finds giftCountView.
		GiftBean bean = GiftManager.getInstance().getGiftBean(giftId);
		if (bean != null) {
			giftCountView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().loadImage(bean.getGiftImage(),
					new EmptyImageLoadingListener(this));
		} else {
			giftCountView.setVisibility(View.GONE);
		}
	}

	public void releaseResources() {
		// Makes PublicChatPumpThread leave its loop on its next pass, at most about 50 ms later.
		destroyed = true;
		if (chatController != null) {
			chatController.release();
			chatController = null;
		}
		if (chatBanner != null) {
			chatBanner.release();
			chatBanner = null;
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
			// Setting this to null also stops the ping task from posting itself again and makes
			// addPendingMessage drop new messages.
			uiHandler = null;
		}
		if (messageList != null && !messageList.isEmpty()) {
		}
		if (chatAdapter != null)
			chatAdapter.releaseHandler();
	}

	/**
	 * Builds a TaggedValue with code -4 carrying a SeatState at position 0 whose selected flag is
	 * the current login state, and sends it through the same formatter path as incoming values; -4
	 * is also the code PublicChatHandler admits while the list is empty.
	 */
	public void sendKeepAlive() {
		TaggedValue any = new TaggedValue();
		any.setCode(-4);

		SeatState loft = new SeatState();
		loft.position = 0;
		loft.selected = AppPrefs.getInstance().isLogin();
		any.setPayload(loft);

		dispatchToWhisper(any);
	}

	public void dispatchToWhisper(TaggedValue value) {
		// Values are dropped until initViews has set messageList.
		if (value != null && this.messageList != null)
			this.chatDispatcher.parseMessageAsync(value);
	}

	@Override
	public void addPendingMessage(ChatMessageFormatter.ParsedMessage message) {
		// Skips null messages and ones whose builder text is empty.
		if (message != null && !TextUtils.isEmpty(message.builder)
				&& uiHandler != null) {
			pendingMessages.add(message);
		}
	}

	/**
	 * True after setUserVisibleHint(false); PublicChatHandler then uses addItem and
	 * removeFirstItem instead of insertItem and dropFirstItem.
	 */
	boolean hiddenFlag;

	@Override
	public void onReceiverSelected(LiveUser receiver) {
		// Called by the gift panel once AttachFragmentTask has registered this fragment; later
		// gift clicks go to the chosen user, and a null selection keeps the previous receiver.
		if (receiver != null) {
			anchorInfo = receiver;
		}
	}

	@Override
	public void onItemShown() {

	}

	@Override
	public void onItemHidden() {

	}

	@Override
	public void onItemClick(View target) {
		// Overlay taps go through the same switch as direct clicks.
		onClick(target);
	}

	/**
	 * Each of these three events scrolls the chat to its end on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveSendedPublicMessage(
			NormalEvent.LiveSendedPublicMessage s) {
		chatAdapter.scrollToEnd(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveSendedGift(NormalEvent.LiveSendedGift e) {
		chatAdapter.scrollToEnd(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveChatOperated(
			NormalEvent.LiveChatOperated locm) {
		chatAdapter.scrollToEnd(true);
	}

	/**
	 * Set only by releaseResources; PublicChatPumpThread polls it to end its loop.
	 */
	boolean destroyed;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only EventBus is released here; the pump thread ends only when releaseResources sets
		// destroyed or nulls uiHandler.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// While not resumed the handler takes the addItem path, so the adapter is refreshed on
		// each resume.
		if (chatAdapter != null)
			chatAdapter.refresh();

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Refreshes only on a hidden-to-visible change: false then true triggers it, true twice in
		// a row does not.
		if (hiddenFlag && isVisibleToUser && chatAdapter != null)
			chatAdapter.refresh();
		hiddenFlag = !isVisibleToUser;
	}
}
