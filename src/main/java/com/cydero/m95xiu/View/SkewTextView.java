package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text leaning to the right, as used for the prize count of the egg game.
 */
public class SkewTextView extends TextView {
    public SkewTextView(Context context) {
        super(context);
    }

    public SkewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.skew(-0.25f, 0);
        canvas.translate(getHeight() * 0.25f, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
