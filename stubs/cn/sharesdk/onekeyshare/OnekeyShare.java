/*
 * Stand-in for ShareSDK's OnekeyShare dialog (outside library, not served by any registry here).
 * It shows nothing and sends nothing: show() hands the content to the chosen platform, which
 * answers cancelled (see Platform).
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platformName;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        params.title = title;
    }

    public void setText(String text) {
        params.text = text;
    }

    public void setImageUrl(String imageUrl) {
        params.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        params.imagePath = imagePath;
    }

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setSilent(boolean silent) {
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(context, platformName);
        if (platform != null) {
            platform.setPlatformActionListener(callback);
            platform.share(params);
        }
    }
}
