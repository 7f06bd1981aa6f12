/*
 * A Runnable that EditableDialog posts with a 200 ms delay to call its showKeyboard.
 */
package com.cydero.m95xiu.View;

class ShowKeyboardTask implements Runnable {
    final EditableDialog dialog;

    ShowKeyboardTask(EditableDialog editabledialog) {
        dialog = editabledialog;
    }

    @Override
    public void run() {
        dialog.showKeyboard();
    }
}
