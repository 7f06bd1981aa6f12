/*
 * Lays out a reward card with a box name, a level, two description lines, three counters, a box
 * image, a wealth area and a deal button. The card fills none of these itself; callers reach the
 * child views through the getters and set their content. A tap on the deal button goes to the
 * JJClickListener given by setJJInterface. The click handler calls that listener directly, so
 * setJJInterface has to run before the button can be tapped.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * 家族酬金 View
 * 点击分配按钮时回调监听
 */

public class FamilyRewardJJView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView boxName;
    private TextView boxLevel;
    private TextView descTop;
    private TextView descBottom;
    private TextView dvipNum;
    private TextView svipNum;
    private TextView wealthNum;
    private ImageView boxImage;
    private RelativeLayout wealthLayout;
    private TextView dealButton;
    /**
     * Holds a single listener for deal-button taps; a later setJJInterface call replaces it.
     */
    private JJClickListener clickListener;
    public void setJJInterface(JJClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface JJClickListener{
        void onDealClick();
    }

    public FamilyRewardJJView(Context context) {
        super(context);
        init(context);
    }

    public FamilyRewardJJView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FamilyRewardJJView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated into this RelativeLayout, and each field below holds a child
        // found by id inside it.
        inflate(context, R.layout.item_family_jj, this);
        boxName = (TextView) findViewById(R.id.tv_box_name);
        boxLevel = (TextView) findViewById(R.id.tv_box_leval);
        descTop = (TextView) findViewById(R.id.tv_description_top);
        descBottom = (TextView) findViewById(R.id.tv_description_bottom);
        dvipNum = (TextView) findViewById(R.id.tv_dvip_num);
        svipNum = (TextView) findViewById(R.id.tv_svip_num);
        wealthNum = (TextView) findViewById(R.id.tv_wealth_num);
        boxImage = (ImageView) findViewById(R.id.iv_box);
        wealthLayout = (RelativeLayout) findViewById(R.id.rl_wealth);
        dealButton = (TextView) findViewById(R.id.tv_deal);
        // Only the deal button gets this click listener, so onClick runs only for it and does not
        // check the view id.
        dealButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        //分配
        clickListener.onDealClick();
    }

    /**
     * The getters expose the inflated child views so callers can fill them.
     */
    public TextView getTv_box_name() {
        return boxName;
    }

    /**
     * The setters swap only the field reference; the view in the layout stays, and later getter
     * calls return whatever was passed in.
     */
    public void setTv_box_name(TextView boxName) {
        this.boxName = boxName;
    }

    public TextView getTv_box_leval() {
        return boxLevel;
    }

    public void setTv_box_leval(TextView boxLevel) {
        this.boxLevel = boxLevel;
    }

    public TextView getTv_description_top() {
        return descTop;
    }

    public void setTv_description_top(TextView descTop) {
        this.descTop = descTop;
    }

    public TextView getTv_description_bottom() {
        return descBottom;
    }

    public void setTv_description_bottom(TextView descBottom) {
        this.descBottom = descBottom;
    }

    public TextView getTv_dvip_num() {
        return dvipNum;
    }

    public void setTv_dvip_num(TextView dvipNum) {
        this.dvipNum = dvipNum;
    }

    public TextView getTv_svip_num() {
        return svipNum;
    }

    public void setTv_svip_num(TextView svipNum) {
        this.svipNum = svipNum;
    }

    public TextView getTv_wealth_num() {
        return wealthNum;
    }

    public void setTv_wealth_num(TextView wealthNum) {
        this.wealthNum = wealthNum;
    }

    public ImageView getIv_box() {
        return boxImage;
    }

    public void setIv_box(ImageView iv_box) {
        this.boxImage = iv_box;
    }

    public RelativeLayout getRl_wealth() {
        return wealthLayout;
    }

    public void setRl_wealth(RelativeLayout rl_wealth) {
        this.wealthLayout = rl_wealth;
    }

    public TextView getTv_deal() {
        return dealButton;
    }

    public void setTv_deal(TextView tv_deal) {
        this.dealButton = tv_deal;
    }

    
    /**
     * Three display levels, 1 to 3, which outside code reads only through the static getters
     * below.
     */
    private static final int SHOW_LEVAL_1 = 1;
    private static final int SHOW_LEVAL_2 = 2;
    private static final int SHOW_LEVAL_3 = 3;

    public static int getShowLeval1() {
        return SHOW_LEVAL_1;
    }

    public static int getShowLeval2() {
        return SHOW_LEVAL_2;
    }

    public static int getShowLeval3() {
        return SHOW_LEVAL_3;
    }
}
