/*
 * Queues chat banners by priority and shows them one at a time in a single reusable TextView that
 * fades in and out. addMessage inserts into pendingMessages and posts message 1 to
 * ChatBannerHandler, which calls showNextMessage only while nothing is showing. showNextMessage
 * pops the head, fills the view with either a gift line or formatted HTML, and starts the shared
 * fade. onAnimationEnd hides the view, clears showing and posts message 1 again, so the queue
 * drains in order. release drops the queue and the handler, after which the entry points return
 * early.
 */
package com.cydero.m95xiu.live;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.RoomBaseFragmentActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.live.chatmessage.ChatMessageFormatter;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.BackpackBean.GiftInfo;
import com.cydero.m95xiu.util.ChatDimens;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ChatBannerManager implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Weak reference to the host activity; once it is collected, createMessageView returns null
     * and the banner is skipped.
     */
    private WeakReference<Activity> activityRef;
    private ViewGroup container;
    /**
     * Created lazily for the first banner, added to container once, and reused for every later
     * banner.
     */
    private TextView messageView;
    /**
     * Thread-safe list kept in descending priority; the handler reads it, and release sets it to
     * null.
     */
    List<BackpackBean> pendingMessages;
    /**
     * True from the moment a banner starts until its animation ends, which keeps two banners from
     * overlapping.
     */
    boolean showing;
    private Handler handler;

    /**
     * Built once by createFadeAnimation and reused for every banner, with this manager as its
     * listener.
     */
    private AnimationSet fadeAnimation = null;

    public ChatBannerManager(Activity activity, ViewGroup container) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.container = container;
        this.pendingMessages = Collections.synchronizedList(new LinkedList<BackpackBean>());
        handler = new ChatBannerHandler(this);
    }

    /**
     * Returns the shared TextView filled for message. It returns null when the activity is gone or
     * when a non-gift message formats to empty text. showType 1 builds a gift line from the
     * GiftBean looked up by giftId; any other type wraps the content through applyFontTag with the
     * username colour and renders it as HTML. The message is stored as the view's tag.
     */
    private View createMessageView(BackpackBean message) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        if (messageView == null) {
            if (activity == null) {
                return messageView;
            }
            messageView = new TextView(activity);
            messageView.setEllipsize(TextUtils.TruncateAt.END);
            messageView.setBackgroundResource(R.color.black_alph50);
            messageView.setTextColor(LokApp.getInstance().getResources()
                    .getColor(android.R.color.white));
            messageView
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, LokApp.getInstance().getResources()
                            .getDimension(R.dimen.text_size_12sp));
            messageView.setLineSpacing(ToastUtil.dipToPx(18.0f), 0f);
            messageView.setGravity(Gravity.CENTER_VERTICAL);
            messageView.setDrawingCacheBackgroundColor(LokApp.getInstance().getResources()
                    .getColor(android.R.color.transparent));
            int hPadding = activity.getResources().getDimensionPixelOffset(
                    R.dimen.live_chat_shade_padding_horizontal);
            int vPadding = activity.getResources().getDimensionPixelOffset(
                    R.dimen.live_chat_shade_padding_vertical);
            messageView.setPadding(hPadding, vPadding, hPadding, vPadding);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = ToastUtil.dipToPx(2.0f);
            container.addView(messageView, lp);
        }
        switch (message.getShowType()) {
            case 1:
                GiftInfo gift = message.getGiftInfo();
                if (gift != null) {
                    GiftBean giftBean = GiftManager.getInstance().getGiftBean(gift.giftId);
                    if (giftBean != null) {
                        messageView.setText(buildMessageText(message, giftBean, gift));
                    }
                }
                break;
            default:
                String messageText = ChatMessageFormatter.applyFontTag(message.getContent(), "b",
                        activityRef.get().getResources()
                                .getColor(R.color.live_chat_shade_username), 2);
                if (TextUtils.isEmpty(messageText)) {
                    return null;
                }
                messageView.setText(Html.fromHtml(messageText));
                break;
        }

        messageView.setTag(message);
        return messageView;
    }

    /**
     * Fades in from 0 to 500 ms and fades out from 2500 to 3000 ms, so each banner is on screen
     * about three seconds. fillAfter is false, and onAnimationEnd hides the view itself.
     */
    private AnimationSet createFadeAnimation() {
        if (fadeAnimation == null) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(500);

            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setStartOffset(2500);
            fadeOut.setDuration(500);

            fadeAnimation = new AnimationSet(true);
            fadeAnimation.addAnimation(fadeIn);
            fadeAnimation.addAnimation(fadeOut);
            fadeAnimation.setFillAfter(false);
            fadeAnimation.setAnimationListener(this);
        }
        return fadeAnimation;
    }

    /**
     * Inserts before the first entry with a lower priority, so the list stays highest-first and
     * equal priorities keep arrival order. Example: adding a 4 to priorities [5, 3, 3] gives [5,
     * 4, 3, 3]; adding a 3 finds no lower entry and appends, giving [5, 3, 3, 3].
     */
    private void insertMessageSorted(BackpackBean message) {
        if (pendingMessages == null) {
            return;
        }
        if (!pendingMessages.isEmpty()) {
            for (int i = 0; i < pendingMessages.size(); i++) {
                if (pendingMessages.get(i).getPriority() < message.getPriority()) {
                    pendingMessages.add(i, message);
                    return;
                }
            }
        }
        pendingMessages.add(message);
    }

    /**
     * Drops null messages and messages with empty content, and does nothing after release. The
     * posted message 1 starts a banner only if none is showing; otherwise the new entry waits
     * until the current animation ends.
     */
    public void addMessage(BackpackBean message) {
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return;
        }
        if (pendingMessages == null) {
            return;
        }
        insertMessageSorted(message);
        if (this.handler != null) {
            this.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Takes the head of the queue and starts its fade. Entries with null or empty content are
     * discarded, and message 1 is posted again so that the next entry is tried.
     */
    final void showNextMessage() {
        if (showing || (pendingMessages == null || pendingMessages.isEmpty())) {
            return;
        }
        BackpackBean messageToShow = pendingMessages.get(0);
        pendingMessages.remove(0);
        if (messageToShow == null) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
            return;
        }

        if (TextUtils.isEmpty(messageToShow.getContent())) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
            return;
        }
        // Marks the banner as showing; the null-view branch below resets this because no animation
        // will end to clear it.
        showing = true;
        View messageView = createMessageView(messageToShow);
        if (messageView == null) {
            showing = false;
            // With more entries waiting, try the next one; with none, hide the view so that no old
            // text stays visible.
            if (pendingMessages == null || !pendingMessages.isEmpty()) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            } else {
                if (this.messageView != null) {
                    this.messageView.setVisibility(View.GONE);
                }
            }
            return;
        }
        messageView.startAnimation(createFadeAnimation());
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // onAnimationEnd leaves the view INVISIBLE, so each new banner has to make it visible
        // again.
        if (messageView != null && messageView.getVisibility() != View.VISIBLE) {
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (messageView != null) {
            messageView.clearAnimation();
            messageView.setVisibility(View.INVISIBLE);
        }
        showing = false;
        if (pendingMessages == null || !pendingMessages.isEmpty()) {
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        BackpackBean message = (BackpackBean) v.getTag();
        if (message != null) {
            message.getToUser();
            Activity activity = activityRef.get();
        }
    }

    /**
     * Builds the gift line in this order: an anchor badge when the sender is the room's anchor,
     * the sender's coloured nickname, a localized phrase, an anchor badge or a space for the
     * receiver, the receiver's coloured nickname (empty when absent), then the gift name and
     * count. Example: count 3 ends the line with " x3". Returns an empty builder when the activity
     * is gone. The activity must be a RoomBaseFragmentActivity for the anchor id lookup.
     */
    private SpannableStringBuilder buildMessageText(BackpackBean message, GiftBean giftBean,
            GiftInfo gift) {

        Activity activity = activityRef.get();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (activity != null) {
            int currentAnchorId = ((RoomBaseFragmentActivity) activity).getAnchor().anchorId;
            if (message.getFromUser() != null && message.getFromUser().getUserId() == currentAnchorId) {
                // for anchor
                stringBuilder.append(SpanHelper.scaledImageSpan(activity,
                        R.drawable.level_chat_anchor, ChatDimens.levelScaleX,
                        ChatDimens.levelScaleY));
            }

            if (message.getFromUser() != null) {
                stringBuilder.append(SpanHelper.coloredText(activity, message.getFromUser().getNickName(),
                        R.color.live_chat_shade_username));
            }
            stringBuilder
                    .append(LanguageUtil
                            .getStringById(LokApp.getInstance().getApplicationContext(),
                                    R.string.m95xiu_live_liveshadeplayer__1));

            if (message.getToUser() != null && message.getToUser().getUserId() == currentAnchorId) {
                // for anchor
                stringBuilder.append(SpanHelper.scaledImageSpan(activity,
                        R.drawable.level_chat_anchor, ChatDimens.levelScaleX,
                        ChatDimens.levelScaleY));
            } else {
                stringBuilder.append(" ");
            }
            stringBuilder.append(SpanHelper.coloredText(activity,
                            message.getToUser() == null ? "" : message.getToUser().getNickName(),
                            R.color.live_chat_shade_username));
            stringBuilder.append(" ");
            stringBuilder.append(giftBean.getGiftName());
            stringBuilder.append(" x" + gift.count);
        }

        return stringBuilder;
    }

    /**
     * Nulls the queue and the handler, so later calls to addMessage and showNextMessage return
     * early and onAnimationEnd posts nothing. It also removes every pending message.
     */
    public void release() {
        if (pendingMessages != null) {
            pendingMessages.clear();
            pendingMessages = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (messageView != null) {
            messageView.clearAnimation();
            messageView.setOnClickListener(null);
            messageView = null;
        }
    }

}
