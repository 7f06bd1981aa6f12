/*
 * Composes a new post from text of at most 140 characters with inline expression tags, plus up to
 * three picked pictures, and submits both through DynamicUtil. Picture paths live in imageUrls.
 * After every change, refreshPictures redraws the three thumbnail slots and their delete buttons
 * from that list, and the slot after the last picture acts as the add button that opens
 * SelectPhotoActivity. Expressions from ExpressionView are inserted at the cursor or deleted as
 * whole bracketed tags. Sending needs non-blank text or at least one picture and disables the send
 * button while the submission runs.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ExpressionView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.dynamic.DynamicUtil;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.img.SelectPhotoActivity;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DynamicEditActivity extends BaseActivity implements View.OnClickListener, ExpressionAdapter.OnExpressionClickListener {

	TitleBar titleBar;
	private ImageView expressionButton;
	TextView limitText;
	EditText contentEdit;
	/**
	 * Slot i shows imageUrls[i]; its tag is that path, or null when the slot is the add button.
	 */
	private ImageView[] pictureViews;
	/**
	 * Delete buttons parallel to pictureViews; the delete button of slot i removes imageUrls[i].
	 */
	private ImageView[] deleteViews;
	ExpressionView expressionView;
	private InputMethodManager inputMethodManager;

	ArrayList<String> imageUrls; // 圖片路徑

	private String pageTitle = "";
	@Override
	public String getPageName() {
		return pageTitle + "-com.cydero.m95xiu.DynamicEditActivity";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// pageTitle is filled before super.onCreate, so getPageName already returns the localized
		// title if the base class asks for it during creation.
		pageTitle = LanguageUtil.getStringById(
				LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_dynamiceditactivity_1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_edit_layout);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		titleBar = new TitleBar(this);
		titleBar.setTitles(LanguageUtil.getStringById(
				LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_dynamiceditactivity_2),
				pageTitle);
		titleBar.getRightButton().setText(LanguageUtil.getStringById(
				LokApp.getInstance().getApplicationContext(),
				R.string.cydero_m95xiu_dynamiceditactivity_3));

		titleBar.getRightButton().setOnClickListener(this);

		expressionButton = (ImageView) findViewById(R.id.iv_expression);
		expressionButton.setOnClickListener(this);

		limitText = (TextView) findViewById(R.id.tv_limit);

		contentEdit = (EditText) findViewById(R.id.edit_content);
		// The same 140 is passed to the length watcher below, so the two limits must change
		// together.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
		contentEdit.setOnKeyListener(new DynamicEditKeyListener(this));
		contentEdit.addTextChangedListener(new DynamicEditLengthWatcher(this, contentEdit, 140));
		expressionView = (ExpressionView) findViewById(R.id.v_exp);
		expressionView.setOnEmoClickListener(this);
		contentEdit.setOnTouchListener(new DynamicEditTouchListener(this));

		pictureViews = new ImageView[3];
		pictureViews[0] = (ImageView) findViewById(R.id.iv_picture1);
		pictureViews[1] = (ImageView) findViewById(R.id.iv_picture2);
		pictureViews[2] = (ImageView) findViewById(R.id.iv_picture3);

		deleteViews = new ImageView[3];
		deleteViews[0] = (ImageView) findViewById(R.id.iv_picture_delected1);
		deleteViews[1] = (ImageView) findViewById(R.id.iv_picture_delected2);
		deleteViews[2] = (ImageView) findViewById(R.id.iv_picture_delected3);
		for (int i = 0; i < pictureViews.length; i++) {
			pictureViews[i].setOnClickListener(this);
			deleteViews[i].setOnClickListener(this);
			pictureViews[i].setTag(null);
			deleteViews[i].setTag(null);

			// At first only slot 0 shows, acting as the add button.
			if (i == 0)
				pictureViews[i].setVisibility(View.VISIBLE);
			else
				pictureViews[i].setVisibility(View.GONE);
		}
		imageUrls = new ArrayList<String>();

	}

	@Override
	public void finish() {
		hideKeyboard();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_expression:
			// The keyboard is hidden first so the expression panel and the keyboard are not open
			// together.
			hideKeyboard();
			if (expressionView.getVisibility() == View.VISIBLE) {
				expressionView.setVisibility(View.GONE);

			} else {
				expressionView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.iv_picture1:
		case R.id.iv_picture2:
		case R.id.iv_picture3:
			String imgUrl = (String) v.getTag();
			// Only an untagged slot (the add button) opens the picker, and tapping a shown picture
			// does nothing. The current paths are sent under the same "return_img_urls" key that
			// onActivityResult reads back for request code 100.
			if (imgUrl == null) {
				Intent intent = new Intent(DynamicEditActivity.this,
						SelectPhotoActivity.class);
				intent.putStringArrayListExtra("return_img_urls", imageUrls);
				startActivityForResult(intent, 100);
			}

			break;
		case R.id.iv_picture_delected1:

			try {
				// Removing an index shifts later paths down, so [a, b, c] without index 0 becomes
				// [b, c]. A removal past the end throws and is ignored, and refreshPictures then
				// redraws from the list.
				imageUrls.remove(0);
			} catch (Exception e) {
			}
			refreshPictures();
			break;
		case R.id.iv_picture_delected2:
			try {
				imageUrls.remove(1);
			} catch (Exception e) {
			}
			refreshPictures();
			break;
		case R.id.iv_picture_delected3:
			try {
				imageUrls.remove(2);
			} catch (Exception e) {
			}
			refreshPictures();
			break;
		case R.id.tv_send_dynamic:
			String content = contentEdit.getText().toString();
			// A post needs non-blank text or at least one picture; otherwise a toast is shown and
			// the button stays enabled.
			if ((content == null || content.trim().equals(""))
					&& imageUrls.size() <= 0) {
				ToastUtil.showToast(DynamicEditActivity.this,
						LanguageUtil.getStringById(
								LokApp.getInstance().getApplicationContext(),
								R.string.cydero_m95xiu_dynamiceditactivity_5));
				titleBar.getRightButton().setEnabled(true);
				return;

			}
			
			// Disabling the button stops a second tap from submitting the post twice while the
			// loading dialog shows; DynamicEditSubmitCallback receives the result.
			titleBar.getRightButton().setEnabled(false);
			DialogUtil
					.showLoadingDialog(
							DynamicEditActivity.this,
							"",
							LanguageUtil
									.getStringById(
											LokApp.getInstance().getApplicationContext(),
											R.string.cydero_m95xiu_dynamiceditactivity_4),
							false, null);

			DynamicUtil.getInstance().sendDynamic(DynamicEditActivity.this,
					content, imageUrls, new DynamicEditSubmitCallback(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void onExpressionSelected(ExpressionBean bean) {
		int index = contentEdit.getSelectionStart();
		Editable editable = contentEdit.getEditableText();
		SpannableString emoSpannableString = ExpressionUtil.toSpannable(DynamicEditActivity.this,contentEdit,bean.getContent());
		// A cursor at the end (index equal to length) or with no position (negative) appends. For
		// example, with "ab" and the cursor at 2 the tag is appended, and with the cursor at 1 it
		// is inserted between a and b.
		if (index < 0 || index >= editable.length()) {
			editable.append(emoSpannableString);
		} else {
			editable.insert(index, emoSpannableString);
		}
	}

	@Override
	public void onExpressionDeleted(ExpressionBean bean) {
		int index = contentEdit.getSelectionStart();
		String content = contentEdit.getText().toString();
		// With the cursor at 0 there is nothing before it to delete.
		if (index > 0) {
			// an expression tag "[...]" ending right before the cursor is removed as a whole
			int editIndex = content.lastIndexOf("[", index - 1);
			// Example: in "hi[smile]" with the cursor at 9, the character before it is ']' and the
			// last '[' is at 2, so characters 2 to 9 are removed, leaving "hi". With no '[' before
			// the cursor, only one character is removed.
			if ("]".equals(content.substring(index - 1, index)) && editIndex >= 0) {
				contentEdit.getText().delete(editIndex, index);
			} else {
				contentEdit.getText().delete(index - 1, index);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			List<String> imgUrlList = data
					.getStringArrayListExtra("return_img_urls");
			// Only an OK result with a non-empty list replaces the current pictures; an empty or
			// missing list keeps them.
			if (imgUrlList != null && imgUrlList.size() > 0) {
				imageUrls.clear();
				imageUrls.addAll(imgUrlList);
				refreshPictures();
			}

		}

	}

	/**
	 * All three slots are reset, then each path gets a slot and the next slot becomes the add
	 * button. With three paths there is no fourth slot, so pictureViews[3] throws
	 * IndexOutOfBoundsException after the three pictures are drawn; the exception is caught and no
	 * add button shows.
	 */
	private void refreshPictures() {
		for (int i = 0; i < 3; i++) {
			pictureViews[i].setVisibility(View.GONE);
			deleteViews[i].setVisibility(View.GONE);
			pictureViews[i].setTag(null);
		}
		if (imageUrls.size() == 0) {
			pictureViews[0].setVisibility(View.VISIBLE);
			pictureViews[0]
					.setImageResource(R.drawable.ic_photo_default_add_pressed);
		} else {
			try {
				for (int i = 0; i < imageUrls.size(); i++) {
					pictureViews[i].setVisibility(View.VISIBLE);
					deleteViews[i].setVisibility(View.VISIBLE);
					ImageLoadHelper.displayImage("file://"
							+ imageUrls.get(i), pictureViews[i],
							R.drawable.img_default);
					pictureViews[i].setTag(imageUrls.get(i));
				}
				pictureViews[imageUrls.size()].setVisibility(View.VISIBLE);
				pictureViews[imageUrls.size()]
						.setImageResource(R.drawable.ic_photo_default_add_pressed);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Hides the soft keyboard using contentEdit's window token; called from finish and before the
	 * expression panel is toggled.
	 */
	public void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(
				contentEdit.getWindowToken(), 0);
	}
}
