/*
 * Stand-in for Google Play services' remote creator, under its shortened name (outside code, not
 * served by any registry here). The real one loads a class by name from the Google Play services
 * package and turns its binder into the typed interface through b(binder). Google Play services is
 * not present here, so a(context) always fails with a_2, as the real one does on a device
 * without it.
 */
package com.google.android.gms.a;

import android.content.Context;
import android.os.IBinder;

public abstract class c_2 {
    public static class a_2 extends Exception {
        public a_2(String message) {
            super(message);
        }
    }

    private final String className;

    protected c_2(String className) {
        this.className = className;
    }

    protected final Object a(Context context) throws a_2 {
        throw new a_2("Could not get remote context for " + className + ": Google Play services is not present.");
    }

    protected abstract Object b(IBinder binder);
}
