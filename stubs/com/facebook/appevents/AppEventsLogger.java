/*
 * Stand-in for the Facebook SDK's AppEventsLogger (outside library, not served by any registry
 * here). It records nothing and sends nothing.
 */
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
