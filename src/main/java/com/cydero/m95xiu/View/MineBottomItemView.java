/*
 * A menu row that inflates a layout with an icon, a name and a tip label into itself. Callers fill
 * the row through bind.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

public class MineBottomItemView extends FrameLayout {
    private Context context;
    private ImageView tipIcon;
    private TextView nameText;
    private TextView tipText;

    public MineBottomItemView(Context context) {
        super(context);
        init(context);
    }

    public MineBottomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Because the layout is inflated into this FrameLayout, the lookups below search the
        // attached children.
        View view = LayoutInflater.from(this.context).inflate(R.layout.mine_item_layout, this);
        tipIcon = (ImageView) view.findViewById(R.id.iv_tip);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
    }

    /**
     * tipBackground is a drawable resource id and is set as the icon's background, not its image
     * source. The name and tip replace any earlier text.
     */
    public void bind(String name, String tip, int tipBackground) {
        tipIcon.setBackgroundResource(tipBackground);
        nameText.setText(name);
        tipText.setText(tip);
    }
}
