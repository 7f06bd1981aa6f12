/*
 * Shows a live room's private chat list and counts the messages handed to it. addMessage passes
 * each TaggedValue to a ChatMessageFormatter, and addPendingMessage queues the parsed results.
 * WhisperDispatchThread moves them one by one to LiveWhisperChatHandler, which adds them to the
 * adapter. onCreate starts that thread and registers with EventBus. release sets destroyed and
 * clears uiHandler, which ends the thread.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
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

/**
 * 私聊
 */
public class LiveWhisperFragment extends BaseFragment implements View.OnClickListener, ChatMessageFormatter.MessageCallback{
    RecyclerView recyclerView;
    /**
     * release sets this flag. Together with a null uiHandler, it ends the dispatch thread's loop.
     */
    boolean destroyed;
    boolean hidden;
    ChatAdapter chatAdapter;
    /**
     * Shared with chatAdapter, and null until initViews. Before then addMessage ignores messages
     * and does not count them.
     */
    List<ChatMessageFormatter.ParsedMessage> messages;
    /**
     * addPendingMessage fills this queue and WhisperDispatchThread drains it from the head. It is
     * wrapped so both threads can use it.
     */
    List<ChatMessageFormatter.ParsedMessage> pendingMessages = Collections.synchronizedList(new LinkedList<ChatMessageFormatter.ParsedMessage>());
    private CountListener countListener;

    Handler uiHandler = new LiveWhisperChatHandler(this);
    /**
     * Number of messages handed to the formatter since creation or the last setCount. It is
     * reported to countListener after each one.
     */
    private int count = 0;
    private ChatMessageFormatter messageManager;

    /**
     * Only one listener is kept. A later call replaces it, and null stops the reports.
     */
    public void setListener(CountListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Sets the base for later increments without notifying the listener. For example, setCount(0)
     * followed by one accepted addMessage reports 1.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Called once from onCreate, when uiHandler is already set by its field initializer; a null
     * handler would end the new thread at once.
     */
    private void startMessagePump() {
        WhisperDispatchThread dispatchThread = new WhisperDispatchThread(this);
        dispatchThread.start();
    }

    /**
     * Puts userId in the fragment arguments under "anchor_id", which keeps it when the framework
     * recreates the fragment.
     */
    public static LiveWhisperFragment newInstance(int userId) {
        Bundle arguments = new Bundle();
        arguments.putInt("anchor_id", userId);
        LiveWhisperFragment whisperChatFragment = new LiveWhisperFragment();
        whisperChatFragment.setArguments(arguments);
        return whisperChatFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitialized(true);
        startMessagePump();
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livewhisperfragment_1) + "-com.cydero.m95xiu.live.fragment.LiveWhisperFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.f_live_whisper_chat_2, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Same list setup as the public chat: the messages list is passed to ChatAdapter. The
     * formatter is created last, so addMessage needs this method to have finished.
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

        messageManager = new ChatMessageFormatter((LiveRoomActivity) activity, this, this);

    }



    /**
     * Clears the list, cancels every queued message and runnable, and sets uiHandler to null. That
     * ends WhisperDispatchThread, and addPendingMessage then drops later results.
     */
    public void release() {
        destroyed = true;
        if (messages != null) {
            messages.clear();

        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        uiHandler = null;
        if (chatAdapter != null) {
            chatAdapter.releaseHandler();
        }
    }

    /**
     * The count rises when the message goes to the formatter, not when it appears. A message whose
     * parsed text turns out empty adds 1 to the count but no row.
     */
    public void addMessage(TaggedValue message) {
        if (message != null && messages != null) {
            messageManager.parseMessageAsync(message);
            // The listener is called right away, on the thread that called addMessage.
            count++;
            if (countListener != null) {
                countListener.onCountChanged(count);
            }
        }
    }

    @Override
    public void addPendingMessage(ChatMessageFormatter.ParsedMessage message) {
        if (message != null && !TextUtils.isEmpty(message.builder) && uiHandler != null) {
            pendingMessages.add(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the default branch exists. A view tagged with a LiveUser opens that user, and other
        // views are ignored.
        switch (v.getId()) {
            default:
                if (v.getTag() != null && v.getTag() instanceof LiveUser) {
                    ((LiveRoomActivity) activity).onItemChosen((LiveUser) v.getTag());
                }
                break;
        }
    }

    /**
     * Scrolls to the end on the main thread after the user sends a whisper. chatAdapter is used
     * unchecked, so initViews must have run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSendedPublicMessage(NormalEvent.LiveSendedWhisperMessage ev) {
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
            chatAdapter.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * hidden is the negation of the last hint. The adapter refreshes only when the hint changes
     * from hidden to visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (hidden && isVisibleToUser && chatAdapter != null) {
            chatAdapter.refresh();
        }
        hidden = !isVisibleToUser;
    }

    /**
     * Receives the running count from addMessage on the thread that calls addMessage.
     */
    public interface CountListener{
        void onCountChanged(int count);
    }
}
