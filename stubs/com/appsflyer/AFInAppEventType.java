/*
 * Stand-in for AppsFlyer's AFInAppEventType event names (outside library, not served by any
 * registry here).
 */
package com.appsflyer;

public final class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";

    private AFInAppEventType() {
    }
}
