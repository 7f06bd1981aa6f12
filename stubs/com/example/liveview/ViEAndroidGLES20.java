/*
 * Stand-in for the live video engine's GLES20 render view (outside code, not served by any
 * registry here). No video is decoded here, so it is a plain black view where the picture would be.
 */
package com.example.liveview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ViEAndroidGLES20 extends View {
    public ViEAndroidGLES20(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void onPause() {
    }
}
