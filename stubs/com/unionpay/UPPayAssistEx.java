/*
 * Stand-in for the UnionPay SDK's UPPayAssistEx (outside library, not served by any registry
 * here). It starts the given pay screen for a result, as the real one does; the stand-in
 * uppay.PayActivity answers "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    private UPPayAssistEx() {
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String orderInfo, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", orderInfo);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, 10);
    }
}
