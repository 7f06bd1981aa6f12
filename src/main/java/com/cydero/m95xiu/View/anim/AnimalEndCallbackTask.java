/*
 * Delivers the animal entrance's end callback. AnimalSetEndListener posts it 2000 ms after the set
 * ends, and it does nothing when no callback is registered.
 */
package com.cydero.m95xiu.View.anim;

/**
 *  动物进场动画最终结束时回调 onAnimEnd
 *
 */
class AnimalEndCallbackTask implements Runnable {
    final AnimalSetEndListener owner;

    AnimalEndCallbackTask(AnimalSetEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.animCallback != null)
            owner.owner.animCallback.onAnimEnd(owner.owner);
    }
}
