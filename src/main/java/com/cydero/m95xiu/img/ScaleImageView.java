package com.cydero.m95xiu.img;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a big image fitted to the view; a double tap zooms in twice around the tapped point, and
 * the next double tap fits it again.
 */
public class ScaleImageView extends ImageView {

    static final float ZOOM = 2.0f;

    private final GestureDetector gestureDetector;
    private int focusX;
    private int focusY;
    private boolean zoomed;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new ScaleImageGestureListener(this));
    }

    public void setFocusPoint(int x, int y) {
        focusX = x;
        focusY = y;
    }

    /** Zooms around the focus point, or back to the fitted image when zoomed. */
    public void applyScale() {
        if (zoomed) {
            setScaleType(ScaleType.FIT_CENTER);
        } else {
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postScale(ZOOM, ZOOM, focusX, focusY);
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        zoomed = !zoomed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
