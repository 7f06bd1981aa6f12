/*
 * Builds the four fragments of the fruit-game message area (public chat, whisper, audience and
 * gift box) and mounts them as tabs in a LiveMessageTabsFragment. Tab switches reshape the
 * activity's input panel. Work that must wait for a tab is queued as PendingTask objects and runs
 * when that tab is selected. Gift choices and game-state calls are forwarded to the public chat
 * fragment, while the badge and count text go through the tabs fragment. The constructor creates
 * the fragments, so the getters return them right after construction.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.MessageTabBean;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.fragment.LiveMessageTabsFragment;
import com.cydero.m95xiu.live.roombean.GameResult;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 直播间消息管理
 */
public class FruitGameController implements LiveMessageTabsFragment.TabSelectListener, GiftPanel.GiftChosenListener, FruitGameWhisperFragment.WhisperFragmentListener {
    private LiveFruitGameActivity activity;
    private FruitGameWhisperFragment whisperFragment;//私信
    private FruitGameAudienceFragment audienceFragment;//观众
    private FruitGamePublicChatFragment publicChatFragment;//游戏聊天
    private FruitGameBoxFragment boxFragment;//礼包
    private LiveMessageTabsFragment messageTabsFragment;//消息管理
    /**
     * Each add, contains and remove call is synchronized on the list. A task stays queued until
     * its tab is selected or, if its tabIndex is -1, until the next runPendingTasks drops it.
     */
    private List<PendingTask> pendingTasks = Collections.synchronizedList(new LinkedList<PendingTask>());

    /**
     * 游戏聊天
     */
    public FruitGamePublicChatFragment getPublicChatFragment() {
        return publicChatFragment;
    }

    /**
     * 私信
     */
    public FruitGameWhisperFragment getWhisperFragment() {
        return whisperFragment;
    }

    /**
     * 观众
     */
    public FruitGameAudienceFragment getAudienceFragment() {
        return audienceFragment;
    }

    /**
     * 礼包
     */
    public FruitGameBoxFragment getBoxFragment() {
        return boxFragment;
    }

    /**
     * 消息
     */
    public LiveMessageTabsFragment getMessageTabsFragment() {
        return messageTabsFragment;
    }

    /**
     * The activity's anchor bean and fragment manager must already be usable, because
     * initFragments reads anchorId and commits the tabs fragment at once.
     */
    public FruitGameController(LiveFruitGameActivity activity) {
        this.activity = activity;
        initFragments();
    }

    /**
     * Duplicates are found with List.contains, which uses equals. PendingTask does not override
     * equals, so the same instance is queued only once, while two separate tasks for the same tab
     * are both kept.
     */
    public void addPendingTask(PendingTask task) {
        if (!pendingTasks.contains(task)) {
            pendingTasks.add(task);
        }
    }

    /**
     * Walks the queue in order and collects handled tasks in a separate list, removing them only
     * after the loop so the index walk is not disturbed. Tasks with tabIndex -1 are dropped
     * without running, and tasks for other tabs stay queued. Example: a queue of tab 1, tab -1 and
     * tab 2 with tabIndex 1 runs the first task, drops the second and keeps only the tab 2 task.
     */
    public void runPendingTasks(int tabIndex) {
        if (pendingTasks.isEmpty()) return;
        List<PendingTask> executed = new ArrayList<>();
        for (int index = 0; index < pendingTasks.size(); index++) {
            PendingTask task = pendingTasks.get(index);
            if (task.tabIndex == -1) {
                executed.add(task);
                continue;
            }
            if (task.tabIndex == tabIndex) {
                task.run();
                executed.add(task);
            }
        }
        pendingTasks.removeAll(executed);
    }

    @Override
    public void onTabSelected(int position) {
        // Pending tasks for the new tab run before the input panel is reconfigured.
        runPendingTasks(position);
        switch (position) {
            // Tabs 2 and 3 hide the chat input; tab 2 also shows the audience panel.
            case 2:
            case 3:
                activity.getInputPanel().setPanelState(LiveUtil.AnimState.AE_IN_VISIABLE);
                if (position == 2) {
                    audienceFragment.setVisibilityState(LiveUtil.AnimState.AE_VISIABLE);
                }
                break;
            default:
                // Tab 1 clears the unread badge. If the chat edit holds typed input with no
                // receiver set, the panel gets updateTalkerIcon(false) and toggleChatType(true),
                // is shown, and the method returns early. Otherwise it gets the opposite pair of
                // settings.
                if (position == 1) {
                    setMessageCount(0);
                    LiveEditText edit = activity.getInputPanel().getChatEdit();
                    if (edit != null && edit.hasInput() && edit.getReciverChater() == null) {
                        activity.getInputPanel().updateTalkerIcon(false);
                        activity.getInputPanel().toggleChatType(true);
                        activity.getInputPanel().setPanelState(LiveUtil.AnimState.AE_VISIABLE);
                        return;
                    }
                    activity.getInputPanel().updateTalkerIcon(true);
                    activity.getInputPanel().toggleChatType(false);
                } else {
                    // Any other position, such as 0, resets the live animation state to LAE_NULL
                    // and uses the same icon and chat-type settings as the early return for tab 1.
                    activity.switchAnimState(LiveUtil.LiveAnimState.LAE_NULL);
                    activity.getInputPanel().updateTalkerIcon(false);
                    activity.getInputPanel().toggleChatType(true);
                }
                activity.getInputPanel().setPanelState(LiveUtil.AnimState.AE_VISIABLE);
                break;
        }
    }

    @Override
    public void onGiftChosen(int giftId, int mutiplerCount) {
        // A gift choice is dropped while the public chat fragment is null.
        if (publicChatFragment != null) {
            publicChatFragment.selectGift(giftId, mutiplerCount);
        }
    }

    private void initFragments() {
        publicChatFragment = FruitGamePublicChatFragment.newInstance(activity.getAnchorBean().anchorId);
        whisperFragment = FruitGameWhisperFragment.newInstance(activity.getAnchorBean().anchorId);
        audienceFragment = new FruitGameAudienceFragment();
        boxFragment = new FruitGameBoxFragment();
        whisperFragment.setListener(this);

        // The tabs are passed in the order public chat, whisper, audience, box. This matches the
        // positions onTabSelected handles: 1 clears the badge that setMessageCount ties to the
        // whisper fragment, and 2 shows the audience fragment.
        messageTabsFragment = LiveMessageTabsFragment.newInstance(new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_1), "LivePublicChatFragment", publicChatFragment), new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_2), "LiveWhisperFragment", whisperFragment), new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_3), "LiveAudienceFragment", audienceFragment), new MessageTabBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_4), "LiveBoxFragment", boxFragment));
        messageTabsFragment.setTabSelectListener(this);
        // Replaces whatever is in R.id.ll_message. commit() schedules the transaction rather than
        // running it at once, so the tabs fragment is not yet attached when the constructor
        // returns.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.ll_message, messageTabsFragment).commit();
    }

    /**
     * A count of zero or less resets the whisper fragment to mode 0 and hides the badge, which is
     * set to "0". A count of 3 shows a visible badge reading "3".
     */
    public void setMessageCount(int count) {
        if (count <= 0) {
            whisperFragment.setMode(0);
            messageTabsFragment.setBadgeText("0");
            messageTabsFragment.getBadgeText().setVisibility(View.GONE);
        } else {
            messageTabsFragment.setBadgeText(count + "");
            messageTabsFragment.getBadgeText().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Base for deferred work bound to a tab index. A tabIndex of -1 marks a task that
     * runPendingTasks discards instead of running.
     */
    public abstract static class PendingTask implements Runnable {
        /**
         * The -1 default is always replaced by the constructor argument, so -1 only appears if it
         * is passed in or assigned later.
         */
        public int tabIndex = -1;

        public PendingTask(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public abstract void run();
    }

    /**
     * These delegations call publicChatFragment unchecked, so they must not run before initFragments.
     */
    public void setLockStatus(int gameStatus) {
        publicChatFragment.setLockStatus(gameStatus);
    }

    public void refreshDialog() {
        publicChatFragment.refreshDialog();
    }

    public void showLockIcon() {
        publicChatFragment.showLockIcon();
    }

    public void setBetStatus(boolean isBet) {
        publicChatFragment.setBetStatus(isBet);
    }

    public void setCurrentBetMap(Map<Integer, Integer> bet) {
        publicChatFragment.setCurrentBetMap(bet);
    }

    public void setDialogBusy(boolean isBusy) {
        publicChatFragment.setDialogBusy(isBusy);
    }

    public void showGiftResult(GameResult mGamePrize) {
        publicChatFragment.showGiftResult(mGamePrize);
    }

    public void setCountText(int text) {
        // Wraps the count in parentheses: 12 gives "(12)", and zero or any negative count gives
        // "(0)".
        if (text <= 0) {
            messageTabsFragment.setCountText("(0)");
        } else {
            messageTabsFragment.setCountText("(" + text + ")");
        }
    }

    public void removeAudience(int userId) {
        // Does nothing while the audience fragment is null.
        if (audienceFragment != null) {
            audienceFragment.removeAudience(userId);
        }
    }

    /**
     * Releases the audience, public chat and whisper fragments, each behind its own null check.
     */
    public void release() {
        if (audienceFragment != null) {
            audienceFragment.release();
        }
        if (publicChatFragment != null) {
            publicChatFragment.releaseResources();
        }
        if (whisperFragment != null) {
            whisperFragment.releaseResources();
        }
    }
}
