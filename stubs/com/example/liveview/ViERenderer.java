/*
 * Stand-in for the live video engine's renderer factory (outside code, not served by any registry
 * here). It makes the stand-in render view, which shows no video.
 */
package com.example.liveview;

import android.content.Context;
import android.util.AttributeSet;

public final class ViERenderer {
    private ViERenderer() {
    }

    public static ViEAndroidGLES20 CreateRenderer(Context context, boolean useOpenGLES2, AttributeSet attrs) {
        return new ViEAndroidGLES20(context);
    }
}
