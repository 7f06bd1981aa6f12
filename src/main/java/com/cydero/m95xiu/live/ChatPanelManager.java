/*
 * Builds and coordinates the live room's four-tab message panel (public chat, whisper, audience,
 * box) and reacts to tab switches, whisper unread counts and gift picks. The constructor creates
 * the fragments, mounts the tab fragment and registers this manager as tab and count listener, so
 * later selections come back through onTabSelected. Each selection first runs the PendingActions
 * queued for that tab, then sets the input controller mode for it. Badge and online-count texts
 * are written into the tab fragment, and release stops the audience, public chat and whisper
 * fragments.
 */
package com.cydero.m95xiu.live;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.MessageTabBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.fragment.LivePublicChatFragment;
import com.cydero.m95xiu.live.fragment.LiveAudienceFragment;
import com.cydero.m95xiu.live.fragment.LiveBoxFragment;
import com.cydero.m95xiu.live.fragment.LiveMessageTabsFragment;
import com.cydero.m95xiu.live.fragment.LiveWhisperFragment;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 直播间聊天菜单的数据管理和逻辑处理
 *
 */
public class ChatPanelManager implements
        LiveGiftPanel.GiftSelectionListener,
        LiveMessageTabsFragment.TabSelectListener,
        LiveWhisperFragment.CountListener {

    /**
     * Holds actions waiting for a given tab to be selected. Collections.synchronizedList makes
     * each single add, contains or removeAll call atomic, and entries leave only through
     * runPendingActions.
     */
    private List<PendingAction> pendingActions = Collections.synchronizedList(new LinkedList<PendingAction>());

    private LiveRoomActivity activity;
    private LiveMessageTabsFragment messageTabs;
    private LiveAudienceFragment audienceList;
    private LiveWhisperFragment whisperChat;
    private LiveBoxFragment boxList;
    private LivePublicChatFragment publicChat;


    public LivePublicChatFragment getPublicChat() {
        return publicChat;
    }

    public LiveWhisperFragment getWhisperChat() {
        return whisperChat;
    }

    public LiveAudienceFragment getAudienceList() {
        return audienceList;
    }

    public LiveBoxFragment getBoxList() {
        return boxList;
    }

    public LiveMessageTabsFragment getMessageTabs() {
        return messageTabs;
    }

    /**
     * The activity must already return a non-null anchor bean, because setupMessageTabs reads its
     * anchorId while building the whisper fragment.
     */
    public ChatPanelManager(LiveRoomActivity mActivity) {
        activity = mActivity;
        setupMessageTabs();
    }

    /**
     * Duplicates are judged by equals. PendingAction itself keeps Object's identity equals, so the
     * same instance is queued once but two separate instances are both kept.
     */
    public void addPendingAction(PendingAction action) {
        if (!pendingActions.contains(action))
            pendingActions.add(action);
    }

    /**
     * Walks the queue once. Actions whose tabType is -1 are dropped unrun, actions matching index
     * run and are removed, and the rest stay. Example: queued tab types [-1, 1, 2] with index 1
     * discard the first, run the second, and keep only the tab-2 action. Removal waits until after
     * the loop, so the indexes stay valid while iterating.
     */
    public void runPendingActions(int index) {
        if (pendingActions.isEmpty())
            return;
        List<PendingAction> finishedActions = new ArrayList<>();
        for (int i = 0; i < pendingActions.size(); i++) {
            PendingAction action = pendingActions.get(i);
            if (action.tabType == -1) {
                finishedActions.add(action);
                continue;
            }
            if (action.tabType == index) {
                action.run();
                finishedActions.add(action);
            }
        }
        pendingActions.removeAll(finishedActions);
    }


    @Override
    public void onTabSelected(int position) {
        // Pending actions run before the input controller is switched, so they see the input state
        // left by the previous tab.
        runPendingActions(position);
        switch (position) {
            // Tab 0 is the public chat tab and shows the input controller in default mode.
            case 0: {
                activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
                activity.getInputController().setTalkIcon(false);
                activity.getInputController().setPublicChat(true);
                activity.getInputController().setAnimState(LiveUtil.AnimState.AE_VISIABLE);
                break;
            }
            // Tab 1 is the whisper tab, and opening it clears the unread badge.
            case 1: {
                updateMessageBadge(0);
                LiveEditText reciverChat = activity.getInputController().getChatEdit();
                // If the edit box already holds text and no receiver is set, public-chat mode is
                // kept. Otherwise the input switches to talk mode with public chat off.
                if (reciverChat != null && reciverChat.hasInput() && reciverChat.getReciverChater() == null) {
                    activity.getInputController().setTalkIcon(false);
                    activity.getInputController().setPublicChat(true);
                    activity.getInputController().setAnimState(LiveUtil.AnimState.AE_VISIABLE);
                } else {
                    activity.getInputController().setTalkIcon(true);
                    activity.getInputController().setPublicChat(false);
                    activity.getInputController().setAnimState(LiveUtil.AnimState.AE_VISIABLE);
                }
                break;
            }
            // The audience tab hides the input controller and shows the audience list.
            case 2: {
                activity.getInputController().setAnimState(LiveUtil.AnimState.AE_IN_VISIABLE);
                audienceList.setVisibilityState(LiveUtil.AnimState.AE_VISIABLE);
                break;
            }
            // Tab 3, the box list, only hides the input controller.
            case 3: {
                activity.getInputController().setAnimState(LiveUtil.AnimState.AE_IN_VISIABLE);
                break;
            }
            // Any position outside 0 to 3 falls back to the same public chat setup as tab 0.
            default: {
                activity.switchUiState(LiveUtil.LiveAnimState.LAE_NULL);
                activity.getInputController().setTalkIcon(false);
                activity.getInputController().setPublicChat(true);
                activity.getInputController().setAnimState(LiveUtil.AnimState.AE_VISIABLE);
                break;
            }
        }
    }

    @Override
    public void onCountChanged(int count) {
        // While the whisper tab is the current page, the badge stays cleared. For example, count 5
        // shows "5" at position 0 but clears the badge at position 1.
        if (messageTabs.getCurrentPosition() == 1) {
            updateMessageBadge(0);
        } else {
            updateMessageBadge(count);
        }
    }

    @Override
    public void onGiftSelected(int giftId, int giftCount) {
        // Gift picks go only to public chat and are skipped while it does not exist.
        if (publicChat != null)
            publicChat.showGift(giftId, giftCount);
    }

    /**
     * 初始化消息面板
     */
    private void setupMessageTabs() {
        publicChat = new LivePublicChatFragment();
        whisperChat = LiveWhisperFragment.newInstance(activity.getAnchorBean().anchorId);
        audienceList = new LiveAudienceFragment();
        boxList = new LiveBoxFragment();
        // Wires whisper unread counts into onCountChanged.
        whisperChat.setListener(this);

        // The argument order fixes the tab positions (0 public, 1 whisper, 2 audience, 3 box), and
        // onTabSelected and onCountChanged depend on those positions.
        messageTabs = LiveMessageTabsFragment.newInstance(
                new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livemessage_1), "LivePublicChatFragment", publicChat),
                new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livemessage_2), "LiveWhisperFragment", whisperChat),
                new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livemessage_3), "LiveAudienceFragment", audienceList),
                new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_live_livemessage_4), "LiveBoxFragment", boxList)
        );
        messageTabs.setTabSelectListener(this);
        // The tab fragment replaces whatever sits in rl_message. commit is asynchronous, so the
        // fragment is not attached yet when the constructor returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.rl_message, messageTabs).commit();

    }

    /**
     * A zero or negative count resets the whisper fragment's own count and hides the badge. A
     * positive count is shown, capped as "99+" from 100 up, so 42 shows "42" and 150 shows "99+".
     * With whisperChat null, a zero or negative count takes the else branch and is shown as given.
     */
    public void updateMessageBadge(int badgeNum) {
        if (badgeNum <= 0 && whisperChat != null) {
            if (whisperChat != null) {
                whisperChat.setCount(0);
            }
            messageTabs.setBadgeText("0");
            messageTabs.getBadgeText().setVisibility(View.GONE);
        } else {
            messageTabs.setBadgeText(badgeNum >= 100 ? "99+" : "" + badgeNum);
            messageTabs.getBadgeText().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Negative counts are shown as "(0)", and 25 becomes "(25)".
     */
    public void setMessageCount(int onLineCount) {
        if (onLineCount <= 0) {
            messageTabs.setCountText("(0)");
        } else {
            messageTabs.setCountText("(" + onLineCount + ")");
        }
    }

    /**
     * Removes the audience entry with this id, and does nothing until the audience fragment
     * exists.
     */
    public void updateAudienceCount(int id) {
        if (audienceList != null)
            audienceList.removeAudience(id);
    }

    /**
     * Each fragment is skipped if it was never created. The box fragment is not touched here.
     */
    public void release() {
        if (audienceList != null)
            audienceList.cancelPendingRequests();
        if (publicChat != null)
            publicChat.release();
        if (whisperChat != null)
            whisperChat.release();
    }

    /**
     * A deferred task bound to one tab position. runPendingActions runs it when that tab is
     * selected, and a tabType of -1 makes the next run discard it unrun.
     */
    public static abstract class PendingAction implements Runnable {
        public int tabType = -1;

        public PendingAction(int tabType) {
            this.tabType = tabType;
        }
    }


}
