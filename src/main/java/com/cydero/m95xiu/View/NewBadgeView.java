/*
 * Lays out a row of badge icons for a LiveUser, using a layout that holds a badge container and a
 * "more" text. setUser clears the row, hides the more text and posts BadgeLoadRunnable, so loading
 * runs from the container's message queue after the current work finishes. createBadgeView
 * supplies square icons with fixed spacing, and BadgeWidthRunnable is posted once at creation.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.ToastUtil;

public class NewBadgeView extends RelativeLayout {

	int badgeCount;
	Context context;
	/**
	 * Badge side and gap, converted from dp to pixels once per instance.
	 */
	int badgeSize = ToastUtil.dpToPx(24);
	int badgeMargin = ToastUtil.dpToPx(4);
	
	LiveUser user;
	LinearLayout badgeContainer;
	TextView moreText;
	
	public NewBadgeView(Context context) {
		this(context, null);
	}

	public NewBadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(context).inflate(R.layout.new_badge_view_layout, this, true);
		badgeContainer = (LinearLayout) findViewById(R.id.ll_badge_content);
		// Posted rather than run immediately, so it executes after the current inflation has
		// finished.
		badgeContainer.post(new BadgeWidthRunnable(this));
		moreText = (TextView) findViewById(R.id.tv_more);
		moreText.setOnClickListener(new NewBadgeClickListener(this));
	}

	/**
	 * Hides the more text and empties the row before posting the load, so badges from a previous
	 * user are removed before the new ones load.
	 */
	public void setUser(LiveUser user) {
		moreText.setVisibility(View.INVISIBLE);
		this.user = user;
		badgeContainer.removeAllViews();
		badgeContainer.post(new BadgeLoadRunnable(this));
	}

	/**
	 * Each badge is a square of badgeSize with a right margin of badgeMargin, i.e. 24 dp plus 4
	 * dp, so n badges take n × 28 dp of width.
	 */
	final ImageView createBadgeView(int i) {
		ImageView iv = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(badgeSize, badgeSize);
		params.rightMargin = badgeMargin;
		iv.setLayoutParams(params);
		return iv;
	}

}
