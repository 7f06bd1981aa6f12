/*
 * Stand-in for the Facebook SDK's Profile (outside library, not served by any registry here).
 * Nobody is signed in to Facebook here, so there is never a current profile.
 */
package com.facebook;

public final class Profile {
    private final String id;
    private final String name;

    private Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return null;
    }

    /** Shortened name of getCurrentProfile(). */
    public static Profile a() {
        return getCurrentProfile();
    }

    /** Shortened name of getId(). */
    public String c() {
        return id;
    }

    /** Shortened name of getName(). */
    public String d() {
        return name;
    }
}
