/*
 * Stand-in for the Facebook SDK's AccessToken (outside library, not served by any registry here).
 * Nobody is signed in to Facebook here, so there is never a current token.
 */
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    /** Shortened name of getCurrentAccessToken(). */
    public static AccessToken a() {
        return getCurrentAccessToken();
    }

    /** Shortened name of isExpired(). */
    public boolean j() {
        return true;
    }
}
