/*
 * Result callback that FamilyPayDialog hands to the coin purchase flow; it keeps the dialog and
 * ignores the result it receives.
 */
package com.cydero.m95xiu.util;

import com.cydero.m95xiu.callback.ResultCallback;

class CoinPurchaseCallback implements ResultCallback {
    final FamilyPayDialog dialog;

    CoinPurchaseCallback(FamilyPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean b, String s) {
    }
}
