/*
 * Inflates a reusable row made of an icon, a name, two tip images and a go arrow. It hands each
 * child out through getters, so the owning screen sets the images, text and visibility itself. The
 * only click wiring it offers is setGoListener.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

public class MineItemView extends FrameLayout{
    private Context context;
    private ImageView iv_item_icon;
    private ImageView iv_tips;
    private ImageView iv_tips_selector;
    private ImageView iv_go;
    private TextView tv_item_name;
    /**
     * Each constructor calls initView directly instead of delegating, so each path stores the
     * context and looks up every child.
     */
    public MineItemView(Context context) {
        super(context);
        initView(context);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context,R.layout.mine_item_view,this);
        iv_item_icon = (ImageView) view.findViewById(R.id.iv_item_icon);
        iv_tips = (ImageView) view.findViewById(R.id.iv_tips);
        iv_tips_selector = (ImageView) view.findViewById(R.id.iv_tips_selector);
        iv_go = (ImageView) view.findViewById(R.id.iv_go);
        tv_item_name = (TextView) view.findViewById(R.id.tv_item_name);
    }

    /**
     * Attaches the listener to the go arrow only, not to the whole row.
     */
    public void setGoListener(OnClickListener listener){
        iv_go.setOnClickListener(listener);
    }

    public ImageView getIv_tips() {
        return iv_tips;
    }

    public ImageView getIv_item_icon() {
        return iv_item_icon;
    }

    public ImageView getIv_tips_selector() {
        return iv_tips_selector;
    }

    public ImageView getIv_go() {
        return iv_go;
    }

    public TextView getTv_item_name() {
        return tv_item_name;
    }
}
