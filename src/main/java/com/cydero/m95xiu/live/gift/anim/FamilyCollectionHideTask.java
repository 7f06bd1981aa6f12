/*
 * Delayed task that ends a family-collection banner: it empties the manager's container, freeing
 * familyView for reuse, then calls scheduleNext.
 */
package com.cydero.m95xiu.live.gift.anim;

class FamilyCollectionHideTask implements Runnable {
    final FamilyCollectionAnimManager owner;

    FamilyCollectionHideTask(FamilyCollectionAnimManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        this.owner.container.removeAllViews();
        this.owner.scheduleNext();
    }
}
