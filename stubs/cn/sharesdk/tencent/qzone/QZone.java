/*
 * Stand-in for ShareSDK's QZone platform (outside library, not served by any registry here). It opens
 * no connection; sign-in and share answer cancelled (see Platform).
 */
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
