/*
 * A nickname-change dialog that shows the current name, prefills it, and on OK checks the new name
 * before sending it one of two ways chosen by isLive. Outside live mode it shows a loading dialog
 * and calls AppPrefs.editNickname with ReplaceNickLocalCallback. In live mode it calls
 * PayUtil.payForNickname with ReplaceNickLiveCallback. Both callbacks forward success to the
 * caller's ActionCallback and dismiss this dialog. The keyboard opens 200 ms after setup through
 * FocusInputRunnable, and dismiss() cancels that post and hides the keyboard.
 */
package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class ReplaceNickDialog extends Dialog implements View.OnClickListener {

    private TextView formerNickView;
    private TextView modifyStateView;
    private EditText nickInput;
    private ImageView cancelButton;
    /**
     * Package-visible so both result callbacks can forward success; may be null, and they check
     * for that.
     */
    ActionCallback callback;
    private TextView okButton;

    private String newNick;
    private Handler handler;
    private InputMethodManager inputMethodManager;
    /**
     * Used for string lookups here and by the two callbacks.
     */
    Context context;
    private boolean isLive;

    public ReplaceNickDialog(Context context, boolean isLive, ActionCallback callback) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews(isLive, callback);
    }

    @Override
    public void dismiss() {
        // Drops the pending keyboard post so it cannot run after close.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;

        hideKeyboard();
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.replace_ok:
                // Checks in order: empty after trim, more than 10 chars, then unchanged. Each
                // failure toasts its own message and returns without submitting.
                newNick = nickInput.getText().toString().trim();
                if (newNick.length() == 0 || newNick.equals("")) {
                    ToastUtil.showToast(getContext(),LanguageUtil.getStringById(context,R.string.replace_nick_null_toast));
                    return;
                }
                if (newNick.length() > 10) {
                    // An 11-char name is refused here, with the toast built as prefix + "10" +
                    // suffix.
                    ToastUtil.showToast(getContext(),LanguageUtil.getStringById(context,R.string.replace_nick_new_nick_limit_toast) + "10" + LanguageUtil.getStringById(context,R.string.replace_nick_new_nick_limit_word_toast));
                    return;
                }
                // Compares the trimmed input with the saved nickname exactly, so a change in
                // letter case counts as a new name.
                if (newNick.equals(AppPrefs.getInstance().getUser().getuNickName())) {
                    ToastUtil.showToast(getContext(),LanguageUtil.getStringById(context,R.string.replace_nick_new_nick_limit_same_toast));
                    return;
                }
                submitNick(newNick);
                break;
        }
    }

    private void initViews(boolean isLive, ActionCallback callback) {
        setContentView(R.layout.dialog_repalce_nick);

        this.isLive = isLive;
        this.callback = callback;

        formerNickView = (TextView) findViewById(R.id.tv_former_nick);

        okButton = (TextView) findViewById(R.id.replace_ok);

        nickInput = (EditText) findViewById(R.id.et_new_nick);

        inputMethodManager = (InputMethodManager) nickInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        cancelButton = (ImageView) findViewById(R.id.iv_cancel);

        modifyStateView = (TextView) findViewById(R.id.tv_modify_state);

        okButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);

        formerNickView.setText(LanguageUtil.getStringById(context,R.string.replace_nick_old_nick) + AppPrefs.getInstance().getUser().getuNickName());
        nickInput.setText(AppPrefs.getInstance().getUser().getuNickName());
        nickInput.setSelection(nickInput.getText().length());
        // Only the tip line differs by mode: live shows the cost string, otherwise the general
        // tips.
        if (this.isLive) {
            modifyStateView.setText(LanguageUtil.getStringById(context,R.string.replace_nick_cost));
        } else {
            modifyStateView.setText(LanguageUtil.getStringById(context,R.string.replace_nick_tips));

        }

        this.handler = new Handler();
        // The handler is kept so dismiss() can cancel this 200 ms keyboard post.
        this.handler.postDelayed(new FocusInputRunnable(this), 200);
    }

    private void submitNick(String nick) {
        if (!isLive) {
            // Only the local path shows a loading dialog, and ReplaceNickLocalCallback closes it.
            // The live path shows none here.
            DialogUtil.showLoadingDialog(getContext(), "", LanguageUtil.getStringById(context,R.string.replace_nick_submitting), false, null);
            AppPrefs.editNickname(getContext(), nick, new ReplaceNickLocalCallback(this));
        } else {
            PayUtil.payForNickname(getContext(), nick, new ReplaceNickLiveCallback(this));
        }

    }


    public void showKeyboard() {
        if (nickInput != null) {
            nickInput.setFocusable(true);
            // toggleSoftInput flips the keyboard state rather than forcing it open.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideKeyboard() {
        if (nickInput != null) {
            inputMethodManager.hideSoftInputFromWindow(nickInput.getWindowToken(), 0);
        }
    }
}
