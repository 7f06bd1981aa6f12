/*
 * A RelativeLayout wrapping an EditText and a clear icon; the icon shows while there is text and
 * empties the field when tapped. The XML text, hint and inputType attributes are read into fields
 * and applied to the inner EditText. The view is its own TextWatcher: the before and on callbacks
 * are empty for subclasses to override, and afterTextChanged updates the icon and then forwards
 * the text to an optional ITextChangeListener.
 */
package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cj.xinhai.show.pay.R;

public class ClearEditText extends RelativeLayout implements TextWatcher {
    protected String txtStr;
    protected String txtHint;
    protected int inputType;
    protected Context mContext;
    /**
     * Protected so subclasses can work on the field directly, as BankCardClearEditText does when
     * it writes back formatted text.
     */
    protected EditText et_view;
    protected ImageView iv_clean;
    protected ITextChangeListener mTextChangeListener;

    public ITextChangeListener getTextChangeListener() {
        return mTextChangeListener;
    }

    public void setTextChangeListener(ITextChangeListener mTextChangeListener) {
        this.mTextChangeListener = mTextChangeListener;
    }

    /**
     * Dropping the listener stops the forwarded callbacks; the watcher itself stays attached.
     */
    public void clearTextChangleListener() {
        if (mTextChangeListener != null) {
            mTextChangeListener = null;
        }
    }

    public EditText getEditText() {
        return et_view;
    }

    public ImageView getIvClean() {
        return iv_clean;
    }

    public ClearEditText(Context context) {
        super(context);
        initView(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                mAttr);
        // Indexes follow the order of mAttr: 0 text, 1 hint, 2 inputType; the other three entries
        // are not read here.
        txtStr = ta.getString(0);
        txtHint = ta.getString(1);
        inputType = ta.getInt(2, 0);
        ta.recycle();
        initView(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                mAttr);
        txtStr = ta.getString(0);
        txtHint = ta.getString(1);
        inputType = ta.getInt(2, 0);
        ta.recycle();
        initView(context);
    }

    /**
     * Static, so it is ready when the class loads, before any constructor reads it.
     */
    private static final int[] mAttr = new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.textColorHint, android.R.attr.textColor, android.R.attr.textSize};

    private void initView(Context context) {
        mContext = context;
        inflate(mContext, R.layout.clear_edit_text, this);
        iv_clean = (ImageView) findViewById(R.id.iv_clean);
        iv_clean.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged, which hides the icon.
                et_view.setText("");
            }
        });

        et_view = (EditText) findViewById(R.id.et_view);
        // 0 is the default when the attribute is missing, so the input type from the layout is
        // kept.
        if (inputType != 0) {
            et_view.setInputType(inputType);
        }
        // Registered before the initial setText so preset text also runs afterTextChanged and
        // shows the clear icon.
        et_view.addTextChangedListener(this);
        if (!TextUtils.isEmpty(txtHint)) {
            et_view.setHint(txtHint);
        }
        if (!TextUtils.isEmpty(txtStr)) {
            et_view.setText(txtStr);
        }

    }

    /**
     * No-op hooks left for subclasses to override.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            iv_clean.setVisibility(VISIBLE);
            iv_clean.setImageResource(R.drawable.clear_delete_select);
        } else {
            // INVISIBLE keeps the icon's space so the text area does not shift.
            iv_clean.setVisibility(INVISIBLE);
        }
        // Runs after the icon update on every change, including programmatic setText calls.
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(editable);
        }
    }

    public interface ITextChangeListener {
        public void onTextChange(Editable editable);
    }
}
