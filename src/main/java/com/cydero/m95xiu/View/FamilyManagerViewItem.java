/*
 * Binds one family member row: the avatar, the nickname and a coloured contribution count, plus a
 * leader or assistant badge and cover chosen by role. bind stores the member that the click and
 * long-click handlers read later. A tap on the row opens that user, and a long press hands the
 * member to the registered ItemLongClickListener. With no member, both gestures show a toast
 * instead.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

public class FamilyManagerViewItem extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Used for resources, navigation and toasts in the handlers; every constructor sets it, and
	 * init sets it again.
	 */
	private Context context;
	// 成员信息
	private RelativeLayout rankLayout;
	private ImageView rankHead;// 头像
	private ImageView leaderMarkView;// 族长标记
	private ImageView coverView;// 下面背景的阴影图片
	private TextView nameView;
	private TextView contributionView;

	/**
	 * Optional; when it is null, a long press on a real member is not consumed.
	 */
	private ItemLongClickListener longClickListener;
	/**
	 * Holds the last value given to bind, possibly null, so a tap before any bind acts as it does
	 * for a null member.
	 */
	private FamilyMemberBean member;

	public void setItemLongClickListener(ItemLongClickListener listener) {
		longClickListener = listener;
	}

	public interface ItemLongClickListener {
		void onItemLongClick(FamilyMemberBean member);
	}

	// item入口
	public void bind(FamilyMemberBean member, int role) {
		// The member is stored first so the handlers act on the same member the row shows.
		this.member = member;
		if (this.member != null) {
			nameView.setText(this.member.memberNickName);
			ImageLoadHelper.displayImage(this.member.memberImageUrl, rankHead, R.drawable.img_user_icon);
			// The contribution line is the localized prefix followed by the number in
			// family_level_color; for memberContributes 1200 it reads the prefix, then a coloured
			// "1200".
			SpannableStringBuilder builder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familymanagerviewitem__1));
			SpannableString span2 = new SpannableString(this.member.memberContributes + "");
			span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.family_level_color)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(span2);
			contributionView.setText(builder);
		} else {
			// Without a member, the name and contribution fields show placeholder strings; the
			// avatar is not touched here.
			nameView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familymanagerviewitem_1));
			contributionView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familymanagerviewitem_2));
		}
		// Role 0 gets the leader mark and cover; roles 1 and 2 and any other value get the
		// assistant mark and cover.
		switch (role) {
		case 0:
			leaderMarkView.setImageResource(R.drawable.family_leader_mark);
			coverView.setBackgroundResource(R.drawable.family_leader_cover_selector);
			break;
		case 1:
		case 2:
			leaderMarkView.setImageResource(R.drawable.family_assistant_mark);
			coverView.setBackgroundResource(R.drawable.family_assistant_cover_selector);
			break;
		default:
			leaderMarkView.setImageResource(R.drawable.family_assistant_mark);
			coverView.setBackgroundResource(R.drawable.family_assistant_cover_selector);
			break;
		}
	}

	public FamilyManagerViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init(context);
	};

	public FamilyManagerViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	};

	public FamilyManagerViewItem(Context context) {
		super(context);
		this.context = context;
		init(context);
	};

	private void init(Context context) {
		this.context = context;
		// Inflates the row layout into this FrameLayout so the lookups below find its children;
		// only the inner row layout gets the listeners.
		inflate(this.context, R.layout.item_family_member_rank_view, this);
		// 成员信息
		rankLayout = (RelativeLayout) findViewById(R.id.rl_normal_rank);
		rankHead = (ImageView) findViewById(R.id.iv_rank_head);
		leaderMarkView = (ImageView) findViewById(R.id.iv_leader_position);
		coverView = (ImageView) findViewById(R.id.iv_cover);
		nameView = (TextView) findViewById(R.id.tv_name);
		contributionView = (TextView) findViewById(R.id.tv_contribution_value);
		rankLayout.setOnClickListener(this);
		rankLayout.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_normal_rank:
			if (member != null) {
				RoomNavigator.openUserById(context, member.memberId);
			} else {
				ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familymanagerviewitem_3));
			}
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.rl_normal_rank:
			if (member != null) {
				// Returning true consumes the long press so no click follows it; with a member but
				// no listener, the code falls through to false.
				if (longClickListener != null) {
					longClickListener.onItemLongClick(member);
					return true;
				}
			} else {
				// A long press on an empty row still counts as handled once the toast is shown.
				ToastUtil.showToast(context,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_familymanagerviewitem_4));
				return true;
			}
			break;
		}
		return false;
	}
}
