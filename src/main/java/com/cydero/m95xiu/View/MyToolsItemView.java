/*
 * Shows one VIP entry row: each constructor calls initView, which inflates the item layout into
 * this view and keeps the icon, name and time views, and setContent fills them from a
 * MineToolBean.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.MineToolBean;

public class MyToolsItemView extends FrameLayout {

	private Context context;
	private ImageView vipIcon;
	private TextView vipName;
	private TextView vipTime;
	
	public MyToolsItemView(Context context) {
		super(context);
		initView(context);
	}
	public MyToolsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public MyToolsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		View view = inflate(this.context, R.layout.my_tools_item_view, this);
		vipIcon = (ImageView) view.findViewById(R.id.iv_vip);
		vipName = (TextView) view.findViewById(R.id.tv_vip_name);
		vipTime = (TextView) view.findViewById(R.id.tv_vip_time);
	}
	
	/**
	 * Null content leaves the row unchanged. VIP types 1, 2 and 3 each set a name and an icon; any
	 * other type shows ERROR and keeps whatever icon was set before. The remaining days are
	 * formatted into has_vip_time_text and rendered as HTML, e.g. 30 days passes "30" as the
	 * format argument.
	 */
	public void setContent(MineToolBean content) {
		if(null != content) {
			switch (content.getVipType()) {
				case 1:
					vipName.setText("普通VIP");
					vipIcon.setImageResource(R.drawable.mine_vip);
					break;
				case 2:
					vipName.setText("尊贵VIP");
					vipIcon.setImageResource(R.drawable.mine_svip);
					break;
				case 3:
					vipName.setText("钻石VIP");
					vipIcon.setImageResource(R.drawable.mine_dvip);
					break;
				default:
					vipName.setText("ERROR");
					break;
			}
			vipTime.setText(Html.fromHtml(getResources().getString(R.string.has_vip_time_text, Integer.toString(content.getRemainDay()))));
		}
	}
	
}
