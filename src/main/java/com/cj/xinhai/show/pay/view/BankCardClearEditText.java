/*
 * Formats a bank card number in the inherited EditText into blocks of four digits separated by
 * spaces as the user types. beforeTextChanged records the old length and space count,
 * onTextChanged copies the new text into buffer and decides whether to regroup, and
 * afterTextChanged rebuilds the spaced text, writes it back and moves the cursor past any added
 * spaces. The isChanged flag carries that decision across the three callbacks and stops the
 * re-entry that writing the text back causes.
 */
package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;

/**
 * 用于处理银行卡界面
 * 
 */
public class BankCardClearEditText extends ClearEditText {
	int beforeTextLength = 0;
	int onTextLength = 0;
	/**
	 * Set by onTextChanged when the text should be regrouped; read and cleared by
	 * afterTextChanged.
	 */
	boolean isChanged = false;
	int location = 0;// 记录光标的位置
	private char[] tempChar;
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Spaces before this edit, compared with the spaces after regrouping to work out the cursor
	 * shift.
	 */
	int konggeNumberB = 0;

	public BankCardClearEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public BankCardClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BankCardClearEditText(Context context) {
		super(context);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeTextLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		// Counted here because the cursor shift needs the space count from before the edit, not
		// after.
		konggeNumberB = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ')
				konggeNumberB++;
		}
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		onTextLength = s.length();
		buffer.append(s.toString());
		// Only a length change on text longer than three characters triggers regrouping. When
		// afterTextChanged calls setText, this callback runs again with isChanged still true, so
		// the else branch clears it and the nested afterTextChanged skips regrouping instead of
		// looping.
		if (onTextLength != beforeTextLength && onTextLength > 3
				&& !isChanged) {
			isChanged = true;
			super.onTextChanged(s, start, before, count);
		} else {
			isChanged = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (isChanged) {
			location = et_view.getSelectionEnd();
			int index = 0;
			// Strips every space so grouping starts from bare digits; index advances only when
			// nothing was deleted.
			while (index < buffer.length()) {
				if (buffer.charAt(index) == ' ') {
					buffer.deleteCharAt(index);
				} else {
					index++;
				}
			}

			index = 0;
			int konggeNumberC = 0;
			while (index < buffer.length()) {
				// 可以自定义格式
				if (index == 4 || index == 9 || index == 14 || index == 19) {
					buffer.insert(index, ' ');
					konggeNumberC++;
				}
				index++;
			}

			// If regrouping added one more space than there was before, the cursor moves one place
			// right and stays after the typed character.
			if (konggeNumberC > konggeNumberB) {
				location += (konggeNumberC - konggeNumberB);
			}

			tempChar = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), tempChar, 0);
			String str = buffer.toString();
			// Clamps the cursor so setSelection gets an index inside the new text.
			if (location > str.length()) {
				location = str.length();
			} else if (location < 0) {
				location = 0;
			}

			et_view.setText(str);
			Editable etable = et_view.getText();
			Selection.setSelection(etable, location);
			isChanged = false;
		}
		// The parent still updates the clear icon and listener on every change, regrouped or not.
		super.afterTextChanged(s);
	}

}
