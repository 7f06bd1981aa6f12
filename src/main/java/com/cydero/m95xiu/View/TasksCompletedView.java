package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress over a grid cell: the cell is dimmed and a ring in the middle fills from the
 * top clockwise, with the percentage inside.
 */
public class TasksCompletedView extends View {
    private int progress;
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public TasksCompletedView(Context context) {
        super(context);
        init();
    }

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        shadePaint.setColor(Color.parseColor("#80000000"));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, shadePaint);
        float radius = Math.min(w, h) / 4f;
        ringRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
        canvas.drawArc(ringRect, -90, 360f * progress / 100f, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(progress + "%", w / 2f, h / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
