/*
 * Result callback for the family edit screen that ignores both the success flag and the message.
 */
package com.cydero.m95xiu;

import com.cydero.m95xiu.callback.ResultCallback;

class FamilyAlterNoOpCallback implements ResultCallback {
    FamilyAlterNoOpCallback(FamilyAlterActivity familyAlterActivity) {
    }

    @Override
    public void onResult(boolean success, String msg) {
    }
}
