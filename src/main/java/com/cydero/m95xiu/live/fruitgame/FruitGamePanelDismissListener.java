/*
 * Clears the adapter's clickLocked flag when the attached dialog is dismissed, so later checks of
 * that flag no longer see clicks locked.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.DialogInterface;

/**
 * 弹窗关闭时，解除点击锁定。
 */
class FruitGamePanelDismissListener implements DialogInterface.OnDismissListener {
   final AudienceListAdapter controller;
    FruitGamePanelDismissListener(AudienceListAdapter controller) {
        this.controller = controller;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.controller.clickLocked = false;
    }
}
