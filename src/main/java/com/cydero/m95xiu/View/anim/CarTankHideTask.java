/*
 * Clears the car container's background to transparent and hides the nickname, its background and
 * the tank effect, clearing the tank's view animation first. CarTankListener posts it
 * delayDuration (2000 ms) after the exit set starts.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;

import com.dongby.android.mmshow.inter.R;

/**
 * 清除动画容器背景并隐藏昵称和坦克特效
 *
 */
class CarTankHideTask implements Runnable {
    final CarTankListener owner;

    CarTankHideTask(CarTankListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.animContainer.setBackgroundResource(R.color.transparent);
        owner.owner.nicknameBg.setVisibility(View.GONE);
        owner.owner.nicknameView.setVisibility(View.GONE);
        owner.owner.tankEffect.clearAnimation();
        owner.owner.tankEffect.setVisibility(View.GONE);
    }
}
