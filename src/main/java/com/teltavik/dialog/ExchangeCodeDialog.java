/*
 * Builds and shows a modal dialog, entirely in code, where the user enters a numeric exchange code
 * of up to six digits and confirms or cancels it. The constructor stores the context and listener,
 * then `initView` sizes every part from the screen's metrics and stacks a title bar, a logo bar, a
 * spending message, the code input, two buttons and a fee/service-phone footer inside a scroll
 * view. Both buttons and a title-bar button get separate touch-listener classes that receive this
 * dialog, so closing and submitting happen in those listeners. The dialog ignores outside taps and
 * the first back-key press.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavik.crypto.CipherUtil;
import com.teltavik.tools.DeviceInfo;
import com.teltavik.tools.DisplayHelper;
import com.teltavik.tools.DrawableHelper;

/**
 * <pre>
 * 兑换码弹出界面
 * </pre>
 */


public class ExchangeCodeDialog extends Dialog {

	/**
	 * Callback supplied by the caller; it is stored here for the touch listeners or other code to
	 * report a result through.
	 */
	PayCallbacks.PayResultListener listener;
	Context context;
	private DisplayHelper helper;
	/**
	 * Set inside `initView` to the same EditText the submit listener receives, so it is null until
	 * `initView` has run.
	 */
	EditText codeInput;

	/**
	 * The context is later cast to Activity to read the display size, so passing any other Context
	 * throws ClassCastException during construction.
	 */
	public ExchangeCodeDialog(Context context 
			,String spName, String spPrice, String serviceTel,PayCallbacks.PayResultListener listener) {
		super(context, android.R.style.Theme_Dialog);
		this.context = context;
		this.listener = listener;
		helper = new DisplayHelper(this.context);
		// `helper` and `context` must be assigned before this call, because `initView` loads
		// bitmaps through `helper` and builds every view with `context`.
		initView(spName, "0", serviceTel);
	}

	
	/** 读取SharedPreferences中保存的字符串 */
	private String getPrefString(Context c, String file, String key) {
		final SharedPreferences settings = c.getSharedPreferences(file,
				Context.MODE_PRIVATE);
		// A missing file or key yields "", which the footer logic below treats the same as an
		// invalid value.
		return settings.getString(key, "");
	}

	/**
	 * @param goodsName 商品名称
	 * @param goodsPrice 商品价格
	 * @param serviceTel 客服电话
	 */
	private void initView(String goodsName, String goodsPrice, String serviceTel) {
		// Must run before `setContentView`; Android rejects window feature requests once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		int smallPadding = DisplayHelper.dpToPx(1);
		DisplayHelper.dpToPx(2);
		int midPadding = DisplayHelper.dpToPx(3);
		int bigPadding = DisplayHelper.dpToPx(5);
		int hugePadding = DisplayHelper.dpToPx(20);
		int superPadding = DisplayHelper.dpToPx(30);

		int extraPadding = DisplayHelper.dpToPx(40);
		int extraExtraPadding = DisplayHelper.dpToPx(10);
		int extraWidth = DisplayHelper.dpToPx(50);

		DisplayHelper.dpToPx(70);
		DisplayHelper.dpToPx(70);
		DisplayHelper.dpToPx(110);
		DisplayHelper.dpToPx(150);
		DisplayHelper.dpToPx(200);

		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Width and height caps derive from the full screen, e.g. 720×1280 px gives max = 648 and
		// maxH = 768.
		int max = (int) (dm.widthPixels *0.9);
		int maxH = (int) (dm.heightPixels * 0.6);
		// Vertical spacing unit is 1/40 of maxH; with maxH = 768 the integer math gives xM = 19,
		// xM2 = 38, xM3 = 57.
		int xM = maxH / 40;
		int xM2 = maxH * 2 / 40;
		int xM3 = maxH * 3 / 40;
		Log.v("xyf", "dm.widthPixels =" + dm.widthPixels + ";" + "dm.heightPixels = " + dm.heightPixels);
		// Fully transparent window background, so only contentLayout's rounded grey drawable is
		// visible as the dialog's shape.
		this.getWindow().setBackgroundDrawable(
				DrawableHelper.roundRect(0.1F, Color.argb(0, 255, 255, 255)));
		ScrollView backLayout = new ScrollView(context);
		backLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		backLayout.setPadding(0, xM3, 0, 0);

		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundDrawable(DrawableHelper.roundRect(10,
				Color.rgb(240, 240, 240)));

		// 标题部分
		RelativeLayout titleLayout = new RelativeLayout(context);
		titleLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, extraPadding));
		titleLayout.setPadding(0, midPadding, bigPadding, midPadding);
		DrawableHelper.applyBackground(titleLayout, 10);
		RelativeLayout.LayoutParams btnlp = new RelativeLayout.LayoutParams(
				superPadding, superPadding);

		btnlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnlp.addRule(RelativeLayout.CENTER_VERTICAL);
		
		RelativeLayout.LayoutParams titletxtlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		titletxtlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView titleText = new TextView(context);
		titleText.setText("中国联通沃商店统一支付");
		titleText.setTextColor(Color.WHITE);
		titleText.setLayoutParams(titletxtlp);
				
		// 标题栏按钮：创建并绑定触摸监听，但未加入布局
		Button cancelTitle = new Button(context);
		cancelTitle.setLayoutParams(btnlp);
		

		// 灰条部分
		titleLayout.addView(titleText);
		LinearLayout greybar = new LinearLayout(context);
		greybar.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		greybar.setOrientation(LinearLayout.HORIZONTAL);
		greybar.setGravity(Gravity.CENTER);
		greybar.setBackgroundColor(Color.rgb(255, 240, 240));
		greybar.setPadding(0, xM2, 0, xM2);

		LinearLayout unicomLayout = new LinearLayout(context);
		unicomLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		unicomLayout.setOrientation(LinearLayout.VERTICAL);
		unicomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		unicomLayout.setPadding(0, 0, extraExtraPadding, 0);
		ImageView unicomImage = new ImageView(context);
		unicomImage.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, maxH * 8 / 50));
		unicomImage.setImageBitmap(helper.loadBitmap(this,"chinaunicom.png"));
		unicomImage.setAdjustViewBounds(true);
		unicomLayout.addView(unicomImage);
		View line$ = new View(context);
		line$.setLayoutParams(new ViewGroup.LayoutParams(smallPadding,
				ViewGroup.LayoutParams.MATCH_PARENT));
		line$.setBackgroundColor(Color.rgb(255, 240, 240));
		line$.setPadding(xM, 0, xM, 0);
		LinearLayout woStoreLayout = new LinearLayout(context);
		woStoreLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		woStoreLayout.setOrientation(LinearLayout.VERTICAL);
		woStoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		woStoreLayout.setPadding(extraExtraPadding, 0, 0, 0);
		ImageView woStoreImage = new ImageView(context);
		woStoreImage.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, maxH * 8 / 50*76/112));
		woStoreImage.setAdjustViewBounds(true);
		woStoreImage.setImageBitmap(helper.loadBitmap(this, "wostore_logo.png"));
		woStoreLayout.addView(woStoreImage);
		greybar.addView(unicomLayout);
		greybar.addView(line$);
		greybar.addView(woStoreLayout);

		// 分割线
		View separate = new View(context);
		separate.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, smallPadding));
		separate.setBackgroundColor(Color.rgb(116, 116, 116));

		// 信息显示部分
		LinearLayout messageLayout = new LinearLayout(context);
		messageLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		messageLayout.setPadding(xM2, xM2, xM2,
				0);
		TextView messageText = new TextView(context);
		messageText.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		String msgGrey = "您将选择使用『" + goodsName + "』业务\t" + "共需花费人民币 ";
		// `goodsPrice` must be a base-10 integer string or parseInt throws NumberFormatException;
		// converting to float prints it with a decimal, so "6" becomes "6.0".
		float cash = (float) Integer.parseInt(goodsPrice);
		String msgWhole = msgGrey + cash + " 元";
		SpannableString spannableString = new SpannableString(msgWhole);
		spannableString.setSpan(new ForegroundColorSpan(Color.rgb(100, 100,
				100)), 0, msgGrey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The red span runs from the end of the grey prefix up to length-2, which excludes the
		// trailing " 元" (space plus one character) so only the amount is red.
		spannableString.setSpan(new ForegroundColorSpan(Color.RED), msgGrey
				.length(), msgWhole.length() - 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		messageText.setText(spannableString);
		messageText.setTextSize(12);
		messageText.setGravity(Gravity.CENTER);
		messageLayout.addView(messageText);

		// 输入部分
		LinearLayout inputLayout = new LinearLayout(context);
		inputLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		inputLayout.setOrientation(LinearLayout.HORIZONTAL);
		inputLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		inputLayout.setPadding(0, xM2, 0, 0);

		TextView code = new TextView(context);
		code.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, extraWidth));
		code.setText("兑换码");
		code.setGravity(Gravity.RIGHT);
		code.setTextColor(Color.BLACK);
		code.setTextSize(18);
		code.setPadding(0, 0, extraExtraPadding, 0);

		EditText inputCode = new EditText(context);
		codeInput = inputCode;
		inputCode.setLayoutParams(new ViewGroup.LayoutParams(max * 5 / 10,
				extraWidth));
		// Numeric keyboard plus the six-character LengthFilter limits the code to at most six
		// digits; NO_EXTRACT_UI keeps the IME from opening a full-screen editor in landscape.
		inputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);
		inputCode.setFilters(new InputFilter[] { lengthFilter });
		inputCode.setImeOptions(EditorInfo.IME_ACTION_DONE
				| EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputLayout.addView(code);
		inputLayout.addView(inputCode);

		// 按钮部分
		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setPadding(0, xM2, 0, xM);
		buttonLayout.setGravity(Gravity.CENTER);

		Button submitButton = new Button(context);
		// Each button is a quarter of the dialog width with an eighth-width spacer between them,
		// e.g. max 648 gives 162 px buttons and an 81 px gap.
		submitButton.setLayoutParams(new ViewGroup.LayoutParams(max / 4,
				extraWidth));
		submitButton.setText("确认");
		submitButton.setTextColor(Color.WHITE);
		// If loading the nine-patch fails, the exception is only printed and the button keeps its
		// default background, so the dialog still opens.
		try {
			submitButton.setBackgroundDrawable( DrawableHelper.getNinePatchDrawable(context, "exchanageCode.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		View space = new View(context);
		space.setLayoutParams(new ViewGroup.LayoutParams(max / 8, hugePadding));
		
		Button cancelButton = new Button(context);
		cancelButton.setLayoutParams(new ViewGroup.LayoutParams(max / 4,
				extraWidth));
		cancelButton.setText("取消");
		cancelButton.setTextColor(Color.WHITE);
		try {
			cancelButton.setBackgroundDrawable(DrawableHelper.getNinePatchDrawable(context, "exchanageCode.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cancelButton.setTextSize(12);
		buttonLayout.addView(submitButton);
		buttonLayout.addView(space);
		buttonLayout.addView(cancelButton);
		// 费用、资质信息
		LinearLayout costLayout = new LinearLayout(context);
		costLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		costLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		costLayout.setOrientation(LinearLayout.VERTICAL);
		costLayout.setPadding(0, xM, 0, 0);
		View separate_ = new View(context);
		separate_.setLayoutParams(new ViewGroup.LayoutParams((int) (0.8 * max),
				smallPadding));
		separate_.setBackgroundColor(Color.rgb(150, 150, 150));
		costLayout.addView(separate_);
		LinearLayout costTextMes_ = new LinearLayout(context);
		costTextMes_.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		costTextMes_.setOrientation(LinearLayout.VERTICAL);
		costTextMes_.setPadding(0, xM, 0, xM);
		TextView costTextChargeWay = new TextView(context);
		costTextChargeWay.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		costTextChargeWay.setGravity(Gravity.CENTER);
		// Both values come from the private "vacmsg" preferences; "i" is decrypted with
		// `DeviceInfo.getKey()` and compared with the current device id.
		String iChannel =getPrefString(context, "vacmsg", "i"); 
		String isValid = getPrefString(context, "vacmsg", "p");
		// An empty "i" short-circuits before decrypt is called; otherwise a decrypted value that
		// differs from the device id also selects the first-use SMS fee text.
		if(iChannel.equals("")||!CipherUtil.decrypt(iChannel, DeviceInfo.getKey()).equals(DrawableHelper.getDeviceId(context))){
			costTextChargeWay.setText("感谢支持正版游戏(首次使用需0.1元短信费)");
		}else{
			// Only when "i" matches this device and "p" is non-empty does the footer switch to the
			// text without the fee notice.
			if(isValid.equals("")){
				costTextChargeWay.setText("感谢支持正版游戏(首次使用需0.1元短信费)");
			}else{
				costTextChargeWay.setText("感谢支持正版游戏，轻松点击获得更多乐趣！");
			}
			
		}
		
		costTextChargeWay.setTextColor(Color.rgb(100, 100, 100));
		costTextChargeWay.setTextSize(12);
		TextView costTextHortline = new TextView(context);
		costTextHortline.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		costTextHortline.setGravity(Gravity.CENTER);
		String mm = "客服电话:" + serviceTel;
		SpannableString spannableString2 = new SpannableString(mm);
		spannableString2.setSpan(new ForegroundColorSpan(Color.rgb(100, 100,
				100)), 0, "客服电话:".length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Blue colours everything after the label, i.e. exactly the `serviceTel` part; a null
		// serviceTel is concatenated as the text "null".
		spannableString2.setSpan(new ForegroundColorSpan(Color.rgb(14, 36,
				241)), "客服电话:".length(), spannableString2.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		costTextHortline.setText(spannableString2);
		costTextHortline.setTextSize(12);
		costTextMes_.addView(costTextChargeWay);

		costTextMes_.addView(costTextHortline);
		// The add order fixes the vertical order on screen: title, logos, separator, message,
		// input, buttons, separator line, footer text.
		contentLayout.addView(titleLayout);
		contentLayout.addView(greybar);
		contentLayout.addView(separate);
		contentLayout.addView(messageLayout);
		contentLayout.addView(inputLayout);
		contentLayout.addView(buttonLayout);
		contentLayout.addView(costLayout);
		contentLayout.addView(costTextMes_);

		backLayout.addView(contentLayout);
		// Listeners are attached after the whole tree is built; the submit listener gets the input
		// view so it can read the entered code itself.
		submitButton.setOnTouchListener(new ExchangeCodeSubmitTouchListener(this,submitButton,inputCode));
		cancelButton.setOnTouchListener(new ExchangeCodeCancelTouchListener(this, cancelButton));
		cancelTitle.setOnTouchListener(new ExchangeCodeTitleCancelTouchListener(this,cancelTitle));

		this.setContentView(backLayout);
		// Width is applied after `setContentView` through the attributes fetched earlier, fixing
		// the dialog at 90% of screen width while height wraps content.
		wl.width = max;
		this.getWindow().setAttributes(wl);
		// Together with the back-key override below, the dialog can only be closed through its own
		// buttons.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * Returning true consumes the first back-key press (repeat count 0), so it does not dismiss
	 * the dialog; repeated presses and all other keys go to the default Dialog handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && 0 == event.getRepeatCount()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
