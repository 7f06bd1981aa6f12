/*
 * Lists pending family join requests, each with an avatar, a nickname and agree and disagree
 * buttons. Both buttons carry the row's BaseUserBean as their tag and share this adapter as click
 * listener. onClick maps the pressed button id to an action code and forwards it with that user to
 * the registered OnApplyActionListener.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.img.ImageLoadHelper;

import java.util.List;

public class FamilyApplyAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * May be null, which getCount reports as an empty list and getItem as a null item.
     */
    private List<BaseUserBean> users;
    private Activity activity;
    private ApplyHolder holder;
    private OnApplyActionListener listener;

    public FamilyApplyAdapter(Activity context, List<BaseUserBean> applies) {
        this.activity = context;
        this.users = applies;
    }

    public void setOnApplyActionListener(OnApplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users == null ? null : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view without a tag is treated like no view at all and replaced with a freshly
        // inflated one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(activity, R.layout.item_family_apply_layout, null);
            holder = new ApplyHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.agree = (TextView) convertView.findViewById(R.id.tv_agree);
            holder.disagree = (TextView) convertView.findViewById(R.id.tv_disagree);
            convertView.setTag(holder);
        } else {
            holder = (ApplyHolder) convertView.getTag();
        }

        // A null entry leaves the row showing whatever the recycled view held before.
        BaseUserBean user = users.get(position);
        if (user != null) {
            holder.name.setText(user.anr_nick_name);
            ImageLoadHelper.displayImage(user.anr_imageUrl, holder.head, R.drawable.img_user_icon);
            // Tagging both buttons with the user lets the one shared onClick know which row was
            // tapped.
            holder.agree.setTag(user);
            holder.agree.setOnClickListener(this);
            holder.disagree.setTag(user);
            holder.disagree.setOnClickListener(this);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_agree:
                BaseUserBean agreeUser = (BaseUserBean) v.getTag();
                // Nothing happens if the tag is null or no listener is set.
                if (agreeUser != null && listener != null) {
                    // Action code 1 means agree; the disagree branch below sends 2.
                    listener.onApplyAction(1, agreeUser);
                }
                break;

            case R.id.tv_disagree:
                BaseUserBean disagreeUser = (BaseUserBean) v.getTag();
                if (disagreeUser != null && listener != null) {
                    listener.onApplyAction(2, disagreeUser);
                }
                break;
        }
    }

    /**
     * action is 1 for agree and 2 for disagree, as sent by onClick.
     */
    public interface OnApplyActionListener {
        public void onApplyAction(int action, BaseUserBean user);
    }

    public static class ApplyHolder {
        public ImageView head;
        public TextView name;

        public TextView agree;
        public TextView disagree;
    }
}
