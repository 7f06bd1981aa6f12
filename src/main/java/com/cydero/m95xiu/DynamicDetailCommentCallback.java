/*
 * Handles the result of posting a comment on the dynamic detail screen. Both outcomes re-enable
 * sending and close the loading dialog. Success clears the input and reply target, restores the
 * default hint and send title, adds one to the held comment count, shows the new count and sets
 * the activity result. Failure reopens the keyboard and shows a network error toast.
 */
package com.cydero.m95xiu;

import android.widget.EditText;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

class DynamicDetailCommentCallback implements ActionResultListener {
    final DynamicDetailActivity activity;
    final EditText input;
    final TextView countView;

    DynamicDetailCommentCallback(DynamicDetailActivity activity, EditText editText, TextView textView) {
        this.activity = activity;
        this.input = editText;
        this.countView = textView;
    }

    @Override
    public void onResult(boolean result, String object) {
        // Runs before the branch, so the send button works again on both paths.
        activity.inputView.setSendEnabled(true);
        DialogUtil.dismissLoadingDialog();
        if (result) {
            input.setText("");
            activity.replyTarget = null;
            activity.inputView.setHint(LanguageUtil.getStringById(activity, R.string.dynamic_detail_input_comment));
            activity.inputView.setSendTitle(LanguageUtil.getStringById(activity, R.string.dynamic_detail_comment));
            activity.inputView.hideExpressionPanel();
            // DynamicDetailRefreshTask reads isPop and reopens the keyboard only while it is true.
            activity.isPop = true;
            activity.dynamicBean.setCommentCount(activity.dynamicBean.getCommentCount() + 1);
            // Example: a count of 4 becomes 5, and the view shows " 5 " with a space on each side.
            countView.setText(" " + activity.dynamicBean.getCommentCount() + " ");
            // -1 is Activity.RESULT_OK, so the caller receives RESULT_OK after a comment is added.
            activity.setResult(-1);
            // On success the object string is the text shown in the toast.
            ToastUtil.showToast(activity, object);
            return;
        }
        activity.inputView.showKeyboard();
        ToastUtil.showToastRes(activity, R.string.network_error);
    }
}
