/*
 * Stand-in for ShareSDK's PlatformDb, a platform's stored account (outside library, not served by
 * any registry here). Nobody is signed in, so it holds no user.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }

    public void removeAccount() {
    }
}
