/*
 * Shows a family badge: setMark writes the level as text and sets the name, and getMarkName reads
 * the name back from its TextView with surrounding whitespace trimmed, so a name set as " Star "
 * comes back as "Star".
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * 家族章
 * 设置族徽数据
 */
public class FamilyMarkView extends FrameLayout {

    private TextView levelText;
    private TextView nameText;

    public FamilyMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FamilyMarkView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_family_mark, this);
        levelText = (TextView) findViewById(R.id.tv_family_level);
        nameText = (TextView) findViewById(R.id.tv_bad_name);
    }

    public void setMark(int level, String name) {
        // The int becomes its decimal string, so level 7 shows "7".
        levelText.setText(level+"");
        nameText.setText(name);
    }
    public String getMarkName(){
       return nameText.getText().toString().trim();
    }
}
