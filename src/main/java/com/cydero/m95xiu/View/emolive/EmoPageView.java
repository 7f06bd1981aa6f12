/*
 * Builds one expression category panel: a ViewPager of grid pages above a centred row of dots that
 * marks the current page. initViews creates both children, but they are attached only in
 * setEmoPagerAdapter. That method also builds one dot per page and registers
 * DotPageChangeListener, which reads and updates the dots and currentDot fields. NewExpressionView
 * calls hasAdapter first so that each panel's pages are built only once.
 */
package com.cydero.m95xiu.View.emolive;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分页视图
 *
 */
public class EmoPageView extends RelativeLayout {
    private ViewPager viewPager;
    /**
     * Shared with DotPageChangeListener. This stays null until an adapter is set, and its size
     * equals the adapter's page count.
     */
    List<ImageView> dots;
    private LinearLayout dotBar;
    /**
     * The index of the dot currently drawn as selected. It starts at 0, so the first page's dot is
     * marked when the dots are built.
     */
    int currentDot;
    private Context context;

    public EmoPageView(Context context) {
        super(context);
        initViews(context);
    }
    /**
     * 构建ViewPager用来展示数据
     * @param context
     * @return void
     */
    private void initViews(Context context) {
        this.context = context;
        currentDot = 0;
        dotBar = new LinearLayout(context);
        // These ids let the ViewPager's ABOVE rule refer to the dot bar.
        dotBar.setId(1);
        LayoutParams dotBarParams = new LayoutParams (android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        dotBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, getId());
        dotBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, getId());
        // The 5 dp bottom padding lifts the dots off the panel's bottom edge.
        dotBar.setPadding(0, 0, 0, UiUtils.dpToPx(5f));
        dotBar.setLayoutParams(dotBarParams);
        dotBar.setOrientation(LinearLayout.HORIZONTAL);

        viewPager = new ViewPager(context);
        viewPager.setId(2);
        LayoutParams viewpagerParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // Placing the pager above the dot bar keeps the grid pages from covering the dots.
        viewpagerParams.addRule(RelativeLayout.ABOVE, dotBar.getId());
        viewPager.setLayoutParams(viewpagerParams);

    }
    /**
     * 动态构造dot
     * @desc 
     * @param count 数据数量
     * @return void
     */
    private void createDots(int count){
        dots = new ArrayList<ImageView>();
        LayoutParams dotsParams = new LayoutParams (android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        for(int index = 0 ; index <  count ; index++){
            // Each dot gets 5 dp of horizontal padding on both sides, giving 10 dp between
            // neighbouring dots.
            int padding =  UiUtils.dpToPx(5f);
            ImageView dot = new ImageView(context);
            // Only the dot at currentDot starts selected; with a count of 0, no dots are built.
            if(index == currentDot)
                dot.setImageResource(R.drawable.dot_selected);
            else
                dot.setImageResource(R.drawable.dot_normal);

            dot.setLayoutParams(dotsParams);
            dot.setPadding(padding,0,padding,0);
            dots.add(dot);
            dotBar.addView(dot);
        }
    }

    public boolean hasAdapter(){
    	if(viewPager != null && viewPager.getAdapter() != null)
    		return true;
    	return false;
    }
    /**
     * 设置viewPager的adapter
     * @desc 
     * @param adapter 
     * @return void
     */
    public void setEmoPagerAdapter(EmoPagerAdapter adapter){

        // A null adapter leaves the panel empty, and hasAdapter keeps returning false.
        if(viewPager == null || adapter == null)
            return ;

        viewPager.setAdapter(adapter);
        // The dot count is fixed here from the adapter's page count.
        createDots(adapter.getCount());
        // Both children are attached here. A second call would try to re-add views that already
        // have this parent, and Android rejects that.
        addView(dotBar);
        addView(viewPager);

        // 注册ViewPager页面改变事件
        viewPager.setOnPageChangeListener(new DotPageChangeListener(this));
    }


}
