/*
 * Builds a full-screen payment dialog entirely in code, sizing nearly every part as a fraction of
 * the screen's pixel height or width. The constructor stores the order details, creates the helper
 * objects and then calls buildLayout. buildLayout chooses a portrait or a landscape arrangement,
 * fills either one with the same labelled account, item, amount and service-number text, and
 * places the payment-method images. payType decides which account buttons are shown and enabled,
 * and DeviceInfo.isAlipayOnly decides how the images are placed. Listeners that receive the dialog
 * itself are attached last, and the first back-key event is swallowed.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.TableRow;
import android.widget.TextView;

import com.teltavik.payment.BridgeHolder;
import com.teltavik.payment.PaymentHelper;
import com.teltavik.payment.StateHolder;
import com.teltavik.tools.DeviceInfo;
import com.teltavik.tools.DisplayHelper;
import com.teltavik.tools.DrawableHelper;
import com.teltavik.tools.MyApplication;

/**
 * Dialog whose whole view tree is created by buildLayout. The context passed in must be an
 * Activity, because both the constructor and buildLayout cast it to one. Several fields are left
 * package-private or public. That keeps them reachable from the listener classes used below, which
 * are named without an import and so sit in this package, and which are constructed with this
 * dialog.
 */
public class PaymentDialog extends Dialog {
	
		//回调函数
		ResultCallback callback;
		//定义context，方便调用
		Context context;
	    

		//业务成员变量
		//支付类型
	   public int payType;
	   //账户
	   private String account;
	   
	    // 应用名称
	   private String appName;
	   
	    // 应用提供商
	   private String provider;
	   
	    // 购买项目
	   private String purchaseItem;
	   
	    // 支付金额
	   private String amount;
	   
	    // 客服电话
	   private String serviceTel;
	   
	    // 是否已登陆
	   private boolean loggedIn;
	   
	   //是否全屏显示
	   private boolean fullscreen;
	   
	   //工具类成员变量：需要考虑不同屏幕大小
	   private DisplayHelper dimens;
	   
 	   /**
 	    * One BridgeHolder per dialog, created in the constructor and handed to PaymentHelper, so
 	    * the dialog and the helper refer to the same instance.
 	    */
 	   private  BridgeHolder bridgeHolder;
 	   
 	   /**
 	    * Created in the constructor from bridgeHolder, so bridgeHolder must be assigned before it.
 	    */
 	   private PaymentHelper paymentHelper;
 	   
 	   
 	   /**
 	    * Initialized at its declaration. Java runs field initializers right after the superclass
 	    * constructor returns, so this is already set when the constructor body and buildLayout
 	    * run.
 	    */
 	   private StateHolder stateHolder = new StateHolder();
		/**
		 * Assigned in whichever orientation branch buildLayout takes. infoButton is set to the
		 * same Button, so both fields name one view.
		 */
		private Button completeInfoButton;
		    /**
		     * @param context
		     * @param account 用户账号
		     * @param appName 应用名称
		     * @param provider 提供商
		     * @param purchaseItem 购买项目
		     * @param amount  支付金额
		     * @param serviceTel 客服电话
		     * @param loggedIn 是否登陆
		     * @param callback 回调函数
		     */
		    public PaymentDialog(
		    Context context,
		    int payType,
		    String account,
		    String appName,
		    String provider,
		    String purchaseItem,
		    String amount,
		    String serviceTel,
		    boolean loggedIn,
		    boolean fullscreen,
		    boolean WeChatEnable,
		    ResultCallback callback) {
		    // Passes the light, no-title, full-screen platform theme to Dialog so the window
		    // covers the screen. Java requires this call to come before anything else in the
		    // constructor, so no field is set yet at this point.
		    super(context,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		    	// Casts context to Activity. Any other kind of Context fails here with
		    	// ClassCastException, before a single view is built.
		    	setOwnerActivity((Activity) context);
		    	// Kept for creating every view in buildLayout and for loading images and drawables
		    	// through DrawableHelper.
		    	this.context = context;
		    	this.callback = callback;
		    	this.payType=payType;
		    	this.account = account;
		    	
		    	this.appName = appName;
		    	this.provider = provider;
		    	this.purchaseItem = purchaseItem;
		    	this.amount=amount;
		    	this.serviceTel=serviceTel;
		    	// loggedIn is stored, but buildLayout takes its button visibility from payType,
		    	// not from this flag.
		    	this.loggedIn = loggedIn;
		    	
		    	this.fullscreen=fullscreen;
		    	// The WeChatEnable argument is kept under the field name showCardPay. buildLayout
		    	// also receives it again as weChatEnable.
		    	this.showCardPay = WeChatEnable;
		    	// The DisplayHelper instance is created from the Activity context before
		    	// buildLayout runs.
		    	dimens = new DisplayHelper(this.context);

				// bridgeHolder must exist before the next line, which builds PaymentHelper around
				// it.
				bridgeHolder = new BridgeHolder();
				paymentHelper = new PaymentHelper(bridgeHolder);
				
		    	//设置无框
		        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		       //初始化布局
				buildLayout(
		    			payType,
		    			account, appName, provider, purchaseItem,
		    			amount,
		    			serviceTel,
		    			loggedIn,
		    			fullscreen,
		    			WeChatEnable
		    			);}

		    /**
		     * Set from the constructor's WeChatEnable argument. It is declared after the
		     * constructor, which Java allows, and it has no initializer that could overwrite the
		     * constructor's value.
		     */
		    private boolean showCardPay;

			/**
			 * Package-private, final accessor for payType. It returns the constructor argument,
			 * because buildLayout writes that same value back.
			 */
			final int getPayType() {
			return payType;
		}

		private void buildLayout(int payType, String account, String appName, String provider, String purchaseItem, String amount, String serviceTel, boolean loggedIn, boolean fullscreen, boolean weChatEnable) {
			// Writes payType back to the field. The branches below read the parameter, which holds
			// the same value.
			this.payType=payType;
	    	//密度
			float density = DisplayHelper.dp(1);
			int border2 = DisplayHelper.dp(2);
			int padding3 =  DisplayHelper.dp(3);
			int padding5 =  DisplayHelper.dp(5);
			int padding20 =  DisplayHelper.dp(20);
			int padding30 =  DisplayHelper.dp(30);
			int padding40 =  DisplayHelper.dp(40);
			int padding50 =  DisplayHelper.dp(50);
			int padding10 =  DisplayHelper.dp(10);
			int metrics50 =  DisplayHelper.dp(50);
			int metrics70 =  DisplayHelper.dp(70);
			int minmetrics70 =  DisplayHelper.dp(70);
			int chinaunicom_image_metrics = DisplayHelper.dp(110);
			int wostore_image_metrics = DisplayHelper.dp(150);
			int upomp_image_metrics = DisplayHelper.dp(200);
			
			// getAttributes returns the window's WindowManager.LayoutParams. That class extends
			// ViewGroup.LayoutParams, so it fits this variable type.
			LayoutParams lp = getWindow().getAttributes();  
			// getMetrics fills dm in place with the default display's size in pixels. Every
			// fraction-based size below reads dm.heightPixels or dm.widthPixels, so the layout
			// scales with the physical screen rather than with fixed sizes.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) this.context).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int baseWidth = dm.widthPixels;
	        int basedHeight = DisplayHelper.dp((dm.heightPixels));
	        int whiteBackgroundPadding = DisplayHelper.dp(2);
	        int whiteBackgroundPadding2 = DisplayHelper.dp(5);
	        int basepadding = DisplayHelper.dp(8);
	        int blockPadding = dm.widthPixels/ 5 ;
	        // Writes the display width and height to the verbose log, and baseWidth to standard
	        // output. Neither write changes the layout.
	        Log.v("xyf", "dm.widthPixels =" + dm.widthPixels + ";dm.heightPixels = " + dm.heightPixels);
	        System.out.println("dipwith = " + baseWidth);
	        
			//文档架构
			
			LinearLayout layout_frame = new LinearLayout(this.context);
			LayoutParams lp_frame = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			layout_frame.setLayoutParams(lp_frame);
			layout_frame.setOrientation(LinearLayout.VERTICAL);
			//滚动
				ScrollView sv = new ScrollView(this.context);
				LayoutParams lp_sv = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				sv.setLayoutParams(lp_sv);
						
						//主布局
						LinearLayout layout_main = new LinearLayout(this.context);
						LayoutParams lp_main = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
						layout_main.setLayoutParams(lp_main);
						layout_main.setOrientation(LinearLayout.VERTICAL);
						layout_main.setGravity(Gravity.CENTER_HORIZONTAL);
						
							//抬头标题布局
							RelativeLayout layout_title = new RelativeLayout(this.context);
							// Portrait is chosen only when the activity has not requested
							// SCREEN_ORIENTATION_LANDSCAPE and DrawableHelper.isLandscape reports
							// false. Every other case, including an explicitly requested landscape
							// orientation, takes the landscape branch. Other landscape constants,
							// such as sensor landscape, are not equal to
							// SCREEN_ORIENTATION_LANDSCAPE, so for those the choice rests on the
							// helper check alone.
							if(((Activity) this.context).getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 
								&& !DrawableHelper.isLandscape(this.context) )//如果是竖屏
							{
								// Title height is 7/110 of the screen height, using integer
								// division. On a screen 1280 pixels high, 1280*7 = 8960 and
								// 8960/110 = 81 pixels.
								LayoutParams lp_layout_title0 = new LayoutParams(LayoutParams.MATCH_PARENT,dm.heightPixels  *7/110 );
								layout_title.setLayoutParams(lp_layout_title0);
								// Vertical padding is padding3 on both edges, and only the right
								// side gets padding5, which leaves room around the right-aligned
								// close area.
								layout_title.setPadding(0, padding3, padding5, padding3);
								DrawableHelper.setTitleBackground(layout_title);
								
								// The close area is 10/110 by 6/110 of the screen height, pinned
								// to the right and centered vertically. At 1280 high that is 116
								// by 69 pixels.
								RelativeLayout.LayoutParams lp_layout_close_title = new RelativeLayout.LayoutParams(
										dm.heightPixels * 10 / 110,	dm.heightPixels * 6 / 110);
								lp_layout_close_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
								lp_layout_close_title.addRule(RelativeLayout.CENTER_VERTICAL);
								
								RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
								lpTextView.addRule(RelativeLayout.CENTER_IN_PARENT);
								
								// The back area has the same 10/110 by 6/110 size as the close
								// area, but is pinned to the left with a padding5 left margin.
								RelativeLayout.LayoutParams lp_layout_back_title = new RelativeLayout.LayoutParams(
										dm.heightPixels * 10 / 110,	dm.heightPixels * 6 / 110);
								lp_layout_back_title
										.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
								lp_layout_back_title
										.addRule(RelativeLayout.CENTER_VERTICAL);
								lp_layout_back_title
										.leftMargin = padding5;
								// 抬头文字
								TextView title = new TextView(this.context);
								// Fixed title string, drawn white and fake-bold. lpTextView
								// centers it inside layout_title, independent of the side areas.
								title.setText("中国联通沃商店统一支付");
								title.setTextColor(android.graphics.Color.WHITE);
								title.setLayoutParams(lpTextView);
								title.getPaint().setFakeBoldText(true);

								// 关闭对话窗
								RelativeLayout layout_close_title = new RelativeLayout(
										this.context);
								layout_close_title
										.setLayoutParams(lp_layout_close_title);
								Button button_close = new Button(this.context);
								// 关闭按钮背景
								try {
									button_close.setBackgroundDrawable(DrawableHelper
											.loadIconDrawable(this.context, "close.png"));
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The close button is a square whose side is 6/110 of the screen
								// height, 69 by 69 pixels at 1280 high, aligned to the right edge
								// of its container.
								RelativeLayout.LayoutParams lp_button = new RelativeLayout.LayoutParams(
										dm.heightPixels * 6 / 110,
										dm.heightPixels * 6 / 110);
								lp_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
								button_close.setLayoutParams(lp_button);
								// The container and the button get different listener classes,
								// each given the dialog and the close button. Touches that land on
								// the container but outside the button go to the container's
								// listener.
								layout_close_title
										.setOnTouchListener(new CloseTouchListenerC(
												this, button_close));
								button_close
										.setOnTouchListener(new CloseTouchListener(
												this, button_close));
								layout_close_title.addView(button_close);

								// 返回
								RelativeLayout layout_back_title = new RelativeLayout(
										this.context);
								layout_back_title
										.setLayoutParams(lp_layout_back_title);
								Button buttonBackTitle = new Button(this.context);
								// The back button is a square of the same 6/110 size as the close
								// button, aligned left inside its container.
								RelativeLayout.LayoutParams lp_button_back_title = new RelativeLayout.LayoutParams(
										dm.heightPixels * 6 / 110,
										dm.heightPixels * 6 / 110);
								lp_button_back_title
										.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							
								buttonBackTitle.setLayoutParams(lp_button_back_title);
								try {
									buttonBackTitle
											.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context, "back.png"));
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Both the back container and its button get a BackTouchListener.
								// The larger container area around the button therefore responds
								// as well as the button itself.
								layout_back_title
										.setOnTouchListener(new BackTouchListener(
												this, buttonBackTitle));
								buttonBackTitle
										.setOnTouchListener(new BackTouchListener(
												this, buttonBackTitle));
								layout_back_title.addView(buttonBackTitle);

								layout_title.addView(layout_back_title);

								layout_title.addView(title);
								//抬头布局完成
								
								//logo布局
								TableRow layout_logo = new TableRow(this.context);
								LayoutParams lp_layout_logo = new LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
								layout_logo.setLayoutParams(lp_layout_logo);
								layout_logo.setGravity(Gravity.CENTER);
								layout_logo.setOrientation(LinearLayout.HORIZONTAL);
								layout_logo.setWeightSum(2);
								// Top padding is 1/66 of the screen height, which is 19 pixels at
								// 1280 high.
								layout_logo.setPadding(0, dm.heightPixels / 66, 0, 0);
								// Logo height is 5/38 of the screen height: 1280*5 = 6400, and
								// 6400/38 = 168 pixels. setAdjustViewBounds below lets each image
								// keep its aspect ratio within that height.
								LinearLayout.LayoutParams lp_image = new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										(dm.heightPixels * 5) / 38
										);
								lp_image.weight = 1;
								ImageView logo_chinaunicom = new ImageView(this.context);
								logo_chinaunicom.setLayoutParams(lp_image);
								// loadImage reads the bitmap through DrawableHelper.loadBitmap
								// with this dialog's context.
								logo_chinaunicom.setImageBitmap(loadImage("chinaunicom.png"));
								logo_chinaunicom.setPadding(padding10, 0, padding5, 0);
								logo_chinaunicom.setAdjustViewBounds(true);
															
								ImageView logo_wostore = new ImageView(this.context);
								logo_wostore.setLayoutParams(lp_image);
								logo_wostore.setImageBitmap(loadImage("wostore_logo.png"));
								logo_wostore.setPadding(padding5, 0, padding10, 0);
								logo_wostore.setAdjustViewBounds(true);

								layout_logo.addView(logo_chinaunicom);
								layout_logo.addView(logo_wostore);
								//logo布局完成
								
								//文档主体
								LinearLayout layout_body = new LinearLayout(this.context);
								LayoutParams lp_layout_body = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
								layout_body.setLayoutParams(lp_layout_body);
								layout_body.setOrientation(LinearLayout.VERTICAL);
								//信息卡片(上）
									LinearLayout layout_cards = new LinearLayout(this.context);
									LayoutParams lp_layout_cards = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layout_cards.setLayoutParams(lp_layout_cards);
									layout_cards.setOrientation(LinearLayout.HORIZONTAL);
									layout_cards.setPadding(padding10, padding5, padding10, 0);

									LinearLayout layout_info_card = new LinearLayout(this.context);
									// The info card is 28/66 of the screen height: 1280*28 =
									// 35840, and 35840/66 = 543 pixels. Each of its six text rows
									// gets one sixth of that height.
									LayoutParams lp_layout_info_card = new LayoutParams(LayoutParams.MATCH_PARENT,dm.heightPixels * 28 / 66);
									layout_info_card.setLayoutParams(lp_layout_info_card);
									layout_info_card.setOrientation(LinearLayout.VERTICAL);
									
									// The payment box uses the same border drawable arguments, so
									// both cards look alike.
									layout_info_card.setBackgroundDrawable(
											DrawableHelper.createBorderDrawable(2, Color.LTGRAY,10.0F,(Color.rgb(255, 250, 236))));
										//账户名
									LinearLayout layout_account = new LinearLayout(this.context);
									// The row height is evaluated left to right as
									// heightPixels*28/66/6. At 1280 high that is 543/6 = 90
									// pixels, the same as every other row in this card.
									LayoutParams lp_layout_account = new LayoutParams(LayoutParams.WRAP_CONTENT,dm.heightPixels * 28 / 66 / 6);
									layout_account.setLayoutParams(lp_layout_account);
									layout_account.setOrientation(LinearLayout.HORIZONTAL);
									layout_account.setPadding(padding5, 0, padding5, 0);
									layout_account.setGravity(Gravity.CENTER_VERTICAL);
									
										TextView text_account = new TextView(this.context);
										LayoutParams lp_text_account = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_account.setLayoutParams(lp_text_account);
										
										// Label and value form one SpannableString. The prefix,
										// whose length comes from the same literal, is colored
										// gray, and the rest up to the end is black. By Java
										// string rules, a null account is shown as the text null.
										SpannableString spannableString = new SpannableString("当前账户："+account);
									    spannableString.setSpan(
									    		new ForegroundColorSpan(Color.rgb(151, 151, 151)),
									    		0, 
									    		"当前账户：".length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    spannableString.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"当前账户：".length(),
									    		spannableString.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_account.setText(spannableString);

										//完善资料按钮
										
										//按钮布局参数
										LinearLayout.LayoutParams lp_button_account = new LinearLayout.LayoutParams(dm.widthPixels * 7 / 45,dm.heightPixels * 20 / 66 / 6);
										lp_button_account.leftMargin = padding5;
										
										completeInfoButton = new Button(this.context);
										// The info button is wider, 9/45 of the width (144 pixels
										// at 720 wide), with the same height as the login button.
										LayoutParams lp_button_account_button = new LayoutParams(dm.widthPixels  * 9 / 45,dm.heightPixels * 20 / 66 / 6);
										completeInfoButton.setLayoutParams(lp_button_account_button);
										completeInfoButton.setText("完善资料");
										completeInfoButton.setTextSize(9);
										// infoButton and completeInfoButton refer to the same
										// Button. The listener at the end of buildLayout is
										// attached through infoButton.
										infoButton = completeInfoButton;
										
										Button button_account = new Button(this.context);
										button_account.setLayoutParams(lp_button_account);
										button_account.setText("登录");
										button_account.setTextSize(9);
										// loginButton keeps this button for the listener setup
										// that runs after both branches.
										loginButton =button_account;
										
										//用户登陆显示文字
										TextView text_logged_account = new TextView(this.context);
										text_logged_account.setLayoutParams(new LayoutParams(lp_button_account));
										text_logged_account.setText("您已登录");
										text_logged_account.setGravity(Gravity.CENTER_VERTICAL);
										text_logged_account.setTextColor(Color.rgb(151, 151, 151));
										text_logged_account.setVisibility(View.GONE);
										
										//设置组成关系
										layout_account.addView(text_account);
										layout_account.addView(completeInfoButton);
										layout_account.addView(button_account);
										layout_account.addView(text_logged_account);
										
									//账户和应用名称之间的分割线
									View view_2 = new View(this.context);
									LayoutParams lp_view_2 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_2.setLayoutParams(lp_view_2);
									view_2.setBackgroundColor(Color.LTGRAY);
									
									//应用名称
									LinearLayout layout_app_name = new LinearLayout(this.context);
									LayoutParams lp_layout_app_name = new LayoutParams(LayoutParams.WRAP_CONTENT,dm.heightPixels * 28 / 66 / 6);
									layout_app_name.setLayoutParams(lp_layout_app_name);
									layout_app_name.setOrientation(LinearLayout.HORIZONTAL);
									layout_app_name.setPadding(padding5, 0, padding5, 0);
									layout_app_name.setGravity(Gravity.CENTER_VERTICAL);
									
										TextView text_app_name = new TextView(this.context);
										LayoutParams lp_text_app_name = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_app_name.setLayoutParams(lp_text_app_name);

										// Built like the account row: a gray prefix measured from
										// its own literal, followed by the app name in black.
										SpannableString app_name_sSpannableString=new SpannableString("应用名称："+appName);
										app_name_sSpannableString.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"应用名称：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										app_name_sSpannableString.setSpan(
												new ForegroundColorSpan(Color.rgb(0, 0, 0)),
												"应用名称：".length(),
												app_name_sSpannableString.length(), 
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_app_name.setText(app_name_sSpannableString);
										
										layout_app_name.addView(text_app_name);
									//应用名称和应用提供商之间的分割线
									View view_3 = new View(this.context);
									LayoutParams lp_view_3 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_3.setLayoutParams(lp_view_3);
									view_3.setBackgroundColor(Color.LTGRAY);

									LinearLayout layout_provider = new LinearLayout(this.context);
									LayoutParams lp_layout_provider = new LayoutParams(LayoutParams.WRAP_CONTENT,dm.heightPixels * 28 / 66 / 6);
									layout_provider.setLayoutParams(lp_layout_provider);
									layout_provider.setOrientation(LinearLayout.HORIZONTAL);
									layout_provider.setPadding(padding5, 0, padding5, 0);
									layout_provider.setGravity(Gravity.CENTER_VERTICAL);

										TextView text_provider = new TextView(this.context);
										LayoutParams lp_text_provider = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_provider.setLayoutParams(lp_text_provider);

										SpannableString sSpannableString = new SpannableString("应用提供商："+provider);
										sSpannableString.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"应用提供商：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"应用提供商：".length(),
									    		sSpannableString.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_provider.setText(sSpannableString);
									    
										layout_provider.addView(text_provider);
										
									//应用提供商和购买项目之间的分割线
									View view_4 = new View(this.context);
									LayoutParams lp_view_4 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_4.setLayoutParams(lp_view_4);
									view_4.setBackgroundColor(Color.LTGRAY);
									
									// The last three rows (item, amount, service number) have left
									// padding only, while the upper rows are padded on both sides.
									LinearLayout layout_purchase_item = new LinearLayout(this.context);
									LayoutParams lp_layout_purchase_item = new LayoutParams(LayoutParams.WRAP_CONTENT,dm.heightPixels * 28 / 66 / 6);
									layout_purchase_item.setLayoutParams(lp_layout_purchase_item);
									layout_purchase_item.setOrientation(LinearLayout.HORIZONTAL);
									layout_purchase_item.setGravity(Gravity.CENTER_VERTICAL);
									layout_purchase_item.setPadding(padding5, 0, 0, 0);
									
										TextView text_purchase_item = new TextView(this.context);
										LayoutParams lp_text_purchase_item = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_purchase_item.setLayoutParams(lp_text_purchase_item);
										SpannableString sSpannableString2 = new SpannableString("您即将购买："+purchaseItem);
										sSpannableString2.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"您即将购买：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										sSpannableString2.setSpan(
												new ForegroundColorSpan(Color.rgb(0, 0, 0)),
												"您即将购买：".length(),
												sSpannableString2.length(), 
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										text_purchase_item.setText(sSpannableString2);
										
										layout_purchase_item.addView(text_purchase_item);

									//购买项目和支付金额之间的分割线
									View view_5 = new View(this.context);
									LayoutParams lp_view_5 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_5.setLayoutParams(lp_view_5);
									view_5.setBackgroundColor(Color.LTGRAY);
									
									LinearLayout layout_amount = new LinearLayout(this.context);
									LayoutParams lp_layout_amount = new LayoutParams(LayoutParams.WRAP_CONTENT,dm.heightPixels * 28 / 66 / 6);
									layout_amount.setLayoutParams(lp_layout_amount);
									layout_amount.setOrientation(LinearLayout.HORIZONTAL);
									layout_amount.setGravity(Gravity.CENTER_VERTICAL);
									layout_amount.setPadding(padding5, 0, 0, 0);
									
										TextView text_amount = new TextView(this.context);
										LayoutParams lp_text_amount = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_amount.setLayoutParams(lp_text_amount);

										// The amount line has three colored parts. With amount
										// "6.00", the text is the 8-character prefix, 4 amount
										// characters and one final unit character, 13 in all. Gray
										// then covers 0 to 8, red covers 8 to 12, and black covers
										// 12 to 13. amount.length() is called directly, so a null
										// amount throws NullPointerException here.
										SpannableString sSpannableString3 = new SpannableString("共需支付人民币："+amount+"元");
									    sSpannableString3.setSpan(
									    		new ForegroundColorSpan(Color.rgb(151, 151, 151)),
									    		0, 
									    		"共需支付人民币：".length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString3.setSpan(
									    		new ForegroundColorSpan(Color.RED),
									    		"共需支付人民币：".length(),
									    		"共需支付人民币:".length()+amount.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString3.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"共需支付人民币：".length()+amount.length(),
									    		sSpannableString3.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_amount.setText(sSpannableString3);
										
										layout_amount.addView(text_amount);
									//支付金额和客服电话之间的分割线
									View view_6 = new View(this.context);
									LayoutParams lp_view_6 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_6.setLayoutParams(lp_view_6);
									view_6.setBackgroundColor(Color.LTGRAY);
									
									LinearLayout layout_tel = new LinearLayout(this.context);
									LayoutParams lp_layout_tel = new LayoutParams(LayoutParams.WRAP_CONTENT,dm.heightPixels * 28 / 66 / 6);
									layout_tel.setLayoutParams(lp_layout_tel);
									layout_tel.setOrientation(LinearLayout.HORIZONTAL);
									layout_tel.setGravity(Gravity.CENTER_VERTICAL);
									layout_tel.setPadding(padding5, 0, 0, 0);
									
										TextView text_tel= new TextView(this.context);
										LayoutParams lp_text_tel = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_tel.setLayoutParams(lp_text_tel);

										SpannableString sSpannableString4 = new SpannableString("客服电话："+serviceTel);
										sSpannableString4.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"客服电话：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString4.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"客服电话：".length(),
									    		sSpannableString4.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_tel.setText(sSpannableString4);
										
										layout_tel.addView(text_tel);
										
									//组装layout_info_card;
									layout_info_card.addView(layout_account);
									layout_info_card.addView(view_2);
									layout_info_card.addView(layout_app_name);
									layout_info_card.addView(view_3);
									layout_info_card.addView(layout_provider);
									layout_info_card.addView(view_4);
									layout_info_card.addView(layout_purchase_item);
									layout_info_card.addView(view_5);
									layout_info_card.addView(layout_amount);
									layout_info_card.addView(view_6);
									layout_info_card.addView(layout_tel);
									//组装layout_cards
									layout_cards.addView(layout_info_card);
								
								//付款卡片(中）
								//容器
								LinearLayout layout_pay_box = new LinearLayout(this.context);
								LayoutParams lp_layout_pay_box = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
								layout_pay_box.setLayoutParams(lp_layout_pay_box);
								layout_pay_box.setOrientation(LinearLayout.VERTICAL);
								layout_pay_box.setPadding(padding10, dm.heightPixels / 66, padding10, padding5);
									
									//付款选项
									LinearLayout layout_pays = new LinearLayout(this.context);
									// The payment options card is 17/66 of the screen height:
									// 21760/66 = 329 pixels at 1280 high.
									LayoutParams lp_layout_pays = new LayoutParams(LayoutParams.MATCH_PARENT,((dm.heightPixels*17)/66));
									layout_pays.setLayoutParams(lp_layout_pays);
									layout_pays.setOrientation(LinearLayout.VERTICAL);
									
									layout_pays.setBackgroundDrawable(
											DrawableHelper.createBorderDrawable(2, Color.LTGRAY,10.0F,(Color.rgb(255, 250, 236))));
									
									TextView text_pay_type = new TextView(this.context);
									LayoutParams lp_text_pay_type = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
									text_pay_type.setLayoutParams(lp_text_pay_type);
									text_pay_type.setText("请选择支付方式:");
									text_pay_type.setTextColor(Color.rgb(151, 151, 151));
									text_pay_type.setPadding(padding10, 0, 0, 0);
									
									// layout_pay is a TableRow, so its children sit in one
									// horizontal line and share the width by their weights.
									TableRow layout_pay =new TableRow(this.context);
									LayoutParams lp_layout_pay = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
									layout_pay.setLayoutParams(lp_layout_pay);
									layout_pay.setPadding(padding10, 0, padding10, 0);
									//组件参数
									LinearLayout.LayoutParams lpRadioButton = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, ((dm.heightPixels*10)/66));
									lpRadioButton.weight = 1;
									lpRadioButton.gravity =Gravity.CENTER_VERTICAL;
									//支付宝
									alipayImage = new ImageView(this.context) ;
			                        alipayImage.setLayoutParams(lpRadioButton);
			                        alipayImage.setAdjustViewBounds(true);

			                        cardImage = new ImageView(this.context) ;
			                        cardImage.setLayoutParams(lpRadioButton);

			                        upompImage = new ImageView(this.context) ;
			                        upompImage.setLayoutParams(lpRadioButton);
			                        upompImage.setAdjustViewBounds(true);//能够调整
			  
									// cardImage gets its background here in every case. The other
									// three images get theirs inside the payType branches below.
									try {
										cardImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
												this.context,
												"pic_card.png"));
									} catch (Exception e) {
										e.printStackTrace();
									}
									cardImage.setAdjustViewBounds(true);//设置可调整
									// Not being clickable does not stop the OnTouchListener
									// attached later. That listener is called for any enabled
									// view, whether or not it is clickable.
									cardImage.setClickable(false);//不可点击
									
									ImageView telImage = new ImageView(this.context) ;
									telImage.setLayoutParams(lpRadioButton);
									telImage.setAdjustViewBounds(true);
									
									// When DeviceInfo.isAlipayOnly is true, the row order is tel,
									// alipay, card, upomp. tel and card are INVISIBLE, which keeps
									// their weighted space, and upomp is GONE, which takes none.
									// With three equal weights left, alipayImage sits in the
									// middle third. Otherwise the row holds alipay, tel and card
									// in that order, each taking a third.
									if (DeviceInfo.isAlipayOnly()) {
										layout_pay.addView(telImage);
										telImage.setVisibility(View.INVISIBLE);
										
										layout_pay.addView(alipayImage);
										layout_pay.addView(cardImage);
										cardImage.setVisibility(View.INVISIBLE);
										
										layout_pay.addView(upompImage);
										upompImage.setVisibility(View.GONE);
									}else
									{
									layout_pay.addView(alipayImage);
									layout_pay.addView(telImage);
									layout_pay.addView(cardImage);
									}
									
									// payType 0 hides both account buttons and disables the info
									// button with the unclick background. payType 1 hides both but
									// leaves them enabled with the normal background. Any other
									// value shows and enables both. In all three cases the alipay,
									// phone and upomp images get their backgrounds and are
									// enabled.
									if( payType == 0 ){
										//完善按钮
										completeInfoButton.setVisibility(View.GONE);
										try {
											completeInfoButton.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info_unclick.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
						    			// A disabled view does not call its OnTouchListener.
						    			// InfoTouchListener, attached at the end of buildLayout,
						    			// therefore does nothing for payType 0, even if the button
						    			// is made visible later.
						    			completeInfoButton.setEnabled(false);
										//登录按钮
											button_account.setVisibility(View.GONE);
											
										try {
											alipayImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_alipay.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											telImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_phone.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											upompImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_upomp.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										// Being enabled is what lets the touch listeners attached
										// at the end of the branch be called on these images.
										telImage.setEnabled(true);
										alipayImage.setEnabled(true);
										upompImage.setEnabled(true);
									}else if( payType == 1 ){
										//完善按钮
										completeInfoButton.setVisibility(View.GONE);
										try {
											completeInfoButton.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										completeInfoButton.setEnabled(true);
										//登录按钮
										button_account.setVisibility(View.GONE);
										try {
											button_account.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										// Enabled although GONE. A GONE view receives no touches,
										// so this takes effect only once its visibility changes.
										button_account.setEnabled(true);
										text_logged_account.setVisibility(View.GONE);
										
										try {
											alipayImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_alipay.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											telImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_phone.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											upompImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_upomp.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}

										telImage.setEnabled(true);
										alipayImage.setEnabled(true);
										upompImage.setEnabled(true);

									}else{
										//完善按钮
										completeInfoButton.setVisibility(View.VISIBLE);
										try {
											completeInfoButton.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										completeInfoButton.setEnabled(true);
										//登录按钮
										button_account.setVisibility(View.VISIBLE);
										try {
											button_account.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										button_account.setEnabled(true);
										text_logged_account.setVisibility(View.GONE);
										
										try {
											alipayImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_alipay.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											telImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_phone.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											upompImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_upomp.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}

										telImage.setEnabled(true);
										alipayImage.setEnabled(true);
										upompImage.setEnabled(true);

										
									}
									
									// The options card stacks the prompt text above the row of
									// payment images.
									layout_pays.addView(text_pay_type);
									layout_pays.addView(layout_pay);
									
									layout_pay_box.addView(layout_pays);
									//帮助卡片布局(下）
									LinearLayout layout_help_card = new LinearLayout(this.context);
									LayoutParams lp_layout_help_card = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layout_help_card.setLayoutParams(lp_layout_help_card);
									layout_help_card.setOrientation(LinearLayout.HORIZONTAL);
									layout_help_card.setGravity(Gravity.BOTTOM);
									layout_help_card.setPadding(padding10, 0, 0, 0);
										//帮助按钮（小）
										Button button_help = new Button(this.context);
										// Help button size is 15/66 of the width by
										// heightPixels*27/66/6. At 720 by 1280 that is 163 by 87
										// pixels (34560/66 = 523, and 523/6 = 87).
										LayoutParams lp_button_help = new LayoutParams(
												dm.widthPixels * 15/ 66,
												(dm.heightPixels * 27 / 66) / 6);
										button_help.setLayoutParams(lp_button_help);
										button_help.setText("帮助");
										button_help.setTextColor(Color.rgb(0, 0, 0));
										button_help.setTextSize(15);
										try {
											button_help.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_help.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
									//版本信息
									TextView text_version = new TextView(this.context);
									LayoutParams lp_text_version = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									text_version.setLayoutParams(lp_text_version);
									// Shows the letter V followed by MyApplication.version,
									// right-aligned across the full row width.
									text_version.setText("V"+MyApplication.version);
									text_version.setGravity(Gravity.RIGHT);
					            	text_version.setTextSize(15);
									
									layout_help_card.addView(text_version);
									
									//布局层次
									layout_body.addView(layout_cards);//上
									layout_body.addView(layout_pay_box);//中
									layout_body.addView(layout_help_card);//下
									
									//布局
									layout_main.addView(layout_logo);
									layout_main.addView(layout_body);

									//添加监听器
									button_help.setOnTouchListener(new HelpTouchListener(this, button_help));
									cardImage.setOnTouchListener(new PortraitCardTouchListener(this));
									alipayImage.setOnTouchListener(new PortraitAlipayTouchListener(this, buttonBackTitle));
									telImage.setOnTouchListener(new PhoneTouchListener(this, telImage));
									upompImage.setOnTouchListener(new UpompTouchListener(this));
							}else{
								// The landscape title is 7/66 of the screen height, so 5040/66 =
								// 76 pixels at 720 high. It is proportionally taller than
								// portrait's 7/110, because the height here is the short side.
								LayoutParams lp_layout_title0 = new LayoutParams(LayoutParams.MATCH_PARENT,dm.heightPixels  *7 / 66 );
								layout_title.setLayoutParams(lp_layout_title0);
								layout_title.setPadding(0, padding3, padding5, padding3);
								DrawableHelper.setTitleBackground(layout_title);

								// The close area is 10/66 by 7/66 of the screen height, 109 by 76
								// pixels at 720 high.
								RelativeLayout.LayoutParams lp_layout_close_title = new RelativeLayout.LayoutParams(
										dm.heightPixels * 10 / 66, dm.heightPixels * 7 / 66);
								lp_layout_close_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
								lp_layout_close_title.addRule(RelativeLayout.CENTER_VERTICAL);

								RelativeLayout.LayoutParams lpTextView = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
								lpTextView.addRule(RelativeLayout.CENTER_IN_PARENT);

								// The back area is 10/66 by 6/66 of the screen height, 109 by 65
								// pixels at 720 high, pinned left with a padding5 margin.
								RelativeLayout.LayoutParams lp_layout_back_title = new RelativeLayout.LayoutParams(
										dm.heightPixels * 10 / 66, dm.heightPixels * 6 / 66);
								lp_layout_back_title
										.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
								lp_layout_back_title
										.addRule(RelativeLayout.CENTER_VERTICAL);
								lp_layout_back_title
										.leftMargin = padding5;
								// 抬头文字
								TextView title = new TextView(this.context);
								title.setText("中国联通沃商店统一支付");
								title.setTextColor(android.graphics.Color.WHITE);
								title.setLayoutParams(lpTextView);
								title.getPaint().setFakeBoldText(true);

								// 关闭对话窗
								RelativeLayout layout_close_title = new RelativeLayout(
										this.context);
								layout_close_title
										.setLayoutParams(lp_layout_close_title);
								Button button_close = new Button(this.context);
								// 关闭按钮背景
								try {
									button_close.setBackgroundDrawable(DrawableHelper
											.loadIconDrawable(this.context, "close.png"));
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Close and back buttons are squares of 6/66 of the screen height,
								// 720*6/66 = 65 pixels at 720 high.
								RelativeLayout.LayoutParams lp_button = new RelativeLayout.LayoutParams(
										dm.heightPixels * 6 / 66,
										dm.heightPixels * 6 / 66);
								lp_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
								button_close.setLayoutParams(lp_button);
								// In this branch the close container gets CloseTouchListenerB
								// instead of the portrait CloseTouchListenerC, while the button
								// keeps CloseTouchListener.
								layout_close_title
										.setOnTouchListener(new CloseTouchListenerB(
												this, button_close));
								button_close
										.setOnTouchListener(new CloseTouchListener(
												this, button_close));
								layout_close_title.addView(button_close);

								// 返回
								RelativeLayout layout_back_title = new RelativeLayout(
										this.context);
								layout_back_title
										.setLayoutParams(lp_layout_back_title);
								Button buttonBackTitle = new Button(this.context);
								RelativeLayout.LayoutParams lp_button_back_title = new RelativeLayout.LayoutParams(
										dm.heightPixels * 6 / 66,
										dm.heightPixels * 6 / 66);
								lp_button_back_title
										.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							
								buttonBackTitle.setLayoutParams(lp_button_back_title);
								try {
									buttonBackTitle
											.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context, "back.png"));
								} catch (Exception e) {
									e.printStackTrace();
								}
								layout_back_title
										.setOnTouchListener(new BackTouchListener(
												this, buttonBackTitle));
								buttonBackTitle
										.setOnTouchListener(new BackTouchListener(
												this, buttonBackTitle));
								layout_back_title.addView(buttonBackTitle);

								layout_title.addView(layout_back_title);

								layout_title.addView(title);
								//抬头布局完成
								
								//logo布局
								TableRow layout_logo = new TableRow(this.context);
								LayoutParams lp_layout_logo = new LayoutParams(
										LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
								layout_logo.setLayoutParams(lp_layout_logo);
								layout_logo.setGravity(Gravity.CENTER);
								layout_logo.setOrientation(LinearLayout.HORIZONTAL);
								layout_logo.setWeightSum(2);
								// Logo top padding is 1/38 of the screen height, 18 pixels at 720
								// high, a larger share than portrait's 1/66.
								layout_logo.setPadding(0, dm.heightPixels / 38, 0, 0);
								// Logo height is 5/38 of the screen height: 3600/38 = 94 pixels at
								// 720 high.
								LinearLayout.LayoutParams lp_image = new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										(dm.heightPixels * 5) / 38
										);
								lp_image.weight = 1;
								ImageView logo_chinaunicom = new ImageView(this.context);
								logo_chinaunicom.setLayoutParams(lp_image);
								logo_chinaunicom.setImageBitmap(loadImage("chinaunicom.png"));
								logo_chinaunicom.setPadding(padding10, 0, padding5, 0);
								logo_chinaunicom.setAdjustViewBounds(true);
								
								// The second logo is shorter: lp_image's height scaled by 76/112
								// in integer steps. At 720 high, 94*76 = 7144 and 7144/112 = 63
								// pixels.
								LayoutParams lp_image2 = new TableRow.LayoutParams(
										LayoutParams.WRAP_CONTENT,
										((((dm.heightPixels * 5) / 38) * 76) / 112)
										);
								lp_image.weight = 1;

								ImageView logo_wostore = new ImageView(this.context);
								logo_wostore.setLayoutParams(lp_image2);
								logo_wostore.setImageBitmap(loadImage("wostore_logo.png"));
								logo_wostore.setPadding(padding5, 0, padding10, 0);
								logo_wostore.setAdjustViewBounds(true);

								layout_logo.addView(logo_chinaunicom);
								layout_logo.addView(logo_wostore);
								//logo布局完成
								
								//文档主体
								LinearLayout layout_body = new LinearLayout(this.context);
								LayoutParams lp_layout_body = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
								layout_body.setLayoutParams(lp_layout_body);
								layout_body.setOrientation(LinearLayout.VERTICAL);
								//信息卡片(上）
									LinearLayout layout_cards = new LinearLayout(this.context);
									// In landscape, layout_cards has a fixed height of 14/38 of
									// the screen height (10080/38 = 265 pixels at 720 high) and a
									// top padding of 1/38.
									LayoutParams lp_layout_cards = new LayoutParams(LayoutParams.MATCH_PARENT,(dm.heightPixels *14 / 38));
									layout_cards.setLayoutParams(lp_layout_cards);
									layout_cards.setOrientation(LinearLayout.HORIZONTAL);
									layout_cards.setPadding(padding10, (dm.heightPixels / 38), padding10, 0);

									LinearLayout layout_info_card = new LinearLayout(this.context);
									LayoutParams lp_layout_info_card = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layout_info_card.setLayoutParams(lp_layout_info_card);
									// The landscape card is horizontal: a left column with
									// account, app name and provider, a vertical divider, then a
									// right column with item, amount and service number.
									layout_info_card.setOrientation(LinearLayout.HORIZONTAL);
									
									layout_info_card.setBackgroundDrawable(
											DrawableHelper.createBorderDrawable(2, Color.LTGRAY,10.0F,(Color.rgb(255, 250, 236))));
										//账户名
									LinearLayout layout_info = new LinearLayout(this.context);
									LayoutParams lp_layout_info = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
									layout_info.setLayoutParams(lp_layout_info);
									layout_info.setOrientation(LinearLayout.VERTICAL);
									
									LinearLayout layout_account = new LinearLayout(this.context);
									// Each landscape row is heightPixels*8/2/38, evaluated left to
									// right. At 720 high, 5760/2 = 2880 and 2880/38 = 75 pixels.
									// The same formula sizes all six rows.
									LayoutParams lp_layout_account = new LayoutParams(LayoutParams.WRAP_CONTENT,((dm.heightPixels * 8/2)/38));
									layout_account.setLayoutParams(lp_layout_account);
									layout_account.setOrientation(LinearLayout.HORIZONTAL);
									layout_account.setPadding(padding5, 0, padding5, 0);
									layout_account.setGravity(Gravity.CENTER_VERTICAL);
					
									// The minimum width is half the screen width less padding10,
									// so the left column takes about half the card even when its
									// text is short.
									layout_account.setMinimumWidth(dm.widthPixels/2-padding10);
									
									TextView text_account = new TextView(this.context);
									LayoutParams lp_text_account = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
									text_account.setLayoutParams(lp_text_account);
									// Same two-color label and value as portrait. The right
									// padding on the following lines separates the text from the
									// info button.
									SpannableString spannableString = new SpannableString("当前账户："+account);
								    spannableString.setSpan(
								    		new ForegroundColorSpan(Color.rgb(151, 151, 151)),
								    		0, 
								    		"当前账户：".length(), 
								    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								    spannableString.setSpan(
								    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
								    		"当前账户：".length(),
								    		spannableString.length(), 
								    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								    text_account.setText(spannableString);
									text_account.setPadding(0, 0, padding5, 0);
									//完善资料按钮
									
									//按钮布局参数
									LinearLayout.LayoutParams lp_button_account = new LinearLayout.LayoutParams(
											(dm.widthPixels * 8 / 65),  dm.heightPixels / 12);
									
									completeInfoButton = new Button(this.context);
									completeInfoButton.setLayoutParams(new LayoutParams(lp_button_account));
									completeInfoButton.setText("完善资料");
									completeInfoButton.setTextSize(10);
									infoButton = completeInfoButton;

									// A padding5-wide spacer, filled with the same color passed to
									// createBorderDrawable for the cards, separates the info and
									// login buttons. It takes the place of portrait's leftMargin.
									View view_account_blank = new View(this.context);
									view_account_blank.setLayoutParams(
											new LayoutParams(padding5,dm.heightPixels / 12 ));
									view_account_blank.setBackgroundColor(Color.rgb(255, 250, 236));
									
									Button button_account = new Button(this.context);
									button_account.setLayoutParams(new LayoutParams(lp_button_account));
									button_account.setText("登录");
									button_account.setTextSize(10);
									loginButton =button_account;
									
									//用户登陆显示文字
									TextView text_logged_account = new TextView(this.context);
									text_logged_account.setLayoutParams(new LayoutParams(lp_button_account));
									text_logged_account.setText("您已登录");
									text_logged_account.setGravity(Gravity.CENTER_VERTICAL);
									text_logged_account.setTextColor(Color.rgb(151, 151, 151));
									text_logged_account.setVisibility(View.GONE);
									
									layout_account.addView(text_account);
									layout_account.addView(completeInfoButton);
									layout_account.addView(view_account_blank);
									layout_account.addView(button_account);
									layout_account.addView(text_logged_account);
									
									//账户和应用名称之间的分割线
									View view_2 = new View(this.context);
									LayoutParams lp_view_2 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_2.setLayoutParams(lp_view_2);
									view_2.setBackgroundColor(Color.LTGRAY);
									
									//应用名称
									LinearLayout layout_app_name = new LinearLayout(this.context);
									LayoutParams lp_layout_app_name = new LayoutParams(LayoutParams.WRAP_CONTENT,((dm.heightPixels * 8/2)/38));
									layout_app_name.setLayoutParams(lp_layout_app_name);
									layout_app_name.setOrientation(LinearLayout.HORIZONTAL);
									layout_app_name.setPadding(padding5, 0, padding5, 0);
									layout_app_name.setGravity(Gravity.CENTER_VERTICAL);
									
										TextView text_app_name = new TextView(this.context);
										LayoutParams lp_text_app_name = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_app_name.setLayoutParams(lp_text_app_name);

										
										SpannableString app_name_sSpannableString=new SpannableString("应用名称："+appName);
										app_name_sSpannableString.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"应用名称：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										app_name_sSpannableString.setSpan(
												new ForegroundColorSpan(Color.rgb(0, 0, 0)),
												"应用名称：".length(),
												app_name_sSpannableString.length(), 
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_app_name.setText(app_name_sSpannableString);
										
										layout_app_name.addView(text_app_name);
									//应用名称和应用提供商之间的分割线
									View view_3 = new View(this.context);
									LayoutParams lp_view_3 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_3.setLayoutParams(lp_view_3);
									view_3.setBackgroundColor(Color.LTGRAY);

									LinearLayout layout_provider = new LinearLayout(this.context);
									LayoutParams lp_layout_provider = new LayoutParams(LayoutParams.WRAP_CONTENT,((dm.heightPixels * 8/2)/38));
									layout_provider.setLayoutParams(lp_layout_provider);
									layout_provider.setOrientation(LinearLayout.HORIZONTAL);
									layout_provider.setPadding(padding5, 0, padding5, 0);
									layout_provider.setGravity(Gravity.CENTER_VERTICAL);

										TextView text_provider = new TextView(this.context);
										LayoutParams lp_text_provider = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_provider.setLayoutParams(lp_text_provider);
										
										SpannableString sSpannableString = new SpannableString("应用提供商："+provider);
										sSpannableString.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"应用提供商：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"应用提供商：".length(),
									    		sSpannableString.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_provider.setText(sSpannableString);
									    
										layout_provider.addView(text_provider);
									
									layout_info.addView(layout_account);
									layout_info.addView(view_2);
									layout_info.addView(layout_app_name);
									layout_info.addView(view_3);
									layout_info.addView(layout_provider);
								
									//应用信息和购买信息之间的竖向分割线
									View view_4 = new View(this.context);
									// Vertical divider, two pixels wide and as tall as the card.
									LayoutParams lp_view_4 = new LayoutParams(2,LayoutParams.MATCH_PARENT);
									view_4.setLayoutParams(lp_view_4);
									view_4.setBackgroundColor(Color.LTGRAY);

									LinearLayout layout_purchase_item = new LinearLayout(this.context);
									// The right column takes the width left in the card after
									// layout_info and the divider.
									LayoutParams lp_layout_purchase_item = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layout_purchase_item.setLayoutParams(lp_layout_purchase_item);
									layout_purchase_item.setOrientation(LinearLayout.VERTICAL);
									

									LinearLayout layout_purchase = new LinearLayout(this.context);
									LayoutParams lp_layout_purchase = new LayoutParams(LayoutParams.WRAP_CONTENT,((dm.heightPixels * 8/2)/38));
									layout_purchase.setLayoutParams(lp_layout_purchase);
									layout_purchase.setOrientation(LinearLayout.HORIZONTAL);
									layout_purchase.setGravity(Gravity.CENTER_VERTICAL);
									layout_purchase.setPadding(padding5, 0, 0, 0);									
									
										TextView text_purchase_item = new TextView(this.context);
										LayoutParams lp_text_purchase_item = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_purchase_item.setLayoutParams(lp_text_purchase_item);

										
										SpannableString sSpannableString2 = new SpannableString("您即将购买："+purchaseItem);
										sSpannableString2.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"您即将购买：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										sSpannableString2.setSpan(
												new ForegroundColorSpan(Color.rgb(0, 0, 0)),
												"您即将购买：".length(),
												sSpannableString2.length(), 
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										text_purchase_item.setText(sSpannableString2);
										
										layout_purchase.addView(text_purchase_item);

									//购买项目和支付金额之间的分割线
									View view_5 = new View(this.context);
									LayoutParams lp_view_5 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_5.setLayoutParams(lp_view_5);
									view_5.setBackgroundColor(Color.LTGRAY);
									
									LinearLayout layout_amount = new LinearLayout(this.context);
									LayoutParams lp_layout_amount = new LayoutParams(LayoutParams.WRAP_CONTENT,((dm.heightPixels * 8/2)/38));
									layout_amount.setLayoutParams(lp_layout_amount);
									layout_amount.setOrientation(LinearLayout.HORIZONTAL);
									layout_amount.setGravity(Gravity.CENTER_VERTICAL);
									layout_amount.setPadding(padding5, 0, 0, 0);
									
										TextView text_amount = new TextView(this.context);
										LayoutParams lp_text_amount = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_amount.setLayoutParams(lp_text_amount);

										SpannableString sSpannableString3 = new SpannableString("共需支付人民币："+amount+"元");
									    sSpannableString3.setSpan(
									    		new ForegroundColorSpan(Color.rgb(151, 151, 151)),
									    		0, 
									    		"共需支付人民币：".length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString3.setSpan(
									    		new ForegroundColorSpan(Color.RED),
									    		"共需支付人民币：".length(),
									    		"共需支付人民币:".length()+amount.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString3.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"共需支付人民币：".length()+amount.length(),
									    		sSpannableString3.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_amount.setText(sSpannableString3);
										
										layout_amount.addView(text_amount);
									//支付金额和客服电话之间的分割线
									View view_6 = new View(this.context);
									LayoutParams lp_view_6 = new LayoutParams(LayoutParams.MATCH_PARENT,2);
									view_6.setLayoutParams(lp_view_6);
									view_6.setBackgroundColor(Color.LTGRAY);
									
									LinearLayout layout_tel = new LinearLayout(this.context);
									LayoutParams lp_layout_tel = new LayoutParams(LayoutParams.WRAP_CONTENT,((dm.heightPixels * 8/2)/38));
									layout_tel.setLayoutParams(lp_layout_tel);
									layout_tel.setOrientation(LinearLayout.HORIZONTAL);
									layout_tel.setGravity(Gravity.CENTER_VERTICAL);
									layout_tel.setPadding(padding5, 0, 0, 0);
									
										TextView text_tel= new TextView(this.context);
										LayoutParams lp_text_tel = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
										text_tel.setLayoutParams(lp_text_tel);
										
										SpannableString sSpannableString4 = new SpannableString("客服电话："+serviceTel);
										sSpannableString4.setSpan(
												new ForegroundColorSpan(Color.rgb(151, 151, 151)),
												0, 
												"客服电话：".length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    sSpannableString4.setSpan(
									    		new ForegroundColorSpan(Color.rgb(0, 0, 0)),
									    		"客服电话：".length(),
									    		sSpannableString4.length(), 
									    		Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									    text_tel.setText(sSpannableString4);
										
										layout_tel.addView(text_tel);
										
									// The right column holds the same last three rows, in the same
									// order, as the portrait card.
									layout_purchase_item.addView(layout_purchase);
									layout_purchase_item.addView(view_5);
									layout_purchase_item.addView(layout_amount);
									layout_purchase_item.addView(view_6);
									layout_purchase_item.addView(layout_tel);
									//组装layout_info_card;
									layout_info_card.addView(layout_info);
									layout_info_card.addView(view_4);

									layout_info_card.addView(layout_purchase_item);
									//组装layout_cards
									layout_cards.addView(layout_info_card);
								
								//付款卡片(中）
								//容器
								LinearLayout layout_pay_box = new LinearLayout(this.context);
								LayoutParams lp_layout_pay_box = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
								layout_pay_box.setLayoutParams(lp_layout_pay_box);
								layout_pay_box.setOrientation(LinearLayout.VERTICAL);
								// The landscape payment box is padded on the sides only.
								layout_pay_box.setPadding(padding10, 0, padding10, 0);
									
									//付款选项
									LinearLayout layout_pays = new LinearLayout(this.context);
									// The options card is 10/38 of the screen height, 7200/38 =
									// 189 pixels at 720 high.
									LayoutParams lp_layout_pays = new LayoutParams(LayoutParams.MATCH_PARENT,(dm.heightPixels *10 / 38));
									layout_pays.setLayoutParams(lp_layout_pays);
									layout_pays.setOrientation(LinearLayout.VERTICAL);
									
									layout_pays.setBackgroundDrawable(
											DrawableHelper.createBorderDrawable(2, Color.LTGRAY,10.0F,(Color.rgb(255, 250, 236))));
									
									TextView text_pay_type = new TextView(this.context);
									LayoutParams lp_text_pay_type = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
									text_pay_type.setLayoutParams(lp_text_pay_type);
									text_pay_type.setText("请选择支付方式:");
									text_pay_type.setTextColor(Color.rgb(151, 151, 151));
									text_pay_type.setPadding(padding10, 0, 0, 0);
									
									TableRow layout_pay =new TableRow(this.context);
									LayoutParams lp_layout_pay = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layout_pay.setLayoutParams(lp_layout_pay);
									// Side padding of 14/65 of the screen width narrows the image
									// row. At 1280 wide that is 17920/65 = 275 pixels on each
									// side.
									layout_pay.setPadding((dm.widthPixels * 14/65), 0, (dm.widthPixels * 14/65), 0);
									//组件参数
									LinearLayout.LayoutParams lpRadioButton = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, ((dm.heightPixels*8)/38));
									lpRadioButton.weight = 1;
									//支付宝
									alipayImage = new ImageView(this.context) ;
			                        alipayImage.setLayoutParams(lpRadioButton);
			                        alipayImage.setAdjustViewBounds(true);

			                        cardImage = new ImageView(this.context) ;
			                        cardImage.setLayoutParams(lpRadioButton);

			                        
									try {
										cardImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
												this.context,
												"pic_card.png"));
									} catch (Exception e) {
										e.printStackTrace();
									}
									cardImage.setAdjustViewBounds(true);
									cardImage.setClickable(false);
									
									ImageView telImage = new ImageView(this.context) ;
									telImage.setLayoutParams(lpRadioButton);
									telImage.setAdjustViewBounds(true);
									
									// upompImage is created after telImage here, but it is added
									// to the row under the same alipay-only rule as in portrait.
									upompImage = new ImageView(this.context) ;
			                        upompImage.setLayoutParams(lpRadioButton);
			                        upompImage.setAdjustViewBounds(true);//能够调整
									
									// Same placement as portrait: in the alipay-only case the
									// INVISIBLE tel and card images keep their space around
									// alipayImage, and upomp is GONE.
									if (DeviceInfo.isAlipayOnly()) {
										layout_pay.addView(telImage);
										telImage.setVisibility(View.INVISIBLE);
										
										layout_pay.addView(alipayImage);
										layout_pay.addView(cardImage);
										cardImage.setVisibility(View.INVISIBLE);
										
										layout_pay.addView(upompImage);
										upompImage.setVisibility(View.GONE);
									}else
									{
									layout_pay.addView(alipayImage);
									layout_pay.addView(telImage);
									layout_pay.addView(cardImage);
									}
									
									// The same three payType cases as the portrait branch, with
									// the same visibility, enabled state and backgrounds.
									if( payType == 0 ){
										//完善按钮
										
										completeInfoButton.setVisibility(View.GONE);
										try {
											completeInfoButton.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info_unclick.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
						    			completeInfoButton.setEnabled(false);
										//登录按钮
										button_account.setVisibility(View.GONE);
										
										try {
											alipayImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_alipay.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											telImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_phone.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											upompImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_upomp.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}

										telImage.setEnabled(true);
										alipayImage.setEnabled(true);
										upompImage.setEnabled(true);
									}else if( payType == 1 ){
										//完善按钮
										completeInfoButton.setVisibility(View.GONE);
										try {
											completeInfoButton.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										completeInfoButton.setEnabled(true);
										//登录按钮
										button_account.setVisibility(View.GONE);
										try {
											button_account.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										button_account.setEnabled(true);
										text_logged_account.setVisibility(View.GONE);
										
										try {
											alipayImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_alipay.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											telImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_phone.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											upompImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_upomp.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}

										alipayImage.setEnabled(true);
										telImage.setEnabled(true);
										upompImage.setEnabled(true);

									}else{
										//完善按钮
										completeInfoButton.setVisibility(View.VISIBLE);
										try {
											completeInfoButton.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										completeInfoButton.setEnabled(true);
										//登录按钮
										button_account.setVisibility(View.VISIBLE);
										try {
											button_account.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_info.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										button_account.setEnabled(true);
										text_logged_account.setVisibility(View.GONE);
										
										try {
											alipayImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_alipay.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											telImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_phone.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
										
										try {
											upompImage.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"pic_upomp.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}

										alipayImage.setEnabled(true);
										telImage.setEnabled(true);
										upompImage.setEnabled(true);

									}
									
									layout_pays.addView(text_pay_type);
									layout_pays.addView(layout_pay);
									
									layout_pay_box.addView(layout_pays);
									//帮助卡片布局(下）
									LinearLayout layout_help_card = new LinearLayout(this.context);
									LayoutParams lp_layout_help_card = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									layout_help_card.setLayoutParams(lp_layout_help_card);
									layout_help_card.setOrientation(LinearLayout.HORIZONTAL);
									layout_help_card.setGravity(Gravity.BOTTOM);
									// The help row's top padding is 1/88 of the screen height,
									// which is 8 pixels at 720 high.
									layout_help_card.setPadding(padding10, (dm.heightPixels / 88), 0, 0);
										//帮助按钮（小）
										Button button_help = new Button(this.context);
										// Help button size is 10/66 of the width by
										// heightPixels*7/2/38. At 1280 by 720 that is 193 by 66
										// pixels (5040/2 = 2520, and 2520/38 = 66). Unlike
										// portrait, its text size is left at the default.
										LayoutParams lp_button_help = new LayoutParams(
												dm.widthPixels * 10/ 66,
												(dm.heightPixels * 7 / 2 / 38)
												);
										button_help.setLayoutParams(lp_button_help);
										button_help.setText("帮助");
										button_help.setTextColor(Color.rgb(0, 0, 0));
										try {
											button_help.setBackgroundDrawable(DrawableHelper.loadDrawable(
													this.context,
													"bt_help.9.png"));
										} catch (Exception e) {
											e.printStackTrace();
										}
									//版本信息
									TextView text_version = new TextView(this.context);
									LayoutParams lp_text_version = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
									text_version.setLayoutParams(lp_text_version);
									text_version.setText("V"+MyApplication.version);
									text_version.setGravity(Gravity.RIGHT);
					            	text_version.setTextSize(15);
					            	
									layout_help_card.addView(text_version);
									
									//布局层次
									layout_body.addView(layout_cards);//上
									layout_body.addView(layout_pay_box);//中
									layout_body.addView(layout_help_card);//下
									
									//布局
									layout_main.addView(layout_logo);
									layout_main.addView(layout_body);

									//添加监听器
									cardImage.setOnTouchListener(new LandscapeCardTouchListener(this));
									alipayImage.setOnTouchListener(new LandscapeAlipayTouchListener(this));
									telImage.setOnTouchListener(new PhoneTouchListener(this, telImage));
									upompImage.setOnTouchListener(new UpompTouchListener(this));
							}
								
							// Title first, then the main content, in the vertical frame. Both
							// branches leave layout_title and layout_main ready at this point.
							layout_frame.addView(layout_title);
							layout_frame.addView(layout_main);
						sv.addView(layout_frame);
			        // The window feature was requested in the constructor before this call, which
			        // Android requires: window features must be requested before the content view
			        // is set.
			        setContentView(sv);
			        
			        
			        //添加监听器
			        infoButton.setOnTouchListener(new InfoTouchListener(this));
			        loginButton.setOnTouchListener(new LoginTouchListener(this));
	    }
		
		/**
		 * Within this class, both are assigned in buildLayout and read only to attach the two
		 * listeners at its end.
		 */
		Button loginButton;
		Button infoButton;
		/**
		 * Returns DrawableHelper.loadBitmap's result for the named asset, using this dialog's
		 * context. buildLayout uses it for both logos.
		 */
		public Bitmap loadImage(String imagename)
		{
			return DrawableHelper.loadBitmap(this.context,imagename);
		}
		
		/**
		 * Replaced with new ImageViews in each orientation branch of buildLayout. They carry the
		 * touch listeners for their payment options.
		 */
		ImageView upompImage;
		ImageView cardImage;
		ImageView alipayImage;
		//按键监听，屏蔽返回键
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first KEYCODE_BACK event of a press (repeat count 0) is reported as handled
			// here, without reaching Dialog's own handling. Repeat events from a held key, and all
			// other keys, go to the superclass.
			if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
			{
				return true;
			}
			else
				return super.onKeyDown(keyCode, event);
		}
		
		//回调函数接口
		public static interface ResultCallback {
			/**
			 * The callback receives two int values. The dialog keeps the instance in the
			 * package-private callback field, where classes in this package can reach it.
			 */
			void onResult(int code, int data);
		}
}
