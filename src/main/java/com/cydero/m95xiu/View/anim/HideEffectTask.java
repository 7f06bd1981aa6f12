/*
 * Hides the animal mount's effect image. AnimalSetEndListener posts it 1000 ms after the entrance
 * set ends.
 */
package com.cydero.m95xiu.View.anim;

import android.view.View;

/**
 * 隐藏动物座驾的特效图
 *
 */
class HideEffectTask implements Runnable {
    final AnimalSetEndListener owner;

    HideEffectTask(AnimalSetEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.effectView.setVisibility(View.GONE);
    }
}
