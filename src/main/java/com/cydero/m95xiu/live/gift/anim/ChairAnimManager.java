/*
 * Queues seat events and shows each one as an animated seat view, then clears it after four
 * seconds. enqueueChair takes a SeatBean when the queue exists, the view is not paused and
 * AppConfig does not report suppression. It notifies the callback and sends code 2 only when the
 * item lands in an empty queue while active. showItem inflates chair_layout with the shortened
 * nickname and the avatar, makes the seat background open ChairClickListener, and posts
 * ChairRemoveRunnable to clear the container and schedule the next item. showChairDialog builds
 * the dialog whose OK action is in ChairDialog.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.roombean.SeatBean;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

public class ChairAnimManager extends AnimQueueView<SeatBean> {
    public ChairAnimManager(Activity activity, int maxCount, String name, AnimationHost host) {
        super(activity, maxCount, name, host);
    }

    public void enqueueChair(SeatBean bean) {
        if (this.queue != null && !this.paused && !AppConfig.isSuppressed()) {
            if (this.callback != null) {
                this.callback.onAnimStart();
            }
            if (this.queue.isEmpty()) {
                this.queue.offer(bean);
                if (this.handler != null && active) {
                    LogUtil.logInfo("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager__1));
                    this.handler.sendEmptyMessage(2);
                }
            } else {
                LogUtil.logInfo("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager__2));
                this.queue.offer(bean);
            }
        }
    }

    @Override
    protected void showItem(final Activity activity, final SeatBean bean, ViewGroup container) {
        View seatView = LayoutInflater.from(activity).inflate(R.layout.chair_layout, null);
        TextView tv_chair_nickname = (TextView) seatView.findViewById(R.id.tv_chair_nickname);
        ImageView iv_chair_bg = (ImageView) seatView.findViewById(R.id.iv_chair_bg);
        ImageView iv_user_icon = (ImageView) seatView.findViewById(R.id.iv_user_icon);
        String nickname = bean.getUser().getNickName();
        // Nicknames longer than six characters keep six plus "...", so "Alexandra" becomes
        // "Alexan...". bean.getUser() and its nickname must be non-null here.
        if (nickname.length() > 6) {
            nickname = nickname.substring(0, 6) + "...";
        }
        tv_chair_nickname.setText(nickname);
        LogUtil.logInfo("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager__3) + bean.getCount());
        // the seat animation is not shown for the current user's own 200 seat
        if (bean.getCount() != 200 || bean.getUser().getUserId() != AppPrefs.getInstance().getUser().getuId()) {
            LogUtil.logInfo("bqt", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager__4));
            ((AnimationDrawable) iv_chair_bg.getBackground()).start();
            container.addView(seatView);
        }
        // The avatar, click listener and removal timer are set up even when the view was not
        // added, so the queue still advances after four seconds.
        ImageLoadHelper.displayImage(bean.getUser().getAvatarUrl(), iv_user_icon, R.drawable.img_user_icon);
        View.OnClickListener listener = new ChairClickListener(this, bean, activity);
        iv_chair_bg.setOnClickListener(listener);
        if (this.handler != null) {
            // Without a handler, nothing clears the container or calls scheduleNext for this item.
            this.handler.postDelayed(new ChairRemoveRunnable(this, container), 4000);
        }
    }

    /**
     * The explanation text is the seat's count followed by a localized string, so count 300 shows
     * "300" and then that text.
     */
    final void showChairDialog(Activity activity, SeatBean seatBean) {
        AppNormalDialog normalDialog = new ChairDialog(this, activity, seatBean, activity);
        normalDialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager_2));
        normalDialog.getExplainView().setText(String.valueOf(seatBean.getCount()) + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager_3));
        normalDialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.manager_anim_chairanimmanager_4));
        normalDialog.show();
    }
}
