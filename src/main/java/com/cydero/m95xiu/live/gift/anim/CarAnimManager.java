/*
 * Queues car entry animations and shows each one by posting a CarAnimStarter to the handler.
 * enqueueCar takes an item only when all of these hold: the queue exists, the view is not paused,
 * car animation is on in AppPrefs, AppConfig does not report suppression, and the value's count is
 * above zero. That count is the key CarAnimStarter uses in the car map. It then notifies the
 * callback. Only an item that lands in an empty queue starts playback, by sending code 2 while
 * active. Items added to a non-empty queue are only offered.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.live.roombean.NamedValue;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

public class CarAnimManager extends AnimQueueView<NamedValue> {
    public CarAnimManager(Activity activity, int maxCount, String name, AnimationHost host) {
        super(activity, maxCount, name, host);
    }

    public void enqueueCar(NamedValue value) {
        if (this.queue != null && !this.paused && AppPrefs.getInstance().isCarAnimOn() && !AppConfig.isSuppressed() && value.getCount() > 0) {
            if (this.callback != null) {
                this.callback.onAnimStart();
            }
            if (this.queue.isEmpty()) {
                this.queue.offer(value);
                LogUtil.logDebug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_caranimmanager__1));
                if (this.handler != null && active) {
                    this.handler.sendEmptyMessage(2);
                }
            } else {
                this.queue.offer(value);
            }
            LogUtil.logDebug("ffff", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_caranimmanager__2) + value.getCount());
        }
    }

    @Override
    protected void showItem(Activity activity, NamedValue item, ViewGroup container) {
        if (this.handler != null && item != null) {
            // The view is built later, when the handler runs the posted starter, not inside this
            // call.
            this.handler.post(new CarAnimStarter(this, item, activity, container));
        }
    }
}
