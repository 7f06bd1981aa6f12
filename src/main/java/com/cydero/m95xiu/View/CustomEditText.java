/*
 * Wraps an inflated EditText with a clear icon: the view registers itself as the text watcher, so
 * each edit runs afterTextChanged, which shows the icon only while the text is non-empty and then
 * notifies the optional TextChangeListener. Clicks on the icon go to a UserManager built around
 * this view. Both inner views are exposed through getters.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.callback.TextChangeListener;

/**
 * 编辑框控件
 */
public class CustomEditText extends FrameLayout implements TextWatcher{
	private Context context;
	
	EditText editText;
	private ImageView  clearView;
	private TextChangeListener textChangeListener;
	
	public TextChangeListener getTextChangeListener() {
		return textChangeListener;
	}
	public void setTextChangeListener(TextChangeListener textChangeListener) {
		this.textChangeListener = textChangeListener;
	}
	public EditText getEditText() {
		return editText;
	}
	public ImageView getIvClean() {
		return clearView;
	}
	
	public CustomEditText(Context context) {
		super(context);
		initView(context);
	}
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	/**
	 * Every constructor ends here; the layout must be inflated into this view before the two
	 * findViewById lookups, or both fields would stay null.
	 */
	private void initView(Context context) {
		this.context = context;
		inflate(context, R.layout.custom_edit_text, this);
		editText  = (EditText) findViewById(R.id.et_view);
		clearView = (ImageView) findViewById(R.id.iv_clean);
		editText.addTextChangedListener(this);
		
		clearView.setOnClickListener(new UserManager(this));
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable editable) {
		// The icon image is reset on each non-empty edit, and an empty field hides the icon with
		// GONE so it takes no space. The listener is told after the icon state is updated and
		// receives no text.
		if (editable.length() > 0) {
			clearView.setVisibility(View.VISIBLE);
			clearView.setImageResource(R.drawable.clean_selector);
		} else {
			clearView.setVisibility(View.GONE);
		}
		if (textChangeListener != null) {
			textChangeListener.onTextChanged();
		}
	}

}
