/*
 * Draws a single horizontal dashed line along the top edge of the view, using a 1 px anti-aliased
 * stroke in the gray_1 color and a path of fixed length; only the XML-inflation constructor is
 * provided.
 */
package com.cydero.m95xiu.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.dongby.android.mmshow.inter.R;

@SuppressLint("ResourceAsColor") 
public class DashedLineView extends View {  
	
	Context context;
 
    public DashedLineView(Context context, AttributeSet attrs) {  
        super(context, attrs);
        this.context = context;
    }

	protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
       
        Paint paint =  new Paint();  
        paint.setStrokeWidth(1);  
        paint.setAntiAlias(true);//抗锯齿  
        paint.setStyle(Paint.Style.STROKE);//只描边  
        // The color resource is resolved to its color value.
        paint.setColor(context.getResources().getColor(R.color.gray_1));   

        Path path = new Path();  
        path.moveTo(0, 0);  
        // The path always runs from x 0 to x 1080, whatever the view's measured width.
        path.lineTo(0+1080, 0);
        
        //数组 ： 实线长度与空白长度交替   参数二 ： 开始偏移 
        PathEffect effect = new DashPathEffect(new float[]{6,4,6,4}, 1);  
        paint.setPathEffect(effect);  
        //绘制路径  
        canvas.drawPath(path, paint);  
    }  
}
