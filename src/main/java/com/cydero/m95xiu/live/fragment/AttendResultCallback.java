/*
 * Handles the outcome of the follow request started in LiveMessageTabsFragment.onAttendClick. It
 * closes the loading dialog that call opened and shows a toast picked from the success and
 * isAttentioned flags. When isAttentioned is true, it also redraws the follow button through
 * refreshAttendState. Finally it re-enables the button the click had disabled.
 */
package com.cydero.m95xiu.live.fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.AttenListener;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class AttendResultCallback implements
		AttenListener {

	private final LiveMessageTabsFragment fragment;

	AttendResultCallback(LiveMessageTabsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAttendChanged(boolean isSuccess, boolean isAttentioned) {
		DialogUtil.dismissLoadingDialog();
		String msgString;
		// Four outcomes, each with its own message; isAttentioned being true triggers
		// refreshAttendState in both the success and the failure branch.
		if (isSuccess) {
			if (isAttentioned) {
				ToastUtil.showToast(
						fragment.hostActivity,
						LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.live_fragment_livemessagetabsframents__1));
				fragment.refreshAttendState();
			} else {
				msgString = isSuccess
						? LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.live_fragment_livemessagetabsframents_1)
						: LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.live_fragment_livemessagetabsframents_2);
				ToastUtil.showToast(fragment.hostActivity, msgString);
			}
		} else {
			if (isAttentioned) {
				ToastUtil.showToast(
						fragment.hostActivity,
						LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.live_fragment_livemessagetabsframents_3));
				fragment.refreshAttendState();
			} else {
				msgString = isSuccess
						? LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.live_fragment_livemessagetabsframents_4)
						: LanguageUtil
								.getStringById(
										LokApp.getInstance()
												.getApplicationContext(),
										R.string.live_fragment_livemessagetabsframents_5);
				ToastUtil.showToast(fragment.hostActivity, msgString);
			}
		}
		// Reached on every path through this method, so the button is enabled again whatever
		// result is reported.
		fragment.attendLayout.setEnabled(true);
	}
}
