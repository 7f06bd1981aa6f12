/*
 * Builds a full-screen confirmation view entirely in code: a logo row, a title bar, a warning
 * message, a pair of buttons, a divider and a footer, stacked inside a ScrollView. All sizes are
 * integer fractions of the display's pixel width and height, which are read through the Activity's
 * window manager, and there is one branch for portrait and one for landscape. The button listeners
 * receive this dialog and read its callback field when pressed. First Back-key presses and touches
 * outside are ignored, so the dialog closes only through its buttons' handlers.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavik.tools.DrawableHelper;
import com.teltavik.tools.DrawableUtils;
import com.teltavik.tools.MyApplication;

public class ExitConfirmDialog extends Dialog {
	/**
	 * Must be an Activity, because the layout code casts it to reach the window manager and the
	 * requested orientation; any other Context fails with ClassCastException.
	 */
	private Context context;
	/**
	 * Package-visible so listener classes such as BackClickListener can report results through it.
	 */
	ResultListener callback = null;

	/**
	 * Uses the full-screen Theme_Light style and builds the whole view hierarchy right away, so
	 * the dialog is ready to show once constructed.
	 */
	public ExitConfirmDialog(Context context, ResultListener callback) {
		super(context, android.R.style.Theme_Light);
		this.context = context;
		this.callback = callback;

		setContentView();
	}

	/**
	 * This no-argument overload only assembles views; the Dialog.setContentView(View) call at the
	 * end of each branch is what installs them.
	 */
	private void setContentView() {
		// Window features must be requested before any content is set, which is why this comes
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取当前分辨率
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Raw pixel sizes of the default display; every dimension below derives from these two
		// values.
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// Worked example for a 720x1280 display: padding_h = 1280/40 = 32, padding_h_double = 64,
		// padding_h_tribal = 96, padding_h_small = 16.
		int padding_h = height / 40;
		int padding_h_double = height * 2 / 40;
		int padding_h_tribal = height * 3 / 40;
		int padding_h_small = height / 80;

		// The scroll view takes the exact display size, so content taller than the screen can
		// scroll instead of being clipped.
		ScrollView sv = new ScrollView(context);
		LayoutParams svParams = new LayoutParams(width, height);
		sv.setLayoutParams(svParams);

		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		// Children are stacked top to bottom and fill the scroll view's width.
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		// 竖屏布局，按宽度计算边距
		if (((Activity) context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				&& !DrawableHelper.isLandscapeScreen(context)) {
			// Portrait margins scale with the width: at 720 wide, padding_w = 18, padding_w_double
			// = 36 and padding_w_small = 9.
			int padding_w = width / 40;
			int padding_w_double = width * 2 / 40;
			int padding_w_tribal = width * 3 / 40;
			int padding_w_small = width / 80;
			// 首层布局
			LinearLayout logoLayout = new LinearLayout(context);
			// Multiplying before dividing keeps precision in integer math: 1280*12/150 = 102,
			// whereas 1280/150*12 would give 96.
			LayoutParams l_lp = new LayoutParams(
					LayoutParams.FILL_PARENT, height * 12 / 150);
			logoLayout.setLayoutParams(l_lp);
			logoLayout.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"logo.9.png"));
			logoLayout.setOrientation(LinearLayout.HORIZONTAL);
			logoLayout.setGravity(Gravity.CENTER);

			// At height 1280, Uheight = 85, Uwidth = 85*253/112 = 192 and Lheight = 85*76/112 =
			// 57, so both images keep fixed proportions to the row height.
			int Uheight = height * 10 / 150;
			int Uwidth = Uheight * 253 / 112;
			int Lheight = Uheight * 76 / 112;
			ImageView unicomLogo = new ImageView(context);
			LinearLayout.LayoutParams unicomLogo_lp = new LinearLayout.LayoutParams(
					Uwidth, Uheight);
			unicomLogo_lp.rightMargin = padding_w;
			unicomLogo.setLayoutParams(unicomLogo_lp);
			unicomLogo.setAdjustViewBounds(true);
			unicomLogo.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"chinaunicom.png"));
			ImageView logo = new ImageView(context);
			LayoutParams logo_lp = new LayoutParams(
					Uwidth, Lheight);
			logo.setLayoutParams(logo_lp);
			logo.setAdjustViewBounds(true);
			logo.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"wostore_logo.png"));
			logoLayout.addView(unicomLogo);
			logoLayout.addView(logo);
			// 第二层菜单栏
			RelativeLayout menuLayout = new RelativeLayout(context);
			// The title bar is 10/150 of the height, 85 px on a 1280-high display.
			LayoutParams m_lp = new LayoutParams(
					LayoutParams.FILL_PARENT, height * 10 / 150);
			menuLayout.setLayoutParams(m_lp);
			menuLayout.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"tab_backguard.9.png"));
			// 返回按钮
			RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(height * 16 / 150,
					height * 8 / 150);
			btnParams.leftMargin = padding_w;
			btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
			// Styled with normal and pressed back-arrow assets, then passed to
			// DualButtonOnClickListener together with returnBtn.
			Button exitBtnTip = new Button(context);
			exitBtnTip.setLayoutParams(btnParams);
			exitBtnTip.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(
					context, "back_gray.png"), DrawableHelper.getAssetDrawable(context,
					"back_gray_click.png")));
			// 菜单栏标题
			RelativeLayout.LayoutParams titlelayout_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titlelayout_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView titleTV = new TextView(context);
			titleTV.setTextAppearance(context,
					android.R.style.TextAppearance_Medium);
			titleTV.setLayoutParams(titlelayout_lp);
			titleTV.setText("手机话费支付");
			titleTV.setTextColor(Color.parseColor("#000000"));

			menuLayout.addView(titleTV);
			// 第三层Main布局Layout
			LinearLayout mainLayout2 = new LinearLayout(context);
			mainLayout2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			mainLayout2.setOrientation(LinearLayout.VERTICAL);
			mainLayout2.setBackgroundColor(Color.parseColor("#ededed"));

			// The warning panel is 12/33 of the height (465 px at 1280), with padding_w on every
			// side.
			android.widget.LinearLayout.LayoutParams layout_mid_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height * 12 / 33);
			layout_mid_lp.setMargins(padding_w, padding_w, padding_w, padding_w);
			LinearLayout layout_mid = new LinearLayout(context);
			layout_mid.setLayoutParams(layout_mid_lp);
			layout_mid.setOrientation(LinearLayout.HORIZONTAL);
			layout_mid.setGravity(Gravity.CENTER);
			layout_mid.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"mid_backguard.9.png"));

			// 感叹
			android.widget.LinearLayout.LayoutParams gantan_lp = new android.widget.LinearLayout.LayoutParams(
					height * 2 / 33, height * 2 / 33);
			// The warning icon is a square of height*2/33, 77 px at 1280, inset from the panel's
			// left edge.
			gantan_lp.leftMargin = padding_w;
			ImageView gantan = new ImageView(context);
			gantan.setLayoutParams(gantan_lp);
			gantan.setAdjustViewBounds(true);
			gantan.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"warning.png"));
			// 警告
			android.widget.LinearLayout.LayoutParams tishi_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// At 720 wide, a 9 px gap on the left and an 18 px gap on the right frame the message
			// text.
			tishi_lp.setMargins(padding_w_small, 0, padding_w, 0);
			TextView reminderTV = new TextView(context);
			reminderTV.setLayoutParams(tishi_lp);
			reminderTV.setTextAppearance(context,
					android.R.style.TextAppearance_Medium);
			reminderTV.setText("如果现在放弃,将无法获得更好的游戏体验,是否确认?");
			reminderTV.setTextColor(Color.BLACK);

			layout_mid.addView(gantan);
			layout_mid.addView(reminderTV);

			// 警告结束

			// 按钮

			android.widget.LinearLayout.LayoutParams buttonLayout_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height * 15 / 150);
			// A bottom margin of 32/150 of the height (273 px at 1280) separates the 128 px button
			// row from the divider below it.
			buttonLayout_lp.setMargins(0, 0, 0, height * 32 / 150);
			buttonLayout_lp.gravity = Gravity.CENTER;
			LinearLayout buttonLayout = new LinearLayout(context);
			buttonLayout.setLayoutParams(buttonLayout_lp);

			// Each button takes 30/66 of the width, and returnBtn adds 2/66 on both sides: at 720,
			// 21 + 327 + 21 + 327 = 696 px, which fits the row.
			android.widget.LinearLayout.LayoutParams returnBtn_lp = new android.widget.LinearLayout.LayoutParams(
					width * 30 / 66, LayoutParams.FILL_PARENT);
			returnBtn_lp.rightMargin = width * 2 / 66;
			returnBtn_lp.leftMargin = width * 2 / 66;
			// returnBtn carries the 返回 label and the ensure assets.
			Button returnBtn = new Button(context);
			returnBtn.setLayoutParams(returnBtn_lp);
			returnBtn.setTextAppearance(context,
					android.R.style.TextAppearance_Medium);
			returnBtn.setText("返回");
			returnBtn.setTextColor(Color.WHITE);
			returnBtn.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(
					context, "ensure.9.png"), DrawableHelper.getAssetDrawable(context,
					"ensure_click.9.png")));

			android.widget.LinearLayout.LayoutParams cancel_lp = new android.widget.LinearLayout.LayoutParams(
					width * 30 / 66, LayoutParams.FILL_PARENT);
			// cancelBtn carries the 确认 label in smaller text and the cancel assets; it has no
			// margins of its own.
			Button cancelBtn = new Button(context);
			cancelBtn.setLayoutParams(cancel_lp);
			cancelBtn.setTextAppearance(context,
					android.R.style.TextAppearance_Small);
			cancelBtn.setText("确认");
			cancelBtn.setTextColor(Color.WHITE);
			cancelBtn.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(
					context, "cancel.9.png"), DrawableHelper.getAssetDrawable(context,
					"cancel_click.9.png")));
			buttonLayout.addView(returnBtn);
			buttonLayout.addView(cancelBtn);

			// 按钮结束
			// 分割线
			View viewTJX = new View(context);
			// The divider is 90% of the width and one pixel tall; the double product is truncated,
			// giving 648 px at 720.
			android.widget.LinearLayout.LayoutParams tjx_lp = new android.widget.LinearLayout.LayoutParams(
					(int) (0.9 * width), 1);
			tjx_lp.gravity = Gravity.CENTER_HORIZONTAL;
			viewTJX.setLayoutParams(tjx_lp);
			viewTJX.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
			// 分割线结束
			android.widget.LinearLayout.LayoutParams layout_foot_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height * 10 / 100);
			layout_foot_lp.gravity = Gravity.CENTER_VERTICAL;
			// The footer is 10/100 of the height (128 px at 1280) and is indented by
			// padding_w_double.
			layout_foot_lp.leftMargin = padding_w_double;
			RelativeLayout layout_foot = new RelativeLayout(context);
			layout_foot.setLayoutParams(layout_foot_lp);

			RelativeLayout.LayoutParams copyRight_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			copyRight_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView copyright = new TextView(context);
			copyright.setLayoutParams(copyRight_lp);
			copyright
					.setTextAppearance(context, android.R.style.TextAppearance_Small);
			copyright.setText("版权所有 示例公司");
			copyright.setTextColor(Color.parseColor("#b4b4b4"));

			RelativeLayout.LayoutParams version_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			version_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			version_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			TextView version = new TextView(context);
			version.setLayoutParams(version_lp);
			version.setTextAppearance(context,
					android.R.style.TextAppearance_Small);
			version.setText("V" + MyApplication.version);
			version.setTextColor(Color.parseColor("#b4b4b4"));
			// Limits the version label to six ems on one line and ends it with an ellipsis when
			// MyApplication.version is longer.
			version.setMaxEms(6);
			version.setEllipsize(TextUtils.TruncateAt.END);
			version.setSingleLine(true);

			RelativeLayout.LayoutParams exchange_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The exchange label is pinned to the right edge, padding_w_double in from it.
			exchange_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exchange_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			exchange_lp.rightMargin = padding_w_double;

			TextView exchange = new TextView(context);
			exchange.setLayoutParams(exchange_lp);
			exchange.setTextAppearance(context,
					android.R.style.TextAppearance_Small);
			exchange.setText("兑换码");
			// setFlags replaces the paint's whole flag set, leaving only the underline flag.
			exchange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			exchange.setTextColor(Color.RED);

			layout_foot.addView(copyright);
			layout_foot.addView(version);
			layout_foot.addView(exchange);

			// The insertion order fixes the vertical order of the six rows.
			mainLayout.addView(logoLayout);
			mainLayout.addView(menuLayout);
			mainLayout.addView(layout_mid);
			mainLayout.addView(buttonLayout);
			mainLayout.addView(viewTJX);
			mainLayout.addView(layout_foot);

			sv.addView(mainLayout);

			// Resolves to Dialog.setContentView(View), which installs the scroll view as the
			// dialog's content.
			setContentView(sv);
			// Portrait wiring: returnBtn gets CancelOnClickListener, and cancelBtn gets
			// DualButtonOnClickListener holding this dialog, exitBtnTip and returnBtn.
			returnBtn.setOnClickListener(new CancelOnClickListener(this,
					returnBtn));
			cancelBtn.setOnClickListener(new DualButtonOnClickListener(this,
					exitBtnTip, returnBtn));
		} else {
			// 首层布局
			LinearLayout logoLayout = new LinearLayout(context);
			// Landscape sizes use hundredths of the height instead of 150ths: at 1280x720, the
			// logo row is 720*12/100 = 86 px.
			LayoutParams l_lp = new LayoutParams(LayoutParams.FILL_PARENT,
					height * 12 / 100);
			logoLayout.setLayoutParams(l_lp);
			logoLayout.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"logo.9.png"));
			logoLayout.setOrientation(LinearLayout.HORIZONTAL);
			logoLayout.setGravity(Gravity.CENTER);

			// At height 720, Uheight = 72, Uwidth = 72*253/112 = 162 and Lheight = 72*76/112 = 48.
			int Uheight = height * 10 / 100;
			int Uwidth = Uheight * 253 / 112;
			int Lheight = Uheight * 76 / 112;
			ImageView unicomLogo = new ImageView(context);
			LinearLayout.LayoutParams unicomLogo_lp = new LinearLayout.LayoutParams(
					Uwidth, Uheight);
			// In this branch the margins come from padding_h, which is 18 px at a height of 720.
			unicomLogo_lp.rightMargin = padding_h;
			unicomLogo.setLayoutParams(unicomLogo_lp);
			unicomLogo.setAdjustViewBounds(true);
			unicomLogo.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"chinaunicom.png"));
			ImageView logo = new ImageView(context);
			LayoutParams logo_lp = new LayoutParams(
					Uwidth, Lheight);
			logo.setLayoutParams(logo_lp);
			logo.setAdjustViewBounds(true);
			logo.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"wostore_logo.png"));
			logoLayout.addView(unicomLogo);
			logoLayout.addView(logo);
			// 第二层菜单栏
			RelativeLayout menuLayout = new RelativeLayout(context);
			LayoutParams m_lp = new LayoutParams(LayoutParams.FILL_PARENT,
					height * 10 / 100);
			menuLayout.setLayoutParams(m_lp);
			menuLayout.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"tab_backguard.9.png"));
			// 返回按钮
			RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(height * 16 / 100,
					height * 8 / 100);
			// The back-arrow button here is 16/100 by 8/100 of the height, 115 by 57 px at 720.
			btnParams.leftMargin = padding_h;
			btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			btnParams.addRule(RelativeLayout.CENTER_VERTICAL);
			Button exitBtnTip = new Button(context);
			exitBtnTip.setLayoutParams(btnParams);
			exitBtnTip.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(
					context, "back_gray.png"), DrawableHelper.getAssetDrawable(context,
					"back_gray_click.png")));
			// 菜单栏标题
			RelativeLayout.LayoutParams titlelayout_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titlelayout_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView titleTV = new TextView(context);
			titleTV.setTextAppearance(context,
					android.R.style.TextAppearance_Medium);
			titleTV.setLayoutParams(titlelayout_lp);
			titleTV.setText("手机话费支付");
			titleTV.setTextColor(Color.parseColor("#000000"));

			menuLayout.addView(titleTV);
			// 第三层Main布局Layout
			LinearLayout mainLayout2 = new LinearLayout(context);
			mainLayout2.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			mainLayout2.setOrientation(LinearLayout.VERTICAL);
			mainLayout2.setBackgroundColor(Color.parseColor("#ededed"));

			// Same 12/33 proportion as portrait, giving 261 px at a height of 720.
			android.widget.LinearLayout.LayoutParams layout_mid_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height * 12 / 33);
			layout_mid_lp.setMargins(padding_h, padding_h, padding_h, padding_h);
			LinearLayout layout_mid = new LinearLayout(context);
			layout_mid.setLayoutParams(layout_mid_lp);
			layout_mid.setOrientation(LinearLayout.HORIZONTAL);
			layout_mid.setGravity(Gravity.CENTER);
			layout_mid.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"mid_backguard.9.png"));

			// 感叹
			android.widget.LinearLayout.LayoutParams gantan_lp = new android.widget.LinearLayout.LayoutParams(width * 2 / 33,
					width * 2 / 33);
			// The icon square is sized from the width here: 1280*2/33 = 77 px.
			gantan_lp.leftMargin = padding_h;
			ImageView gantan = new ImageView(context);
			gantan.setLayoutParams(gantan_lp);
			gantan.setAdjustViewBounds(true);
			gantan.setBackgroundDrawable(DrawableHelper.getAssetDrawable(context,
					"warning.png"));
			// 警告
			android.widget.LinearLayout.LayoutParams tishi_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tishi_lp.setMargins(padding_h, 0, padding_h, 0);
			TextView reminderTV = new TextView(context);
			reminderTV.setLayoutParams(tishi_lp);
			reminderTV.setTextAppearance(context,
					android.R.style.TextAppearance_Medium);
			reminderTV.setText("如果现在放弃,将无法获得更好的游戏体验,是否确认?");
			reminderTV.setTextColor(Color.BLACK);

			layout_mid.addView(gantan);
			layout_mid.addView(reminderTV);

			// 警告结束

			// 按钮

			android.widget.LinearLayout.LayoutParams buttonLayout_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height * 15 / 100);
			// Only padding_h separates the 108 px button row (15/100 of 720) from the divider.
			buttonLayout_lp.setMargins(0, 0, 0, padding_h);
			buttonLayout_lp.gravity = Gravity.CENTER;
			LinearLayout buttonLayout = new LinearLayout(context);
			buttonLayout.setLayoutParams(buttonLayout_lp);

			// At width 1280, each button is 581 px with 38 px margins around returnBtn: 38 + 581 +
			// 38 + 581 = 1238 px.
			android.widget.LinearLayout.LayoutParams returnBtn_lp = new android.widget.LinearLayout.LayoutParams(width * 30 / 66,
					LayoutParams.FILL_PARENT);
			returnBtn_lp.rightMargin = width * 2 / 66;
			returnBtn_lp.leftMargin = width * 2 / 66;
			Button returnBtn = new Button(context);
			returnBtn.setLayoutParams(returnBtn_lp);
			returnBtn.setTextAppearance(context,
					android.R.style.TextAppearance_Medium);
			returnBtn.setText("返回");
			returnBtn.setTextColor(Color.WHITE);
			returnBtn.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(
					context, "ensure.9.png"), DrawableHelper.getAssetDrawable(context,
					"ensure_click.9.png")));

			android.widget.LinearLayout.LayoutParams cancel_lp = new android.widget.LinearLayout.LayoutParams(width * 30 / 66,
					LayoutParams.FILL_PARENT);
			Button cancelBtn = new Button(context);
			cancelBtn.setLayoutParams(cancel_lp);
			cancelBtn.setTextAppearance(context,
					android.R.style.TextAppearance_Small);
			cancelBtn.setText("确认");
			cancelBtn.setTextColor(Color.WHITE);
			cancelBtn.setBackgroundDrawable(DrawableUtils.createSelector(DrawableHelper.getAssetDrawable(
					context, "cancel.9.png"), DrawableHelper.getAssetDrawable(context,
					"cancel_click.9.png")));
			buttonLayout.addView(returnBtn);
			buttonLayout.addView(cancelBtn);

			// 按钮结束
			// 分割线
			View viewTJX = new View(context);
			// This divider spans the full width rather than 90% of it.
			LayoutParams tjx_lp = new LayoutParams(LayoutParams.FILL_PARENT, 1);
			viewTJX.setLayoutParams(tjx_lp);
			viewTJX.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
			// 分割线结束
			android.widget.LinearLayout.LayoutParams layout_foot_lp = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, height * 10 / 100);
			layout_foot_lp.gravity = Gravity.CENTER_VERTICAL;
			// A top gap of padding_h_small, 9 px at 720, sits between the divider and the footer.
			layout_foot_lp.topMargin = padding_h_small;
			RelativeLayout layout_foot = new RelativeLayout(context);
			layout_foot.setLayoutParams(layout_foot_lp);

			RelativeLayout.LayoutParams copyRight_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			copyRight_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView copyright = new TextView(context);
			copyright.setLayoutParams(copyRight_lp);
			copyright
					.setTextAppearance(context, android.R.style.TextAppearance_Small);
			copyright.setText("版权所有 示例公司");
			copyright.setTextColor(Color.parseColor("#b4b4b4"));

			RelativeLayout.LayoutParams version_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			version_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			version_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			// Here the version label is indented by padding_h_double and has no length limit or
			// ellipsis.
			version_lp.leftMargin = padding_h_double;
			TextView version = new TextView(context);
			version.setLayoutParams(version_lp);
			version.setTextAppearance(context,
					android.R.style.TextAppearance_Small);
			version.setText("V" + MyApplication.version);
			version.setTextColor(Color.parseColor("#b4b4b4"));

			RelativeLayout.LayoutParams exchange_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			exchange_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exchange_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			exchange_lp.rightMargin = padding_h_double;

			TextView exchange = new TextView(context);
			exchange.setLayoutParams(exchange_lp);
			exchange.setTextAppearance(context,
					android.R.style.TextAppearance_Small);
			exchange.setText("兑换码");
			exchange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			exchange.setTextColor(Color.RED);

			layout_foot.addView(copyright);
			layout_foot.addView(version);
			layout_foot.addView(exchange);

			mainLayout.addView(logoLayout);
			mainLayout.addView(menuLayout);
			mainLayout.addView(layout_mid);
			mainLayout.addView(buttonLayout);
			mainLayout.addView(viewTJX);
			mainLayout.addView(layout_foot);

			sv.addView(mainLayout);

			setContentView(sv);
			// Landscape wires BackClickListener to the return button; like the portrait one it
			// reports result code 5.
			returnBtn.setOnClickListener(new BackClickListener(this, returnBtn));
			// cancelBtn is wired the same way as in portrait.
			cancelBtn.setOnClickListener(new DualButtonOnClickListener(
					this, exitBtnTip, returnBtn));
		}
		// Applies to both branches: a touch outside the content does not cancel the dialog.
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * Consumes the first Back key press (repeat count 0), so Dialog's default handling never sees
	 * it; only auto-repeated Back events and all other keys reach super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
