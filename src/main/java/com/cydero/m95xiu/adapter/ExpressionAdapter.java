/*
 * Shows a grid of expression images and turns each tap into either a pick or a delete callback.
 * Each image carries its ExpressionBean as its tag, and onClick reads that tag back to decide
 * which listener method to call. The tag and the click listener must therefore be set together in
 * getView.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.ExpressionBean;

import java.util.List;

public class ExpressionAdapter extends BaseAdapter implements View.OnClickListener {
    private List<ExpressionBean> expressions;
    private Context context;
    private int type;

    /**
     * With no listener set, taps are ignored.
     */
    private OnExpressionClickListener listener = null;
    private ExpressionHolder holder;

    public interface OnExpressionClickListener {
        public void onExpressionSelected(ExpressionBean bean);

        public void onExpressionDeleted(ExpressionBean e);
    }

    public void setOnExpressionClickListener(OnExpressionClickListener l) {
        listener = l;
    }

    public ExpressionAdapter(Context context, List<ExpressionBean> expressions, int type) {
        this.expressions = expressions;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return expressions.size();
    }

    @Override
    public Object getItem(int position) {
        return expressions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_expression, null);
            holder = new ExpressionHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_expression);
            convertView.setTag(holder);
        } else {
            holder = (ExpressionHolder) convertView.getTag();
        }

        final int resId = expressions.get(position).getResId();
        // A resId of 0 skips binding, so a recycled view keeps the image, tag and listener of
        // whatever item it showed before.
        if (resId != 0) {
            holder.image.setImageResource(resId);
            holder.image.setOnClickListener(this);
            holder.image.setTag(expressions.get(position));
        }

        return convertView;
    }

    public class ExpressionHolder {
        public ImageView image;
    }

    @Override
    public void onClick(View v) {
        ExpressionBean e = (ExpressionBean) v.getTag();
        // The delete key is an ordinary entry told apart only by its drawable id; every other id
        // counts as a selected expression.
        if (e.getResId() == R.drawable.delected_icon_selecotr) {
            if (listener != null)
                listener.onExpressionDeleted(e);
        } else {
            if (listener != null)
                listener.onExpressionSelected(e);
        }
    }
}
