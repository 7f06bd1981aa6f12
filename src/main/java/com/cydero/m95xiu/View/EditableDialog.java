/*
 * A dialog with a title, an explanation and one text field, whose OK button accepts the trimmed
 * input only when it is non-empty and, after setMaxLength, exactly that long. Construction
 * inflates the layout, wires both buttons to onClick and posts a ShowKeyboardTask that requests
 * the soft keyboard 200 ms later. Either button first calls dismiss, which drops any pending
 * keyboard task and hides the keyboard, and then calls the empty onOkClick or onCancelClick hook.
 * Callers override those hooks to act on the result, reading the text through getContentInput.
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
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

public class EditableDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView explainView;
    private EditText contentInput;
    private TextView okView;
    private ImageView cancelView;
    private InputMethodManager inputMethodManager;
    private android.os.Handler handler;
    /**
     * Stays false until setMaxLength is called, and nothing sets it back, so once a length is
     * given every later OK click checks it.
     */
    private boolean lengthLimited = false;
    /**
     * Only read while lengthLimited is true.
     */
    private int maxLength;

    public EditableDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews();
    }

    /**
     * Clears every pending message and runnable on the handler, so a ShowKeyboardTask still
     * waiting out its delay never fires after the dialog is gone. The handler is then nulled, and
     * only initViews creates one.
     */
    @Override
    public void dismiss() {
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        // Hides the keyboard before super.dismiss, while the input is still attached and its
        // window token is still available to hideSoftInputFromWindow.
        hideKeyboard();
        super.dismiss();
    }

    private void initViews() {
        setContentView(R.layout.dialog_editable);
        titleView = (TextView) findViewById(R.id.tv_title);
        explainView = (TextView) findViewById(R.id.tv_explain);
        contentInput = (EditText) findViewById(R.id.et_content);
        // Fetched once here and reused by both showKeyboard and hideKeyboard.
        inputMethodManager = (InputMethodManager) contentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        okView = (TextView) findViewById(R.id.tv_ok);
        okView.setOnClickListener(this);
        cancelView = (ImageView) findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(this);
        handler = new android.os.Handler();
        // The keyboard request runs 200 ms after construction through this handler; if dismiss
        // comes first, it removes the task.
        handler.postDelayed(new ShowKeyboardTask(this), 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Trimming means surrounding spaces neither count toward maxLength nor let an
                // all-space entry pass; for example "  abc " is checked as "abc", length 3.
                String content = contentInput.getText().toString().trim();
                if (null == content || content.equals("")) {
                    Toast.makeText(getContext(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                            R.string.m95xiu_view_editabledialog_3), Toast.LENGTH_SHORT).show();
                } else {
                    // when a length is set, the input must have exactly that length
                    if (lengthLimited && content.length() != maxLength) {
                        // The message is the first string, then the number, then the second
                        // string, so with maxLength 11 it reads first + "11" + second.
                        Toast.makeText(getContext(), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.m95xiu_view_editabledialog_1) + maxLength
                                + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                                R.string.m95xiu_view_editabledialog_2),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Dismissing before onOkClick means the hook runs with the dialog closed
                        // and the keyboard hidden, but the text is still in contentInput, so an
                        // override can read it through getContentInput.
                        dismiss();
                        onOkClick(v);
                    }
                }
                break;
            case R.id.iv_cancel:
                // Cancel skips all validation.
                dismiss();
                onCancelClick(v);
                break;
        }

    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getExplainView() {
        return explainView;
    }

    public EditText getContentInput() {
        return contentInput;
    }

    /**
     * Example: after setMaxLength(4), "abcd" passes, while "abc" and "abcde" only show the length
     * toast and leave the dialog open.
     */
    public void setMaxLength(int maxLength) {
        lengthLimited = true;
        this.maxLength = maxLength;
    }

    /**
     * Empty hook called after a valid OK click has dismissed the dialog; subclasses override it to
     * use the entered text.
     */
    public void onOkClick(View v) {
    }

    /**
     * Empty hook called after the cancel icon has dismissed the dialog.
     */
    public void onCancelClick(View v) {
    }

    /**
     * Run by ShowKeyboardTask. toggleSoftInput flips the keyboard's current visibility, with
     * HIDE_NOT_ALWAYS as the hide flag.
     */
    public void showKeyboard() {
        if (null != contentInput) {
            contentInput.setFocusable(true);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void hideKeyboard() {
        if (null != contentInput) {
            inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
        }
    }
}
