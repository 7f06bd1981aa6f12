/*
 * Posted with a delay by ReplaceNickDialog so the soft keyboard opens for the nickname field.
 */
package com.cydero.m95xiu.View;

class FocusInputRunnable implements Runnable {
    final ReplaceNickDialog dialog;

    FocusInputRunnable(ReplaceNickDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.showKeyboard();
    }

}
