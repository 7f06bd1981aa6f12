/*
 * TimerTask that toggles the soft keyboard through AccountModifyPassActivity's InputMethodManager
 * when its Timer fires: toggleSoftInput shows the keyboard if hidden and hides it if shown.
 */
package com.cydero.m95xiu.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends  TimerTask{
    final AccountModifyPassActivity activity;
    ShowKeyboardTask(AccountModifyPassActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
