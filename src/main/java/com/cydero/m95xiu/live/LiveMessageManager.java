package com.cydero.m95xiu.live;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.MessageTabBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.fragment.GGLiveAudienceFragment;
import com.cydero.m95xiu.live.fragment.GGLiveBoxFragment;
import com.cydero.m95xiu.live.fragment.LiveMessageTabsFragment;
import com.cydero.m95xiu.live.fragment.PublicChatFragment;
import com.cydero.m95xiu.live.fragment.WhisperChatFragment;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Owns the four message tabs: public chat, whisper, audience and box. It runs deferred work when a
 * tab is selected and keeps the whisper badge up to date.
 */
public class LiveMessageManager implements GiftPanel.GiftCountListener, LiveMessageTabsFragment.TabSelectListener, WhisperChatFragment.CountListener {
    private PublicChatFragment publicChat;
    private WhisperChatFragment whisper;
    private GGLiveAudienceFragment audience;
    private GGLiveBoxFragment box;
    private LiveGGActivity activity;
    private LiveMessageTabsFragment tabs;
    private List<LiveMessageManager.PendingTask> pendingTasks;

    public PublicChatFragment getPublicChat() {
        return this.publicChat;
    }

    public WhisperChatFragment getWhisper() {
        return this.whisper;
    }

    public GGLiveAudienceFragment getAudience() {
        return this.audience;
    }

    public GGLiveBoxFragment getBox() {
        return this.box;
    }

    public LiveMessageTabsFragment getTabs() {
        return this.tabs;
    }

    public LiveMessageManager(LiveGGActivity activity) {
        // The list is synchronized so tasks can be added from other threads. Iterating over it is
        // still not locked.
        this.pendingTasks = Collections.synchronizedList(new LinkedList());
        this.activity = activity;
        this.initTabs();
    }

    /**
     * A task already in the list, by equals, is not added a second time.
     */
    public void addPendingTask(LiveMessageManager.PendingTask task) {
        if (!this.pendingTasks.contains(task)) {
            this.pendingTasks.add(task);
        }

    }

    /**
     * Runs every pending task whose trigger matches the selected tab and removes the tasks that
     * have been handled. Tasks for other tabs stay queued.
     */
    public void runTasksFor(int tabPosition) {
        if (!this.pendingTasks.isEmpty()) {
            List done = new ArrayList();

            // Tasks are collected and removed after the loop, so indices do not shift while
            // iterating.
            for (int i = 0; i < this.pendingTasks.size(); ++i) {
                LiveMessageManager.PendingTask task = this.pendingTasks.get(i);
                // -1 is the default trigger. Such a task can never match a tab.
                if (task.triggerValue == -1) {
                    // Tasks without a tab are dropped without running
                    done.add(task);
                } else if (task.triggerValue == tabPosition) {
                    task.run();
                    done.add(task);
                }
            }

            this.pendingTasks.removeAll(done);
        }

    }

    @Override
    public void onTabSelected(int position) {
        // Deferred tasks run before the panel state changes for the new tab.
        this.runTasksFor(position);
        switch (position) {
            // The audience (2) and box (3) tabs hide the input panel. Only the audience fragment
            // is told to become visible, at 2.
            case 2:
            case 3:
                this.activity.getInputPanel().applyPanelState(LiveUtil.AnimState.AE_IN_VISIABLE);
                if (position == 2) {
                    this.audience.setAudienceState(LiveUtil.AnimState.AE_VISIABLE);
                }
                break;
            default:
                // Tab 1 is whisper. Opening it clears the unread badge.
                if (position == 1) {
                    this.updateBadge(0);
                    LiveEditText editText = this.activity.getInputPanel().getEditText();
                    // If the user has typed public text and no receiver is set, the tab stays in
                    // public mode. The early return skips the whisper switch.
                    if (editText != null && editText.hasInput() && editText.getReciverChater() == null) {
                        this.activity.getInputPanel().setTalkTypeIcon(false);
                        this.activity.getInputPanel().setPublicChat(true);
                        this.activity.getInputPanel().applyPanelState(LiveUtil.AnimState.AE_VISIABLE);
                        return;
                    }

                    this.activity.getInputPanel().setTalkTypeIcon(true);
                    this.activity.getInputPanel().setPublicChat(false);
                } else {
                    // Tab 0 and any other position resets the live animation state and switches to
                    // public chat.
                    this.activity.updateAnimState(LiveUtil.LiveAnimState.LAE_NULL);
                    this.activity.getInputPanel().setTalkTypeIcon(false);
                    this.activity.getInputPanel().setPublicChat(true);
                }

                // Every tab other than 2 and 3 ends with the input panel visible.
                this.activity.getInputPanel().applyPanelState(LiveUtil.AnimState.AE_VISIABLE);
        }

    }

    /**
     * While the whisper tab is open, the badge is held at 0 whatever the count.
     */
    @Override
    public void onCountChanged(int count) {
        if (this.tabs.getCurrentPosition() == 1) {
            this.updateBadge(0);
        } else {
            this.updateBadge(count);
        }

    }

    @Override
    public void onGiftCountChanged(int giftId, int giftCount) {
        if (this.publicChat != null) {
            this.publicChat.setGiftInfo(giftId, giftCount);
        }

    }

    /**
     * Builds the fragments, links the whisper count back to this manager, and puts the tabs into
     * R.id.ll_message.
     */
    private void initTabs() {
        this.publicChat = PublicChatFragment.newInstance(this.activity.getAnchor2().anchorId);
        this.whisper = WhisperChatFragment.newInstance(this.activity.getAnchor2().anchorId);
        this.audience = new GGLiveAudienceFragment();
        this.box = new GGLiveBoxFragment();
        // This has to happen before the tabs exist, so that counts reach onCountChanged.
        this.whisper.setCountListener(this);
        // The order of the headers sets the tab positions 0 to 3 that onTabSelected and
        // runTasksFor depend on.
        this.tabs = LiveMessageTabsFragment.newInstance(new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggmessage_1), "LivePublicChatFragment", this.publicChat), new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggmessage_2), "LiveWhisperFragment", this.whisper), new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggmessage_3), "LiveAudienceFragment", this.audience), new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_liveggmessage_4), "LiveBoxFragment", this.box));
        this.tabs.setTabSelectListener(this);
        this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.ll_message, this.tabs).commit();
    }

    /**
     * A count of 0 or less also resets whisper's unread count, so both stay in step, and it hides
     * the badge.
     */
    public void updateBadge(int badgeCount) {
        if (badgeCount <= 0) {
            this.whisper.setUnreadCount(0);
            this.tabs.setBadgeText("0");
            this.tabs.getBadgeText().setVisibility(View.GONE);
        } else {
            this.tabs.setBadgeText(badgeCount + "");
            this.tabs.getBadgeText().setVisibility(View.VISIBLE);
        }

    }

    /**
     * A count below 1 shows as "(0)". For example, 5 becomes "(5)".
     */
    public void setTabLabelCount(int labelCount) {
        if (labelCount <= 0) {
            this.tabs.setCountText("(0)");
        } else {
            this.tabs.setCountText("(" + labelCount + ")");
        }

    }

    /**
     * Passes the count on to removeAudience. This does nothing if the audience fragment is
     * missing.
     */
    public void setAudienceCount(int audienceCount) {
        if (this.audience != null) {
            this.audience.removeAudience(audienceCount);
        }

    }

    /**
     * Releases the fragments' resources. The null checks let this run more than once.
     */
    public void release() {
        if (this.audience != null) {
            this.audience.releaseHandler();
        }

        if (this.publicChat != null) {
            this.publicChat.release();
        }

        if (this.whisper != null) {
            this.whisper.release();
        }

    }

    /**
     * Deferred work linked to a tab position. It runs the next time that tab is selected.
     */
    public abstract static class PendingTask implements Runnable {
        /**
         * The constructor always overwrites this value. -1 only takes effect if it is passed in
         * explicitly.
         */
        public int triggerValue = -1;

        public PendingTask(int triggerTab) {
            this.triggerValue = triggerTab;
        }
    }
}
