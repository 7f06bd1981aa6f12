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
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.bean.NormalEvent;
import com.cydero.m95xiu.live.ScrollLayoutManager;
import com.cydero.m95xiu.live.adapter.ChatAdapter;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter.ParsedMessage;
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
 * Private message panel. It uses the same pump-and-handler pipeline as the public chat, with no
 * heartbeat or gift logic and an unread counter.
 */
public class WhisperChatFragment extends BaseFragment implements View.OnClickListener, ChatMessageFormatter.MessageCallback {

    Handler uiHandler = new WhisperChatHandler(this);

    RecyclerView chatList;

    ChatAdapter chatAdapter;
    List<ParsedMessage> chatMessages;


    List<ParsedMessage> pendingMessages = Collections.synchronizedList(new LinkedList<ParsedMessage>());

    boolean wasHidden;

    private ChatMessageFormatter messageSender;

    boolean destroyed;

    /**
     * Goes up by one for each message passed to addMessage(). It is only reset from outside,
     * through setUnreadCount().
     */
    private int unreadCount = 0;

    private CountListener countListener;

    final static int MESSAGE_BATCH = 220;

    public static WhisperChatFragment newInstance(int AnchorId) {
        Bundle b = new Bundle();
        b.putInt("anchor_id", AnchorId);
        WhisperChatFragment f = new WhisperChatFragment();
        f.setArguments(b);
        return f;
    }

    public void setCountListener(CountListener countListener) {
        this.countListener = countListener;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    private void startMessagePump() {
        WhisperMessagePump messagePump = new WhisperMessagePump(this);
        messagePump.start();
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
        String strWixie = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_gglivewhisperfragment_1);
        return strWixie + "-com.cydero.m95xiu.live.fragment.GGLiveWhisperFragment";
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        if (v.getTag() != null && v.getTag() instanceof LiveUser) {
            ((LiveGGActivity) activity).onUserClicked((LiveUser) v.getTag());
        }
    }


    /**
     * Releasing in onStop() sets destroyed, so the pump thread started in onCreate() exits and is
     * not restarted when the fragment comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        release();
    }

    private void initViews() {
        ScrollLayoutManager scrollLayoutManager = new ScrollLayoutManager(getActivity());
        chatList = (RecyclerView) rootView.findViewById(R.id.rv_recyclerview);
        chatMessages = new ArrayList<>();
        scrollLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(scrollLayoutManager);
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatAdapter = new ChatAdapter(activity, chatMessages, rootView);
        scrollLayoutManager.setScrollListener(chatAdapter);
        chatList.setAdapter(chatAdapter);
        messageSender = new ChatMessageFormatter((RoomBaseFragmentActivity) activity, this, this);
    }

    /**
     * uiHandler is kept, not nulled, so addPendingMessage still accepts messages after release().
     * Only the pump stops, because destroyed is set.
     */
    public void release() {
        destroyed = true;
        if (chatAdapter != null) {
            chatAdapter.releaseHandler();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (chatAdapter != null) {
            chatAdapter.releaseHandler();
        }
    }

    public void addMessage(TaggedValue message) {
        if (message == null) {
            return;
        }
        // The count goes up only when a message is actually queued for parsing. Null messages, or
        // messages arriving before initViews(), are not counted.
        if (chatMessages != null) {
            messageSender.parseMessageAsync(message);
            unreadCount++;
            if (countListener != null) {
                countListener.onCountChanged(unreadCount);
            }
        }

    }

    @Override
    public void addPendingMessage(ParsedMessage message) {
        if (message == null || TextUtils.isEmpty(message.builder)) return;
        if (uiHandler != null) {
            pendingMessages.add(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSendedPublicMessage(NormalEvent.LiveSendedWhisperMessage event) {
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (wasHidden && isVisibleToUser && chatAdapter != null) {
            chatAdapter.refresh();
        }
        wasHidden = !isVisibleToUser;
    }

    public interface CountListener {
        void onCountChanged(int count);
    }
}
