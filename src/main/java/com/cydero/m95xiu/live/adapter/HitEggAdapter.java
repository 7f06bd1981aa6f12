/*
 * Lists hit egg results: each result's gift id is looked up in GiftManager's gift map to show the
 * gift image and name next to the count won, and a holder stored in the view tag serves recycled
 * rows.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.SkewTextView;
import com.cydero.m95xiu.bean.HitEggBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LogUtil;

import java.util.List;

/**
 * 砸蛋结果显示的适配
 */

public class HitEggAdapter extends BaseAdapter {
    private Context context;
    private List<HitEggBean> hitEggs;
    private HitEggViewHolder holder;

    /**
     * The list is held by reference and indexed directly by getCount, getItem and getView, so it
     * must not be null.
     */
    public HitEggAdapter(Context context, List<HitEggBean> hitEggs) {
        this.context = context;
        this.hitEggs = hitEggs;
    }

    @Override
    public int getCount() {
        // Each call writes the current size to the log under the hit_test tag.
        LogUtil.log("hit_test","---------mList.size()--"+hitEggs.size());
        return hitEggs.size();
    }

    @Override
    public Object getItem(int position) {
        return hitEggs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hit_egg_result, null);
            holder = new HitEggViewHolder();
            holder.giftIcon = (ImageView) convertView.findViewById(R.id.iv_gift_icon);
            holder.countText = (SkewTextView) convertView.findViewById(R.id.stv_count);
            holder.giftNameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
            convertView.setTag(holder);
        } else {
            holder = (HitEggViewHolder) convertView.getTag();
        }

        HitEggBean bean = hitEggs.get(position);

        // A null result, or a gift id missing from GiftManager's map, skips binding, and the row
        // keeps what a recycled view last showed.
        if (null != bean) {
            GiftBean giftBean = GiftManager.getInstance().getGiftBeans().get(bean.getGiftId());
            if (null != giftBean) {
                ImageLoadHelper.displayImage(giftBean.getGiftImage(), holder.giftIcon,
                        R.drawable.show_result_gift_default);
                // The count is turned into a String first; on a TextView, an int passed to setText
                // would be read as a string resource id.
                holder.countText.setText(""+bean.getGiftCount());

                // The concatenation turns a null gift name into the text "null" rather than an
                // empty field.
                holder.giftNameText.setText(""+giftBean.getGiftName());
            }
        }

        return convertView;
    }

    /**
     * 列表item
     */
    class HitEggViewHolder {
        private ImageView giftIcon;
        private SkewTextView countText;
        private TextView giftNameText;
    }
}
