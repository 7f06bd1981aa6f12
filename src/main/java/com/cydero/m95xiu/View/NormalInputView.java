/*
 * Builds an input bar from a layout: a text field, a send button and an expression panel that can
 * be toggled. Clicks and touches on the field hide the panel. The expression button hides the soft
 * keyboard and flips the panel, and the send button hands the trimmed text to the registered
 * SendListener. Picking an expression inserts its spannable form at the cursor, and deleting
 * removes either one character or a whole bracketed token. All views are bound in initView, which
 * both constructors call, so every public setter relies on that inflation having run.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class NormalInputView extends LinearLayout implements View.OnClickListener, View.OnTouchListener,
		ExpressionAdapter.OnExpressionClickListener {
	/**
	 * 默认发送事件
	 */
	private SendListener sendListener= null;

	/**
	 * 输入框
	 */
	private EditText editText;
	private ImageButton showExpressionButton;
	private RelativeLayout inputLayout;
	/**
	 * 发送
	 */
	Button sendButton;

	/**
	 * 表情view
	 */
	private ExpressionView expressionView;
	/**
	 * Created in initView with maxLength and updated by setContentMaxLength, so the limit it
	 * enforces follows that setter.
	 */
	private TextLengthLimitWatcher textWatcher;

	private InputMethodManager inputMethodManager;
	/**
	 * Read as a dp count from an integer resource and converted to pixels for the send button's
	 * left and right padding.
	 */
	int editLeftPadding;
	/**
	 * Default limit of 140, handed to the watcher at construction; changing this field directly
	 * does not reach the watcher.
	 */
	int maxLength = 140;

	private Context context;
	public NormalInputView(Context context) {
		super(context);
		this.context  = context;
		initView();
	}

	public NormalInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context  = context;
		initView();
	}

	/**
	 * 获得发送事件
	 * 
	 * @return 发送事件
	 */
	public SendListener getOnSendListener() {
		return sendListener;
	}

	/**
	 * 设置输入发生的事件
	 * 
	 * @param sendListenter
	 *            事件响应
	 */
	public void setOnSendListener(SendListener sendListenter) {
		this.sendListener = sendListenter;
	}

	/**
	 * 
	 * 回调函数onClick：事件监听响应
	 * 
	 * @param v
	 *            被点击的view
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_comment:
			expressionView.setVisibility(View.GONE);
			break;
		case R.id.btn_send_comment:
			if (sendListener!=null){
				// The text is trimmed but the field is not cleared here; the EditText is passed
				// along so the listener can clear or refocus it.
				sendListener.onSend(editText, editText.getText().toString().trim());
			}
			expressionView.setVisibility(View.GONE);
			break;
		case R.id.ibtn_show_expresstion:
			// The keyboard is hidden before the panel is toggled, so the panel does not open while
			// the keyboard is still up.
			hideKeyboard();
			if (expressionView.getVisibility() == View.VISIBLE) {
				expressionView.setVisibility(View.GONE);
			} else {
				expressionView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_comment:
			expressionView.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the EditText still places the cursor and
		// takes focus after the panel is hidden.
		return false;
	}

	/**
	 * 
	 * 回调：选择
	 */
	@Override
	public void onExpressionSelected(ExpressionBean expressionBean) {
		int index = editText.getSelectionStart();
		Editable editable = editText.getEditableText();
		SpannableString span = ExpressionUtil.toSpannable(getContext(), editText, expressionBean.getContent());
		// A negative index (no selection) or an index at the end of the text falls back to append;
		// otherwise the span goes in at the cursor. Example: with text of length 5, cursor 2
		// inserts at 2, while cursor 5 appends.
		if (index < 0 || index >= editable.length()) {
			editable.append(span);
		} else {
			editable.insert(index, span);
		}
	}

	/**
	 * 
	 * 回调：删除
	 */
	@Override
	public void onExpressionDeleted(ExpressionBean expressionBean) {
		int selectionStart = editText.getSelectionStart();
		String body = editText.getText().toString();
		// With the cursor at 0 there is nothing before it, so nothing is deleted.
		if (selectionStart > 0) {
			// substring(selectionStart - 1) runs to the end of the text, so it equals "]" only
			// when the cursor is at the end and the last character is ']'. In that case everything
			// from the last '[' to the cursor is removed as one token. Example: "hi[ab]" with the
			// cursor at 6 deletes from 2 to 6, leaving "hi".
			String tempStr = body.substring(selectionStart - 1);
			if ("]".equals(tempStr) && body.lastIndexOf("[") >= 0) {
				int end = body.lastIndexOf("[");
				editText.getText().delete(end, selectionStart);
			} else {
				editText.getText().delete(selectionStart - 1, selectionStart);
			}
		}
	}

	/**
	 * 
	 * 初始化控件,绑定事件
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		// Inflates into this view itself, so the children found below live inside this
		// LinearLayout.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.v_normal_input, this);
		editLeftPadding = context.getResources().getInteger(R.integer.live_room_input_edit_left);
		inputLayout = (RelativeLayout) view.findViewById(R.id.rl_input);
		expressionView = (ExpressionView) view.findViewById(R.id.v_expression);
		expressionView.setOnEmoClickListener(this);
		editText = (EditText) view.findViewById(R.id.et_comment);
		
		// Requests focus and shows the keyboard during construction, before the send and
		// expression buttons are bound.
		showKeyboard();
		sendButton = (Button) view.findViewById(R.id.btn_send_comment);
		sendButton.setPadding(ToastUtil.dpToPx(editLeftPadding), 0, ToastUtil.dpToPx(editLeftPadding), 0);
		showExpressionButton = (ImageButton) view.findViewById(R.id.ibtn_show_expresstion);
		sendButton.setOnClickListener(this);
		showExpressionButton.setOnClickListener(this);
		editText.setOnClickListener(this);
		editText.setOnTouchListener(this);
		// The field is cleared before the watcher is attached, so this reset is not seen by the
		// length limit.
		editText.setText("");
		textWatcher = new NormalInputLimitWatcher(this, editText, maxLength);
		editText.addTextChangedListener(textWatcher);
	}

	/**
	 * 
	 * 设置最大字数
	 * 
	 * @in @out no return
	 */
	public void setContentMaxLength(int maxLength) {
		this.maxLength = maxLength;
		textWatcher.setMaxLength(this.maxLength);
	}

	/**
	 * 
	 * 隐藏表情面板和键盘
	 * 
	 * @in @out no return
	 */
	public void hideExpressionPanel() {
		hideKeyboard();
		expressionView.setVisibility(View.GONE);
	}

	/**
	 * 
	 * 发送内容
	 */
	public interface SendListener {
		/**
		 * 发送内容
		 */
		void onSend(EditText editText, String text);
	}


	/**
	 * 
	 * 获取输入框
	 */
	public EditText getEditText() {
		return editText;
	}

	/**
	 * 
	 * 设置输入框背景颜色
	 * 
	 * @in @out no return
	 */
	@SuppressWarnings("deprecation")
	public void setInputBgColor(int color) {
		inputLayout.setBackgroundColor(color);
	}

	/**
	 * 
	 * 设置表情面板背景颜色
	 * 
	 * @in @out no return
	 */
	@SuppressWarnings("deprecation")
	public void setExpressionBgColor(int color) {
		expressionView.setBackgroundColor(color);
	}

	/**
	 * 
	 * 设置发送按钮文字
	 * 
	 * @in @out no return
	 */
	public void setSendTitle(String text) {
		sendButton.setText(text);
	}

	/**
	 * 
	 * 设置输入框默认文字
	 * 
	 * @in @out no return
	 */
	public void setHint(String hint) {
		editText.setHint(hint);
	}

	/**
	 * 
	 * 是否显示表情按钮
	 * 
	 * @in @out no return
	 */
	public void setBtnShowExpressVisiable(boolean isVisiable) {
		if (isVisiable) {
			showExpressionButton.setVisibility(View.VISIBLE);
		} else {
			showExpressionButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * 输入框获取焦点,弹出键盘
	 * 
	 * @in
	 * @out no return
	 */
	public void showKeyboard() {
		editText.requestFocus();
		// SHOW_FORCED asks the input method to show even without an explicit user request.
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}

	/**
	 *
	 * 隐藏键盘
	 * @in
	 * @out no return
	 */
	public void hideKeyboard(){
		// Uses the field's window token, so this has effect only while the view is attached to a
		// window.
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}


	/**
	 * 
	 * 设置发送是否可点击
	 * 
	 * @in @out no return
	 */
	public void setSendEnabled(boolean enabled) {
		sendButton.setEnabled(enabled);
	}

	/**
	 * 设置表情布局可见性
	 * 
	 * @param visiable
	 */
	public void setExpressionViewVisiability(boolean visiable) {
		if (expressionView != null) {
			if (visiable) {
				expressionView.setVisibility(View.VISIBLE);
			} else {
				expressionView.setVisibility(View.GONE);
			}
		}else{
			expressionView.setVisibility(View.GONE);
		}
	}

}
