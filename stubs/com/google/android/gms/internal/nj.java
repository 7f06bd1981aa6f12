/*
 * Stand-in for a Google Mobile Ads internal marker annotation, under its shortened name (outside
 * code, not served by any registry here). It marks classes and carries nothing.
 */
package com.google.android.gms.internal;

public @interface nj {
}
