package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.RoomNavigator;

/**
 * One of the three top anchors on the discovery page: avatar, rank badge and nickname. Without an
 * anchor it shows a placeholder; a tap opens the anchor's profile.
 */
public class HotAnchorView extends LinearLayout implements View.OnClickListener {
    private ImageView headImage;
    private ImageView rankImage;
    private TextView nameText;
    private AnchorBean anchor;

    public HotAnchorView(Context context) {
        super(context);
        init(context);
    }

    public HotAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.hot_anchor_view, this, true);
        headImage = (ImageView) findViewById(R.id.iv_head);
        rankImage = (ImageView) findViewById(R.id.iv_ranking);
        nameText = (TextView) findViewById(R.id.tv_nickname);
        setOnClickListener(this);
    }

    /** rank is 1, 2 or 3. */
    public void bindAnchor(AnchorBean anchor, int rank) {
        this.anchor = anchor;
        switch (rank) {
            case 1:
                rankImage.setImageResource(R.drawable.live_ranking1);
                break;
            case 2:
                rankImage.setImageResource(R.drawable.live_ranking2);
                break;
            default:
                rankImage.setImageResource(R.drawable.live_ranking3);
                break;
        }
        if (anchor == null) {
            headImage.setImageResource(R.drawable.live_icon_default);
            nameText.setText("");
        } else {
            ImageLoadHelper.displayImage(anchor.anr_show_img_url, headImage, R.drawable.live_icon_default);
            nameText.setText(anchor.anr_nick_name);
        }
    }

    @Override
    public void onClick(View v) {
        if (anchor != null) {
            RoomNavigator.openUserProfile(getContext(), anchor);
        }
    }
}
