/*
 * Stand-in for Google Play services' object wrapper, under its shortened name (outside code, not
 * served by any registry here): b_2.a(object) wraps an object to hand it to a remote creator.
 */
package com.google.android.gms.a;

public final class b_2 {
    private final Object wrapped;

    private b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static b_2 a(Object object) {
        return new b_2(object);
    }
}
