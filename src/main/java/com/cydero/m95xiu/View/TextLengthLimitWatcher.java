/*
 * Abstract TextWatcher that caps a TextView's text and reports the remaining count to subclasses
 * through onLengthChanged. The allowed length is maxLength plus whatever
 * ExpressionUtil.countEmojiTags returns for the current text. onTextChanged stores the remaining
 * count in overflow, and afterTextChanged, which Android calls next for the same edit, reads it to
 * decide whether to trim.
 */
package com.cydero.m95xiu.View;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.cydero.m95xiu.util.ExpressionUtil;

/**
 * TextWatcher，以监听EditText的内容变化。
 * 使用这个TextWatcher的好处在于，方便限制字数并实现剩余字数提示。
 */
public abstract class TextLengthLimitWatcher implements TextWatcher {
    private TextView textView;
    private int maxLength;
    private int overflow;
    private CharSequence previousText;
    private int selectionStart;
    private int selectionEnd;

    public TextLengthLimitWatcher(TextView textView, int maxLength) {
        this.textView = textView;
        this.maxLength = maxLength;
    }

    /**
     * 当剩余字数变化时会被调用。
     *
     * @param leftCount 剩余字数
     */
    public abstract void onLengthChanged(int leftCount);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: maxLength 10 and six characters with no emoji tags give 4; twelve such
        // characters give -2, which is reported as 0.
        overflow = maxLength + ExpressionUtil.countEmojiTags(s.toString()) - s.length();
        onLengthChanged(overflow > 0 ? overflow : 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = textView.getSelectionStart();
        selectionEnd = textView.getSelectionEnd();
        int leng = ExpressionUtil.countEmojiTags(s.toString()) + maxLength;
        if (previousText.length() > leng) {
            if (selectionStart > 0 && selectionEnd > 0) {
                String editable = s.toString();
                // The rest of the text from one position before the caret equals ] only when the
                // caret sits at the end, right after a ]. In that case everything from the last [
                // to the caret is removed, so hi[smile] becomes hi.
                String str = editable.substring(selectionStart - 1);
                if ("]".equals(str)) {
                    int start = editable.lastIndexOf("[");
                    int end = selectionStart;
                    s.delete(start, end);
                    return;
                }

                if (selectionEnd <= selectionStart - 1) {
                    s.delete(selectionStart - 1, selectionEnd);
                }
            }
        }
        // At or past the limit, text between maxLength and the caret is cut. For example,
        // maxLength 10 with the caret at 12 deletes positions 10 and 11. This step ignores the
        // emoji allowance.
        if (overflow <= 0) {
            if (maxLength < selectionStart) {
                s.delete(maxLength, selectionStart);
            }
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * A new limit applies only from the next text change; the current text is not trimmed and
     * onLengthChanged is not called.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
