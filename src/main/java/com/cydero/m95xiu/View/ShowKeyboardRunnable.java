/*
 * Posted 200 ms after PersonalInfoDialog is built, to open the soft keyboard for its nickname
 * field.
 */
package com.cydero.m95xiu.View;

class ShowKeyboardRunnable implements Runnable {
    final PersonalInfoDialog dialog;

    ShowKeyboardRunnable(PersonalInfoDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.showKeyboard();
    }

}
