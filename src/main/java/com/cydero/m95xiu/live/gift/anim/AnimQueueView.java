/*
 * Abstract base that keeps a queue of items and shows each one through the subclass's showItem
 * inside a FrameLayout taken from the host activity. The constructor creates an empty LinkedList
 * queue and an AnimHandler bound to this object. playItem clears the container and delegates to
 * showItem, and finished items come back through scheduleNext, which sends message 2 to that
 * handler. pause and resume set the paused and active flags and send messages 3 and 4. reset and
 * release both empty the queue, views and pending messages, and release also nulls handler and
 * queue, after which the null checks turn that work into no-ops.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.callback.AnimationListener;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.LinkedList;
import java.util.Queue;

public abstract class AnimQueueView<T> {
    protected Handler handler = null;
    protected Queue<T> queue = null;
    protected boolean paused = false;
    protected boolean active = true;
    protected FrameLayout container;
    protected AnimationHost callback;
    protected Activity activity;
    protected String name;
    protected AnimationListener observer = new AnimManagerCallback(this);

    public AnimQueueView(Activity hostActivity, int containerId, String name, AnimationHost callback) {
        this.activity = hostActivity;
        // The cast assumes containerId names a FrameLayout; if no view has that id, container is
        // null and every playItem call goes straight to scheduleNext.
        this.container = (FrameLayout) hostActivity.findViewById(containerId);
        this.name = name;
        this.callback = callback;
        this.queue = new LinkedList();
        this.handler = new AnimHandler(this);
    }

    /**
     * Marks the view active again; when a host callback exists and the queue is null or empty, it
     * logs this and calls onAnimCheck on the host.
     */
    protected void scheduleNext() {
        this.active = true;
        if (this.callback != null) {
            if (this.queue == null || this.queue.isEmpty()) {
                LogUtil.log("anima", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_baseanimmanager__2));
                this.callback.onAnimCheck();
            }
        }
        if (this.handler != null) {
            this.handler.sendEmptyMessageAtTime(2, 100);
        }
    }

    /**
     * A missing activity, container or item counts as finished, so scheduleNext runs at once and
     * the chain does not stall on it.
     */
    protected void playItem(T item) {
        if (this.activity == null || this.container == null || item == null) {
            scheduleNext();
            return;
        }
        // Old views are removed before showItem, so only the new item's views remain in the
        // container.
        this.container.removeAllViews();
        showItem(this.activity, item, this.container);
    }

    public Queue<T> getQueue() {
        return this.queue;
    }

    /**
     * Besides sending message 3, it calls onAnimCheck, so the host is told of a pause just as it
     * is told of an empty queue.
     */
    public void pause() {
        this.paused = true;
        this.active = false;
        if (this.handler != null) {
            this.handler.sendEmptyMessage(3);
        }
        if (this.callback != null) {
            this.callback.onAnimCheck();
        }
    }

    public void resume() {
        this.paused = false;
        this.active = true;
        if (this.handler != null) {
            this.handler.sendEmptyMessage(4);
        }
    }

    /**
     * Detaches the GiftManager config listener, then drops views, every pending handler message
     * and runnable (removeCallbacksAndMessages(null) removes all of them, delayed ones included),
     * and finally the queue itself.
     */
    public void release() {
        GiftManager.getInstance().getGiftConfig().setListener(null);
        if (this.container != null) {
            this.container.removeAllViews();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        if (this.queue != null) {
            this.queue.clear();
        }
        this.queue = null;
    }

    protected abstract void showItem(Activity activity, T item, ViewGroup viewGroup);

    /**
     * Unlike release, it keeps the handler and queue objects so the view can be used again; active
     * is set true, but paused is left unchanged.
     */
    public void reset() {
        if (this.queue != null) {
            this.queue.clear();
        }
        if (this.container != null) {
            this.container.removeAllViews();
        }
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.active = true;
    }

    /**
     * Returns true here; a subclass can override it.
     */
    public boolean canPlay() {
        return true;
    }

    public Handler getHandler() {
        return this.handler;
    }
}
