/*
 * Drives the whisper chat list for the fruit game activity: dispatchMessage hands a TaggedValue to
 * a ChatMessageFormatter, whose parsed results come back through addPendingMessage into the
 * synchronized pendingMessages list, and WhisperChatHandler appends code-220 message payloads to
 * the adapter. onCreate starts a WhisperPumpThread and registers with EventBus; onActivityCreated
 * builds the list, adapter and formatter, so values dispatched before that are dropped. onStop
 * calls releaseResources, which marks the pane destroyed and clears pending handler work.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.live.ScrollLayoutManager;
import com.cydero.m95xiu.live.adapter.ChatAdapter;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.TaggedValue;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FruitGameWhisperFragment extends BaseFragment implements
		View.OnClickListener, ChatMessageFormatter.MessageCallback {

	public static FruitGameWhisperFragment newInstance(int aid) {
		Bundle args = new Bundle();
		args.putInt("anchor_id", aid);
		FruitGameWhisperFragment fgwhisf = new FruitGameWhisperFragment();
		fgwhisf.setArguments(args);
		return fgwhisf;
	}

	RecyclerView chatList;
	ChatAdapter chatAdapter;
	/**
	 * Shared with ChatAdapter; WhisperChatHandler reads its size to cap the list at 51, and it
	 * stays null until initViews.
	 */
	List<ChatMessageFormatter.ParsedMessage> messageList;

	public interface WhisperFragmentListener {
		
	}
	private WhisperFragmentListener listener;

	public void setListener(WhisperFragmentListener listener) {
		this.listener = listener;
	}
	private int mode = 0;

	public void setMode(int mode) {
		this.mode = mode;
	}

	private ChatMessageFormatter chatManager;
	/**
	 * Filled by addPendingMessage; the synchronized wrapper lets it be used from more than one
	 * thread.
	 */
	List<ChatMessageFormatter.ParsedMessage> pendingMessages = Collections
			.synchronizedList(new LinkedList<ChatMessageFormatter.ParsedMessage>());
	Handler uiHandler = new WhisperChatHandler(this);

	private void startMessageThread() {
		new WhisperPumpThread(this).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setInitialized(true);

		startMessageThread();

		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_live_whisper_chat_2, null);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initViews();
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgamelivewhisperfragment_1) + "-com.cydero.m95xiu.live.fruitgame.FruitGameLiveWhisperFragment";
	}

	@Override
	public void onStop() {
		super.onStop();
		// Releases on every stop, not only at destruction; destroyed stays true afterwards, since
		// nothing in this class sets it back.
		releaseResources();
	}

	private void initViews() {
		ScrollLayoutManager mLayoutManager = new ScrollLayoutManager(
				getActivity());
		chatList = (RecyclerView) rootView.findViewById(R.id.rv_recyclerview);
		messageList = new ArrayList<>();
		mLayoutManager.setOrientation(1);
		chatList.setLayoutManager(mLayoutManager);
		chatList.setItemAnimator(new DefaultItemAnimator());

		chatAdapter = new ChatAdapter(activity, messageList, rootView);
		mLayoutManager.setScrollListener(chatAdapter);
		chatList.setAdapter(chatAdapter);

		// Created last, with this fragment passed for both listener arguments; parsed results
		// return through addPendingMessage.
		chatManager = new ChatMessageFormatter(
				(LiveFruitGameActivity) activity, this, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			// Only views tagged with a LiveUser do anything; they open handleMessageLink.
			if (v.getTag() != null && v.getTag() instanceof LiveUser)
				((LiveFruitGameActivity) activity)
						.handleMessageLink((LiveUser) v.getTag());
			break;
		}
	}

	boolean destroyed;

	public void releaseResources() {
		destroyed = true;
		if (chatAdapter != null)
			chatAdapter.releaseHandler();
		if (uiHandler != null) {
			// Unlike the public pane, the handler is not set to null here, so addPendingMessage keeps
			// accepting messages after release.
			uiHandler.removeCallbacksAndMessages(null);
		}
		if (chatAdapter != null)
			chatAdapter.releaseHandler();
	}

	public void dispatchMessage(TaggedValue value) {
		// Values arriving before initViews sets messageList are dropped.
		if (value != null && this.messageList != null)
			this.chatManager.parseMessageAsync(value);
	}

	@Override
	public void addPendingMessage(ChatMessageFormatter.ParsedMessage message) {
		// Null messages and ones with empty builder text are not queued.
		if (message != null && !TextUtils.isEmpty(message.builder)
				&& uiHandler != null)
			pendingMessages.add(message);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveSendedPublicMessage(
			NormalEvent.LiveSendedWhisperMessage s) {
		// Scrolls to the end when a whisper is sent; relies on initViews having created
		// chatAdapter.
		chatAdapter.scrollToEnd(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register in onCreate.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Set while not visible to the user; WhisperChatHandler then uses addItem and removeFirstItem.
	 */
	boolean hiddenFlag;

	@Override
	public void onResume() {
		super.onResume();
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
		// Refreshes only on a hidden-to-visible change, as in the public pane.
		if (hiddenFlag && isVisibleToUser && chatAdapter != null)
			chatAdapter.refresh();
		hiddenFlag = !isVisibleToUser;
	}
}
