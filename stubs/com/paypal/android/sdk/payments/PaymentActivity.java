/*
 * Stand-in for the PayPal SDK's PaymentActivity (outside library, not served by any registry
 * here). It opens no connection and takes no money: it closes at once and answers that the user
 * cancelled (RESULT_CANCELED).
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
