/*
 * Shows another user's profile for the "uid" passed in the intent extras, and closes at once if
 * there is none. loadProfile posts that uid to the profile endpoint and hands the reply to
 * UserDocumentCallback. bindUserData fills the header, VIP and level icons, signature, family
 * block, followed/live state, up to four badges and up to three cars from the userDocument field.
 * It relies on that field and on the view fields assigned by findViews, so both must be set first.
 * onClick routes taps to badge, car, dynamic, family and room screens, or toggles following
 * through RoomNavigator.
 */
package com.cydero.m95xiu.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BadgeActivity;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.DynamicOfTa;
import com.cydero.m95xiu.FamilyDetailActivity;
import com.cydero.m95xiu.UserCarActivity;
import com.cydero.m95xiu.View.CarItemView;
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.UserDocumentBean;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UserActivityV2 extends BaseActivity implements View.OnClickListener {
	private String userId;
	/**
	 * Profile data read by bindUserData and onClick; only the follow, live and family branches of
	 * onClick check it for null.
	 */
	UserDocumentBean userDocument;
	Context context;
	/**
	 * Four badge slots, looked up again and reset on each bindUserData call.
	 */
	private CarItemView[] badgeItems;
	private LinearLayout badgeLayout;
	private TextView noBadgeText;
	private TextView moreBadgeText;
	private LinearLayout carLayout;
	/**
	 * Three car slots, filled from the first three ids in the user's car list.
	 */
	private CarItemView[] carItems;
	private TextView noCarText;
	private TextView moreCarText;
	private TextView signatureText;
	private RelativeLayout dynamicLayout;
	TextView attendText;
	private TextView livingText;
	private TextView dynamicText;
	private TextView userNameText;
	private TextView userIdText;
	private ImageView userHeadImage;
	private ImageView headCoverImage;
	private ImageView editInfoIcon;
	private ImageView vipIcon;
	private ImageView wealthIcon;
	private ImageView diamondIcon;
	private ImageView degreeExplainIcon;
	private ImageView settingIcon;
	private ImageView notificationIcon;
	private RelativeLayout familyLayout;
	private TextView noFamilyText;
	private RelativeLayout haveFamilyLayout;
	private ImageView goIcon;
	/**
	 * Copied from userDocument in bindUserData and read again when the family block is tapped.
	 */
	private FamilyBean familyBean;
	private FamilyMarkView familyMarkView;
	private ImageView familyHeadImage;
	private ImageView familyPositionIcon;
	private TextView familyNameText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_head_view_v2);
		context = this;
		// With no extras, or a null or empty uid, the activity finishes without making any
		// request.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userId = extras.getString("uid");
			if (userId != null && !userId.equals("")) {
				loadProfile();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_useractivityv2_1)+"-com.cydero.m95xiu.login.UserActivityV2";
	}
	
	public void loadProfile() {
		RequestParams params = new RequestParams();
		params.addParam("uid", userId);
        // The response goes to UserDocumentCallback, which is built around this activity.
        ApiClient.requestWithCommon("/myprofile/profileinfo.php", params,
                new UserDocumentCallback(this));
	}	
	
	public void bindUserData() {
		// Setting, edit and level-explanation icons are hidden on this screen.
		settingIcon.setVisibility(View.GONE);
		editInfoIcon.setVisibility(View.GONE);
		degreeExplainIcon.setVisibility(View.GONE);
		ImageLoadHelper.displayCircleImage(userDocument.getuAvatarUrl(), userHeadImage, R.drawable.img_user_icon);
		diamondIcon.setImageResource(LiveUtil.getStarLevel(userDocument.getuStarLev()).resId);
		userNameText.setText(userDocument.getuNickName());
		// A uid of 1234 is shown as "ID:1234".
		userIdText.setText("ID"+":" + userDocument.getuId());
		// VIP types 1, 2 and 3 each pick their own icon; any other value, including 0, shows the
		// no-VIP icon.
		switch (userDocument.getVipType()) {
		case 1:
			vipIcon.setImageResource(R.drawable.ic_vip_smaller);
			break;
		case 2:
			vipIcon.setImageResource(R.drawable.ic_svip_smaller);
			break;
		case 3:
			vipIcon.setImageResource(R.drawable.ic_dvip_smaller);
			break;
		default: vipIcon.setImageResource(R.drawable.no_vip);
			break;
		}

		wealthIcon.setImageResource(LiveUtil.getWealthLevel(userDocument.getuWealthLev()).resId);
		// A null or empty signature shows a centred placeholder; otherwise newlines become spaces,
		// so "hi\nthere" is shown as "hi there".
		if (TextUtils.isEmpty(userDocument.getuSignature())) {
			signatureText.setGravity(Gravity.CENTER);
			signatureText.setText(LanguageUtil.getStringById(this,R.string.user_no_signature));
		} else {
			signatureText.setGravity(Gravity.LEFT);
			String signature = userDocument.getuSignature().replace('\n', ' ');
			signatureText.setText(signature);
		}
		familyBean = userDocument.getUserFamilyBean();
		// The family block is shown only when the family id is non-empty, createStatus is 2 and
		// familyStatus is 1; otherwise the layout is disabled, so a tap on it fires no click.
		if (familyBean !=null && !TextUtils.isEmpty(familyBean.getId())&&
				familyBean.getCreateStatus()==2 &&familyBean.getFamilyStatus()==1) {
			familyLayout.setEnabled(true);
			noFamilyText.setVisibility(View.GONE);
			haveFamilyLayout.setVisibility(View.VISIBLE);
			familyMarkView.setMark(familyBean.getFamilyLevel(), familyBean.getBadgeName());
			familyNameText.setText(familyBean.getFamilyName());
			ImageLoadHelper.displayCircleImage(familyBean.getFamilyUrl(), familyHeadImage, R.drawable.img_user_icon);
			// The position icon starts visible; roles 1 to 5 each pick an image, while role 0 or
			// any other value hides it (INVISIBLE keeps its space) and removes the mark view's
			// padding.
			familyPositionIcon.setVisibility(View.VISIBLE);
            switch (familyBean.getMemberActor()) {
                case 0:
                    familyPositionIcon.setVisibility(View.INVISIBLE);
                    familyMarkView.setPadding(0, 0, 0, 0);
                    break;
                case 1:
                    familyPositionIcon.setImageResource(R.drawable.user_family_first);
                    break;
                case 2:
                    familyPositionIcon.setImageResource(R.drawable.user_family_second);
                    break;
                case 3:
                    familyPositionIcon.setImageResource(R.drawable.user_family_third);
                    break;
                case 4:
                    familyPositionIcon.setImageResource(R.drawable.user_family_fourth);
                    break;
                case 5:
                    familyPositionIcon.setImageResource(R.drawable.user_family_fifth);
                    break;
                default:
                    familyPositionIcon.setVisibility(View.INVISIBLE);
                    familyMarkView.setPadding(0, 0, 0, 0);
                    break;
            }
		}else {
			familyLayout.setEnabled(false);
			haveFamilyLayout.setVisibility(View.INVISIBLE);
			goIcon.setVisibility(View.INVISIBLE);
			noFamilyText.setVisibility(View.VISIBLE);
		}
		
		// Only uType 1 gets the follow, live and dynamic controls; follow state is whether the
		// logged-in user's attention ids contain this uid as a string.
		if (userDocument.getuType() == 1) {
			attendText.setVisibility(View.VISIBLE);
			livingText.setVisibility(View.VISIBLE);
			dynamicLayout.setVisibility(View.VISIBLE);
			if (userDocument.isPlay()) {
				livingText.setText(LanguageUtil.getStringById(this,R.string.user_living));
				livingText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_living_selector, 0, 0);
			} else {
				livingText.setText(LanguageUtil.getStringById(this,R.string.user_reset));
				livingText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_living_selector_no, 0, 0);
			}
			if(AppPrefs.getInstance().getUser().getAttentionIDS().contains(String.valueOf(userDocument.getuId()))){
				attendText.setText(LanguageUtil.getStringById(this,R.string.user_has_attended));
				attendText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_document_attend_success, 0, 0);
			}else{
				attendText.setText(LanguageUtil.getStringById(this,R.string.user_attend));
				attendText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.user_document_attend, 0, 0);
			}
			// The dynamic count is appended in full-width brackets, so a count of 3 gives the
			// label followed by "（3）".
			dynamicText.setText(LanguageUtil.getStringById(this,R.string.user_dynamic) +"（" + userDocument.getDynamicAcount() + "）");
		} else {
			dynamicLayout.setVisibility(View.GONE);
			attendText.setVisibility(View.GONE);
			livingText.setVisibility(View.GONE);
		}
		
		
		// All four slots are bound to null before filling, so slots left unused keep an empty
		// badge.
		badgeItems = new CarItemView[4];
		badgeItems[0] = (CarItemView) findViewById(R.id.badge_item1);
		badgeItems[0].bindBadge(null, false, false);
		badgeItems[1] = (CarItemView) findViewById(R.id.badge_item2);
		badgeItems[1].bindBadge(null, false, false);
		badgeItems[2] = (CarItemView) findViewById(R.id.badge_item3);
		badgeItems[2].bindBadge(null, false, false);
		badgeItems[3] = (CarItemView) findViewById(R.id.badge_item4);
		badgeItems[3].bindBadge(null, false, false);
		HashSet<String> carIdSet = new HashSet<String>();
		List<BadgeIconBean> badges = new ArrayList<BadgeIconBean>();
		// 拥有的勋章id
		String allBadgeIds = userDocument.getAllBadgeIds();
		if (!TextUtils.isEmpty(allBadgeIds)) {
			// Ids are comma-separated and each must be numeric, since Integer.valueOf throws on
			// anything else, including the empty piece in "1,,2".
			String[] badgeIds = allBadgeIds.split(",");
			badgeLayout.setVisibility(View.VISIBLE);
			noBadgeText.setVisibility(View.GONE);
			for (int i = 0; i < badgeIds.length; i++) {
				// Every owned id goes into carIdSet, even when its icon is missing or hidden, so
				// the fill pass below never adds it again.
				carIdSet.add(badgeIds[i]);// 保存勋章id
				BadgeIconBean bean = CarManager.getInstance().getBadgeIcons().get(Integer.valueOf(badgeIds[i]));// 拥有的勋章中的其中一个，null表示未找到
				if(bean!=null && bean.isShowInDetail()){
					badges.add(bean);
				}
			}
		}
		// With fewer than four owned badges to show, the rest are filled in CarManager id order
		// from badges that are not owned, not timed out and shown in detail. The filter follows
		// the logged-in viewer's uType, not the profile's: type 1 takes badge types 1 or 2, other
		// viewers take any type except 1. For example, one owned badge leaves room for at most
		// three fill badges.
		if(badges.size()<4){
			for (int i = 0; i < CarManager.getInstance().getBadgeIds().size(); i++) {
				BadgeIconBean bean = CarManager.getInstance().getBadgeIcons().get(CarManager.getInstance().getBadgeIds().get(i));
				if(AppPrefs.getInstance().getUser().getuType()==1){//明星
					if (bean != null
							&& !carIdSet.contains(bean.getId() + "")
							&& !bean.isTimeOut()
							&& (bean.getBadgeTyp()==1 || bean.getBadgeTyp()==2) && bean.isShowInDetail()) {
						// 可用的勋章id
						badges.add(bean);
						if(badges.size()>=4){//最多显示4个勋章 
							break;
						}
					}
				}else{
					if (bean != null
							&& !carIdSet.contains(bean.getId() + "")
							&& !bean.isTimeOut()
							&& bean.getBadgeTyp()!=1 && bean.isShowInDetail()) {
						// 可用的勋章id
						badges.add(bean);
						if(badges.size()>=4){//最多显示4个勋章 
							break;
						}
					}
				}
			}
		}
		if (badges.size() < 1) {
			badgeLayout.setVisibility(View.GONE);
			noBadgeText.setVisibility(View.VISIBLE);
		} else {
			badgeLayout.setVisibility(View.VISIBLE);
			noBadgeText.setVisibility(View.GONE);
			// Owned badges can number more than four, so only the first four are drawn.
			for (int i = 0; i < Math.min(4, badges.size()); i++) {
				badgeItems[i].setVisibility(View.VISIBLE);
				BadgeIconBean bean = badges.get(i);
				// The second bindBadge argument is true only for badges the user owns, which tells
				// owned slots apart from fill slots.
				if (carIdSet.contains(bean.getId() + "")) {
					badgeItems[i].bindBadge(bean, true, false);
				} else {
					badgeItems[i].bindBadge(bean, false, false);
				}
			}
		}
		
		carItems = new CarItemView[3];
		carItems[0] = (CarItemView) findViewById(R.id.car_item1);
		carItems[1] = (CarItemView) findViewById(R.id.car_item2);
		carItems[2] = (CarItemView) findViewById(R.id.car_item3);
		String allCars = userDocument.getuAllCars();
		// A null or empty car list hides the car row and its more link and shows the no-car text.
		if (allCars == null || allCars.equals("")) {
			carLayout.setVisibility(View.GONE);
			noCarText.setVisibility(View.VISIBLE);
			moreCarText.setVisibility(View.GONE);
		} else {
			carLayout.setVisibility(View.VISIBLE);
			noCarText.setVisibility(View.GONE);
			moreCarText.setVisibility(View.VISIBLE);
			// Car times and car ids are parallel comma lists: time i is the remark for car i. So
			// getuCarTime must be non-null and hold at least as many entries as the cars shown.
			String[] carTimes = userDocument.getuCarTime().split(",");
			String[] carIds = allCars.split(",");
			// At most three cars are shown; "5,8,9,12" shows 5, 8 and 9.
			int count = Math.min(carIds.length, 3);
			for (int i = 0; i < count; i++) {
				CarBean car = CarManager.getInstance().getCarMap().get(Integer.valueOf(carIds[i]));
				// A car missing from the cache is only logged and its slot left unchanged, so with
				// ids "5,99,8" and 99 missing, slots 0 and 2 are filled and slot 1 is not.
				if (car != null) {
					car.setCarRemark(carTimes[i]);
					carItems[i].setVisibility(View.VISIBLE);
					carItems[i].bindCar(car, false);
				} else {
					LogUtil.log("result_user", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_login_useractivityv2_02));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		// The notification icon closes the page.
		case R.id.iv_notification:
			finish();
			break;
		case R.id.tv_more_badge:
			// The badge screen is told this is not the viewer's own profile and gets the raw badge
			// id list and the profile's user type.
			Intent intent = new Intent(context, BadgeActivity.class);
			intent.putExtra("badge_activity_is_self", false);
			intent.putExtra("badge_activity_badge_ids", userDocument.getAllBadgeIds());
			intent.putExtra("badge_activity_user_type", userDocument.getuType());
			context.startActivity(intent);
			break;
		case R.id.tv_more_car:
			// The car screen gets the same raw car id and time lists that bindUserData splits.
			bundle = new Bundle();
			bundle.putInt("user_id", userDocument.getuId());
			bundle.putString("user_all_car", userDocument.getuAllCars());
			bundle.putString("user_car_time", userDocument.getuCarTime());
			ToastUtil.openActivity(context, UserCarActivity.class, bundle);
			break;
		case R.id.rl_dynamic:
			bundle = new Bundle();
			bundle.putString("uid", "" + userDocument.getuId());
			ToastUtil.openActivity(context, DynamicOfTa.class, bundle);
			break;
		case R.id.tv_attend:
			if (userDocument != null) {
				if (AppPrefs.getInstance().isLogin()) {
					// The request asks for the opposite of the current follow state, so a followed
					// user is unfollowed and the reverse; the result goes to AttendResultCallback.
					// A viewer who is not logged in is sent to the login screen instead.
					boolean isAttendFlag = AppPrefs.getInstance().getUser().getAttentionIDS().contains(String.valueOf(userDocument.getuId()));
					DialogUtil.showLoadingDialog(context, "", LanguageUtil.getStringById(this,R.string.user_submitting), true, null );
					RoomNavigator.followUser(!isAttendFlag, AppPrefs.getInstance().getUser().getuId()+"", userDocument.getuId()+"", new AttendResultCallback(this));
				} else {
					ToastUtil.openActivity(context, LoginActivity.class, null);
				}
			}
			break;
		case R.id.tv_living:
			if (userDocument != null) {
				// Only uType 1 users open their room; other users get a toast.
				if (userDocument.getuType() == 1) {
					RoomNavigator.skipToRoom(context, userDocument.getuId());
				} else {
					ToastUtil.showToast(context, LanguageUtil.getStringById(this,R.string.user_no_living));
				}
			}
			break;
		case R.id.rl_family_bqt:
			// The family screen opens only when a family with a non-empty id was bound.
			if (familyBean != null && userDocument != null && familyBean != null && familyBean.getId() != null && !familyBean.getId().equals("")) {
				bundle = new Bundle();
				bundle.putString("family_id", familyBean.getId());
				ToastUtil.openActivity(context, FamilyDetailActivity.class, bundle);
			}
			break;
		// Other views with this listener, such as the avatar, name and level icons, fall through
		// with no action.
		default:
			break;
		}
	}

	/**
	 * Assigns every view field that bindUserData and setClickListeners dereference, so it must run
	 * before either one.
	 */
	final void findViews() {
		attendText = (TextView) findViewById(R.id.tv_attend);
		livingText = (TextView) findViewById(R.id.tv_living);
		familyNameText = (TextView) findViewById(R.id.tv_name_bqt);
		haveFamilyLayout = (RelativeLayout) findViewById(R.id.tv_have_family);
		familyLayout = (RelativeLayout) findViewById(R.id.rl_family_bqt);
		noFamilyText = (TextView) findViewById(R.id.tv_no_family);
		familyMarkView = (FamilyMarkView) findViewById(R.id.view_mark_bqt);
		familyHeadImage = (ImageView) findViewById(R.id.iv_head_bqt);
		familyPositionIcon = (ImageView) findViewById(R.id.iv_family_position);
		goIcon = (ImageView) findViewById(R.id.iv_go_bqt);
		settingIcon = (ImageView) findViewById(R.id.iv_setting);
		notificationIcon = (ImageView) findViewById(R.id.iv_notification);
		userHeadImage = (ImageView) findViewById(R.id.iv_user_head);
		headCoverImage = (ImageView) findViewById(R.id.iv_head_cover);
		editInfoIcon = (ImageView) findViewById(R.id.iv_edit_my_info);
		userNameText = (TextView) findViewById(R.id.tv_user_name);
		userIdText = (TextView) findViewById(R.id.tv_user_id);
		vipIcon = (ImageView) findViewById(R.id.iv_vip);
		wealthIcon = (ImageView) findViewById(R.id.iv_wealth);
		diamondIcon = (ImageView) findViewById(R.id.iv_diamond);
		degreeExplainIcon = (ImageView) findViewById(R.id.iv_degree_explain);
		signatureText = (TextView) findViewById(R.id.tv_signature);
		dynamicText = (TextView) findViewById(R.id.tv_dynamic);
		badgeLayout = (LinearLayout) findViewById(R.id.ll_badge);
		moreBadgeText = (TextView) findViewById(R.id.tv_more_badge);
		noBadgeText = (TextView) findViewById(R.id.tv_no_badge);
		carLayout = (LinearLayout) findViewById(R.id.ll_car);
		moreCarText = (TextView) findViewById(R.id.tv_more_car);
		noCarText = (TextView) findViewById(R.id.tv_no_car);
		dynamicLayout = (RelativeLayout) findViewById(R.id.rl_dynamic);
	}

	/**
	 * Makes this activity the click listener for the header, badge, car, family, live and follow
	 * views; only the ids handled in onClick do anything.
	 */
	final void setClickListeners() {
		settingIcon.setOnClickListener(this);
		settingIcon.setOnClickListener(this);
		notificationIcon.setOnClickListener(this);
		userHeadImage.setOnClickListener(this);
		headCoverImage.setOnClickListener(this);
		editInfoIcon.setOnClickListener(this);
		userNameText.setOnClickListener(this);
		userIdText.setOnClickListener(this);
		vipIcon.setOnClickListener(this);
		wealthIcon.setOnClickListener(this);
		diamondIcon.setOnClickListener(this);
		degreeExplainIcon.setOnClickListener(this);
		badgeLayout.setOnClickListener(this);
		moreBadgeText.setOnClickListener(this);
		noBadgeText.setOnClickListener(this);
		carLayout.setOnClickListener(this);
		moreCarText.setOnClickListener(this);
		noCarText.setOnClickListener(this);
		dynamicLayout.setOnClickListener(this);
		familyLayout.setOnClickListener(this);
		livingText.setOnClickListener(this);
		attendText.setOnClickListener(this);
	}
}
