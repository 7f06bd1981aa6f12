package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.TextChangeListener;

/**
 * Input of the login panel: the text, a clear icon shown while there is text, and a
 * "forgot password" text at the right end.
 */
public class MineLoginEditText extends FrameLayout implements TextWatcher {
    EditText inputText;
    private ImageView clearView;
    private TextView forgetView;
    private TextChangeListener textChangeListener;

    public MineLoginEditText(Context context) {
        super(context);
        initView(context);
    }

    public MineLoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.mine_login_edit_text, this);
        inputText = (EditText) findViewById(R.id.et_view);
        clearView = (ImageView) findViewById(R.id.iv_clean);
        forgetView = (TextView) findViewById(R.id.tv_forget);
        inputText.addTextChangedListener(this);
        clearView.setOnClickListener(new ClearTextListener(this));
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public EditText getEditText() {
        return inputText;
    }

    public ImageView getIvClean() {
        return clearView;
    }

    public TextView getTv_forget() {
        return forgetView;
    }

    /** Empties the input; the clear icon goes with the text. */
    public void reset() {
        inputText.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        clearView.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
        if (textChangeListener != null) {
            textChangeListener.onTextChanged();
        }
    }
}
