/*
 * Draws one row of a level ladder: a left label in the given colour, a circle, a solid marker and
 * a coloured right panel. The panel's top and bottom texts end in a bonus icon picked by level.
 * setData does the work in one pass: it builds the two texts with ImageSpans, tints the
 * backgrounds, then picks the filled or low style and shows the now marker from progress and
 * level. The backgrounds are cast to GradientDrawable, so the layout must give these views shape
 * drawables.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 家族酬金升降级 View
 * 用于设置升降级的数据
 */

public class FamilyRewardSJView extends RelativeLayout {
    private Context context;
    
    private TextView leftTopText;
    private TextView leftBottomText;
    private ImageView circleView;
    private ImageView solidView;
    private RelativeLayout rightLayout;
    private ImageView nowView;
    private TextView rightTopText;
    private TextView rightBottomText;

    public FamilyRewardSJView(Context context) {
        super(context);
        init(context);
    }

    public FamilyRewardSJView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        
        init(context);
    }

    public FamilyRewardSJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.item_family_sj, this);
        leftTopText =(TextView) findViewById(R.id.tv_left_top);
        leftBottomText =(TextView) findViewById(R.id.tv_left_bottom);
        circleView = (ImageView) findViewById(R.id.iv_circle);
        solidView = (ImageView) findViewById(R.id.iv_solid);
        nowView = (ImageView) findViewById(R.id.iv_now);
        rightTopText = (TextView) findViewById(R.id.tv_right_top);
        rightBottomText = (TextView) findViewById(R.id.tv_right_bottom);
        rightLayout= (RelativeLayout) findViewById(R.id.rl_right);

    }

    /**
     * progress is checked against per-level bands for the now marker: below 40 for level 1, 40 to
     * 59 for level 2, 60 to 79 for level 3 and above 79 for level 4.
     */
    public void setData(int color,String leftTop,String topText,String bottomText,int progress,int level){
        //设置文字
        String span1 = topText+" ★";
        // Both texts get a trailing space and ★, so the loops below have a slot to turn into an
        // icon or strip.
        String span2 = bottomText+" ★";
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(span1);
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(span2);
        Pattern p1 = Pattern.compile("★");
        Matcher m1 = p1.matcher(span1);
        Matcher m2 = p1.matcher(span2);
        // In the top text, levels 2 and 3 use the 5p icon and level 4 the 10p icon; level 1 or any
        // other level leaves res at 0.
        while (m1.find()){
            int res =0;
            switch (level) {
                case 1:
                    break;
                case 2:
                    res=  R.drawable.family_add_5p;
                    break;
                case 3:
                    res = R.drawable.family_add_5p;
                    break;
                case 4:
                    res = R.drawable.family_add_10p;
                    break;
            }
            // When res is 0, the else branch cuts the last two characters, the added space and ★,
            // so "Lv ★" becomes "Lv".
            if (res != 0) {
                //创建一个 ImageSpan 对象 然后设置替换
                ImageSpan is = new ImageSpan(context, res);
                // The ImageSpan covers the ★'s own range, so the icon draws in place of that
                // character.
                ssb1.setSpan(is, m1.start(), m1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                //删除最后一个 ★
                ssb1 = new SpannableStringBuilder(ssb1.toString().substring(0, ssb1.length() - 2));
            }
        }
        // The bottom text differs only at level 2: it gets no icon there, so its ★ is removed;
        // levels 3 and 4 match the top text.
        while (m2.find()){
            int res =0;
            switch (level) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    res = R.drawable.family_add_5p;
                    break;
                case 4:
                    res = R.drawable.family_add_10p;
                    break;
            }
            if (res != 0) {
                //创建一个 ImageSpan 对象 然后设置替换
                ImageSpan is = new ImageSpan(context, res);
                ssb2.setSpan(is, m2.start(), m2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                //删除最后一个 ★
                ssb2 = new SpannableStringBuilder(ssb2.toString().substring(0, ssb2.length() - 2));
            }
        }
        leftTopText.setText(leftTop);
        rightTopText.setText(ssb1);
        // A null bottomText still went through the loop as "null ★", but the view is hidden, so
        // that text never shows.
        if (bottomText == null){
            rightBottomText.setVisibility(GONE);
        }else{
            rightBottomText.setVisibility(VISIBLE);
            rightBottomText.setText(ssb2);
        }
        // The label colour, the circle's 2px stroke and the right panel fill all take the colour
        // first; the low style below may then turn the panel grey, so this order matters.
        leftTopText.setTextColor(color);
        ((GradientDrawable)circleView.getBackground()).setStroke(2, color);
        ((GradientDrawable)rightLayout.getBackground()).setColor(color);

        // Worked case: level 3 with progress 65 is not below 59, so the solid marker is filled
        // with the colour, and 65 lies between 59 and 80, so the now marker shows; with progress
        // 50 the low style applies and the marker hides.
        switch (level) {
            case 1:
                ((GradientDrawable)solidView.getBackground()).setColor(color);
                ((GradientDrawable)solidView.getBackground()).setStroke(0, color);
                // Level 1 always gets the filled solid marker, whatever the progress.
                if(progress <40) {
                    nowView.setVisibility(VISIBLE);
                }else {
                    nowView.setVisibility(INVISIBLE);
                }
                break;
            case 2:
                if ( progress <  39) {
                    setColorIfLowLeval(color);
                }else{
                    ((GradientDrawable)solidView.getBackground()).setColor(color);
                    ((GradientDrawable)solidView.getBackground()).setStroke(0, color);
                }
                if ( progress > 39 && progress <  60) {
                    nowView.setVisibility(VISIBLE);
                }else {
                    nowView.setVisibility(INVISIBLE);
                }
                break;
            case 3:
                if ( progress <  59) {
                    setColorIfLowLeval(color);
                }else{
                    ((GradientDrawable)solidView.getBackground()).setColor(color);
                    ((GradientDrawable)solidView.getBackground()).setStroke(0, color);
                }
                if ( progress > 59 && progress <  80) {
                    nowView.setVisibility(VISIBLE);
                }else {
                    nowView.setVisibility(INVISIBLE);
                }
                break;
            case 4:
                if ( progress <  79) {
                    setColorIfLowLeval(color);
                }else{
                    ((GradientDrawable)solidView.getBackground()).setColor(color);
                    ((GradientDrawable)solidView.getBackground()).setStroke(0, color);
                }
                if ( progress > 79) {
                    nowView.setVisibility(VISIBLE);
                }else {
                    nowView.setVisibility(INVISIBLE);
                }
                break;

        }

        
    }
    /**
     * Low style: a grey right panel and a white solid marker with a 2px ring in the row colour,
     * overriding the panel fill set earlier in setData.
     */
    private void setColorIfLowLeval(int color){
        ((GradientDrawable)rightLayout.getBackground()).setColor(0xffd0d0d0);
        ((GradientDrawable)solidView.getBackground()).setColor(0xffffffff);
        ((GradientDrawable)solidView.getBackground()).setStroke(2, color);
    }
    
    
    /**
     * Each setter changes which view setData later tints and fills; the inflated layout itself is
     * not changed.
     */
    public TextView getTv_left_top() {
        return leftTopText;
    }



    public ImageView getIv_solid() {
        return solidView;
    }

    public void setIv_solid(ImageView iv_solid) {
        this.solidView = iv_solid;
    }

    public void setTv_left_top(TextView tv_left_top) {
        this.leftTopText = tv_left_top;
    }

    public TextView getTv_left_bottom() {
        return leftBottomText;
    }

    public void setTv_left_bottom(TextView tv_left_bottom) {
        this.leftBottomText = tv_left_bottom;
    }

    public ImageView getIv_circle() {
        return circleView;
    }

    public void setIv_circle(ImageView iv_circle) {
        this.circleView = iv_circle;
    }

    public RelativeLayout getRl_right() {
        return rightLayout;
    }

    public void setRl_right(RelativeLayout rl_right) {
        this.rightLayout = rl_right;
    }

    public ImageView getIv_now() {
        return nowView;
    }

    public void setIv_now(ImageView iv_now) {
        this.nowView = iv_now;
    }

    public TextView getTv_right_top() {
        return rightTopText;
    }

    public void setTv_right_top(TextView tv_right_top) {
        this.rightTopText = tv_right_top;
    }

    public TextView getTv_right_bottom() {
        return rightBottomText;
    }

    public void setTv_right_bottom(TextView tv_right_bottom) {
        this.rightBottomText = tv_right_bottom;
    }

   
}
