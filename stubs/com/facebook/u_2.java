/*
 * Stand-in for the Facebook SDK's FacebookSdk under the shortened name the code calls (u.a(context)
 * is sdkInitialize). Outside library, not served by any registry here; it sets nothing up.
 */
package com.facebook;

import android.content.Context;

public final class u_2 {
    private u_2() {
    }

    public static void a(Context context) {
        FacebookSdk.sdkInitialize(context);
    }
}
