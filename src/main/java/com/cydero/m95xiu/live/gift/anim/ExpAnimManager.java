/*
 * Queues experience bonus values for the live room and plays them one at a time as a floating "+N"
 * label. enqueue appends each value and, only when the queue was empty and the manager is active,
 * posts message 2 on the shared handler. showItem animates one value on countView, and
 * ExpAnimListener hides the label and calls scheduleNext at the end, which sets active and posts
 * message 2 again.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.LinkedList;

/**
 * 直播间经验加成动画队列管理
 */
public class ExpAnimManager extends AnimQueueView<Integer> {

    /**
     * Label looked up from the live room's rank panel on first use and reused for every value;
     * ExpAnimListener toggles its visibility.
     */
    TextView countView;

    /**
     * 队列管理器
     *
     * @param activity activity
     * @param viewId   视图ID
     * @param viewTag  视图标签
     */
    public ExpAnimManager(Activity activity, int viewId, String viewTag, AnimationHost callback) {
        super(activity, viewId, viewTag, callback);
    }

    /**
     * 接收收到的经验加成,数值大于0时才显示经验加成动画
     */
    public void enqueue(Integer exp) {
        if (queue == null || paused) return;
        if (queue.isEmpty()) {
            queue.offer(exp);
            LogUtil.debug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_expanimmanager__1));
            //如果是空的,则执行显示,否则等待
            if (handler != null && active) {
                handler.sendEmptyMessage(2);
            }
        } else {
            queue.offer(exp);
        }
    }

    @Override
    protected void scheduleNext() {
        active = true;
        if(handler!=null) {
            handler.sendEmptyMessageAtTime(2, 100);
        }
    }

    @Override
    protected void showItem(Activity context, Integer exp, ViewGroup container) {
        // Only positive values are animated; for zero or a negative value this method does
        // nothing.
        if (exp > 0) {
            if (countView == null) {
                // The activity is cast to LiveRoomActivity, so it must be one.
                if(((LiveRoomActivity)context).getRankPanel()!=null){
                    countView = ((LiveRoomActivity)context).getRankPanel().getExpText();
                }
            }
            countView.setText("+" + exp);
            //动画属性并播放
            final float height = ToastUtil.dpToPx(14);
            ObjectAnimator moveUp = ObjectAnimator.ofFloat(countView, "translationY", 0, -height);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(countView, "alpha", 0.0f, 1.0f, 0.0f);
            AnimatorSet animatorset = new AnimatorSet();
            animatorset.setDuration(1000);
            animatorset.addListener(new ExpAnimListener(this));
            animatorset.playTogether(moveUp,alpha);
            animatorset.start();
        }
    }

    public int pendingCount() {
        // Creates an empty list when no queue exists yet, so the count is 0 instead of a null
        // access.
        if (queue == null) queue = new LinkedList<>();
        return queue.size();
    }
}
