package com.cydero.m95xiu.callback;

/**
 * The room that hosts the animation queues: told when an animation starts and asked to check the
 * queues when one has finished.
 */
public interface AnimationHost {
    void onAnimStart();

    void onAnimCheck();
}
