/*
 * Stand-in for the support library's MultiDex (not served by any registry here). On the JVM there
 * are no secondary dex files, so install() has nothing to load.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
