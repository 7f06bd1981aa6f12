/*
 * Queues free-gift events, held as String values, and plays each as a flying gift icon through
 * FreeGiftRunnable. enqueue caps how many wait, showItem either discards the item or posts the
 * runnable, and scheduleNext sets active and posts message 2 on the handler.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

/**
 * 直播间免费礼物动画队列管理
 */
public class FreeGiftAnimManager extends AnimQueueView<String> {

    /**
     * Start and end points of the flight; FreeGiftRunnable reads index 0 as the horizontal and
     * index 1 as the vertical value, so each array needs at least two entries.
     */
    int[] startX, endX;

    /**
     * 队列管理器
     *
     * @param activity 活动
     * @param viewId   视图ID
     * @param viewTag  视图标签
     */
    public FreeGiftAnimManager(Activity activity, int viewId, String viewTag, AnimationHost callback) {
        super(activity, viewId, viewTag, callback);
        if (activity instanceof LiveRoomActivity) {
        }
    }

    @Override
    protected void showItem(Activity activity, String rank, ViewGroup container) {
        // While the pop activity window is showing, or before the path is known, the item is discarded and
        // the queue moves on.
        if(((LiveRoomActivity)activity).getRankPanel().isPopShowing() || startX==null || endX==null) {
            if(container!=null)container.removeAllViews();
            scheduleNext();
        }else {
            // Created lazily; a Handler built with no arguments binds to the calling thread's
            // Looper.
            if (handler == null) handler = new Handler();
            handler.post(new FreeGiftRunnable(this, activity, container));
        }
    }

    public void enqueue(String rank) {
        if (queue == null || paused) return;
        if (queue.isEmpty()) {
            queue.offer(rank);
            LogUtil.debug("ffff",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_freegiftmanager_1));
            //如果是空的,则执行显示,否则等待
            if (handler != null && active) {
                handler.sendEmptyMessage(2);
            }
        } else if (queue.size() < 5) {
            queue.offer(rank);
            LogUtil.debug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_freegiftmanager_2));
        }

    }

    @Override
    protected void scheduleNext() {
        active = true;
        if (handler != null) {
            handler.sendEmptyMessageAtTime(2, 100);
        }
    }

}
