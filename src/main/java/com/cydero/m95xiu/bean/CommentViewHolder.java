package com.cydero.m95xiu.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

/**
 * The views of a comment row (layout comment_item).
 */
public class CommentViewHolder {

    private final RelativeLayout rl_comment_avatar;
    private final ImageView iv_avadar;
    private final TextView tv_name;
    private final ImageView ivg_wealth_level;
    private final TextView tv_time;
    private final TextView tv_content;
    private final LinearLayout ll_comment_reply;

    public CommentViewHolder(View view) {
        rl_comment_avatar = (RelativeLayout) view.findViewById(R.id.rl_comment_avatar);
        iv_avadar = (ImageView) view.findViewById(R.id.iv_avadar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        ivg_wealth_level = (ImageView) view.findViewById(R.id.iv_wealth_level);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        ll_comment_reply = (LinearLayout) view.findViewById(R.id.ll_comment_reply);
    }

    public RelativeLayout getRl_comment_avatar() {
        return rl_comment_avatar;
    }

    public ImageView getIv_avadar() {
        return iv_avadar;
    }

    public TextView getTv_name() {
        return tv_name;
    }

    public ImageView getIvg_wealth_level() {
        return ivg_wealth_level;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public TextView getTv_content() {
        return tv_content;
    }

    public LinearLayout getLl_comment_reply() {
        return ll_comment_reply;
    }
}
