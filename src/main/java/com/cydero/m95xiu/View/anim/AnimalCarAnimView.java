/*
 * Builds an animal mount's entrance. The content drops from a start height to an end height in 300
 * ms while its effect image drops alongside, then the content bounces three times with shrinking
 * heights. AnimalStartListener reports the start when the effect's drop begins.
 * AnimalSetEndListener plays the circle effect and schedules cleanup once the whole set ends. The
 * set is only built here, not started.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.AnimQueueView;
import com.cydero.m95xiu.util.UiUtils;

public class AnimalCarAnimView extends BaseCarAnimView {
    private Context viewContext;
    ImageView circleEffect;
    /**
     * Taken from the queue view and may be null. In that case AnimalSetEndListener creates one on
     * first use and stores it back here.
     */
    Handler handler;
    private RelativeLayout contentLayout;

    public AnimalCarAnimView(Context context, String nickname, AnimQueueView<?> queueView) {
        super(context);
        this.handler = queueView.getHandler();

        this.nickname = nickname;
        initView(context);
    }

    private void initView(Context context) {
        viewContext = context;
        View view = inflate(viewContext, R.layout.animal_car_item, this);

        setGravity(Gravity.CENTER_HORIZONTAL);

        contentLayout = (RelativeLayout) view.findViewById(R.id.rl_car_content);
        carView = (ImageView) view.findViewById(R.id.iv_car);
        effectView = (ImageView) view.findViewById(R.id.iv_effect);
        circleEffect = (ImageView) view.findViewById(R.id.iv_circle_effect);
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        nicknameView.setText(nickname);

        // The view itself is the container, so anything reading animContainer acts on the whole
        // view.
        animContainer = this;
        // Heights come from integer resources and pass through UiUtils.toPx before they are used
        // as y positions.
        final int startHeight = UiUtils.toPx(viewContext.getResources().getInteger(R.integer.animal_anim_start_height));
        final int endHeight = UiUtils.toPx(viewContext.getResources().getInteger(R.integer.animal_anim_end_height));
        final int effectEndHeight = UiUtils.toPx(viewContext.getResources().getInteger(R.integer.animal_anim_effect_end_height));

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(contentLayout, "y", startHeight, endHeight).setDuration(300);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(effectView, "y", startHeight, effectEndHeight).setDuration(300);
        anim1.setInterpolator(new AccelerateInterpolator());

        // The start callback hangs on anim2 rather than on the set. Both begin together, so
        // onAnimStart still fires at time 0.
        anim2.addListener(new AnimalStartListener(this));

        // The bounce offsets 60, 40 and 20 are raw values and do not go through toPx. Each
        // animator snaps y up by its offset and falls back to endHeight in 200 ms.
        ObjectAnimator jumpAnim1 = ObjectAnimator.ofFloat(contentLayout, "y", endHeight - 60, endHeight).setDuration(200);
        ObjectAnimator jumpAnim2 = ObjectAnimator.ofFloat(contentLayout, "y", endHeight - 40, endHeight).setDuration(200);
        ObjectAnimator jumpAnim3 = ObjectAnimator.ofFloat(contentLayout, "y", endHeight - 20, endHeight).setDuration(200);

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimalSetEndListener(this));


        // Timeline: the drops run 0–300 ms and the bounces run 300–500, 500–700 and 700–900 ms, so
        // the set's end listener fires at about 900 ms.
        animatorSet.playTogether(anim2, anim1);
        animatorSet.play(jumpAnim1).after(anim1);
        animatorSet.play(jumpAnim2).after(jumpAnim1);
        animatorSet.play(jumpAnim3).after(jumpAnim2);
    }
}
