/*
 * Stand-in for AppsFlyer's AppsFlyerLib under the shortened names the code calls (f.a() is
 * getInstance(), a(context, name, values) is trackEvent). Outside library, not served by any
 * registry here; it records nothing and sends nothing.
 */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public final class f {
    private static final f INSTANCE = new f();

    private f() {
    }

    public static f a() {
        return INSTANCE;
    }

    public void a(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
