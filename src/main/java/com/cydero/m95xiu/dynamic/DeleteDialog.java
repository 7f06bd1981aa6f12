/*
 * A confirmation dialog for deleting one dynamic. Confirming shows a loading dialog, sends the
 * bean's id and the current user's id to the delete endpoint, and leaves the reply to
 * DeleteCallback, which reads this dialog's listener.
 */
package com.cydero.m95xiu.dynamic;

import android.content.Context;
import android.view.View;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.view.NormalDialog;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.AppPrefs;

class DeleteDialog extends NormalDialog {
final DynamicUtil owner;
final Context context;
final DynamicBean bean;
final ActionResultListener listener;
/**
 * dialogContext builds the dialog itself, while context is kept for the loading dialog shown on
 * confirm. DynamicUtil passes the same context for both.
 */
DeleteDialog(DynamicUtil owner,Context dialogContext, Context context, DynamicBean bean, ActionResultListener listener) {
	super(dialogContext);
	this.owner = owner;
	this.context = context;
	this.bean = bean;
	this.listener = listener;
}
@Override
public void onSureClick(View v) {
	DialogUtil.showLoadingDialog(context, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_5), false,null);
	HttpManager.RequestParams params = new HttpManager.RequestParams();
	params.addParam("weibo_id", bean.getId());
	params.addParam("uid", "" +AppPrefs.getInstance().getUser().getuId());
	ApiClient.requestWithCommon("/circle/delete_weibo.php", params, new DeleteCallback(DeleteDialog.this));
	// The superclass handler runs after the request is sent. The result arrives later through
	// DeleteCallback.
	super.onSureClick(v);
}

}
