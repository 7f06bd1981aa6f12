/*
 * Shows queued messages one at a time in a banner that slides up from the bottom of a container,
 * pauses, then slides out past the top. addMessage queues in arrival order and posts message 1.
 * SlideBannerHandler calls showNextMessage only when the manager is not busy, and that call fills
 * a single inflated view and starts the shared AnimatorSet. SlideBannerListener clears busy when
 * each run ends and posts message 1 again.
 */
package com.cydero.m95xiu.live;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.RoundedImageView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.WealthAndStarBean;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.util.LanguageUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Queue;

public class SlideBannerManager {

    private WeakReference<Activity> activityRef;
    private ViewGroup container;
    /**
     * Inflated for the first message and reused afterwards; it is package-private so
     * SlideBannerListener can show and hide it.
     */
    View slideView;
    private TextView textView;
    private RoundedImageView avatarView;
    /**
     * Plain FIFO queue with no synchronization; messages show in arrival order.
     */
    Queue<BackpackBean> pendingMessages = null;
    /**
     * True while a slide runs; set by showNextMessage and cleared by SlideBannerListener.
     */
    boolean busy;
    Handler handler;

    private AnimatorSet animatorSet;

    public SlideBannerManager(Activity activity, ViewGroup container) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.container = container;
        this.pendingMessages = new LinkedList<BackpackBean>();
        this.handler = new SlideBannerHandler(this);
    }

    /**
     * Fills the shared banner for message. The first call inflates the layout, removes every
     * existing child of container and adds the banner. msgType 8 and 9 use fixed icons and 10 uses
     * the icon for the sender's wealth level. Any other type, or a missing level, hides the icon.
     */
    private View createSlideView(BackpackBean message) {
        if (this.slideView == null) {
            slideView = LayoutInflater.from(activityRef.get()).inflate(
                    R.layout.view_live_chat_slide_level, null);
            textView = (TextView) slideView.findViewById(R.id.tv_txt);
            avatarView = (RoundedImageView) slideView.findViewById(R.id.iv_img);
            container.removeAllViews();
            container.addView(slideView);
        }
        int resId;
        switch (message.getMsgType()) {

        	case 8:
                resId = R.drawable.level_knight;
                break;

            case 9:
            	resId = R.drawable.ic_dvip_smaller;
            	break;
            case 10:
                if (message != null && message.getFromUser() != null) {
                    WealthAndStarBean wealthLevel = LiveUtil.getWealthLevel(message.getFromUser().getWealthLevel());
                    if (wealthLevel != null) {
                        resId = wealthLevel.resId;
                    } else {
                        resId = -1;
                    }
                } else {
                    resId = -1;
                }
                break;
            default:
            	resId = -1;
                break;
        }
        if (resId != -1) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageResource(resId);

        } else {
            avatarView.setVisibility(View.GONE);
        }
        int currentIndex = 0;
        String showMessage = message.getContent();

        currentIndex = showMessage.indexOf("“");
        int nextmIndex = showMessage.indexOf("”");
        StringBuilder builder = new StringBuilder(showMessage);
        if (showMessage
                .startsWith(LanguageUtil
                        .getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.m95xiu_live_liveslideplayer_1))
                && currentIndex != -1 && nextmIndex != -1) {
            // A first quoted name longer than five characters is cut to five plus an ellipsis.
            // Example: for “abcdefgh” at index 0 the closing quote is at 9, and 9 - 0 > 6, so the
            // range [6, 9) becomes … and the name reads “abcde…”.
            if ((nextmIndex - currentIndex) > 6) {
                builder.replace(currentIndex + 5 + 1, nextmIndex, "…");
            }
            // The first quote pair becomes bold tags with a space outside each. The quotes are
            // looked up again because the cut above moved the closing quote.
            builder.replace(builder.indexOf("“"), builder.indexOf("“") + 1, " <b>");
            builder.replace(builder.indexOf("”"), builder.indexOf("”") + 1, "</b> ");
            int startMonitorPos = builder.indexOf("“");
            int endMonitorPos = builder.indexOf("”");
            // a second quoted name is shortened and its quote marks removed
            if (startMonitorPos != -1 && endMonitorPos != -1) {
                if ((endMonitorPos - startMonitorPos) > 5) {
                    builder.replace(startMonitorPos + 5 + 1, endMonitorPos, "…");
                }
                builder.delete(builder.indexOf("”"), builder.indexOf("”") + 1);
                builder.delete(builder.indexOf("“"), builder.indexOf("“") + 1);
            }
        }
        String messageText = ChatMessageFormatter.applyFontTag(builder.toString(), "b",
                activityRef.get().getResources().getColor(R.color.live_chat_dialog_username), null);
        Log.i("bqt", LanguageUtil
                .getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.m95xiu_live_liveslideplayer__1)
                + message.getContent());
        Log.i("bqt", LanguageUtil
                .getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.m95xiu_live_liveslideplayer__2)
                + messageText);

        textView.setText(Html.fromHtml(messageText));
        return slideView;
    }

    /**
     * Builds the animation only once; later calls reuse it, so the positions measured on the first
     * call hold for every banner. maxTopNum is a third of the container height left after the
     * input bar and the banner. Example: a 1200 container, a 150 input bar and a 90 banner give
     * (1200 - 150 - 90) / 3 = 320, so the banner rises from translationY 1200 to 320 in 300 ms
     * while alpha goes from 0.5 to 1.
     */
    private AnimatorSet createSlideAnimator(View targetView, AnimatorListenerAdapter adapter) {
        if (animatorSet == null && activityRef.get() != null) {
            View layV = activityRef.get().findViewById(R.id.input_parent);
            int inputH = (layV != null) ? layV.getHeight() : 0;
            int needHeight = measureHeight(targetView);
            int maxTopNum = (container.getHeight() - inputH - needHeight) / 3;
            ObjectAnimator bottomIntoAnimator = ObjectAnimator.ofFloat(targetView, "translationY",
                    new float[]{container.getHeight(), maxTopNum}).setDuration(300);
            bottomIntoAnimator.setInterpolator(new DecelerateInterpolator());
            // After the entry comes a 2000 ms delay, then a 1000 ms accelerating move to
            // -maxTopNum, grouped with the 1 to 0 fade.
            ObjectAnimator topOutAnimator = ObjectAnimator
                    .ofFloat(targetView, "translationY", new float[]{-maxTopNum}).setDuration(1000);
            topOutAnimator.setInterpolator(new AccelerateInterpolator());
            topOutAnimator.setStartDelay(2000);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(targetView, "alpha",
                    new float[]{0.5F, 1.0F}).setDuration(300);
            ObjectAnimator topOutAlphaAnimator = ObjectAnimator
                    .ofFloat(targetView, "alpha", new float[]{1.0F, 0.0F}).setDuration(300);
            animatorSet = new AnimatorSet();
            animatorSet.addListener(adapter);
            animatorSet.play(alphaAnimator).with(bottomIntoAnimator);
            animatorSet.play(topOutAnimator).after(bottomIntoAnimator);
            animatorSet.playTogether(topOutAnimator, topOutAlphaAnimator);

        }
        animatorSet.addListener(adapter);
        return animatorSet;
    }

    /**
     * Null messages are not queued, but message 1 is posted anyway; the handler ignores it while
     * the queue is empty.
     */
    public void addMessage(BackpackBean message) {
        if (message != null && pendingMessages != null) {
            pendingMessages.offer(message);
        }
        if (handler != null) {
            this.handler.sendEmptyMessage(1);
        }
    }

    final void showNextMessage() {
        if (busy || pendingMessages == null) {
            return;
        }
        // poll returns null on an empty queue. The reposted message 1 is then dropped by the
        // handler's size check, so this does not loop.
        BackpackBean messageToShow = pendingMessages.poll();
        if (messageToShow == null) {
            if (handler != null) {
                this.handler.sendEmptyMessage(1);
            }
            return;
        }

        if (TextUtils.isEmpty(messageToShow.getContent())) {
            if (handler != null) {
                this.handler.sendEmptyMessage(1);
            }
            return;
        }
        busy = true;
        View messageView = createSlideView(messageToShow);
        createSlideAnimator(messageView, new SlideBannerListener(this)).start();
    }

    /**
     * Measures child by calling its own declared onMeasure through reflection, with the parent's
     * measured width as an AT_MOST limit and no height limit, then reads the measured height. If
     * child's class does not declare onMeasure itself, or the call fails, the stack trace is
     * printed and whatever measured height child already had is returned.
     */
    private int measureHeight(View child) {
        int actualHeight = 0;
        try {
            Method onMeasureMethod = child.getClass().getDeclaredMethod("onMeasure", int.class,
                    int.class);
            onMeasureMethod.setAccessible(true);
            final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    ((View) child.getParent()).getMeasuredWidth(), View.MeasureSpec.AT_MOST);
            final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            onMeasureMethod.invoke(child, widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actualHeight = child.getMeasuredHeight();
        return actualHeight;
    }

}
