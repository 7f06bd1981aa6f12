package com.cydero.m95xiu.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydero.m95xiu.callback.OnCategorySelectedListener;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Strip of gift category tabs. The first tab is the default one (selectedIndex -1 while it is
 * active); the last tab, the backpack, carries a small tips mark.
 */
public class LiveGiftCategoryScrollView extends HorizontalScrollView implements View.OnClickListener {
    List<View> categoryViews = new ArrayList<View>();
    TextView defaultCategoryText;
    int selectedIndex = -1;
    int normalTextColor = Color.parseColor("#99ffffff");
    int selectedTextColor = Color.WHITE;
    OnCategorySelectedListener categoryListener;
    private View tipsView;

    public LiveGiftCategoryScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public LiveGiftCategoryScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    public void setOnLiveGiftCategorySelectedListener(OnCategorySelectedListener listener) {
        categoryListener = listener;
    }

    public View getTipsView() {
        return tipsView;
    }

    public void initTitles(Context context, List<String> titles) {
        removeAllViews();
        categoryViews.clear();
        selectedIndex = -1;
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < titles.size(); i++) {
            TextView text = new TextView(context);
            text.setText(titles.get(i));
            text.setGravity(Gravity.CENTER);
            text.setPadding(UiUtils.dpToPx(14f), 0, UiUtils.dpToPx(14f), 0);
            text.setTextSize(15.0F);
            text.setTextColor(normalTextColor);
            text.setTag(i);
            FrameLayout tab = new FrameLayout(context);
            tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            if (i == 0) {
                defaultCategoryText = text;
                text.setTextSize(17F);
                text.setTextColor(selectedTextColor);
                text.setOnClickListener(new GiftCategoryClickListener(this));
            } else {
                text.setOnClickListener(this);
            }
            if (i == titles.size() - 1) {
                tipsView = new View(context);
                tipsView.setBackgroundColor(Color.RED);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(UiUtils.dpToPx(6f), UiUtils.dpToPx(6f),
                        Gravity.TOP | Gravity.RIGHT);
                lp.topMargin = UiUtils.dpToPx(6f);
                lp.rightMargin = UiUtils.dpToPx(6f);
                tab.addView(tipsView, lp);
                tipsView.setVisibility(View.GONE);
            }
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            categoryViews.add(text);
        }
    }

    /** A tab other than the default one was tapped. */
    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        if (index == selectedIndex) {
            return;
        }
        TextView old = selectedIndex == -1 ? defaultCategoryText : (TextView) categoryViews.get(selectedIndex);
        old.setTextSize(15.0F);
        old.setTextColor(normalTextColor);
        ((TextView) v).setTextSize(17F);
        ((TextView) v).setTextColor(selectedTextColor);
        selectedIndex = index;
        if (categoryListener != null) {
            categoryListener.onCategorySelected(index);
        }
    }
}
