/*
 * Builds a full-screen payment confirmation dialog entirely in code. It shows the app name,
 * provider, product, price and service phone from DeviceInfo's app and order records. The
 * constructor reads those records, stores the caller's ResultListener and calls buildLayout.
 * buildLayout measures the host Activity's display, picks a narrow single-column or a wide
 * two-column arrangement, stacks everything into one vertical column inside a ScrollView and
 * installs that as the content view. Most fixed sizes are fractions of the display height or
 * width, so the layout scales with the screen. Button and link behaviour lives in separate
 * listener classes, each given this dialog and the view it serves, and onKeyDown consumes the
 * first back press.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavik.model.AppInfo;
import com.teltavik.model.OrderInfo;
import com.teltavik.widget.MarqueeTextView;
import com.teltavik.tools.DeviceInfo;
import com.teltavik.tools.DrawableHelper;
import com.teltavik.tools.DrawableUtils;
import com.teltavik.tools.MyApplication;

/**
 * 拼布局方式
 */
public class PhoneBillPaymentDialog extends Dialog  {
	/**
	 * App record fetched from DeviceInfo in the constructor; buildLayout calls its name, provider
	 * and service phone getters, so it has to be assigned before buildLayout runs.
	 */
	private AppInfo appInfo;
	/**
	 * Order record fetched alongside appInfo; it supplies the product name and the price, and the
	 * price appears twice, in the price row and inside the notice sentence.
	 */
	private OrderInfo orderInfo;
	/**
	 * Has to be an Activity: buildLayout casts it to read the display metrics and the requested
	 * orientation, so any other Context fails with ClassCastException during construction.
	 */
	Context context;
	/**
	 * Result callback handed in by the caller; buildLayout does not touch it, and the click
	 * listeners are given the whole dialog instead.
	 */
	ResultListener listener;
	
	/**
	 * Order matters here: the records and the listener are assigned before buildLayout, because
	 * buildLayout dereferences appInfo and orderInfo. The whole view tree is built at
	 * construction, so the values shown are whatever DeviceInfo held at that moment.
	 */
	public PhoneBillPaymentDialog(Context context, boolean isShowThree, ResultListener listener) {
		// Styles the window with the platform's Theme_Light, an activity theme rather than one of
		// the dialog themes.
		super(context, android.R.style.Theme_Light);
		 this.context = context;
		 appInfo = DeviceInfo.getAppInfo();
		 orderInfo = DeviceInfo.getOrderInfo();
		 this.listener = listener;
		 buildLayout(isShowThree);
	}
	
	/**
	 * Builds the whole view tree in one pass and ends by installing it with setContentView.
	 * isShowThree decides whether the confirm row also holds a second, smaller button for other
	 * payment methods, and it changes which listener class the confirm button gets.
	 */
	private  void buildLayout(boolean isShowThree){
		// Removing the title has to come before the setContentView call at the end of this method;
		// the platform rejects window feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Metrics come from the host Activity's default display, so every derived size below
		// follows that display's pixel width and height.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int displayWidth = displayMetrics.widthPixels;
		int displayHeight = displayMetrics.heightPixels;
		// Height-based spacing steps used by the wide branch; a 720-pixel-high display gives unit
		// 18, cunit 36 and cc 9.
		int unit = displayHeight/40;
		int cunit = displayHeight*2/40;
		int ccunit = displayHeight*3/40;
		int cc = displayHeight/80;
		ScrollView scrollView = new ScrollView(context);
		ViewGroup.LayoutParams scrollViewParams = new ViewGroup.LayoutParams(displayWidth,displayHeight);		
		scrollView.setLayoutParams(scrollViewParams);
		//所有内容布局
		LinearLayout rootLayout = new LinearLayout(context);
		// Single vertical column that both branches fill in the same top-down order: logo bar,
		// title bar, content area.
		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
		rootLayout.setLayoutParams(rootParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// The narrow arrangement runs only when the requested orientation is not exactly
		// SCREEN_ORIENTATION_LANDSCAPE and DrawableHelper.isWideScreen returns false. Other
		// landscape constants such as SENSOR_LANDSCAPE compare unequal here, so they still reach
		// this branch unless isWideScreen says otherwise.
		if(((Activity)context).getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE&&!DrawableHelper.isWideScreen(context)){
			//窄布局
			
			
			int dunit = displayWidth/40;
			// Together with dunit these are width-based steps for horizontal spacing in this
			// branch; a 720-pixel-wide screen gives dunit 18, cdunit 36 and dcc 9.
			int cdunit = displayWidth*2/40;
			int cccunit = displayWidth*3/40;
			int dcc = displayWidth/80;
			
			LinearLayout logoLayout = new LinearLayout(context);
			// The logo bar is 12/150 of the height. With the title bar (10/150) and the content
			// area (487/600), the three stack to 575/600 of the display, for example 102 + 85 +
			// 1038 = 1225 pixels on a 1280-pixel-high screen.
			ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*12/150);		
			logoLayout.setLayoutParams(logoParams);
			// The nine-patch background stretches across the bar while the two images sit centred
			// in it.
			logoLayout.setBackgroundDrawable(DrawableHelper.loadDrawable(context, "logo.9.png"));
			logoLayout.setOrientation(LinearLayout.HORIZONTAL);
			logoLayout.setGravity(Gravity.CENTER);
			
			ImageView chinaunicomImageView = new ImageView(context);
			// The first image is 10/150 of the height tall and 253/112 times that wide. Integer
			// division runs left to right, so on 1280 pixels the height is 85 and the width
			// 85*253/112 = 192.
			ViewGroup.MarginLayoutParams chinaunicommParams = new LinearLayout.LayoutParams(displayHeight*10/150*253/112, displayHeight*10/150);		
			chinaunicommParams.rightMargin = dunit;
			chinaunicomImageView.setLayoutParams(chinaunicommParams);
			chinaunicomImageView.setAdjustViewBounds(true);  
			chinaunicomImageView.setBackgroundDrawable(DrawableHelper.loadDrawable(context, "chinaunicom.png"));

			ImageView wostoreImageView = new ImageView(context);
			// The second image shares the first one's width but scales its height by 76/112,
			// giving 85*76/112 = 57 pixels on the same screen.
			ViewGroup.LayoutParams wostoreParams = new ViewGroup.LayoutParams(displayHeight*10/150*253/112, displayHeight*10/150*76/112);		
			wostoreImageView.setLayoutParams(wostoreParams);
			wostoreImageView.setAdjustViewBounds(true);  
			wostoreImageView.setBackgroundDrawable( DrawableHelper.loadDrawable(context, "wostore_logo.png"));
			
			logoLayout.addView(chinaunicomImageView);
			logoLayout.addView(wostoreImageView);
				
			RelativeLayout titleLayout = new RelativeLayout(context);
			// Plain ViewGroup.LayoutParams given to a child of a LinearLayout are converted by
			// addView into LinearLayout params without margins, which is why the views that need
			// margins are built with LinearLayout.LayoutParams instead.
			ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*10/150);		
			titleLayout.setLayoutParams(titleParams);
			titleLayout.setBackgroundDrawable(DrawableHelper.loadDrawable(context, "tab_backguard.9.png"));
			
			// The back button is 12/150 by 6/150 of the height, a 2:1 box (102 by 51 on 1280
			// pixels), held at the left edge and centred vertically with a dunit gap.
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(displayHeight*12/150, displayHeight*6/150);		
			backParams.leftMargin = dunit;
			backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backParams.addRule(RelativeLayout.CENTER_VERTICAL);
			Button backButton = new Button(context);
			backButton.setLayoutParams(backParams);
			    Drawable Dwhite = DrawableHelper.loadDrawable(context, "back_gray.png");
			    Drawable Dorange = DrawableHelper.loadDrawable(context, "back_gray_click.png");
			// The two loaded back images are combined into a single background drawable by
			// DrawableUtils.createSelector.
			backButton.setBackgroundDrawable(DrawableUtils.createSelector(Dwhite,Dorange));
			
			
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
			// The title text is centred in the whole bar, independent of the back button's width.
			textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView textView = new TextView(context);
			textView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			textView.setLayoutParams(textParams);
			textView.setText("手机话费支付");
			textView.setTextColor(Color.parseColor("#000000"));
			
			titleLayout.addView(backButton);
			titleLayout.addView(textView);
			
			LinearLayout contentLayout = new LinearLayout(context);
			// Fixed content height, unlike the wide branch where the content area matches its
			// parent.
			ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*487/600);		
			contentLayout.setLayoutParams(contentParams);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setBackgroundColor(Color.parseColor("#ededed"));
			
			// The information card is 15/33 of the display height with dunit margins on all four
			// sides; on a 1280-pixel screen that is 19200/33 = 581 pixels.
			ViewGroup.MarginLayoutParams lunit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  15*displayHeight/33);
			lunit.setMargins(dunit, dunit, dunit, dunit);
			LinearLayout lunitLayout = new LinearLayout(context);
			lunitLayout.setLayoutParams(lunit);
			lunitLayout.setOrientation(LinearLayout.VERTICAL);
			lunitLayout.setBackgroundDrawable( DrawableHelper.loadDrawable(context, "mid_backguard.9.png"));
			
			
			LinearLayout appLayout = new LinearLayout(context);
			// Each of the five rows is a fifth of the card height minus 4 pixels: 581/5 = 116,
			// less 4 gives 112. Five rows plus four 1-pixel dividers then take 564 of the 581
			// pixels.
			ViewGroup.LayoutParams appParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			appLayout.setLayoutParams(appParams);
			appLayout.setOrientation(LinearLayout.VERTICAL);
			appLayout.setGravity(Gravity.CENTER_VERTICAL);

			// The inner horizontal row carries the label and the value side by side; the outer
			// vertical wrapper has the same height and only centres it vertically.
			LinearLayout unitappLayout = new LinearLayout(context);
			ViewGroup.LayoutParams unitappParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			unitappLayout.setLayoutParams(unitappParams);
			unitappLayout.setOrientation(LinearLayout.HORIZONTAL);
			unitappLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			
			TextView appTextView = new TextView(context);
			// appTextViewParams is a single LayoutParams object that every label in this branch
			// reuses. Changing its leftMargin moves all five labels at once.
			LinearLayout.LayoutParams appTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
			appTextViewParams.leftMargin = dunit;
			appTextView.setSingleLine(true);
			appTextView.setLayoutParams(appTextViewParams);
			appTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			appTextView.setText("应用名称:");
			appTextView.setTextColor(Color.parseColor("#686868"));
			
			MarqueeTextView appEditText = new MarqueeTextView(context);
			LinearLayout.LayoutParams appEditTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
			// Each value stays on one line with MARQUEE truncation instead of wrapping.
			// appEditTextViewParams is likewise one object shared by all five value views.
			appEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			appEditText.setSingleLine(true);
			appEditText.setLayoutParams(appEditTextViewParams);
			appEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			// The value is read from appInfo once, when the layout is built.
			appEditText.setText(appInfo.getAppName());
			appEditText.setTextColor(Color.parseColor("#000000"));
			
			unitappLayout.addView(appTextView);
			unitappLayout.addView(appEditText);
			
			appLayout.addView(unitappLayout);
			
			
			
			// The provider row repeats the app-name row's structure and height and reuses the same
			// shared params for its label and value.
			LinearLayout providerLayout = new LinearLayout(context);
			ViewGroup.LayoutParams providerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			providerLayout.setLayoutParams(providerParams);
			providerLayout.setOrientation(LinearLayout.VERTICAL);
			providerLayout.setGravity(Gravity.CENTER_VERTICAL);

			LinearLayout unitproviderLayout = new LinearLayout(context);
			ViewGroup.LayoutParams unitproviderParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			unitproviderLayout.setLayoutParams(unitproviderParams);
			unitproviderLayout.setOrientation(LinearLayout.HORIZONTAL);
			unitproviderLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView providerTextView = new TextView(context);
			providerTextView.setLayoutParams(appTextViewParams);
			providerTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			providerTextView.setSingleLine(true);
			providerTextView.setText("应用提供商:");
			providerTextView.setTextColor(Color.parseColor("#686868"));
			
			MarqueeTextView providerEditText = new MarqueeTextView(context);
			providerEditText.setLayoutParams(appEditTextViewParams);
			providerEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			providerEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			providerEditText.setSingleLine(true);
			providerEditText.setText(appInfo.getProvider());
			providerEditText.setTextColor(Color.parseColor("#000000"));
			
			unitproviderLayout.addView(providerTextView);
			unitproviderLayout.addView(providerEditText);
			
			providerLayout.addView(unitproviderLayout);
			
			
			// The product row takes its value from orderInfo rather than appInfo.
			LinearLayout payLayout = new LinearLayout(context);
			ViewGroup.LayoutParams payParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			payLayout.setLayoutParams(payParams);
			payLayout.setOrientation(LinearLayout.VERTICAL);
			payLayout.setGravity(Gravity.CENTER_VERTICAL);

			LinearLayout unitpayLayout = new LinearLayout(context);
			ViewGroup.LayoutParams unitpayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			unitpayLayout.setLayoutParams(unitpayParams);
			unitpayLayout.setOrientation(LinearLayout.HORIZONTAL);
			unitpayLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			
			TextView payTextView = new TextView(context);
			payTextView.setLayoutParams(appTextViewParams);
			payTextView.setSingleLine(true);
			payTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			payTextView.setText("您将购买:");
			payTextView.setTextColor(Color.parseColor("#686868"));
			
			MarqueeTextView payEditText = new MarqueeTextView(context);
			payEditText.setLayoutParams(appEditTextViewParams);
			payEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			payEditText.setSingleLine(true);
			payEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			payEditText.setText(orderInfo.getProductName());
			payEditText.setTextColor(Color.parseColor("#000000"));
			
			unitpayLayout.addView(payTextView);
			unitpayLayout.addView(payEditText);
			
			payLayout.addView(unitpayLayout);
			
			
			// The price row; its value view is the only one in the card drawn in the red-orange
			// #ff0600 instead of black.
			LinearLayout nameLayout = new LinearLayout(context);
			ViewGroup.LayoutParams nameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			nameLayout.setLayoutParams(nameParams);
			nameLayout.setOrientation(LinearLayout.VERTICAL);
			nameLayout.setGravity(Gravity.CENTER_VERTICAL);

			LinearLayout unitnameLayout = new LinearLayout(context);
			ViewGroup.LayoutParams unitnameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*15/33/5-4);		
			unitnameLayout.setLayoutParams(unitnameParams);
			unitnameLayout.setOrientation(LinearLayout.HORIZONTAL);
			unitnameLayout.setGravity(Gravity.CENTER_VERTICAL);
			
		
			TextView nameTextView = new TextView(context);
			nameTextView.setLayoutParams(appTextViewParams);
			nameTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			nameTextView.setSingleLine(true);
			nameTextView.setText("需支付沃币:");
			nameTextView.setTextColor(Color.parseColor("#686868"));
			
			MarqueeTextView nameEditText = new MarqueeTextView(context);
			nameEditText.setLayoutParams(appEditTextViewParams);
			nameEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			nameEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			nameEditText.setSingleLine(true);
			// The price is turned into text by string concatenation with the currency suffix
			// appended.
			nameEditText.setText(orderInfo.getPrice()+"元");
			nameEditText.setTextColor(Color.parseColor("#ff0600"));
			
			unitnameLayout.addView(nameTextView);
			unitnameLayout.addView(nameEditText);
			
			nameLayout.addView(unitnameLayout);
			
			// The service-phone row is the last of the five and has no divider after it.
			LinearLayout adviceLayout = new LinearLayout(context);
			ViewGroup.LayoutParams adviceParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15*displayHeight/33/5-4);		
			adviceLayout.setLayoutParams(adviceParams);
			adviceLayout.setOrientation(LinearLayout.VERTICAL);
			adviceLayout.setGravity(Gravity.CENTER_VERTICAL);

			LinearLayout unitadviceLayout = new LinearLayout(context);
			ViewGroup.LayoutParams unitadviceParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*15/33/5-4);		
			unitadviceLayout.setLayoutParams(unitadviceParams);
			unitadviceLayout.setOrientation(LinearLayout.HORIZONTAL);
			unitadviceLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			TextView adviceTextView = new TextView(context);
			adviceTextView.setLayoutParams(appTextViewParams);
			adviceTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			adviceTextView.setSingleLine(true);
			adviceTextView.setText("客服电话:");
			adviceTextView.setTextColor(Color.parseColor("#686868"));
			
			MarqueeTextView adviceEditText = new MarqueeTextView(context);
			adviceEditText.setLayoutParams(appEditTextViewParams);
			adviceEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			adviceEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			adviceEditText.setSingleLine(true);
			adviceEditText.setText(appInfo.getServicePhone());
			adviceEditText.setTextColor(Color.parseColor("#000000"));
			
			unitadviceLayout.addView(adviceTextView);
			unitadviceLayout.addView(adviceEditText);
			
			adviceLayout.addView(unitadviceLayout);
			
			View vone = new View(context);
			// Four 1-pixel dividers separate the five rows. Each needs its own View because a view
			// can have only one parent, and each fetches its own drawable from
			// DrawableHelper.getDividerDrawable.
			ViewGroup.LayoutParams voneViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);		
			vone.setLayoutParams(voneViewParams);
			vone.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
			View vop = new View(context);
			ViewGroup.LayoutParams vopViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1 );		
			vop.setLayoutParams(vopViewParams);
			vop.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
			
			View vops = new View(context);
			ViewGroup.LayoutParams vopsViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);		
			vops.setLayoutParams(vopsViewParams);
			vops.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
				
			View vopss = new View(context);
			ViewGroup.LayoutParams vopssViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);		
			vopss.setLayoutParams(vopssViewParams);
			vopss.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
			
			// The add order fixes the on-screen order: app name, provider, product, price, service
			// phone, with a divider between each pair.
			lunitLayout.addView(appLayout);
			lunitLayout.addView(vone);		
			lunitLayout.addView(providerLayout);
			lunitLayout.addView(vop);
			lunitLayout.addView(payLayout);
			lunitLayout.addView(vopss);
			lunitLayout.addView(nameLayout);
			lunitLayout.addView(vops);
			lunitLayout.addView(adviceLayout);
			
			
			// The button row is 15/150 of the height, with dunit side margins and a dcc gap below
			// it.
			ViewGroup.MarginLayoutParams middleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*15/150);		
			middleParams.setMargins(dunit,  0 , dunit, dcc);
			LinearLayout middleLayout = new LinearLayout(context);
			middleLayout.setLayoutParams(middleParams);
			if(isShowThree){

				// The confirm button takes 48/66 of the width and the other-methods button 13/66.
				// On a 720-pixel-wide screen that is 523 + 18 margin + 141 = 682, plus 36 of row
				// margins = 718, just inside the width.
				ViewGroup.MarginLayoutParams cardParams = new LinearLayout.LayoutParams( displayWidth*48/66, ViewGroup.LayoutParams.MATCH_PARENT);		
				cardParams.rightMargin = dunit;
				Button cardButton = new Button(context);
				cardButton.setLayoutParams(cardParams);
				cardButton.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				cardButton.setText("确认支付");
				cardButton.setTextColor(Color.WHITE);
				 Drawable Dffirst = DrawableHelper.loadDrawable(context, "ensure.9.png");
				 Drawable Dface = DrawableHelper.loadDrawable(context,"ensure_click.9.png");
			     cardButton.setBackgroundDrawable(DrawableUtils.createSelector(Dffirst,Dface));
			   
				LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams( displayWidth*13/66,  ViewGroup.LayoutParams.MATCH_PARENT);				
				Button moreButton = new Button(context);
				moreButton.setLayoutParams(moreParams);
				moreButton.setTextAppearance(context, android.R.style.TextAppearance_Small);
				moreButton.setText("其他支付方式");
				moreButton.setTextColor(Color.WHITE);
				 Drawable Dmoree = DrawableHelper.loadDrawable(context, "otherpay.9.png");
				 Drawable Dclick = DrawableHelper.loadDrawable(context, "otherpay_click.9.png");
				moreButton.setBackgroundDrawable(DrawableUtils.createSelector(Dmoree,Dclick));
				middleLayout.addView(cardButton);
				middleLayout.addView(moreButton);
				// With two buttons, the confirm button goes to ConfirmClickListener and the extra
				// button to ButtonOnClickListener; each listener receives this dialog and the
				// button it is attached to.
				cardButton.setOnClickListener(new ConfirmClickListener(this,cardButton));
				moreButton.setOnClickListener(new ButtonOnClickListener(this,moreButton));
			}else{
				// Without the extra button the confirm button spans the whole row.
				LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
				Button cardButton = new Button(context);
				cardButton.setLayoutParams(cardParams);
				cardButton.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				cardButton.setText("确认支付");
				cardButton.setTextColor(Color.WHITE);
				 Drawable Dffirst = DrawableHelper.loadDrawable(context, "ensure.9.png");
				 Drawable Dface = DrawableHelper.loadDrawable(context,"ensure_click.9.png");
			     cardButton.setBackgroundDrawable(DrawableUtils.createSelector(Dffirst,Dface));
			     middleLayout.addView(cardButton);
			     // The single-button case uses CardOnClickListener, a different class from the
			     // two-button case, so the two confirm paths can behave differently.
			     cardButton.setOnClickListener(new CardOnClickListener(this,cardButton));
			}
			
		
			ViewGroup.MarginLayoutParams noticeParamss = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The notice block keeps 6/150 of the height as a gap above the version row.
			noticeParamss.bottomMargin = 6*displayHeight/150;
			
			LinearLayout noticeLayouts = new LinearLayout(context);
			noticeLayouts.setLayoutParams(noticeParamss);
			noticeLayouts.setOrientation(LinearLayout.HORIZONTAL);
			noticeLayouts.setGravity(Gravity.CENTER);
			TextView noticeTextViews = new TextView(context);
			noticeTextViews.setGravity(Gravity.CENTER_HORIZONTAL);
			noticeTextViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
			// The notice sentence embeds the order price again, read by a separate getPrice call
			// on the same orderInfo as the price row.
			noticeTextViews.setText("亲爱的用户欢迎使用手机话费支付功能,点击【确认】后将从您的话费中扣除"
					+ orderInfo.getPrice() + "元(不包含短信费用)");
			noticeTextViews.setTextColor(Color.parseColor("#686868"));
			// setTextSize with a bare number uses scaled-pixel units, so this text follows the
			// user's font-size setting.
			noticeTextViews.setTextSize(12);
			noticeLayouts.addView(noticeTextViews);
			
			LinearLayout.LayoutParams bottonParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 10*displayHeight/150);		
			bottonParams.gravity = Gravity.CENTER_VERTICAL;
			bottonParams.leftMargin = cdunit;
			RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			timeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			timeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			TextView textTime = new TextView(context);
			textTime.setLayoutParams(timeParams);
			textTime.setTextAppearance(context, android.R.style.TextAppearance_Small);
			// The version text reads the static MyApplication.version at build time, prefixed with
			// V.
			textTime.setText("V"+MyApplication.version);
			textTime.setTextColor(Color.parseColor("#b4b4b4"));
			// A single line with END truncation cuts an overlong version string with an ellipsis
			// instead of wrapping it.
			textTime.setEllipsize(TextUtils.TruncateAt.END);
			textTime.setSingleLine(true);
			RelativeLayout.LayoutParams exchangeParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			exchangeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			exchangeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			exchangeParams.rightMargin = cdunit;
			TextView textExchange = new TextView(context);
			textExchange.setLayoutParams(exchangeParams);
			textExchange.setTextAppearance(context, android.R.style.TextAppearance_Small);
			textExchange.setText("兑换码");
			// setFlags replaces the paint's whole flag set, leaving only the underline flag.
			textExchange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); 
			textExchange.setTextColor(Color.RED);
			// The version is pinned to the left and the exchange link to the right of one
			// RelativeLayout row, both vertically centred.
			RelativeLayout timerelativeLayout = new RelativeLayout(context); 
			timerelativeLayout.setLayoutParams(bottonParams);
			timerelativeLayout.addView(textTime);
			timerelativeLayout.addView(textExchange);
			
			
			View v = new View(context);
	        // The divider under the version row spans 90% of the display width and is centred, for
	        // example 648 pixels on a 720-pixel-wide screen.
	        LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams((int)(0.90*displayWidth), 1 );
	        vParams.gravity = Gravity.CENTER_HORIZONTAL;
	        v.setLayoutParams(vParams);
	        v.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
	        
			RelativeLayout.LayoutParams copyparamss = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			copyparamss.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView textCopyRight = new TextView(context);
			textCopyRight.setLayoutParams(copyparamss);
			textCopyRight.setTextAppearance(context, android.R.style.TextAppearance_Small);
			textCopyRight.setText("版权所有 示例公司");
			textCopyRight.setTextColor(Color.parseColor("#b4b4b4"));
			RelativeLayout rp = new RelativeLayout(context);
			rp.setLayoutParams(bottonParams);
			rp.addView(textCopyRight);
			
			
			contentLayout.addView(lunitLayout);
			contentLayout.addView(middleLayout);
			contentLayout.addView(noticeLayouts);
			contentLayout.addView(timerelativeLayout);
			contentLayout.addView(v);
	        contentLayout.addView(rp);
	        
	        	// Whatever is added to rootLayout first appears at the top, so the logo bar stays
	        	// above the title bar.
	        	rootLayout.addView(logoLayout);
	        rootLayout.addView(titleLayout);
			rootLayout.addView(contentLayout);
					
			// Back and exchange listeners are attached after the tree is assembled; here the back
			// button uses OpenDialogOnClickListener and the exchange link uses
			// TextOnClickListenerB.
			backButton.setOnClickListener(new OpenDialogOnClickListener(this,backButton));
			textExchange.setOnClickListener(new TextOnClickListenerB(this,textExchange));
		}else{
		//宽布局
			
				LinearLayout logoLayout = new LinearLayout(context);
				// The wide branch sizes bars by hundredths of the height instead of 150ths; on a
				// 720-pixel-high screen the logo bar is 86 pixels and the title bar 72.
				ViewGroup.LayoutParams logoParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*12/100);		
				logoLayout.setLayoutParams(logoParams);
				logoLayout.setBackgroundDrawable(DrawableHelper.loadDrawable(context, "logo.9.png"));
				logoLayout.setOrientation(LinearLayout.HORIZONTAL);
				logoLayout.setGravity(Gravity.CENTER);
				
				ImageView chinaunicomImageView = new ImageView(context);
				// Same 253/112 proportion as the narrow branch, on a 10/100 height: 72 high and
				// 72*253/112 = 162 wide at 720 pixels.
				ViewGroup.MarginLayoutParams chinaunicommParams = new LinearLayout.LayoutParams(displayHeight*10/100*253/112, displayHeight*10/100);		
				chinaunicommParams.rightMargin = unit;
				chinaunicomImageView.setLayoutParams(chinaunicommParams);
				chinaunicomImageView.setAdjustViewBounds(true);  
				chinaunicomImageView.setBackgroundDrawable(DrawableHelper.loadDrawable(context, "chinaunicom.png"));

				ImageView wostoreImageView = new ImageView(context);
				// Height scaled by 76/112 from the same base: 72*76/112 = 48 pixels.
				ViewGroup.LayoutParams wostoreParams = new ViewGroup.LayoutParams(displayHeight*10/100*253/112, displayHeight*10/100*76/112);		
				wostoreImageView.setLayoutParams(wostoreParams);
				wostoreImageView.setAdjustViewBounds(true);  
				wostoreImageView.setBackgroundDrawable( DrawableHelper.loadDrawable(context, "wostore_logo.png"));
				
				logoLayout.addView(chinaunicomImageView);
				logoLayout.addView(wostoreImageView);
				
			
				RelativeLayout titleLayout = new RelativeLayout(context);
				ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*10/100);		
				titleLayout.setLayoutParams(titleParams);
				titleLayout.setBackgroundDrawable(DrawableHelper.loadDrawable(context, "tab_backguard.9.png"));
				
				// The back button is 16/100 by 8/100 of the height. It has the same 2:1 shape as
				// in the narrow branch but is larger, with a unit-wide left gap.
				RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(displayHeight*16/100, displayHeight*8/100);
				backParams.leftMargin = unit;
				backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				backParams.addRule(RelativeLayout.CENTER_VERTICAL);
				Button backButton = new Button(context);
				backButton.setLayoutParams(backParams);
				    Drawable Dback = DrawableHelper.loadDrawable(context, "back_gray.png");
					Drawable Dbackcolor = DrawableHelper.loadDrawable(context, "back_gray_click.png");
				backButton.setBackgroundDrawable(DrawableUtils.createSelector(Dback,Dbackcolor));

				 RelativeLayout.LayoutParams tilteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				 tilteParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				TextView toiTextView = new TextView(context);
				toiTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				toiTextView.setLayoutParams(tilteParams);
				toiTextView.setText("手机话费支付");
				toiTextView.setTextColor(Color.parseColor("#000000"));
				
				titleLayout.addView(backButton);
				titleLayout.addView(toiTextView);
				
				LinearLayout contentLayout = new LinearLayout(context);
				// The content here matches its parent instead of taking a fixed height.
				ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);	
				contentLayout.setLayoutParams(contentParams);
				contentLayout.setOrientation(LinearLayout.VERTICAL);
				contentLayout.setBackgroundColor(Color.parseColor("#ededed"));
				
				// The card is a third of the height with unit margins, and each of its rows below
				// is displayHeight/9; on 720 pixels the card is 240 and each row 80.
				ViewGroup.MarginLayoutParams lunit = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,displayHeight/3);
				lunit.setMargins(unit, unit, unit, unit);
				LinearLayout lunitLayout = new LinearLayout(context);
				lunitLayout.setLayoutParams(lunit);
				lunitLayout.setOrientation(LinearLayout.VERTICAL);
				lunitLayout.setBackgroundDrawable( DrawableHelper.loadDrawable(context, "mid_backguard.9.png"));
				
				LinearLayout mlayout = new LinearLayout(context);
				ViewGroup.LayoutParams mlayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight/9);		
				mlayout.setLayoutParams(mlayoutParams);
				mlayout.setOrientation(LinearLayout.HORIZONTAL);
				mlayout.setGravity(Gravity.CENTER_VERTICAL);
				
				LinearLayout milayout = new LinearLayout(context);
				// Half-width columns are displayWidth/2 minus two units, for example 1280/2 - 2*18
				// = 604 on a 1280x720 screen. This puts two label/value pairs side by side in one
				// row.
				ViewGroup.LayoutParams milayoutParams = new ViewGroup.LayoutParams(displayWidth/2-2*unit, displayHeight/9);		
				milayout.setLayoutParams(milayoutParams);
				milayout.setOrientation(LinearLayout.HORIZONTAL);
				milayout.setGravity(Gravity.CENTER_VERTICAL);
				
				TextView mtextView = new TextView(context);
				// mtextViewParams is one object shared by every label in this branch, as
				// mLayoutParams below is shared by every value.
				LinearLayout.LayoutParams mtextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
				mtextViewParams.leftMargin = unit;
				mtextView.setSingleLine(true);
				mtextView.setLayoutParams(mtextViewParams);
				mtextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				mtextView.setText("应用名称:");
				mtextView.setTextColor(Color.parseColor("#686868"));
				
				MarqueeTextView mediText = new MarqueeTextView(context);
				LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);		
				mediText.setEllipsize(TextUtils.TruncateAt.MARQUEE);;
				mediText.setSingleLine(true);
				mediText.setLayoutParams(mLayoutParams );
				mediText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				mediText.setText(appInfo.getAppName());
				mediText.setTextColor(Color.parseColor("#000000"));
				
				milayout.addView(mtextView);
				milayout.addView(mediText);
				
				LinearLayout muptlayout = new LinearLayout(context);
				ViewGroup.LayoutParams mLayoutParamss = new ViewGroup.LayoutParams(displayWidth/2-2*unit, displayHeight/9);		
				muptlayout.setLayoutParams(mLayoutParamss);
				muptlayout.setOrientation(LinearLayout.HORIZONTAL);
				muptlayout.setGravity(Gravity.CENTER_VERTICAL);
				
				TextView perpayTExtView = new TextView(context);
				perpayTExtView.setLayoutParams(mtextViewParams);
				perpayTExtView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				perpayTExtView.setSingleLine(true);
				perpayTExtView.setText("您将购买:");
				perpayTExtView.setTextColor(Color.parseColor("#686868"));
				
				MarqueeTextView perpayEditText = new MarqueeTextView(context);
				perpayEditText.setLayoutParams(mLayoutParams);
				perpayEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				perpayEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				perpayEditText.setSingleLine(true);
				perpayEditText.setText(orderInfo.getProductName());
				perpayEditText.setTextColor(Color.parseColor("#000000"));
				
				muptlayout.addView(perpayTExtView);
				muptlayout.addView(perpayEditText);
				
				// The first row pairs the app name with the product name.
				mlayout.addView(milayout);
				mlayout.addView(muptlayout);
				
				LinearLayout mupslayout = new LinearLayout(context);
				ViewGroup.LayoutParams mupslayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight/9);		
				mupslayout.setLayoutParams(mupslayoutParams);
				mupslayout.setOrientation(LinearLayout.HORIZONTAL);
				mupslayout.setGravity(Gravity.CENTER_VERTICAL);
				
				LinearLayout mtilayout = new LinearLayout(context);
				ViewGroup.LayoutParams mtilayoutParams = new ViewGroup.LayoutParams(displayWidth/2-2*unit, displayHeight/9);		
				mtilayout.setLayoutParams(mtilayoutParams);
				mtilayout.setOrientation(LinearLayout.HORIZONTAL);
				mtilayout.setGravity(Gravity.CENTER_VERTICAL);
				
				TextView prepayProviderTextView = new TextView(context);
				prepayProviderTextView.setLayoutParams(mtextViewParams);
				prepayProviderTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				prepayProviderTextView.setSingleLine(true);
				prepayProviderTextView.setText("应用提供商:");
				prepayProviderTextView.setTextColor(Color.parseColor("#686868"));
				
				MarqueeTextView prepayproviderEditText = new MarqueeTextView(context);
				prepayproviderEditText.setLayoutParams(mLayoutParams);
				prepayproviderEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				prepayproviderEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				prepayproviderEditText.setSingleLine(true);
				prepayproviderEditText.setText(appInfo.getProvider());
				prepayproviderEditText.setTextColor(Color.parseColor("#000000"));
				
				mtilayout.addView(prepayProviderTextView);
				mtilayout.addView(prepayproviderEditText);
				
				
				// The right-hand column of the second row, holding the service phone.
				LinearLayout mucslayout = new LinearLayout(context);
				ViewGroup.LayoutParams mucslayoutParams = new ViewGroup.LayoutParams(displayWidth/2-2*unit, displayHeight/9);		
				mucslayout.setLayoutParams(mucslayoutParams);
				mucslayout.setOrientation(LinearLayout.HORIZONTAL);
				mucslayout.setGravity(Gravity.CENTER_VERTICAL);
				
				
				TextView providerCustomerTextView = new TextView(context);
				providerCustomerTextView.setLayoutParams(mtextViewParams);
				providerCustomerTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				providerCustomerTextView.setSingleLine(true);
				providerCustomerTextView.setText("客服电话:");
				providerCustomerTextView.setTextColor(Color.parseColor("#686868"));
				
				MarqueeTextView providerCustomerEditText = new MarqueeTextView(context);
				providerCustomerEditText.setLayoutParams(mLayoutParams);
				providerCustomerEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				providerCustomerEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				providerCustomerEditText.setSingleLine(true);
				providerCustomerEditText.setText(appInfo.getServicePhone());
				providerCustomerEditText.setTextColor(Color.parseColor("#000000"));
				
				mucslayout.addView(providerCustomerTextView);
				mucslayout.addView(providerCustomerEditText);
				
				// The second row pairs the provider with the service phone.
				mupslayout.addView(mtilayout);
				mupslayout.addView(mucslayout);
			
				// The third row holds only the price column, leaving its right half empty.
				LinearLayout dpayLayout = new LinearLayout(context);
				ViewGroup.LayoutParams payLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight/9);		
				dpayLayout.setLayoutParams(payLayoutParams);
				dpayLayout.setOrientation(LinearLayout.HORIZONTAL);
				dpayLayout.setGravity(Gravity.CENTER_VERTICAL);
				
				LinearLayout dplayout = new LinearLayout(context);
				ViewGroup.LayoutParams dplayoutParams = new ViewGroup.LayoutParams(displayWidth/2-2*unit, displayHeight/9);		
				dplayout.setLayoutParams(dplayoutParams);
				dplayout.setOrientation(LinearLayout.HORIZONTAL);
				dplayout.setGravity(Gravity.CENTER_VERTICAL);
				
				TextView neededTextView = new TextView(context);
				neededTextView.setLayoutParams(mtextViewParams);
				neededTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				neededTextView.setSingleLine(true);
				neededTextView.setText("需支付沃币:");
				neededTextView.setTextColor(Color.parseColor("#686868"));
				
				MarqueeTextView neededEditText = new MarqueeTextView(context);
				neededEditText.setLayoutParams(mLayoutParams);
				neededEditText.setTextAppearance(context, android.R.style.TextAppearance_Medium);
				neededEditText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				neededEditText.setSingleLine(true);
				neededEditText.setText(orderInfo.getPrice()+"元");
				neededEditText.setTextColor(Color.parseColor("#ff0600"));
				
				dplayout.addView(neededTextView);
				dplayout.addView(neededEditText);		
				dpayLayout.addView(dplayout);		
				 
				// Only two dividers are needed because the five values are packed into three rows.
				View vone = new View(context);
				
				ViewGroup.LayoutParams voneViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);		
				vone.setLayoutParams(voneViewParams);
				vone.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
				View vtwo = new View(context);
				ViewGroup.LayoutParams vtwoViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1 );		
				vtwo.setLayoutParams(vtwoViewParams);
				vtwo.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
					
				
				// Three rows, with a divider between each pair.
				lunitLayout.addView(mlayout);
				lunitLayout.addView(vone);
				lunitLayout.addView(mupslayout);
				lunitLayout.addView(vtwo);//分隔线   
				lunitLayout.addView(dpayLayout);
				
				// The button row is 15/100 of the height, with unit side margins and cc below it.
				ViewGroup.MarginLayoutParams middleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*15/100);		
				middleParams.setMargins(unit, 0, unit, cc);
				LinearLayout middleLayout = new LinearLayout(context);
				middleLayout.setLayoutParams(middleParams);
				if(isShowThree){

					// Confirm takes 50/66 of the width here instead of 48/66. On a 1280-wide,
					// 720-high screen that is 969 + 18 margin + 252 = 1239, plus 36 of row margins
					// = 1275 of 1280.
					ViewGroup.MarginLayoutParams cardParams = new LinearLayout.LayoutParams( displayWidth*50/66, ViewGroup.LayoutParams.MATCH_PARENT);		
					cardParams.rightMargin = unit;
					Button cardButton = new Button(context);
					cardButton.setLayoutParams(cardParams);
					cardButton.setTextAppearance(context, android.R.style.TextAppearance_Medium);
					cardButton.setText("确认支付");
					cardButton.setTextColor(Color.WHITE);
					 Drawable Dffirst = DrawableHelper.loadDrawable(context, "ensure.9.png");
					 Drawable Dface = DrawableHelper.loadDrawable(context,"ensure_click.9.png");
				     cardButton.setBackgroundDrawable(DrawableUtils.createSelector(Dffirst,Dface));
				    
					LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams( displayWidth*13/66,  ViewGroup.LayoutParams.MATCH_PARENT);				
					Button moreButton = new Button(context);
					moreButton.setLayoutParams(moreParams);
					moreButton.setTextAppearance(context, android.R.style.TextAppearance_Small);
					moreButton.setText("其他支付方式");
					moreButton.setTextColor(Color.WHITE);
					 Drawable Dmoree = DrawableHelper.loadDrawable(context, "otherpay.9.png");
					 Drawable Dclick = DrawableHelper.loadDrawable(context, "otherpay_click.9.png");
					moreButton.setBackgroundDrawable(DrawableUtils.createSelector(Dmoree,Dclick));
					middleLayout.addView(cardButton);
					middleLayout.addView(moreButton);
					// The wide branch uses CardOnClickListenerB, or CardOnClickListenerC, for the
					// confirm buttons the narrow branch wires to different classes.
					cardButton.setOnClickListener(new CardOnClickListenerB(this,cardButton));
					moreButton.setOnClickListener(new ButtonOnClickListener(this, moreButton));
				}else{
					// Without the extra button the confirm button fills the row.
					LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);		
					Button cardButton = new Button(context);
					cardButton.setLayoutParams(cardParams);
					cardButton.setTextAppearance(context, android.R.style.TextAppearance_Medium);
					cardButton.setText("确认支付");
					cardButton.setTextColor(Color.WHITE);
					 Drawable Dffirst = DrawableHelper.loadDrawable(context, "ensure.9.png");
					 Drawable Dface = DrawableHelper.loadDrawable(context,"ensure_click.9.png");
				     cardButton.setBackgroundDrawable(DrawableUtils.createSelector(Dffirst,Dface));
				     middleLayout.addView(cardButton);
				     cardButton.setOnClickListener(new CardOnClickListenerC(this,cardButton));
				}
				
			
					
				ViewGroup.MarginLayoutParams noticeParamss = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);	
				// The notice keeps a gap of cc above the divider that follows it.
				noticeParamss.bottomMargin = cc;
				
				LinearLayout noticeLayouts = new LinearLayout(context);
				noticeLayouts.setLayoutParams(noticeParamss);
				noticeLayouts.setOrientation(LinearLayout.HORIZONTAL);
				noticeLayouts.setGravity(Gravity.CENTER);
				TextView noticeTextViews = new TextView(context);
				noticeTextViews.setGravity(Gravity.CENTER_HORIZONTAL);
				noticeTextViews.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));		
				noticeTextViews.setText("亲爱的用户欢迎使用手机话费支付功能,点击【确认】后将从您的话费中扣除"
						+ orderInfo.getPrice() + "元(不包含短信费用)");
				noticeTextViews.setTextColor(Color.parseColor("#686868"));
				noticeTextViews.setTextSize(12);
				noticeLayouts.addView(noticeTextViews);
				// Divider between the notice and the footer; unlike the narrow branch, the wide
				// footer is a single row with no divider inside it.
				View vop = new View(context);
				ViewGroup.LayoutParams vopViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);		
				vop.setLayoutParams(vopViewParams);
				vop.setBackgroundDrawable(DrawableHelper.getDividerDrawable());
				
				
				LinearLayout.LayoutParams bottonParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, displayHeight*10/100);		
				bottonParams.gravity = Gravity.CENTER_VERTICAL;
				bottonParams.leftMargin = cunit;
				RelativeLayout.LayoutParams copyParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				copyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				TextView textCopyRight = new TextView(context);
				textCopyRight.setLayoutParams(copyParams);
				textCopyRight.setTextAppearance(context, android.R.style.TextAppearance_Small);
				textCopyRight.setText("版权所有 示例公司");
				textCopyRight.setTextColor(Color.parseColor("#b4b4b4"));
				
				// The version view gets a fixed quarter of the display width, so its width is
				// bounded rather than growing with the text, and MARQUEE truncation handles longer
				// strings.
				RelativeLayout.LayoutParams timeParams = new RelativeLayout.LayoutParams( displayWidth/4, ViewGroup.LayoutParams.WRAP_CONTENT);
				timeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				timeParams.addRule(RelativeLayout.CENTER_VERTICAL);
				MarqueeTextView textTime = new MarqueeTextView(context);
				textTime.setLayoutParams(timeParams);
				textTime.setTextAppearance(context, android.R.style.TextAppearance_Small);
				textTime.setText("V"+MyApplication.version);
				textTime.setTextColor(Color.parseColor("#b4b4b4"));
				textTime.setSingleLine(true);
				textTime.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				RelativeLayout.LayoutParams exchangeParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				exchangeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				exchangeParams.addRule(RelativeLayout.CENTER_VERTICAL);
				// The exchange link keeps a cunit gap from the right edge.
				exchangeParams.rightMargin = cunit;
				
				RelativeLayout timerelativeLayout = new RelativeLayout(context); 
				TextView textExchange = new TextView(context);
				textExchange.setLayoutParams(exchangeParams);
				textExchange.setTextAppearance(context, android.R.style.TextAppearance_Small);
				textExchange.setText("兑换码");
				textExchange.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); 
				textExchange.setTextColor(Color.RED);
				timerelativeLayout.setLayoutParams(bottonParams);
				timerelativeLayout.addView(textCopyRight);
				timerelativeLayout.addView(textTime);
				timerelativeLayout.addView(textExchange);
				
				// Content order: card, buttons, notice, divider, footer.
				contentLayout.addView(lunitLayout);
				contentLayout.addView(middleLayout);
				contentLayout.addView(noticeLayouts);
				contentLayout.addView(vop);
				contentLayout.addView(timerelativeLayout);
				
				
				rootLayout.addView(logoLayout);
				rootLayout.addView(titleLayout);
				rootLayout.addView(contentLayout);
						
				// The exchange link uses TextOnClickListener only in this branch.
				backButton.setOnClickListener(new OpenDialogOnClickListener(this,backButton));
				textExchange.setOnClickListener(new TextOnClickListener(this,textExchange));
				
		}
		
		// Both branches converge here: the column goes into the ScrollView, which becomes the
		// dialog's content view.
		scrollView.addView(rootLayout);
		setContentView(scrollView);
		// Touches outside the window do not cancel the dialog.
		super.setCanceledOnTouchOutside(false);
		
			}

	/**
	 * Consumes the initial back key press (repeat count 0), so that press never reaches Dialog's
	 * default back handling. Repeated key events and all other keys go to the superclass.
	 */
	@Override  
	    public boolean onKeyDown(int keyCode, KeyEvent event)  
	    {  
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  
	        {  
	          return true;
	        }  
	        return super.onKeyDown(keyCode, event);  
	    }  
	
}
