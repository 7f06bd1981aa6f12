/*
 * Renders the header of a family detail screen and reacts to its buttons. setFamilyInfo fills the
 * texts from a FamilyDetailBean, then chooses which controls to show by comparing that family with
 * the logged-in user's own family from AppPrefs; the stored familyDetail is later read by the
 * click handlers. onClick routes taps to navigation, signing in via requestSign, joining via
 * applyJoin, or the manager popup, whose menu picks come back through onMenuSelected. A "tips"
 * preference flag named hasClick, shared by setFamilyInfo and onMenuSelected, decides whether the
 * applyTipsView hint appears for unclaimed boxes.
 */
package com.cydero.m95xiu.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyAlterActivity;
import com.cydero.m95xiu.FamilyApplyManageActivity;
import com.cydero.m95xiu.FamilyMemberManageActivity;
import com.cydero.m95xiu.FamilyRankActivity;
import com.cydero.m95xiu.FamilyRewardActivity;
import com.cydero.m95xiu.FamilySignatureActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.adapter.FamilyManagerAdapter;
import com.cydero.m95xiu.adapter.FamilyManagerAdapter.MenuClickListener;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.FamilyDetailBean;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.FamilyManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class FamilyHeadView extends FrameLayout implements View.OnClickListener, MenuClickListener  {
	Context          context;
	private TextView titleView;  
	TextView         signView;    //签到
	ImageView        addButton;
	private ImageView managerButton;
	private TextView publicChangeView;
	/**
	 * A new popup is created on each showManagerPopup call. onClick uses it to ignore repeated
	 * manager taps while it is showing and to dismiss it when its background is tapped.
	 */
	PopupWindow      popupWindow;

	/**
	 * Null until setFamilyInfo receives a non-null bean; the sign, add and member-manage handlers
	 * read it directly, so they expect setFamilyInfo to have run first.
	 */
	FamilyDetailBean familyDetail;

	private RelativeLayout rankLayout; //排名
	private ImageView        familyHeadView;
	private TextView         backView;
	private TextView         rankNumView; //排名序号
	private TextView         familyNameView; //家族名
	private TextView         managerView;	//族长昵称
	private TextView         memberView;	//成员人数
	private TextView         valuesView;	//族威值
	private FamilyMarkView   markView; //徽章和等级
	private TextView         publicContentView; //公告
	private TextView         applyTipsView;
	private TextView         rankCenterContent;
	private RelativeLayout   rankCenterLayout;
	
	public FamilyHeadView(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle);
		initViews(context);
	}
	public FamilyHeadView(Context context, AttributeSet attrs) { 
		super(context, attrs);
		initViews(context);
	}

	public FamilyHeadView(Context context) { 
		super(context);
		initViews(context);
	}


	private void initViews(Context context) {
		this.context = context;
		inflate(this.context, R.layout.family_head_layout, this);

		rankLayout = (RelativeLayout) findViewById(R.id.rl_rank);
		managerButton = (ImageView) findViewById(R.id.iv_manager);
		familyHeadView = (ImageView) findViewById(R.id.iv_family_head);
		backView = (TextView) findViewById(R.id.tv_back);
		rankNumView = (TextView) findViewById(R.id.tv_rank_num);
		familyNameView = (TextView) findViewById(R.id.tv_family_name);
		managerView = (TextView) findViewById(R.id.tv_family_manager);
		memberView = (TextView) findViewById(R.id.tv_menber);
		valuesView = (TextView) findViewById(R.id.tv_values);
		signView = (TextView) findViewById(R.id.tv_sign);
		applyTipsView = (TextView) findViewById(R.id.tv_apply_tips);
		addButton = (ImageView) findViewById(R.id.iv_add);
		markView = (FamilyMarkView) findViewById(R.id.view_mark);
		publicContentView = (TextView) findViewById(R.id.tv_public_content);
		publicChangeView = (TextView) findViewById(R.id.tv_public_change);
		rankCenterContent = (TextView) findViewById(R.id.rank_center_content);
		rankCenterLayout = (RelativeLayout) findViewById(R.id.rank_center_content2);
		titleView = (TextView) findViewById(R.id.tv_title);
		
		rankLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backView.setOnClickListener(this);
		signView.setOnClickListener(this);
		managerButton.setOnClickListener(this);
		publicChangeView.setOnClickListener(this);
		
		// Inside MainActivity the back button is hidden; in any other host it stays visible and
		// finishes the host activity when clicked.
		if (context instanceof MainActivity) {
			backView.setVisibility(View.GONE);
		} else {
			backView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Four cases. A null bean only resets the title and the rank area. A user with no family sees
	 * the join button unless their uType is 1. A user viewing their own family gets the sign,
	 * manager and notice controls according to status and role. A user viewing another family gets
	 * the join button unless their memberType is 1. Tapping the rank area is enabled only in the
	 * own-family case.
	 */
	public void setFamilyInfo(FamilyDetailBean detailBean) {
		if(detailBean != null){
			titleView.setText(LanguageUtil.getStringById(context, R.string.family_detail_title));
			familyDetail = detailBean;
			ImageLoadHelper.displayCircleImage(familyDetail.getFamilyUrl(), familyHeadView,R.drawable.img_user_icon);
			familyNameView.setText(familyDetail.getFamilyName());
			markView.setMark(familyDetail.getFamilyLevel(), familyDetail.getBadgeName());
			managerView.setText(LanguageUtil.getStringById(context, R.string.family_detail_manager) + familyDetail.getFamilyManager());
			// The member count is always shown against a fixed 30; for example, 12 members display
			// as the member label followed by 12/30.
			memberView.setText(LanguageUtil.getStringById(context, R.string.family_detail_member) + familyDetail.getFamilyMemberCount() + "/30");
			valuesView.setText(LanguageUtil.getStringById(context, R.string.family_detail_reputation)+ familyDetail.getReputation());
			rankNumView.setText(LanguageUtil.getStringById(context, R.string.family_detail_user_family_rank) + familyDetail.getFamilyRank());
			rankCenterContent.setText(LanguageUtil.getStringById(context, R.string.family_detail_user_family_rank) + familyDetail.getFamilyRank());
			if (!TextUtils.isEmpty(familyDetail.getDescription())) {
				publicContentView.setText(familyDetail.getDescription());
			} else {
				publicContentView.setText(LanguageUtil.getStringById(context, R.string.family_detail_no_note));
			}
			
			// Controls are chosen by the viewer's own family, not by the viewed one; a null
			// myFamily means the viewer belongs to no family.
			FamilyBean myFamily = AppPrefs.getInstance().getUser().getUserFamily();
			if (myFamily == null) {
				if (AppPrefs.getInstance().getUser().getuType() != 1) {
					addButton.setVisibility(View.VISIBLE);
					addButton.setImageResource(R.drawable.family_detail_add);
				} else {
					addButton.setVisibility(View.GONE);
				}
				rankLayout.setEnabled(false);
				rankCenterContent.setVisibility(View.VISIBLE);
				rankCenterLayout.setVisibility(View.GONE);
				managerButton.setVisibility(View.GONE);
				applyTipsView.setVisibility(View.GONE);
				signView.setVisibility(View.GONE);
				titleView.setText(LanguageUtil.getStringById(context, R.string.family_detail_title));
			} else if (myFamily.getId().equals(familyDetail.getId())) {
				rankLayout.setEnabled(true);
				rankCenterLayout.setVisibility(View.VISIBLE);
				rankCenterContent.setVisibility(View.GONE);
				titleView.setText(LanguageUtil.getStringById(context, R.string.family_my_family));
				// Status 1 shows the sign button, with the sign count placed between two label
				// strings and a background chosen by isHasSign. Status 2 puts the check image on
				// the add button. Any other status hides the sign, add and manager controls.
				if (myFamily.getFamilyStatus() == 1) {
					addButton.setVisibility(View.GONE);
					signView.setVisibility(View.VISIBLE);
					signView.setText(LanguageUtil.getStringById(context, R.string.family_detail_signutare_one) + familyDetail.getSignCount() +
							         LanguageUtil.getStringById(context, R.string.family_detail_signutare_two));
					if (familyDetail.isHasSign()) {
						signView.setBackgroundResource(R.drawable.sign_previous);
					} else {
						signView.setBackgroundResource(R.drawable.bg_sign);
					}
					managerButton.setVisibility(View.VISIBLE);
				} else if (myFamily.getFamilyStatus() == 2) {
					addButton.setVisibility(View.VISIBLE);
					addButton.setImageResource(R.drawable.family_check_img);
					managerButton.setVisibility(View.GONE);
				} else {
					addButton.setVisibility(View.GONE);
					signView.setVisibility(View.GONE);
					managerButton.setVisibility(View.GONE);
				}
				
				// For memberType 1 or 2, the picture, name, mark and notice are taken from the
				// user's cached FamilyBean rather than the fetched detail, and the hint shows only
				// when applyCount is above 0.
				if (myFamily.getMemberType() ==1 || myFamily.getMemberType() == 2) { //族长/副族长标识
					publicChangeView.setVisibility(View.VISIBLE);
					ImageLoadHelper.displayCircleImage(myFamily.getFamilyUrl(), familyHeadView,R.drawable.img_user_icon);
					familyNameView.setText(myFamily.getFamilyName());
					markView.setMark(myFamily.getFamilyLevel(), myFamily.getBadgeName());
					if (!TextUtils.isEmpty(myFamily.getDescription())) {
						publicContentView.setText(myFamily.getDescription());
					} else {
						publicContentView.setText(LanguageUtil.getStringById(context, R.string.family_my_family));
					}
					if (familyDetail.getApplyCount() > 0) {
						applyTipsView.setVisibility(View.VISIBLE);
					} else {
						applyTipsView.setVisibility(View.GONE);
					}
				} else {
					publicChangeView.setVisibility(View.GONE);
					applyTipsView.setVisibility(View.GONE);
				}
				
				SharedPreferences settings = context.getSharedPreferences("tips", Context.MODE_PRIVATE);
				boolean hasClick = settings.getBoolean("hasClick", false);
				// This check runs after the role check, so unclaimed boxes can show the hint even
				// for ordinary members. onMenuSelected sets the flag to true once the reward menu
				// is opened; after that, only pending applications show the hint.
				if (!hasClick && familyDetail.getBoxCount() > 0) {
					applyTipsView.setVisibility(View.VISIBLE);
				}
				
			} else {
				rankLayout.setEnabled(false);
				rankCenterContent.setVisibility(View.VISIBLE);
				rankCenterLayout.setVisibility(View.GONE);
				managerButton.setVisibility(View.GONE);
				applyTipsView.setVisibility(View.GONE);
				signView.setVisibility(View.GONE);
				titleView.setText(LanguageUtil.getStringById(context, R.string.family_detail_title));
				// Viewing another family: a member whose memberType is 1 sees no join button, and
				// anyone else may apply.
				if (myFamily.getMemberType() != 1) {
					addButton.setVisibility(View.VISIBLE);
					addButton.setImageResource(R.drawable.family_detail_add);
				} else {
					addButton.setVisibility(View.GONE);
				}
			}
			
		} else {
			titleView.setText(LanguageUtil.getStringById(context, R.string.family_detail_title));
			rankLayout.setEnabled(false);
			rankCenterContent.setVisibility(View.VISIBLE);
			rankCenterLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are matched by view id; rl_pop_parent belongs to the popup layout and receives this
		// listener in showManagerPopup.
		switch (v.getId()) {
			case R.id.tv_back:
				if (context instanceof Activity) {
					((Activity)context).finish();
				}
				break;
			case R.id.iv_manager: //族长操作
				// Tapping the manager icon hides the hint first; if the popup is already showing,
				// a second tap does nothing more.
				applyTipsView.setVisibility(View.GONE);
				if (popupWindow != null && popupWindow.isShowing()) {
					
					return;
				}
				showManagerPopup(v); 
				break;
			case R.id.rl_rank:
				ToastUtil.startActivity(context, FamilyRankActivity.class, null);
				break;
			case R.id.tv_sign:
				if (familyDetail.isHasSign()) {
					ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.family_detail_has_signutared));
				} else {
					requestSign();
				}
				break;
			case R.id.iv_add:
				// Only status 0 starts a join request, and status 2 shows a pending-review toast;
				// any other status is ignored.
				if (familyDetail.getFamilyStatus() == 2) { //审核中.....
					ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.family_detail_checking));
				} else if(familyDetail.getFamilyStatus() == 0) {
					applyJoin(0);
				}
				break;
			case R.id.tv_public_change: //族长，副族长公告修改
				Intent intent = new Intent(context, FamilySignatureActivity.class);
				// The current notice text comes from the user's own family, not from familyDetail,
				// and the host context must be an Activity for the cast to succeed.
				intent.putExtra("content_public", AppPrefs.getInstance().getUser().getUserFamily().getDescription());
				((Activity)context).startActivity(intent);
				break;
			case R.id.rl_pop_parent:
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				break;
			default:
				break;
			
		}
	}

	/**
	 * The sign request is posted only when familyDetail is set; its result goes to a
	 * FamilySignListener holding this view.
	 */
	private void requestSign() {
		RequestParams params = new RequestParams();
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		if (familyDetail != null) {
			params.addParam("family_id", familyDetail.getId());
			ApiClient.postWithCommon("/app/family/familysign.php", params, new FamilySignListener(this));
		}
	}

	/**
	 * type is 0 for the add button and 1 for the exit menu entry. A logged-out user is sent to the
	 * login screen instead, and nothing happens when familyDetail is null.
	 */
	private void applyJoin(int type) {
		if (AppPrefs.getInstance().isLogin()) {
					if (familyDetail != null){
						new FamilyManager(context, type, new FamilyStatusListener(this, type), familyDetail.getId());
					}
		} else {
			ToastUtil.startActivity(context, LoginActivity.class, null);
		}
	}


	private void showManagerPopup(View v) {
		if (familyDetail != null) {
			View inflate = LayoutInflater.from(context).inflate(R.layout.pop_family_manager, null);
			ListView listView  = (ListView) inflate.findViewById(R.id.lv_pop);
			FrameLayout parent = (FrameLayout) inflate.findViewById(R.id.rl_pop_parent);
			FamilyBean myFamily = AppPrefs.getInstance().getUser().getUserFamily();	
			// A full-screen popup with a transparent background; making it focusable lets its
			// content view receive the key events handled by FamilyKeyListener.
			popupWindow = new PopupWindow(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.getContentView().setClickable(true);
			parent.setOnClickListener(this);
			popupWindow.getContentView().setOnKeyListener(new FamilyKeyListener(this));

			// The popup is shown before its menu is filled. When the viewer has no family, or its
			// createStatus is not 2, the popup is dismissed at once and no menu appears.
			popupWindow.showAsDropDown(v);
			
			if (myFamily != null && myFamily.getCreateStatus() == 2) {
				// The adapter receives the pending application and box counts and a reference to
				// the popup, and reports picks back to onMenuSelected.
				FamilyManagerAdapter adapter = new FamilyManagerAdapter((Activity)context, familyDetail.getApplyCount(), familyDetail.getBoxCount());
				listView.setAdapter(adapter);
				adapter.setListener(this);
				adapter.setPopup(popupWindow);
			} else {
				popupWindow.dismiss();
			}
		}
		
	}

	@Override
	public void onMenuSelected(NormalMenuBean bean) {
		
		// Menu entries are identified by their drawable resource id.
		switch (bean.getMenuResId()) {
			case R.drawable.family_check:
				if (familyDetail != null) {
					// Clearing applyCount locally means the next showManagerPopup passes 0 to the
					// adapter.
					familyDetail.setApplyCount(0);
				}
				ToastUtil.startActivity(context, FamilyApplyManageActivity.class, null);
				break;
			case R.drawable.family_edit_icon:
				ToastUtil.startActivity(context, FamilyAlterActivity.class, null);
				break;
			case R.drawable.family_exit_icon:
				applyJoin(1);
				break;
				
			case R.drawable.family_manage:
				Bundle bundle = new Bundle();
				bundle.putString("family_id", familyDetail.getId());
				ToastUtil.startActivity(context, FamilyMemberManageActivity.class, bundle);//家族管理
				break;
			case R.drawable.family_reward:
				if (familyDetail != null) {
					// The box count is cleared locally and hasClick is committed as true before
					// the reward screen opens, so later setFamilyInfo calls no longer show the
					// hint because of boxes.
					familyDetail.setBoxCount(0);
				}
				SharedPreferences settings = context.getSharedPreferences("tips", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("hasClick", true);
				editor.commit();
				ToastUtil.startActivity(context, FamilyRewardActivity.class, null);
				break;
			default:
				break;
		}
	}

}
