/*
 * Stand-in for the Facebook SDK's FacebookSdk (outside library, not served by any registry here).
 * It sets nothing up and opens no connection.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
