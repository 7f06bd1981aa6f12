/*
 * Handles joining, quitting and creating a family for the user stored in AppPrefs. The
 * four-argument constructor runs checkJoinState at once. That method inspects the user's
 * FamilyBean and then reports a refusal to the listener, asks for confirmation through a dialog,
 * or posts the join or quit request directly. JoinResponseListener handles the reply, reading
 * actionType, context and resultListener back from this object. onCreateFamilyClick, usable after
 * the one-argument constructor, routes by login, wealth level and family state to activities,
 * toasts or dialogs; the pay dialog leads to submitCreateFamily. The fields and final methods are
 * package-private so the dialogs and listeners in this package can use them.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.text.TextUtils;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyAuditActivity;
import com.cydero.m95xiu.FamilyCreateActivity;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.login.LoginActivity;

public class FamilyManager {

	/**
	 * 0 means apply to join; checkJoinState and submitJoinRequest treat every other value as quit.
	 */
	int actionType;// 0 申请，1 退出
	Context context;
	/**
	 * May be null, so each use checks it first. The one-argument constructor leaves it null,
	 * actionType 0 and familyId null.
	 */
	ActionResultListener resultListener;
	/**
	 * Used both as the amount shown in the pay dialog and as the balance FamilyPayDialog requires
	 * before creating a family.
	 */
	public static int joinCoinCost = 50000;

	public FamilyManager(Context context, int actionType, ActionResultListener listener, String familyId) {
		this.context = context;
		this.actionType = actionType;
		resultListener = listener;
		this.familyId = familyId;
		// Construction has side effects: it may show a dialog or start a request, so the context
		// must be able to show dialogs. familyId is set first because submitJoinRequest reads it.
		checkJoinState();
	}

	public FamilyManager(Context context) {
		this.context = context;
	}

	/**
	 * 检测申请加入的家族
	 */
	private void checkJoinState() {

		// For a quit (actionType not 0), familyBean must be non-null, because that branch reads
		// its status without a check.
		User user = AppPrefs.getInstance().getUser();
		FamilyBean familyBean = user.getUserFamily();
		// No family or an empty id submits at once. Member type 1 is refused as unable to join
		// another family. Status 1 means already in a family. Status 2 with the same id is
		// reported as already applied; with a different id it shows a tip dialog whose OK submits
		// anyway. Any other status submits.
		if (actionType == 0) {
			if (familyBean == null || TextUtils.isEmpty(familyBean.getId())) {
				submitJoinRequest();
			} else {
				if (familyBean.getMemberType() == 1) {
					if (null != resultListener) {
						resultListener.onResult(false, LanguageUtil.getStringById(context, R.string.family_manage_cannot_join_other));
					}
				} else if (familyBean.getFamilyStatus() == 1) {
					if (null != resultListener) {
						resultListener.onResult(false, LanguageUtil.getStringById(context, R.string.family_manage_has_join));
					}
				} else if (familyBean.getFamilyStatus() == 2) {
					if (familyBean.getId().equals(familyId)) {
						if (null != resultListener) {
							resultListener.onResult(false, LanguageUtil.getStringById(context, R.string.family_manage_has_applay_for));
						}
					} else {
						showTipDialog(LanguageUtil.getStringById(context, R.string.family_manage_only_one_applay));
					}
				} else {
					submitJoinRequest();
				}

			}

		} else {
			// Status 1 asks to confirm quitting and status 2 asks to confirm cancelling the
			// application. Other statuses show nothing and never call the listener.
			if (familyBean.getFamilyStatus() == 1) {
				showTipDialog(LanguageUtil.getStringById(context, R.string.family_manage_ask_quite));
			} else if (familyBean.getFamilyStatus() == 2) {
				showTipDialog(LanguageUtil.getStringById(context, R.string.family_manage_ask_cancle_apply_for));
			}

		}

	}

	private String familyId;

	/**
	 * Sends "insert" for joining and "delete" for any other actionType. It opens a loading dialog
	 * that JoinResponseListener dismisses when the reply arrives.
	 */
	final void submitJoinRequest() {
		RequestParams params = new RequestParams();
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addParam("family_id", familyId);
		if (actionType == 0) {
			params.addParam("action", "insert");
		} else {
			params.addParam("action", "delete");
		}
		LogUtil.log("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_util_familymanager__1) + params.toString());
		DialogUtil.showLoadingDialog(context, "", LanguageUtil.getStringById(context, R.string.family_manage_submitting), false, null);
		ApiClient.postWithCommon("/family/join_family.php", params, new JoinResponseListener(this));
	}

	private void showTipDialog(String joinTip) {
		// OK on this FamilyJoinDialog calls submitJoinRequest.
		AppNormalDialog dialog2 = new FamilyJoinDialog(this, context);
		dialog2.getExplainView().setText(joinTip);
		dialog2.getNormalTitleView().setText(LanguageUtil.getStringById(context, R.string.family_manage_tips));
		dialog2.show();

	}

	/**
	 * Wealth level 8 or more passes, so level 7 gets the limit dialog. For member type 1, create
	 * status 0 and 3 open the create screen, 1 opens the audit screen, and 2 and 4 show toasts;
	 * other values do nothing. Otherwise status 2 shows the apply dialog, status 1 a toast, and
	 * anything else or a null bean the pay dialog.
	 */
	public void onCreateFamilyClick() {
		// The user and family bean are read before the login check, so getUser must return a user
		// even when logged out.
		User user = AppPrefs.getInstance().getUser();
		FamilyBean familyBean = user.getUserFamily();
		if (AppPrefs.getInstance().isLogin()) {
			// 8级以上的才能申请家族
			if (user.getuWealthLev() >= 8) {
				if (null != familyBean) {
					if (familyBean.getMemberType() == 1) {
						switch (familyBean.getCreateStatus()) {

						case 0:
							ToastUtil.startActivity(context, FamilyCreateActivity.class, null);
							break;

						case 1:
							// 申请中
							ToastUtil.startActivity(context, FamilyAuditActivity.class, null);
							break;
						case 2:
							// 申请成功

							ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.family_manage_has_create_family));
							break;
						case 3:
							ToastUtil.startActivity(context, FamilyCreateActivity.class, null);

							break;
						case 4:
							// 不能再创建家族
							ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.family_manage_cannot_create_more_family));
							break;

						}

					} else if (familyBean.getFamilyStatus() == 2) {
						showOnlyOneApplyDialog();
					} else if (familyBean.getFamilyStatus() == 1) {
						ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.family_manage_quite_or_create_family));
					} else {
						showPayCreateDialog();
					}
				} else {
					showPayCreateDialog();
				}
			} else {
				showLevelLimitDialog();
			}
		} else {
			ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.family_manage_login));
			ToastUtil.startActivity(context, LoginActivity.class, null);
		}
	}

	private void showOnlyOneApplyDialog() {
		AppNormalDialog dialog2 = new FamilyApplyCancelDialog(this, context);
		dialog2.getExplainView().setText(LanguageUtil.getStringById(context, R.string.family_manage_only_one_applay));
		dialog2.getNormalTitleView().setText(LanguageUtil.getStringById(context, R.string.family_manage_tips));
		dialog2.show();
	}

	final void showPayCreateDialog() {
		// The text concatenates the need-pay string, joinCoinCost (50000 by default) and the coins
		// string. OK on this dialog leads to the coin check in FamilyPayDialog.
		AppNormalDialog dialog2 = new FamilyPayDialog(this, context);
		dialog2.getOkView().setText(LanguageUtil.getStringById(context, R.string.family_manage_play_confirm));
		dialog2.getNormalTitleView().setText(LanguageUtil.getStringById(context, R.string.family_manage_tips));
		dialog2.getExplainView().setText(LanguageUtil.getStringById(context, R.string.family_manage_need_pay) + joinCoinCost + LanguageUtil.getStringById(context, R.string.family_manage_coins));
		dialog2.show();
	}

	private void showLevelLimitDialog() {

		// A plain AppNormalDialog with no overrides, so its buttons keep the base behaviour only.
		AppNormalDialog dialog2 = new AppNormalDialog(context);
		dialog2.getOkView().setText(LanguageUtil.getStringById(context, R.string.family_manage_know));
		dialog2.getNormalTitleView().setText(LanguageUtil.getStringById(context, R.string.family_manage_tips));
		dialog2.getExplainView().setText(LanguageUtil.getStringById(context, R.string.family_manage_level_limit));
		dialog2.show();

	}

	/**
	 * Sends the user's uid and session id; the reply goes to FamilyCreateListener.
	 */
	final void submitCreateFamily() {
		RequestParams params = new RequestParams();
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		DialogUtil.showLoadingDialog(context, null, LanguageUtil.getStringById(context, R.string.family_manage_submitting), false, null);
		ApiClient.postWithCommon("/app/family/familycreate.php", params, new FamilyCreateListener(this));

	}

}
