/*
 * Renders one dynamic post card and handles taps on it. init inflates dynamic_item into this
 * FrameLayout and caches the child views, but only for an Activity context. bindData fills the
 * card from a DynamicBean: avatar, name, time, formatted text with three gift icons, follow
 * button, source client, comment and praise counts, and up to three pictures. onClick uses the
 * last bound bean and the activity to open the detail screen, a profile or the image browser, to
 * run follow or unfollow, or to send a praise. Each bind resets the per-item views first, so one
 * view can be rebound to another bean.
 */
package com.cydero.m95xiu.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.DynamicDetailActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.dynamic.DynamicUtil;
import com.cydero.m95xiu.img.BrowserBigImgActivity;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.GiftOrWealthUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;

public class DynamicView extends FrameLayout implements View.OnClickListener {
	
	/**
	 * Resolved once when the class loads. onClick compares the follow button's current text with
	 * it to decide between the unfollow dialog and a follow request.
	 */
	public static final String attendedText = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_login_dynamicview_1);

	private View rootView;
	private ImageView userHeadView;
	/**
	 * Each array has three slots. Slot i of pictureViews, bgPictureViews and the content URL list
	 * always refer to the same picture position.
	 */
	private ImageView[] pictureViews = new ImageView[3];
	private ImageView[] bgPictureViews = new ImageView[3];
	private ImageView[] giftViews = new ImageView[3];
	private TextView userNameText;
	private TextView attenText;
	private TextView timeText;
	private TextView contentText;
	private TextView fromClientText;
	private TextView commentCountText;

	private LinearLayout praiseLayout;
	TextView praiseCountText;
	ImageView praiseIcon;
	private View contentView;
	private View anchorInfoView;
	
	Activity activity;
	DynamicBean dynamicBean;

	DynamicClickListener listener;
	
	public DynamicView(Context context) {
		super(context);
		init(context);
	}

	public DynamicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// With a non-Activity context nothing is inflated and every view field stays null, so
		// bindData and onClick need an Activity context.
		if (context instanceof Activity) {
			activity = (Activity) context;
			rootView = inflate(context, R.layout.dynamic_item, this);
			
			contentView = rootView.findViewById(R.id.v_dynamic_content);
			anchorInfoView = rootView.findViewById(R.id.v_anchor_info);
			
			praiseLayout = (LinearLayout) rootView.findViewById(R.id.ll_praise_num);
			userHeadView = (ImageView) rootView.findViewById(R.id.iv_user_head);
			praiseIcon = (ImageView) rootView.findViewById(R.id.iv_praise_num);
			pictureViews[0] = (ImageView) rootView.findViewById(R.id.iv_dynamic_picture1);
			pictureViews[1] = (ImageView) rootView.findViewById(R.id.iv_dynamic_picture2);
			pictureViews[2] = (ImageView) rootView.findViewById(R.id.iv_dynamic_picture3);
			giftViews[0] = (ImageView) rootView.findViewById(R.id.iv_gift_user_anchor);
			giftViews[1] = (ImageView) rootView.findViewById(R.id.iv_gift_heart);
			giftViews[2] = (ImageView) rootView.findViewById(R.id.iv_gift_user_customer);
			bgPictureViews[0] = (ImageView) rootView.findViewById(R.id.iv_bg_picture1);
			bgPictureViews[1] = (ImageView) rootView.findViewById(R.id.iv_bg_picture2);
			bgPictureViews[2] = (ImageView) rootView.findViewById(R.id.iv_bg_picture3);
			userNameText = (TextView) rootView.findViewById(R.id.tv_user_name);
			attenText = (TextView) rootView.findViewById(R.id.tv_dynamic_atten);
			timeText = (TextView) rootView.findViewById(R.id.tv_time);
			contentText = (TextView) rootView.findViewById(R.id.tv_dynamic_content);
			fromClientText = (TextView) rootView.findViewById(R.id.tv_from_client);
			praiseCountText = (TextView) rootView.findViewById(R.id.tv_praise_num);
			commentCountText = (TextView) rootView.findViewById(R.id.tv_comment_num);
			
			praiseLayout.setOnClickListener(this);
			pictureViews[0].setOnClickListener(this);
			pictureViews[1].setOnClickListener(this);
			pictureViews[2].setOnClickListener(this);
			anchorInfoView.setOnClickListener(this);
			contentView.setOnClickListener(this);
			attenText.setOnClickListener(this);
			commentCountText.setOnClickListener(this);
		}
	}
	
	public TextView getTv_dynamic_atten(){
		return attenText;
	}
	
	public TextView getTv_praise_num(){
		return praiseCountText;
	}
	
	public TextView getTv_comment_num(){
		return commentCountText;
	}
	

	public void setOnDynamicClickListener(DynamicClickListener listener) {
		this.listener = listener;
	}

	/**
	 * When loadImages is false, the avatar and pictures get the img_user_icon placeholder instead
	 * of loading URLs. showAttention decides whether the follow button can appear.
	 */
	public void bindData(DynamicBean bean, boolean loadImages, boolean showAttention) {
		dynamicBean = bean;
		// A null bean hides the whole card and returns before any other view is touched.
		if (bean == null) {
			rootView.setVisibility(View.GONE);
			return;
		}
		// user head image
		if(loadImages){
			ImageLoadHelper.displayImage(bean.getUser().anr_imageUrl, userHeadView, R.drawable.img_user_icon);
		} else {
			userHeadView.setImageResource(R.drawable.img_user_icon);
		}
		
		// user name
		userNameText.setText(bean.getUser().anr_nick_name);
		// time
		timeText.setText(bean.getTime());
		// All three gift icons are hidden first, so a rebound card keeps none from its previous
		// bean. appendFormattedText receives them afterwards.
		giftViews[0].setVisibility(View.GONE);
		giftViews[1].setVisibility(View.GONE);
		giftViews[2].setVisibility(View.GONE);
		// This visibility is always overwritten by the showAttention branch below, so the final
		// state of attenText comes from there.
		if (AppPrefs.isCurrentUser(Integer.valueOf(bean.getUser().anchorId))) {
			attenText.setVisibility(View.GONE);
		} else {
			attenText.setVisibility(View.VISIBLE);
		}
		// Null or empty content hides the text and clears it, so text from a previous bind is not
		// kept.
		if (bean.getContent() == null || bean.getContent().equals("")) {
			contentText.setVisibility(View.GONE);
			contentText.setText("");
		} else {
			contentText.setVisibility(View.VISIBLE);
			GiftOrWealthUtil.appendFormattedText(
					activity, loadImages, contentText, bean.getContent(), giftViews[0], giftViews[1], giftViews[2], new SpannableStringBuilder(""));
		}
		// attention button
		if (showAttention) {
			attenText.setVisibility(View.VISIBLE);
			if (!AppPrefs.isCurrentUser(bean.getUser().anchorId)) {
				// The user's attention ID list holds anchor ids as strings. If it contains this
				// one, the followed style is shown with no icon; otherwise the follow style with
				// its left icon is shown.
				if(AppPrefs.getInstance().getUser().getAttentionIDS().contains(""+bean.getUser().anchorId)){
					attenText.setText(LanguageUtil.getStringById(activity, R.string.dynamic_has_attended));
					attenText.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
					attenText.setCompoundDrawables(null, null, null, null);
					attenText.setBackgroundResource(activity.getResources().getColor(R.color.transparent));
				}else{
					attenText.setText(LanguageUtil.getStringById(activity, R.string.dynamic_attended));
					ColorStateList colorStateList = activity.getResources().getColorStateList(R.drawable.tv_text_main_to_white);
					attenText.setTextColor(colorStateList);
					attenText.setBackgroundResource(R.drawable.bg_main_color_empty);
					Drawable nav_up = activity.getResources().getDrawable(R.drawable.dynamic_attend_selector);  
					// setCompoundDrawables draws nothing unless the drawable has bounds, hence the
					// intrinsic size set here.
					nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());  
					attenText.setCompoundDrawables(nav_up, null, null, null);
				}
			}else{
				attenText.setVisibility(View.INVISIBLE);
			}
		} else {
			attenText.setVisibility(View.INVISIBLE);
		}
		String dynamicFrom = "";
		// Values 0 to 3 map to web, client, Android client and iOS client. Any other value leaves
		// the source text empty.
		switch (bean.getDeviceEnum()) {
			case 0:
				dynamicFrom = LanguageUtil.getStringById(activity, R.string.dynamic_form_web);
				break;
			case 1:
				dynamicFrom = LanguageUtil.getStringById(activity, R.string.dynamic_form_client);
				break;
			case 2:
				dynamicFrom = LanguageUtil.getStringById(activity, R.string.dynamic_form_android_client);
				break;
			case 3:
				dynamicFrom = LanguageUtil.getStringById(activity, R.string.dynamic_form_ios_client);
				break;
		}
		fromClientText.setText(dynamicFrom);
		// comment count
		commentCountText.setText(bean.getCommentCount() + "");
		// praise count
		praiseCountText.setText(bean.getPraiseCount() + "");
		// LiveState's favorite set decides the praise style. A post not praised gets the selector
		// icon and colors; a praised one gets praise_ready and main_color.
		if(!LiveState.containsFavorite(this.dynamicBean.getId())){
			praiseIcon.setImageResource(R.drawable.praise_selector);
			ColorStateList colorStateList = activity.getResources().getColorStateList(R.drawable.tv_praise_selector);
			praiseCountText.setTextColor(colorStateList);
		}else{
			praiseCountText.setTextColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color));
			praiseIcon.setImageResource(R.drawable.praise_ready);
		}
		// pictures
		pictureViews[0].setVisibility(View.GONE);
		pictureViews[1].setVisibility(View.GONE);
		pictureViews[2].setVisibility(View.GONE);
		bgPictureViews[0].setVisibility(View.GONE);
		bgPictureViews[1].setVisibility(View.GONE);
		bgPictureViews[2].setVisibility(View.GONE);
		if (bean.getContentUrls() != null && bean.getContentUrls().size() > 0) {
			int length = Math.min(bean.getContentUrls().size(), 3);
			for (int i = 0; i < length; i++) {
				pictureViews[i].setVisibility(View.VISIBLE);
				bgPictureViews[i].setVisibility(View.VISIBLE);
				if(loadImages){
					ImageLoadHelper.displayImage(bean.getContentUrls().get(i), pictureViews[i], R.drawable.img_user_icon);
				} else {
					pictureViews[i].setImageResource(R.drawable.img_user_icon);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.v_dynamic_content:
			// The detail screen opens with request code 61 and the bean under "dynamic_bean",
			// unless this card is already shown inside DynamicDetailActivity.
			if(dynamicBean != null && !(activity instanceof DynamicDetailActivity)){
				Bundle bundle = new Bundle();
				bundle.putSerializable("dynamic_bean", dynamicBean);
				Intent intent = new Intent(activity,DynamicDetailActivity.class);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 61);
			}
			break;
		case R.id.v_anchor_info:
			RoomNavigator.openUserProfile(activity, dynamicBean.getUser());
			break;
		case R.id.tv_dynamic_atten:
			// Following and unfollowing run only when RoomNavigator.requireLogin returns true.
			if (RoomNavigator.requireLogin(activity)) {
				if(v instanceof TextView){
					// A button showing attendedText leads to the delete dialog and returns early.
					// Any other text sends followUser with the current uid and the anchor id.
					if (((TextView)v).getText().equals(attendedText)) {
						//取消关注
						DynamicUtil.getInstance().showDeleteDialog(activity, dynamicBean, new DynamicAttentionCallback(this, v));
						return;
					}
				}
				RoomNavigator.followUser(
						true, AppPrefs.getInstance().getUser().getuId()+"", dynamicBean.getUser().anchorId+"", new DynamicAttendListener(this, v));
			}
			break;
		case R.id.iv_dynamic_picture1:
			// Each picture slot passes its own index, 0, 1 or 2, with the big-image URL list. The
			// cast means getmBigContentUrls must hold an ArrayList at runtime, or a
			// ClassCastException is thrown.
			Bundle b = new Bundle();
			b.putInt("index", 0);
			b.putStringArrayList("browser_big_img_tag", (ArrayList<String>) dynamicBean.getmBigContentUrls());
			ToastUtil.openActivity(activity, BrowserBigImgActivity.class, b);
			break;
		case R.id.iv_dynamic_picture2:
			Bundle b2 = new Bundle();
			b2.putInt("index", 1);
			b2.putStringArrayList("browser_big_img_tag", (ArrayList<String>) dynamicBean.getmBigContentUrls());
			ToastUtil.openActivity(activity, BrowserBigImgActivity.class, b2);
			break;
		case R.id.iv_dynamic_picture3:
			Bundle b3 = new Bundle();
			b3.putInt("index", 2);
			b3.putStringArrayList("browser_big_img_tag", (ArrayList<String>) dynamicBean.getmBigContentUrls());
			ToastUtil.openActivity(activity, BrowserBigImgActivity.class, b3);
			break;
		case R.id.tv_comment_num:
			// Outside the detail screen this opens it with isPop set to true. Inside it, the
			// detail screen's input keyboard is shown instead.
			if(this.dynamicBean != null){
				if(!(activity instanceof DynamicDetailActivity)){
					Bundle bundle = new Bundle();
					bundle.putBoolean("isPop", true);
					bundle.putSerializable("dynamic_bean",this.dynamicBean);
					Intent intent = new Intent(activity,DynamicDetailActivity.class);
					intent.putExtras(bundle);
					activity.startActivityForResult(intent, 61);
				}else{
					((DynamicDetailActivity)activity).getInputView().showKeyboard();
				}
			}
			break;
		case R.id.ll_praise_num:
			// Clearing the current animation first makes repeated taps restart the pop animation
			// from the beginning.
			praiseIcon.clearAnimation();
			Animation animation = RoomNavigator.createPopAnimation(activity);
			praiseIcon.startAnimation(animation);
			// v is the praise layout, so this lookup finds the count text inside it, and that text
			// is handed to the praise callback.
			TextView praiseNum = (TextView) v.findViewById(R.id.tv_praise_num);
			if (AppPrefs.getInstance().isLogin()) {
				// Only a post not yet praised sends a request. An already praised one gets a
				// toast, and a logged-out user is sent to LoginActivity. The animation plays in
				// every case.
				if (!LiveState.containsFavorite(dynamicBean.getId())) {
					DynamicUtil.getInstance().praise(v, dynamicBean.getId(), new DynamicPraiseCallback(this, praiseNum));
				} else {
					ToastUtil.show(activity, LanguageUtil.getStringById(activity, R.string.dynamic_has_praised));
				}
			} else {
				ToastUtil.openActivity(activity,LoginActivity.class, null);
			}
			break;
		default:
			break;
		}
	}

	public interface DynamicClickListener {
		void onDynamicClick(View v, DynamicBean data, int type);
	}
	
}
