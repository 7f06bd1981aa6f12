/*
 * Builds a full-screen confirmation dialog that shows the order price about to be charged, with a
 * back button and a confirm button. The constructor reads the order once, stores the listener and
 * then calls buildContent. buildContent measures the Activity's display and picks a portrait or a
 * landscape branch. Both branches stack the same three parts (a logo strip, a title bar, and a
 * body with coloured price text and the confirm button) and scale every size from the screen's
 * pixels. Clicks go to listener objects that get this dialog and their button, and onKeyDown
 * swallows the first back-key press.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.teltavik.model.OrderInfo;
import com.teltavik.tools.DeviceInfo;
import com.teltavik.tools.DrawableHelper;
import com.teltavik.tools.DrawableUtils;

/**
 * The whole view tree is built in code, so each size is computed from the current display rather
 * than taken from fixed dimensions.
 */
public class ConfirmDialog extends Dialog {

	/**
	 * Must be an Activity, because buildContent casts it to read the display size and the
	 * requested orientation; any other Context fails there with a ClassCastException.
	 */
	private Context context;

	/**
	 * Order snapshot taken once in the constructor; its price must be non-null because
	 * buildContent both concatenates it and calls length() on it to place the red span.
	 */
	private OrderInfo payInfo;
	/**
	 * Package-visible and only stored here; nothing in this class invokes it.
	 */
	ResultListener	   callback;

	public ConfirmDialog(Context context, ResultListener callback) {
		super(context, android.R.style.Theme_Dialog);
		this.context = context;
		payInfo = DeviceInfo.getOrderInfo();
		this.callback = callback;
		// Runs last so that context and payInfo are assigned before buildContent reads them.
		buildContent();
	}

	private void buildContent() {
		// Android requires window features to be requested before content is set, so this must
		// stay ahead of setContentView at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		Log.v(ConfirmDialog.class.getSimpleName(), "width:" + width + ";height:" + height);
		// Margins scale with height on a 2000-pixel basis, multiplying before dividing so integer
		// division truncates only once; for a height of 1920, margin is 48, margintwo 96,
		// marginthree 144 and marginfour 192.
		int margin = 50 * height / 2000;
		int margintwo = 100 * height / 2000;
		int marginthree = 150 * height / 2000;
		int marginfour = 200 * height / 2000;
		int margin3 = 25 * height / 2000;

		// Alpha 0 makes the window background fully transparent, so only the rounded grey fill
		// later set on linear shows.
		getWindow().setBackgroundDrawable(DrawableHelper.createRoundDrawable(0.1f, Color.argb(0, 255, 255, 255)));

		ScrollView scrollView = new ScrollView(context);
		// Sizing the scroll view to the full display makes the dialog cover the screen, and the
		// content scrolls when it is taller than that.
		scrollView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		LinearLayout linear = new LinearLayout(context);
		linear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		linear.setOrientation(LinearLayout.VERTICAL);

		// 竖屏
		if (((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				&& !DrawableHelper.isLandscape(context)) {
			// Portrait spacing scales with width in fortieths and height in eightieths; width 1080
			// gives wmargin 27, and height 1920 gives hmargin 72.
			int wmargin = width / 40;
			int hmargin = height * 3 / 80;
			int wmargintwo = width * 2 / 40;
			int wmarginthree = width * 3 / 40;
			int wmargin3 = width / 80;

			// //title
			LinearLayout logoContainer = new LinearLayout(context);
			logoContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height * 14 / 150));
			logoContainer.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "logo.9.png"));
			logoContainer.setOrientation(LinearLayout.HORIZONTAL);
			logoContainer.setGravity(Gravity.CENTER);

			ImageView chinaunicom = new ImageView(context);
			// Logo height is 12/150 of the screen height, and the width keeps a 253:112 ratio,
			// truncated at each division: height 1920 gives 153 high and 153*253/112 = 345 wide.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height * 12 / 150 * 253 / 112, height * 12 / 150);
			params.rightMargin = wmargin;
			chinaunicom.setLayoutParams(params);
			chinaunicom.setAdjustViewBounds(true);
			chinaunicom.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "chinaunicom.png"));

			ImageView wostore = new ImageView(context);
			// Same width as the first image, but 76/112 of its height, so height 1920 gives 103.
			wostore.setLayoutParams(new ViewGroup.LayoutParams(height * 12 / 150 * 253 / 112, height * 12 / 150 * 76 / 112));
			wostore.setAdjustViewBounds(true);
			wostore.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "wostore_logo.png"));

			logoContainer.addView(chinaunicom);
			logoContainer.addView(wostore);
			DrawableHelper.applyRoundCorner(logoContainer, 10);

			// //tab
			RelativeLayout tabContainer = new RelativeLayout(context);
			// Title bar is 10/150 of the height, 128 pixels for a height of 1920.
			tabContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height * 10 / 150));
			tabContainer.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "tab_backguard.9.png"));

			RelativeLayout.LayoutParams backbuttonparams = new RelativeLayout.LayoutParams(height * 12 / 150, height * 6 / 150);
			backbuttonparams.leftMargin = wmargin;
			backbuttonparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backbuttonparams.addRule(RelativeLayout.CENTER_VERTICAL);

			Button backbutton = new Button(context);
			backbutton.setLayoutParams(backbuttonparams);
			backbutton.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(context, "back_gray.png"),
					DrawableHelper.getAssetDrawable(context, "back_gray_click.png")));

			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView title = new TextView(context);
			title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			title.setLayoutParams(titleParams);
			title.setText("确认提示");
			title.setTextColor(Color.parseColor("#000000"));

			tabContainer.addView(backbutton);
			tabContainer.addView(title);

			// 正文容器
			LinearLayout linearContent = new LinearLayout(context);
			linearContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			linearContent.setOrientation(LinearLayout.VERTICAL);
			// The background goes on the outer linear, not on linearContent, so the rounded grey
			// fill sits behind all three stacked sections.
			linear.setBackgroundDrawable(DrawableHelper.createRoundDrawable(10, Color.parseColor("#ededed")));

			LinearLayout.LayoutParams tetparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// setMargins takes left, top, right, bottom, so the text gets hmargin on three sides
			// but the width-based wmargin on top.
			tetparams.setMargins(hmargin, wmargin, hmargin, hmargin);
			TextView text = new TextView(context);
			text.setLayoutParams(tetparams);
			text.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			text.setTextColor(Color.parseColor("#686868"));
			// The message tells the user that pressing confirm deducts the shown price from the
			// phone balance, excluding SMS charges.
			String str = "亲爱的用户欢迎使用手机话费支付功能,点击【确认】后将从您的话费中扣除" + payInfo.getPrice() + "元.(不包含短信费用)";
			SpannableString textStyle = new SpannableString(str);
			// Span offsets are lengths of the literal pieces, so they stay correct only while
			// these literals match those in str exactly; the prefix is 20 characters, so the
			// confirm label is coloured over [20, 24).
			textStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#3eb846")), "亲爱的用户欢迎使用手机话费支付功能,点击".length(),
					"亲爱的用户欢迎使用手机话费支付功能,点击".length() + "【确认】".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The price starts after the prefix, the label and the 10-character deduction phrase,
			// at index 34; a price of "6.5" is coloured red over [34, 37).
			textStyle.setSpan(new ForegroundColorSpan(Color.RED),
					"亲爱的用户欢迎使用手机话费支付功能,点击".length() + "【确认】".length() + "后将从您的话费中扣除".length(),
					"亲爱的用户欢迎使用手机话费支付功能,点击".length() + "【确认】".length() + "后将从您的话费中扣除".length() + payInfo.getPrice().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(textStyle);

			// The confirm button is 120/150 of the width and 13/150 of the height; width 1080 and
			// height 1920 give 864 by 166.
			LinearLayout.LayoutParams okparams = new LinearLayout.LayoutParams(120 * width / 150, height * 13 / 150);
			okparams.leftMargin = wmargin;
			okparams.rightMargin = wmargin;
			if (width == 1776 || height == 1776) {
				okparams.bottomMargin = margintwo;
			} else {
				okparams.bottomMargin = margintwo;
			}
			Button ok = new Button(context);
			ok.setLayoutParams(okparams);
			ok.setText("确认支付");
			ok.setTextColor(Color.WHITE);
			ok.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(context, "ensure.9.png"), DrawableHelper
					.getAssetDrawable(context, "ensure_click.9.png")));

			// 将正文添加到linearContent中去
			linearContent.addView(text);
			linearContent.addView(ok);

			linear.addView(logoContainer);
			linear.addView(tabContainer);
			linear.addView(linearContent);

			// 返回和确定事件
			backbutton.setOnClickListener(new CancelClickListener(this, backbutton));

			// Both listeners receive this dialog and their own button; in portrait the back button
			// uses CancelClickListener, while the landscape branch uses
			// VerifyCancelOnClickListener.
			ok.setOnClickListener(new VerifyOkOnClickListener(this, ok));
		} else { // 横屏

			LinearLayout logoContainer = new LinearLayout(context);
			// Landscape sizes are thousandths of the height instead of 150ths; height 1080 gives a
			// 162-pixel logo strip.
			logoContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 150 * height / 1000));
			logoContainer.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "logo.9.png"));
			logoContainer.setOrientation(LinearLayout.HORIZONTAL);
			logoContainer.setGravity(Gravity.CENTER);

			ImageView chinaunicom = new ImageView(context);
			// The inner product is truncated first: height 1080 gives 129 high, then 253*129/112 =
			// 291 wide.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(253 * (120 * height / 1000) / 112, (120 * height / 1000));
			params.rightMargin = margin;
			chinaunicom.setLayoutParams(params);
			chinaunicom.setAdjustViewBounds(true);
			chinaunicom.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "chinaunicom.png"));

			ImageView wostore = new ImageView(context);
			wostore.setLayoutParams(new ViewGroup.LayoutParams(253 * (120 * height / 1000) / 112, (120 * height / 1000) * 76 / 112));
			wostore.setAdjustViewBounds(true);
			wostore.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "wostore_logo.png"));

			logoContainer.addView(chinaunicom);
			logoContainer.addView(wostore);
			DrawableHelper.applyRoundCorner(logoContainer, 10);

			// //tab
			RelativeLayout tabContainer = new RelativeLayout(context);
			tabContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 130 * height / 1000));
			tabContainer.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context, "tab_backguard.9.png"));

			// The back button is 160 by 80 thousandths of the height, 172 by 86 for a height of
			// 1080.
			RelativeLayout.LayoutParams backbuttonparams = new RelativeLayout.LayoutParams(160 * height / 1000, 80 * height / 1000);
			backbuttonparams.leftMargin = margin;
			backbuttonparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backbuttonparams.addRule(RelativeLayout.CENTER_VERTICAL);

			Button backbutton = new Button(context);
			backbutton.setLayoutParams(backbuttonparams);
			backbutton.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(context, "back_gray.png"),
					DrawableHelper.getAssetDrawable(context, "back_gray_click.png")));

			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView title = new TextView(context);
			title.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			title.setLayoutParams(titleParams);
			title.setText("确认提示");
			title.setTextColor(Color.parseColor("#000000"));

			tabContainer.addView(backbutton);
			tabContainer.addView(title);

			LinearLayout linearContent = new LinearLayout(context);
			linearContent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			linearContent.setOrientation(LinearLayout.VERTICAL);
			linear.setBackgroundDrawable(DrawableHelper.createRoundDrawable(10, Color.parseColor("#ededed")));

			LinearLayout.LayoutParams tetparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Uses marginthree on all four sides, 81 pixels for a height of 1080.
			tetparams.setMargins(marginthree, marginthree, marginthree, marginthree);
			TextView text = new TextView(context);
			text.setLayoutParams(tetparams);
			text.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			text.setTextColor(Color.parseColor("#686868"));
			String str = "亲爱的用户欢迎使用手机话费支付功能,点击【确认】后将从您的话费中扣除" + payInfo.getPrice() + "元.(不包含短信费用)";
			SpannableString textStyle = new SpannableString(str);
			textStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#3eb846")), "亲爱的用户欢迎使用手机话费支付功能,点击".length(),
					"亲爱的用户欢迎使用手机话费支付功能,点击".length() + "【确认】".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textStyle.setSpan(new ForegroundColorSpan(Color.RED),
					"亲爱的用户欢迎使用手机话费支付功能,点击".length() + "【确认】".length() + "后将从您的话费中扣除".length(),
					"亲爱的用户欢迎使用手机话费支付功能,点击".length() + "【确认】".length() + "后将从您的话费中扣除".length() + payInfo.getPrice().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(textStyle);

			// Width 1920 and height 1080 give a 1344 by 162 confirm button.
			LinearLayout.LayoutParams okparams = new LinearLayout.LayoutParams(70 * width / 100, 150 * height / 1000);
			okparams.leftMargin = margin;
			okparams.rightMargin = margin;
			// 1794 像素的屏幕使用更大的底部边距
			if (width == 1794 || height == 1794) {
				// When either axis is 1794 pixels, the bottom margin doubles to marginfour; with
				// height 1080 that is 108 instead of 54.
				okparams.bottomMargin = marginfour;
			} else {
				// Every other landscape screen falls back to margintwo.
				okparams.bottomMargin = margintwo;
			}
			Button ok = new Button(context);
			ok.setLayoutParams(okparams);
			ok.setText("确认支付");
			ok.setTextColor(Color.WHITE);
			ok.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(context, "ensure.9.png"), DrawableHelper
					.getAssetDrawable(context, "ensure_click.9.png")));
			// 将正文内容添加到linearContent中去
			linearContent.addView(text);
			linearContent.addView(ok);
			// linear添加logocontainer退出，内容
			linear.addView(logoContainer);
			linear.addView(tabContainer);
			linear.addView(linearContent);

			// 取消事件
			backbutton.setOnClickListener(new VerifyCancelOnClickListener(this, backbutton));
			// 确定事件
			ok.setOnClickListener(new VerifyOkOnClickListener(this, ok));
		}
		// The scroll view holds exactly one child, the linear stack built by whichever branch ran.
		scrollView.addView(linear);
		// Set only after the tree is complete, and after the window feature request above.
		setContentView(scrollView);
		// 只能点击确定或取消
		setCanceledOnTouchOutside(false);

	}

	/**
	 * Returning true for a first BACK press (repeat count 0) marks it handled and skips Dialog's
	 * own back handling, which together with setCanceledOnTouchOutside(false) leaves the buttons
	 * as the way out.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Held-key repeats and every other key still go to the default Dialog handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

}
