package com.cydero.m95xiu.live.fruitgame;

import android.view.View;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LiveEditText;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.HeaderBeanV2;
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
    private FruitGameWhisperFragment whisperManager;//私信
    private FruitGameAudienceFragment audienceManager;//观众
    private FruitGamePublicChatFragment gameManager;//游戏聊天
    private FruitGameBoxFragment boxManager;//礼包
    private LiveMessageTabsFragment messageManager;//消息管理
    /**
     * Synchronized, because tasks may be added off the UI thread while runPendingTasks walks the
     * list.
     */
    private List<PendingTask> pendingTasks = Collections.synchronizedList(new LinkedList<PendingTask>());

    /**
     * 游戏聊天
     */
    public FruitGamePublicChatFragment getGameManager() {
        return gameManager;
    }

    /**
     * 私信
     */
    public FruitGameWhisperFragment getWhisperManager() {
        return whisperManager;
    }

    /**
     * 观众
     */
    public FruitGameAudienceFragment getAudienceManager() {
        return audienceManager;
    }

    /**
     * 礼包
     */
    public FruitGameBoxFragment getBoxManager() {
        return boxManager;
    }

    /**
     * 消息
     */
    public LiveMessageTabsFragment getMessageManager() {
        return messageManager;
    }

    public FruitGameController(LiveFruitGameActivity activity) {
        this.activity = activity;
        initFragments();
    }

    /**
     * A task already in the list, by equals, is not added twice.
     */
    public void addPendingTask(PendingTask task) {
        if (!pendingTasks.contains(task)) {
            pendingTasks.add(task);
        }
    }

    /**
     * Runs tasks bound to the selected tab and then removes them. Tasks with tabIndex -1 are
     * dropped without running. Others wait for their own tab. Removal happens after the loop, so
     * the index walk is not disturbed.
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
        // Pending work runs before the input state for the new tab is set.
        runPendingTasks(position);
        switch (position) {
            // Tabs 2 and 3 hide the chat input; tab 2 also shows the audience panel.
            case 2:
            case 3:
                activity.getInputPanel().setPanelState(LiveUtil.AnimState.AE_IN_VISIABLE);
                if (position == 2) {
                    audienceManager.setVisibilityState(LiveUtil.AnimState.AE_VISIABLE);
                }
                break;
            default:
                // Opening tab 1 clears the badge. If the edit box is active with no receiver,
                // public input is kept and the method returns early.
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
                    // Tab 0 and any other tab reset the live animation state and use public input.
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
        if (gameManager != null) {
            gameManager.selectGift(giftId, mutiplerCount);
        }
    }

    /**
     * The tab order is game chat, whisper, audience, box, and the tab indices in onTabSelected
     * depend on it. The fragments must exist before the tabs fragment is built and committed into
     * R.id.ll_message.
     */
    private void initFragments() {
        gameManager = FruitGamePublicChatFragment.newInstance(activity.getAnchorBean().anchorId);
        whisperManager = FruitGameWhisperFragment.newInstance(activity.getAnchorBean().anchorId);
        audienceManager = new FruitGameAudienceFragment();
        boxManager = new FruitGameBoxFragment();
        whisperManager.setListener(this);

        messageManager = LiveMessageTabsFragment.newInstance(new HeaderBeanV2(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_1), "LivePublicChatFragment", gameManager), new HeaderBeanV2(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_2), "LiveWhisperFragment", whisperManager), new HeaderBeanV2(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_3), "LiveAudienceFragment", audienceManager), new HeaderBeanV2(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamemessage_4), "LiveBoxFragment", boxManager));
        messageManager.setTabSelectListener(this);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.ll_message, messageManager).commit();
    }

    public void setMessageCount(int count) {
        // A count of zero or less resets whisper mode and hides the badge; a positive count is
        // shown, for example 3 shows "3".
        if (count <= 0) {
            whisperManager.setMode(0);
            messageManager.setBadgeText("0");
            messageManager.getBadgeText().setVisibility(View.GONE);
        } else {
            messageManager.setBadgeText(count + "");
            messageManager.getBadgeText().setVisibility(View.VISIBLE);
        }
    }

    /**
     * tabIndex -1 marks a task that runPendingTasks discards without running.
     */
    public abstract static class PendingTask implements Runnable {
        public int tabIndex = -1;

        public PendingTask(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public abstract void run();
    }

    /**
     * These delegations call gameManager unchecked, so they must not run before initFragments.
     */
    public void setLockStatus(int gameStatus) {
        gameManager.setLockStatus(gameStatus);
    }

    public void refreshDialog() {
        gameManager.refreshDialog();
    }

    public void showLockIcon() {
        gameManager.showLockIcon();
    }

    public void setBetStatus(boolean isBet) {
        gameManager.setBetStatus(isBet);
    }

    public void setCurrentBetMap(Map<Integer, Integer> bet) {
        gameManager.setCurrentBetMap(bet);
    }

    public void setDialogBusy(boolean isBusy) {
        gameManager.setDialogBusy(isBusy);
    }

    public void showGiftResult(GameResult mGamePrize) {
        gameManager.showGiftResult(mGamePrize);
    }

    /**
     * The count is put in brackets and clamped at zero: 5 shows "(5)", and -2 shows "(0)".
     */
    public void setCountText(int text) {
        if (text <= 0) {
            messageManager.setCountText("(0)");
        } else {
            messageManager.setCountText("(" + text + ")");
        }
    }

    public void removeAudience(int userId) {
        if (audienceManager != null) {
            audienceManager.removeAudience(userId);
        }
    }

    /**
     * Frees each fragment that exists; null ones are skipped.
     */
    public void release() {
        if (audienceManager != null) {
            audienceManager.release();
        }
        if (gameManager != null) {
            gameManager.releaseResources();
        }
        if (whisperManager != null) {
            whisperManager.releaseResources();
        }
    }
}
