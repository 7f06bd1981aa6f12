/*
 * Builds an aircraft entrance on the container. The plane flies in from above and right of the
 * screen, growing from nothing to 1.3x while fading in, then holds and fades out.
 * AircraftSetListener hooks the start of the fly-in to add bobbing, the nickname and the dunker
 * effect. DunkerAircraftEndListener reports the end of the outer set. Both listeners read this
 * view's fields and handler.
 */
package com.cydero.m95xiu.View.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.gift.anim.AnimQueueView;
import com.cydero.m95xiu.util.UiUtils;

/**
 * 飞机
 *
 */
@SuppressLint("NewApi")
public class DunkerAircraftAnimView extends BaseCarAnimView {
    /**
     * May be null, in which case AircraftSetListener skips the nickname and dunker tasks.
     */
    Handler handler;
    ImageView dunkerEffect;

    public DunkerAircraftAnimView(Context context, String nickname, AnimQueueView<?> queueView) {
		super(context);
        this.handler = queueView.getHandler();

        this.nickname = nickname;

        initView(context);
	}

    private void initView(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.anim_aircraft_item, this, true);

        animContainer = (RelativeLayout) findViewById(R.id.rl_aircraft_anim);
        carView = (ImageView) findViewById(R.id.iv__aircraft);
        effectView = (ImageView) findViewById(R.id.iv_aircraft_effect);
        nicknameBg = (ImageView) findViewById(R.id.iv_nickname_bg);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        dunkerEffect = (ImageView) findViewById(R.id.iv_dunker_anim);

        // The 2000 ms fade-in is shorter than the 2500 ms move and scale, so the fly-in set lasts
        // 2500 ms.
        ObjectAnimator alphaStart = ObjectAnimator.ofFloat(animContainer, "alpha", 0, 1).setDuration(2000);
        ObjectAnimator alphaEnd = ObjectAnimator.ofFloat(animContainer, "alpha", 1, 0).setDuration(500);
        // Runs after the fly-in: a 1500 ms hold and then a 500 ms fade, so the whole set ends at
        // 4500 ms.
        alphaEnd.setStartDelay(1500);

        ObjectAnimator moveX = ObjectAnimator.ofFloat(animContainer, "x", screenWidth,
                UiUtils.toPx(70.0f)).setDuration(2500);
        // y starts at -toPx(100), above the top, and ends at a height taken from an integer
        // resource.
        ObjectAnimator moveY = ObjectAnimator.ofFloat(animContainer, "y", -UiUtils.toPx(100.0f),
                UiUtils.toPx(context.getResources().getInteger(R.integer.f16_anim_y_height))).setDuration(2500);

        // The scale overshoots to 1.3 and is not brought back, so the plane stays enlarged until
        // the fade ends.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(animContainer, "scaleX", 0.0f, 1.3f).setDuration(2500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(animContainer, "scaleY", 0.0f, 1.3f).setDuration(2500);

        AnimatorSet startSet = new AnimatorSet();
        startSet.playTogether(alphaStart, scaleX, scaleY, moveX, moveY);
        startSet.addListener(new AircraftSetListener(this));

        animatorSet = new AnimatorSet();
        animatorSet.play(startSet);
        animatorSet.play(alphaEnd).after(startSet);
        animatorSet.addListener(new DunkerAircraftEndListener(this));
    }
}
