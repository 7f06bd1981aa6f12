/*
 * Stand-in for Google Mobile Ads' client-side log, under its shortened name (outside code, not
 * served by any registry here): d(message, error) writes a warning to the Android log.
 */
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class d_2 {
    private d_2() {
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
