/*
 * Feeds a list of DynamicBean posts into DynamicView rows and, depending on the page type, shows
 * or hides each row's follow button in one of three looks. getView recycles rows through a
 * tag-held holder and hands the bean to bindData. It then restyles the follow button from the
 * login user's saved state in AppPrefs. The adapter registers itself as each row's click listener,
 * so a follow-button tap comes back to onDynamicClick. That method either drops the item or just
 * redraws, so the button re-reads the follow state.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.login.DynamicView;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class DynamicFeedAdapter extends BaseAdapter implements DynamicView.DynamicClickListener {

    /**
     * Items are cast to DynamicBean in getView, so every entry must be a DynamicBean or null; the
     * list is shared with the caller and is removed from on a follow tap.
     */
    private List<Object> dataList;
    private Activity context;

    /**
     * Reassigned on every getView call, so it only describes the row being bound at that moment.
     */
    private DynamicHolder holder;

    /**
     * Values 1 and 2 hide the follow button; any other value shows it.
     */
    private int pageType = 0;
    private boolean showAttention = true;

    public DynamicFeedAdapter(Activity context, List<Object> dataList, int type) {
        pageType = type;
        this.context = context;
        this.dataList = dataList;
    }
    /**
     * Read only when rows are bound and no refresh is triggered here, so callers need
     * notifyDataSetChanged for visible rows to change.
     */
    public void setShowAttention(boolean showAttention) {
        this.showAttention = showAttention;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_item, null);
            holder = new DynamicHolder();
            holder.dynamicView = (DynamicView)convertView.findViewById(R.id.dynamic_item);
            holder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (DynamicHolder) convertView.getTag();
        }

        DynamicBean bean = (DynamicBean) dataList.get(position);
        if(bean != null) {
            holder.dynamicView.bindData(bean, showAttention, false);

            if (pageType == 2 || pageType == 1) {
                holder.dynamicView.getTv_dynamic_atten().setVisibility(View.GONE);
            } else {
                holder.dynamicView.getTv_dynamic_atten().setVisibility(View.VISIBLE);
                // 设置关注状态
                if(AppPrefs.isCurrentUser(bean.getUser().anchorId)) {
                    // The post's author is the login user: the button gets a plain label and no
                    // icon.
                    holder.dynamicView.getTv_dynamic_atten().setEnabled(true);
                    holder.dynamicView.getTv_dynamic_atten().setBackgroundResource(context.getResources().getColor(R.color.transparent));
                    holder.dynamicView.getTv_dynamic_atten().setTextColor(context.getResources().getColor(R.color.dynamic_time));
                    holder.dynamicView.getTv_dynamic_atten().setText(DynamicView.attendedText);
                    // Clearing compound drawables matters because a recycled row may still carry
                    // the follow icon set in the last branch.
                    holder.dynamicView.getTv_dynamic_atten().setCompoundDrawables(null, null, null, null);
                } else {
                    // The followed-id list holds strings, so the numeric anchorId is turned into
                    // text before the lookup; a match means the user already follows this author
                    // and the button is disabled.
                    if (AppPrefs.getInstance().getUser().getuAttnOthersIds().contains(bean.getUser().anchorId + "")) {
                        holder.dynamicView.getTv_dynamic_atten().setEnabled(false);
                        holder.dynamicView.getTv_dynamic_atten().setTextColor(R.drawable.tv_text_main_to_white);
                        holder.dynamicView.getTv_dynamic_atten().setBackgroundResource(context.getResources().getColor(R.color.transparent));
                        holder.dynamicView.getTv_dynamic_atten().setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
                        holder.dynamicView.getTv_dynamic_atten().setText(LanguageUtil.getStringById(context, R.string.dynamic_has_attended));
                        holder.dynamicView.getTv_dynamic_atten().setCompoundDrawables(null, null, null, null);
                    } else {
                        holder.dynamicView.getTv_dynamic_atten().setEnabled(true);
                        ColorStateList colorStateList = context.getResources().getColorStateList(R.drawable.tv_text_color_from_main_color_to_alpha50_selector);
                        holder.dynamicView.getTv_dynamic_atten().setTextColor(colorStateList);
                        holder.dynamicView.getTv_dynamic_atten().setBackgroundResource(R.drawable.bg_main_color_empty);
                        holder.dynamicView.getTv_dynamic_atten().setText(LanguageUtil.getStringById(context, R.string.dynamic_attended));

                        Drawable drawable = context.getResources().getDrawable(R.drawable.dynamic_attend_selector);
                        // setCompoundDrawables draws with the drawable's own bounds, so without
                        // setting them to the intrinsic size the icon would not show.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        holder.dynamicView.getTv_dynamic_atten().setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }

            // Set on every bind so taps on a recycled row report back to this adapter.
            holder.dynamicView.setOnDynamicClickListener(this);
        }
        

        return convertView;
    }

    private class DynamicHolder {
        private DynamicView dynamicView;
        private View lineView;
    }

    @Override
    public void onDynamicClick(View v, DynamicBean bean, int position) {
        // Only the follow button is handled; taps on other views inside the row are ignored.
        switch (v.getId()) {
            case R.id.tv_dynamic_atten:
                switch (position) {
                    // When DynamicView reports 1, the bean is removed from the shared list and its
                    // row is gone after the refresh; any other value only redraws, so getView
                    // re-reads the follow state from AppPrefs.
                    case 1:
                        dataList.remove(bean);
                        notifyDataSetChanged();
                        break;
                    default:
                        notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

}
