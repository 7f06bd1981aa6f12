/*
 * Stand-in for the PayPal SDK's PayPalService (outside library, not served by any registry here).
 * It opens no connection and does nothing while it runs.
 */
package com.paypal.android.sdk.payments;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PayPalService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
