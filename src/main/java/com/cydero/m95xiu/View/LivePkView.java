/*
 * Displays a head-to-head contest between a left and a right player: avatars, fire-versus-target
 * progress bars, a countdown label, floating "+N" gains and a winner badge. init inflates the
 * layout and caches the child views. Each update() call redraws both sides from an ArenaMessage.
 * It also compares the new fire values with the PkPlayer snapshots kept from the last call, and
 * schedules hide tasks on one lazily created Handler. release() clears everything queued on that
 * Handler.
 */
package com.cydero.m95xiu.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.img.CircleBitmapDrawable;
import com.cydero.m95xiu.live.roombean.ArenaMessage;
import com.cydero.m95xiu.live.bean.PkPlayer;
import com.cydero.m95xiu.util.DensityUtil;
import com.cydero.m95xiu.util.ResourceUtil;

public class LivePkView extends LinearLayout {
    Context context;
    private ImageView headLeft;
    private ImageView headRight;
    private ProgressBar progressLeft;
    private ProgressBar progressRight;
    private TextView fireLeft;
    private TextView fireRight;
    StrokeTextView timeText;
    private TextView fireAddLeft;
    private TextView fireAddRight;
    private ImageView winLeft;
    private ImageView winRight;
    Handler handler;
    /**
     * Snapshot from the previous update, kept only so the next update can work out how much fire
     * was gained.
     */
    private PkPlayer leftPlayer;
    PkPlayer rightPlayer;
    /**
     * Stores the remaining time from the latest message; nothing else in this class reads it.
     */
    int countdown;
    /**
     * One reusable instance for the one-minute inactivity hide, so update() can cancel the pending
     * post before posting again.
     */
    private Runnable hideRunnable;

    public LivePkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LivePkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePkView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(this.context).inflate(R.layout.live_pk, this, true);
        headLeft = (ImageView) findViewById(R.id.iv_head_left);
        headRight = (ImageView) findViewById(R.id.iv_head_right);
        winLeft = (ImageView) findViewById(R.id.iv_win_left);
        winRight = (ImageView) findViewById(R.id.iv_win_right);
        progressLeft = (ProgressBar) findViewById(R.id.pb_left);
        progressRight = (ProgressBar) findViewById(R.id.pb_right);
        fireLeft = (TextView) findViewById(R.id.tv_fire_left);
        fireRight = (TextView) findViewById(R.id.tv_fire_right);
        fireAddLeft = (TextView) findViewById(R.id.tv_fire_add_left);
        fireAddRight = (TextView) findViewById(R.id.tv_fire_add_right);
        timeText = (StrokeTextView) findViewById(R.id.tv_time);
        timeText.setStroke(getResources().getColor(R.color.black_alph60), 3.0F);
        // A single decoded drawable is shared by both avatars until their URLs load.
        CircleBitmapDrawable defaultHead = new CircleBitmapDrawable(BitmapFactory.decodeResource(getResources(),
                R.drawable.img_user_icon));
        headLeft.setImageDrawable(defaultHead);
        headRight.setImageDrawable(defaultHead);
        headRight.setOnClickListener(new RightHeadClickListener(this));
    }

    /**
     * A null bean is ignored entirely, so it neither touches the views nor restarts the hide
     * timer.
     */
    public void update(ArenaMessage bean) {
        if (bean != null) {
            this.countdown = bean.getRemainTime();
            if (this.handler != null) {
                this.handler.removeCallbacks(this.hideRunnable);
            }
            if (this.handler == null) {
                this.handler = new Handler();
            }
            if (this.hideRunnable == null) {
                this.hideRunnable = new HidePkTask(this);
            }
            // restarted on every update, so it only runs after a minute without one
            this.handler.postDelayed(this.hideRunnable, 60000);
            this.timeText.setText(bean.getRemainTime() + ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_livepkview_2));
            if (bean.getLeftPlayer() != null) {
                // Integer percentage of the target: with fire 30 and target 120, 30*100/120 gives
                // 25.
                this.progressLeft.setProgress((int) ((bean.getLeftPlayer().getFire() * 100) / bean.getTargetFire()));
                this.fireLeft.setText(bean.getLeftPlayer().getFire() + "/" + bean.getTargetFire() + ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_livepkview_3));
                ImageLoadHelper.displayCircleImage(bean.getLeftPlayer().getAvatarUrl(), this.headLeft, R.drawable.img_user_icon);
                // Animates only when a previous snapshot exists and fire rose; on the first
                // message, or when fire is unchanged or lower, nothing floats up. For example, 40
                // then 55 shows " +15".
                if (!(this.leftPlayer == null || bean.getLeftPlayer().getFire() - this.leftPlayer.getFire() <= 0)) {
                    showScoreAnimation(true, bean.getLeftPlayer().getFire() - this.leftPlayer.getFire());
                }
                // The snapshot is replaced only when the message carries this side, so a message
                // without it keeps the older snapshot for the next comparison.
                this.leftPlayer = bean.getLeftPlayer();
            }
            if (bean.getRightPlayer() != null) {
                this.progressRight.setProgress((int) ((bean.getRightPlayer().getFire() * 100) / bean.getTargetFire()));
                this.fireRight.setText(bean.getRightPlayer().getFire() + "/" + bean.getTargetFire() + ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_livepkview_4));
                ImageLoadHelper.displayCircleImage(bean.getRightPlayer().getAvatarUrl(), this.headRight, R.drawable.img_user_icon);
                if (!(this.rightPlayer == null || bean.getRightPlayer().getFire() - this.rightPlayer.getFire() <= 0)) {
                    showScoreAnimation(false, bean.getRightPlayer().getFire() - this.rightPlayer.getFire());
                }
                this.rightPlayer = bean.getRightPlayer();
            }
            // In status 2, the badge goes to whichever side's id matches the winner id. If neither
            // matches, the view is hidden after ten seconds instead.
            if (bean.getStatus() == 2) {
                if (bean.getLeftPlayer() == null || bean.getLeftPlayer().getId() != bean.getWinnerId()) {
                    if (bean.getRightPlayer() == null || bean.getRightPlayer().getId() != bean.getWinnerId()) {
                        if (this.handler == null) {
                            this.handler = new Handler();
                        }
                        // A fresh HidePkTask is posted here, not hideRunnable, so a later update's
                        // removeCallbacks(hideRunnable) does not cancel it; only release() does.
                        this.handler.postDelayed(new HidePkTask(this), 10000);
                    } else {
                        showWinAnimation(false);
                    }
                } else {
                    showWinAnimation(true);
                }
            }
            // Status 3 schedules the same ten-second hide, with no badge.
            if (bean.getStatus() == 3) {
                if (this.handler == null) {
                    this.handler = new Handler();
                }
                this.handler.postDelayed(new HidePkTask(this), 10000);
            }
        }
    }

    /**
     * The gain label rises 14dp while fading in and back out over one second. The right side
     * writes the number before the plus sign, for example "15+ ", to mirror the left label.
     */
    private void showScoreAnimation(boolean left, long added) {
        float offset = DensityUtil.dpToPx(14.0F);
        TextView textView;
        if (left) {
            textView = this.fireAddLeft;
            textView.setText(" +" + added);
        } else {
            textView = this.fireAddRight;
            textView.setText(added + "+ ");
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textView, "translationY", new float[]{0.0f, -offset});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.0f, 1.0f, 0.0f});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(1000);
        set.addListener(new FireAddAnimatorListener(this, textView));
        set.playTogether(animator1, animator2);
        set.start();
    }

    private void showWinAnimation(boolean win) {
        // The badge animates only while this view is visible; otherwise the call does nothing.
        if (getVisibility() == VISIBLE) {
            ImageView imageView;
            if (win) {
                imageView = this.winLeft;
            } else {
                imageView = this.winRight;
            }
            // The badge shrinks from 1.6x to normal size while fading in over 250ms, decelerating
            // toward the end.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.6f, 1.0f});
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.6f, 1.0f});
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", new float[]{0.0f, 1.0f});
            AnimatorSet set = new AnimatorSet();
            set.setDuration(250);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new ImageDelayHideListener(this, imageView));
            set.playTogether(animator1, animator2, animator3);
            set.start();
        }
    }

    /**
     * Drops every pending post, including the 60-second and 10-second hide tasks, and clears the
     * Handler. A later update() creates a new Handler and starts scheduling again.
     */
    public void release() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }
}
