/*
 * Lists level entries from a SparseArray of WealthAndStarBean, one row each, showing an icon, a
 * styled title about the coins a level needs, and a description. The degreeType given at
 * construction chooses which closing text follows the coin amount. Rows reuse a DegreeHolder
 * stored as the view tag.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.WealthAndStarBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class WealthDegreeAdapter extends BaseAdapter {

    private Context                       context;
    /**
     * Read with get(position), which looks up a key rather than an index, so rows line up with
     * entries only when keys run 0 to size minus 1; a missing key gives null.
     */
    private SparseArray<WealthAndStarBean> degrees;
    private DegreeHolder holder;
    /**
     * 1 and 2 select different suffix strings; any other value leaves the title as the prefix
     * alone.
     */
    private int                    degreeType;

    public WealthDegreeAdapter(Context context, SparseArray<WealthAndStarBean> degrees,
            int degreeType) {
        this.context = context;
        this.degrees = degrees;
        this.degreeType = degreeType;
    }

    @Override
    public int getCount() {
        return degrees == null ? 0 : degrees.size();
    }

    @Override
    public Object getItem(int position) {
        return degrees == null ? null : degrees.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (DegreeHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.degree_listview_item, null);
            holder = new DegreeHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_degree);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        }

        if (degrees != null) {
            WealthAndStarBean bean = degrees.get(position);
            // Rows with no bean for this key are not bound.
            if (bean != null) {
                holder.icon.setImageResource(bean.resId);
                // The amount is padded with spaces and both spans cover the whole string: needCoin
                // 5000 gives " 5000 ", spans 0 to 6.
                SpannableString span = new SpannableString(" " + bean.needCoin + " ");
                span.setSpan(new ForegroundColorSpan(0xffffa726), 0, span.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan with one int reads it as pixels, so the size comes from
                // ToastUtil.dp2px(15.0F).
                span.setSpan(new AbsoluteSizeSpan(ToastUtil.dp2px(15.0F)), 0,span.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableStringBuilder style = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_degreelistviewadapter_1));
                // The coin span is appended only inside these branches, so other degreeType values
                // show no amount.
                if (degreeType == 1) {
                    style.append(span).append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_degreelistviewadapter_2));
                } else if (degreeType == 2) {
                    style.append(span).append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_degreelistviewadapter_3));
                }
                holder.titleView.setText(style);
                holder.contentView.setText(bean.description);
            }
        }
        return convertView;
    }

    public static class DegreeHolder {
        public ImageView icon;
        public TextView  titleView;
        public TextView  contentView;
    }
}
