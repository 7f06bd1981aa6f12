/*
 * Stand-in for ShareSDK's Platform (outside library, not served by any registry here). No
 * platform account exists here: share() and showUser() answer cancelled through the listener, and
 * nothing is sent anywhere.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        public String title;
        public String text;
        public String imageUrl;
        public String imagePath;
        public Bitmap imageData;
        public String url;
        public int shareType;
    }

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }

    public void showUser(String account) {
        if (listener != null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        }
    }
}
