/*
 * Adapts a list of ExpressionBean to grid cells inflated from item_grid_shaizi. Each cell shows
 * its bean's drawable, and cells are reused through a ViewHolder stored in the view tag. In
 * compact mode the icon is also resized per bean: 40 dp for the "delete" entry and 54 dp for every
 * other entry.
 */
package com.cydero.m95xiu.View.emolive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.util.UiUtils;

import java.util.List;

public class EmoItemAdapter extends BaseAdapter {

    private Context context;
    private List<ExpressionBean> items = null;

    /**
     * This holder is reassigned on every getView call and is only meaningful within that call.
     */
    private ViewHolder holder;
    private boolean compactMode = false;

    private int largeSize;

    private int normalSize;

    public EmoItemAdapter(Context context, List<ExpressionBean> items, boolean isCompactMode) {

        this.context = context;
        this.items = items;
        this.compactMode = isCompactMode;
        // Both sizes are converted from dp to pixels once, here, and reused for every cell.
        normalSize = UiUtils.dpToPx(40f);
        largeSize = UiUtils.dpToPx(54f);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_grid_shaizi, null);
            holder = new ViewHolder();
            // The holder caches the icon lookup, so recycled cells skip findViewById.
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_shaizi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExpressionBean bean = items.get(position);

        int resid = bean.getResId();

        holder.iconView.setImageResource(resid);

        // Outside compact mode, the icon keeps whatever size the layout gives it.
        if (compactMode == true) {
            // This cast requires iv_shaizi to sit inside a RelativeLayout in item_grid_shaizi. The
            // equals call below also requires every bean's content to be non-null.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.iconView.getLayoutParams();

            if (bean.getContent().equals("delete")) {
                params.width = normalSize;
                params.height = normalSize;
            } else {
                params.width = largeSize;
                params.height = largeSize;
            }
            // Both branches assign a size, so a recycled cell never keeps the size left from its
            // previous bean.
            holder.iconView.setLayoutParams(params);
        }

        return convertView;
    }

    public static class ViewHolder {
        public ImageView iconView;
    }
}
