/*
 * Drawable that paints a bitmap clipped to a circle. The paint's shader fills the circle with the
 * bitmap, and the intrinsic size is a square as wide as the bitmap's shorter side.
 */
package com.cydero.m95xiu.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {
    private Bitmap bitmap;
    private Paint paint;
    private int diameter;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        //设置bitmap的填充
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        diameter = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());//取图像最短边为直径
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle sits at the canvas origin, so with CLAMP the top-left square of the bitmap
        // shows. For example, a 200x100 bitmap gives diameter 100, center (50,50) and radius 50,
        // showing its left 100x100 part. Odd diameters lose a pixel to integer division.
        canvas.drawCircle(diameter/2, diameter/2, diameter/2, paint);//绘制成一个圆
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);//对bitmap画笔设置过滤镜
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
