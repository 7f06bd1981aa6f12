/*
 * Shows a family-collection banner for each queued CollectionAnimaBean, one at a time. One banner
 * view is inflated in the constructor and reused: showItem adds it to the container, starts its
 * two frame animations, sets the styled family name and scales it in, then posts
 * FamilyCollectionHideTask, which after 5 seconds empties the container and calls scheduleNext.
 * enqueue notifies the callback for every accepted item and posts message 2 only when the queue
 * was empty and the manager is active.
 */
package com.cydero.m95xiu.live.gift.anim;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.CollectionAnimaBean;
import com.cydero.m95xiu.callback.AnimationHost;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.LanguageUtil;

public class FamilyCollectionAnimManager extends AnimQueueView<CollectionAnimaBean> {
    private View familyView;
    private ImageView rightIcon;
    private ImageView leftIcon;
    private TextView nameText;
    /**
     * 队列管理器
     *
     * @param activity 活动
     * @param viewId   视图ID
     * @param viewTag  视图标签
     * @param callback 回调
     */
    public FamilyCollectionAnimManager(Activity activity, int viewId, String viewTag, AnimationHost callback) {
        super(activity, viewId, viewTag, callback);
        // Inflated against container for layout parameters only, without attaching; this relies on
        // the superclass constructor having set container first.
        familyView = LayoutInflater.from(activity).inflate(R.layout.anim_family_collection, container, false);
        leftIcon = (ImageView) familyView.findViewById(R.id.iv_collection_left);
        rightIcon = (ImageView) familyView.findViewById(R.id.iv_collection_right);
        nameText = (TextView) familyView.findViewById(R.id.tv_collection_name);
    }

    @Override
    protected void showItem(Activity context, final CollectionAnimaBean item, ViewGroup container) {
        // The same familyView is added every time, so it must already be removed
        // (FamilyCollectionHideTask clears the container), because Android rejects adding a view
        // that still has a parent.
        this.container.addView(familyView);
        // Both icons must carry an AnimationDrawable, or the cast fails.
        AnimationDrawable anim1 = (AnimationDrawable) leftIcon.getDrawable();
        anim1.start();
        AnimationDrawable anim2 = (AnimationDrawable) rightIcon.getDrawable();
        anim2.start();
        String familyName;
        // Names longer than 7 characters keep their first 6 and gain "...", so an 8-character name
        // becomes 6 characters plus "..."; a 7-character name stays whole.
        if(item.getFamilyName().length()>7){
            familyName = item.getFamilyName().substring(0, 6) + "...";
        }else{
            familyName = item.getFamilyName();
        }
        SpannableStringBuilder styledText = new SpannableStringBuilder(familyName);
        // The white span covers only the name; the suffix appended next falls outside it because
        // the span is exclusive at both ends.
        styledText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.white)),
                0,
                styledText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), com.dongby.android.mmshow.inter.R.string.manager_anim_familycollectionmanager__1));
        nameText.setText(styledText, TextView.BufferType.SPANNABLE);
        // Scales from nothing to full size around the view's centre in 200 ms.
        ScaleAnimation anima = new ScaleAnimation(0,1,0,1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        anima.setDuration(200);
        familyView.startAnimation(anima);
        if(handler!=null){
            handler.postDelayed(new FamilyCollectionHideTask(this), 5000L);
        }
    }

    public void enqueue(CollectionAnimaBean item) {
        if (queue == null || paused || AppConfig.isAnimDisabled()) return;

        // Called for every accepted item, including ones that will wait in the queue.
        if (callback != null) {
            callback.onAnimStart();
        }

        if (queue.isEmpty()) {
            queue.offer(item);
            //如果是空的,则执行显示,否则等待
            if (handler != null && active) {
                handler.sendEmptyMessage(2);
            }
        } else {
            queue.offer(item);
        }
    }

}
