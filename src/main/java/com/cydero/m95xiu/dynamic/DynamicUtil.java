/*
 * A process-wide singleton that starts the dynamic-feed actions: commenting, praising, deleting
 * and posting. Each action builds request parameters with the current user's id and hands them to
 * ApiClient, with a callback that reports to an ActionResultListener. Comments depend on shared
 * state: setTarget must be called before sendComment, because sendComment reads the target post id
 * and reply id stored on the singleton.
 */
package com.cydero.m95xiu.dynamic;

import android.content.Context;
import android.view.View;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.xinhai.show.pay.view.NormalDialog;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.DynamicBean;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.AppPrefs;

import java.lang.ref.WeakReference;
import java.util.List;

public class DynamicUtil {
	private static final DynamicUtil instance = new DynamicUtil();
	/**
	 * Both default to "0" and persist across calls until setTarget changes them.
	 */
	private String replyCommentId = "0", weiboId ="0";
	public static DynamicUtil getInstance(){
		return instance;
	}
	
	public void setTarget(String weiboId, String replyCommentId){
		this.weiboId = weiboId;
		this.replyCommentId = replyCommentId;
	}

	public void sendComment(final String content, final ActionResultListener listener){
		RequestParams params = new RequestParams();
		params.addParam("weibo_id", weiboId);
		params.addParam("uid", ""+AppPrefs.getInstance().getUser().getuId());
		params.addParam("content", content);
		params.addParam("reply_comment_id", replyCommentId);
		ApiClient.requestWithCommon("/circle/add_comment.php", params, new CommentReplyCallback(this,listener));
	}
	
	/**
	 * Uses its own weiboId argument, not the field set by setTarget. The view argument is not
	 * read.
	 */
	public void praise(View view, final String weiboId, final ActionResultListener listener){
		RequestParams params = new RequestParams();
		params.addParam("weibo_id", weiboId);
		params.addParam("uid", ""+AppPrefs.getInstance().getUser().getuId());
		ApiClient.postWithCommon("/circle/ding.php", params, new PraiseCallback(this, listener));
	}
	
	public void showDeleteDialog(Context context, final DynamicBean bean, ActionResultListener listener){
		// Nothing is sent until the user confirms in the dialog, and the result then comes back
		// through DeleteCallback.
		NormalDialog dialog = new DeleteDialog(this,context, context, bean, listener);
		dialog.getExpalinTextView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_02));
		dialog.getTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_comment_dynamicutil_11));
		dialog.show();
	}
	
	
	/**
	 * 发送动态
	 */
	public void sendDynamic(final BaseActivity context, final String content, final List<String> photoPaths, final ActionResultListener listener) {
		// The activity is held weakly so the queued task does not keep it alive. The task runs on
		// ToastUtil's executor.
		WeakReference<BaseActivity> activityRef = new WeakReference<BaseActivity>(context);
		ToastUtil.executor.execute( new SendDynamicTask(this,content,photoPaths,activityRef,listener));
	}
}
