/*
 * Fills in the PC recharge screen's explanation and account texts according to the cached user's
 * register type. Type 6 also opens a PersonalInfoDialog, wired to the screen when it implements
 * PayUpdateListener. Type 3 and types 2 and 5 show a text ending with the user id. All other types
 * show the URL text and account name.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.content.Context;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.activity.PcPayActivity;
import com.cj.xinhai.show.pay.callback.PayByPCListener;
import com.cj.xinhai.show.pay.callback.PayUpdateListener;
import com.cydero.m95xiu.View.PersonalInfoDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

final class PcPayTipUpdater implements PayByPCListener {

	 @Override public void updatePcPayTips(Context context) {
			// pc_pay_url comes from the pay library's R, while the other strings come from the
			// app's R.
			if ( AppPrefs.getInstance().getUser().getuRegisterType() == 6) {
					((PcPayActivity) context).getExplainTextView().setText((context.getString(R.string.pc_pay_url)));
					((PcPayActivity) context).getAccountTextView().setText(
							LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),com.dongby.android.mmshow.inter.R.string.live_util_payutil__1)
									+ AppPrefs.getInstance().getUser().getuName());
					// The listener is set after show, and only when the context implements
					// PayUpdateListener.
					PersonalInfoDialog personalInfoDialog = new PersonalInfoDialog(context);
					personalInfoDialog.show();
					if (context instanceof PayUpdateListener) {
						personalInfoDialog.setListener((PayUpdateListener) context);
					}
			} else if (AppPrefs.getInstance().getUser().getuRegisterType() != 2 && AppPrefs.getInstance().getUser().getuRegisterType() != 5){
				if (AppPrefs.getInstance().getUser().getuRegisterType() == 3) {
					// Only this branch and the types 2 and 5 branch test the context; the type 6
					// and final else branches cast it outright, so there it must be a
					// PcPayActivity or a ClassCastException follows.
					if (context instanceof PcPayActivity) {
						((PcPayActivity) context).getExplainTextView().setText((context
								.getString(com.dongby.android.mmshow.inter.R.string.pcpay_by_sinaweibo)
								+ LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),com.dongby.android.mmshow.inter.R.string.live_util_payutil_02)
								+ AppPrefs.getInstance().getUser().getuId() + "）"));
					}
				} else {
					((PcPayActivity) context).getExplainTextView().setText((context.getString(R.string.pc_pay_url)));
					( (PcPayActivity)context).getAccountTextView().setText(
							LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), com.dongby.android.mmshow.inter.R.string.live_util_payutil_03)
									+ AppPrefs.getInstance().getUser().getuName());
				}
			} else if (context instanceof PcPayActivity) {
				((PcPayActivity) context).getExplainTextView().setText((context.getString(com.dongby.android.mmshow.inter.R.string.pcpay_by_qqweibo) + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),com.dongby.android.mmshow.inter.R.string.live_util_payutil_01) + AppPrefs.getInstance().getUser().getuId() + "）"));
			}
	}
}
