/*
 * Builds a modal payment-exit dialog entirely in code, with no XML layout. The constructor stores
 * the context and listener, then buildLayout assembles a ScrollView holding a vertical stack: a
 * header with a title and close button, a two-logo body, a message line, a button row, a divider,
 * and a notice plus support-number block. Sizes come either from fixed dp values converted through
 * DisplayHelper or from fractions of the screen size read from the Activity's display. The notice
 * text depends on two values in the "vacmsg" shared preferences. Pressing back reports code 2 to
 * the ResultListener and dismisses the dialog.
 */
package com.teltavik.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.teltavik.crypto.CipherUtil;
import com.teltavik.tools.DeviceInfo;
import com.teltavik.tools.DisplayHelper;
import com.teltavik.tools.DrawableHelper;

public class ExitDialog extends Dialog {

    /**
     * Must be an Activity, because buildLayout casts it to read the display size.
     */
    Context context;
    /**
     * Receives 2 when the back key closes the dialog; it must not be null, since onKeyDown calls
     * it without a check.
     */
    ResultListener listener;
    /**
     * Used only to load the two logo bitmaps.
     */
    private DisplayHelper helper;

    /**
     * number is appended to the support-line text and nullMsg becomes the large message line; all
     * layout work happens here, so the dialog is complete once constructed.
     */
    public ExitDialog(Context context, String number, String nullMsg, ResultListener listener) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        this.listener = listener;
        helper = new DisplayHelper(context);
        // Must run after the fields are assigned, because buildLayout reads context and helper.
        buildLayout("", nullMsg, number);
    }

    /**
     * Returns the stored string, or "" when the key is absent, so callers can compare with ""
     * instead of checking for null.
     */
    private String readPreference(Context context, String sharedPreferencesName, String item) {
        return context
                .getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
                .getString(item, "");
    }

    private void buildLayout(String imsi, String nullMsg, String number) {
        requestWindowFeature(1); // 该函数被调用后没有标题

        // Fixed sizes converted from dp to pixels; the number in each call is the size in dp.
        int divider = DisplayHelper.dip2px(1f);
        int dividerSmall = DisplayHelper.dip2px(2f);
        int smallMargin = DisplayHelper.dip2px(3f);
        int margin = DisplayHelper.dip2px(5f);
        int margin_bigDivider = DisplayHelper.dip2px(20f);
        int closeSize = DisplayHelper.dip2px(30f);
        int headSize = DisplayHelper.dip2px(40f);
        int distence = DisplayHelper.dip2px(10f);

        int h_title_btns = DisplayHelper.dip2px(50f);
        int h_title_btns_big = DisplayHelper.dip2px(70f);
        int w_title_btns_big = DisplayHelper.dip2px(70f);
        int info_h_0 = DisplayHelper.dip2px(110f);
        int h = DisplayHelper.dip2px(150f);
        int h_1 = DisplayHelper.dip2px(200f);

        // Read before setContentView and written back at the end with only the width changed.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Activity curActivity = (Activity) context;
        WindowManager windowManager = curActivity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        // The dialog takes 90% of the screen width; the 60% height is only a basis for
        // proportional spacing, never the window height. Example: on a 1080x1920 screen, invaW is
        // 972 and invaH is 1152.
        int invaW = (int) (0.9 * dm.widthPixels);
        int invaH = (int) (0.6 * dm.heightPixels);
        // Multiplying before dividing keeps precision: with invaH 1152 these give 28, 57, 86 and
        // 115 pixels rather than exact multiples of 28.
        int margin_divider = (int) (invaH / 40);
        int margin_2_divider = (int) (invaH * 2 / 40);
        int margin_3_divider = (int) (invaH * 3 / 40);
        int margin_4_divider = (int) (invaH * 4 / 40);
        Log.v("dlg", "dm.widthPixels =" + dm.widthPixels + ";dm.heightPixels = " + dm.heightPixels);
        // Alpha 0 makes the window background transparent, so only the rounded light-gray root
        // shape shows.
        this.getWindow().setBackgroundDrawable(DrawableHelper.roundRect(0.1f, Color.argb(0, 255, 255, 255)));

        // Wrapping everything in a ScrollView lets the content scroll on short screens instead of
        // being clipped.
        ScrollView gameCenterView = new ScrollView(context);
        ViewGroup.LayoutParams scrollViewlp = new ViewGroup.LayoutParams(-1, -1);
        gameCenterView.setLayoutParams(scrollViewlp);
        gameCenterView.setPadding(0, margin_3_divider, 0, 0);

        LinearLayout rootView = new LinearLayout(context);

        ViewGroup.LayoutParams layoutParam1LP = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParam1LP);
        rootView.setOrientation(LinearLayout.VERTICAL);

        rootView.setBackgroundDrawable(DrawableHelper.roundRect(10f, Color.rgb(240, 240, 240)));
        // head
        RelativeLayout headLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams headLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                headSize);
        headLayout.setLayoutParams(headLp);
        headLayout.setPadding(0, smallMargin, margin, smallMargin);
        // The header's rounded background comes from DrawableHelper rather than a color set here;
        // the title on it is drawn in white.
        DrawableHelper.applyRoundBackground(headLayout, 10f);

        RelativeLayout.LayoutParams closeBtnLp = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeBtnLp.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView headTitle = new TextView(context);
        headTitle.setText("星辰商城统一支付");
        headTitle.setTextColor(Color.WHITE);
        headTitle.setLayoutParams(titleLp);

        Button closeBtn = new Button(context);
        // A missing or unreadable asset only leaves the button without its image, and the dialog
        // still builds.
        try {
            closeBtn.setBackgroundDrawable(DrawableHelper.fromAsset(
                    context, "close.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeBtn.setLayoutParams(closeBtnLp);

        headLayout.addView(headTitle);
        headLayout.addView(closeBtn);


        // body
        LinearLayout bodyLayout = new LinearLayout(context);
        ViewGroup.LayoutParams bodyLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyLayout.setLayoutParams(bodyLp);
        bodyLayout.setOrientation(LinearLayout.HORIZONTAL);
        bodyLayout.setGravity(Gravity.CENTER);
        bodyLayout.setBackgroundColor(Color.rgb(255, 240, 240));


        bodyLayout.setPadding(0, margin_2_divider, 0, margin_2_divider);

        LinearLayout bodyLeft = new LinearLayout(context);
        ViewGroup.LayoutParams bodyLeftLp = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyLeft.setLayoutParams(bodyLeftLp);
        bodyLeft.setOrientation(LinearLayout.VERTICAL);
        bodyLeft.setGravity(Gravity.CENTER_HORIZONTAL);
        // Right padding on the left column and left padding on the right column put a 10 dp gap on
        // each side of the middle divider.
        bodyLeft.setPadding(0, 0, distence, 0);

        ImageView ecDiolgImg = new ImageView(context);
        // The logo height is 8/50 of invaH and the width follows from the bitmap through
        // setAdjustViewBounds; with invaH 1152 the height is 184 pixels.
        ecDiolgImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, invaH * 8 / 50));
        ecDiolgImg.setImageBitmap(helper.loadBitmap(this, "chinaunicom.png"));
        ecDiolgImg.setAdjustViewBounds(true);
        bodyLeft.addView(ecDiolgImg);

        /**
         * 中间分割线
         */
        View bodyMidDividerV = new View(context);
        ViewGroup.LayoutParams bodyMidDividerPara = new ViewGroup.LayoutParams(
                divider, ViewGroup.LayoutParams.MATCH_PARENT);
        bodyMidDividerV.setLayoutParams(bodyMidDividerPara);
        bodyMidDividerV.setBackgroundColor(Color.rgb(255, 240, 240));
        bodyMidDividerV.setPadding(margin_divider, 0, margin_divider, 0);

        LinearLayout bodyRight = new LinearLayout(context);
        ViewGroup.LayoutParams bodyRightLp = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyRight.setLayoutParams(bodyRightLp);
        bodyRight.setOrientation(LinearLayout.VERTICAL);
        bodyRight.setGravity(Gravity.CENTER_HORIZONTAL);
        bodyRight.setPadding(distence, 0, 0, 0);


        ImageView wostoreImg = new ImageView(context);
        // Evaluated left to right in integer math: 1152*8/50 = 184, then 184*76 = 13984, then /112
        // = 124 pixels, so this logo is about 76/112 of the left logo's height.
        wostoreImg.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, invaH * 8 / 50 * 76 / 112));
        wostoreImg.setAdjustViewBounds(true);
        wostoreImg.setImageBitmap(helper.loadBitmap(this,
                "wostore_logo.png"));
        bodyRight.addView(wostoreImg);


        bodyLayout.addView(bodyLeft);
        bodyLayout.addView(bodyMidDividerV);
        bodyLayout.addView(bodyRight);

        // Placed below the body when rootView is assembled, as a 1 dp gray line across the full
        // width.
        View bodyTopDividerV = new View(context);
        ViewGroup.LayoutParams bodyTopDividerPara = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, divider);
        bodyTopDividerV.setLayoutParams(bodyTopDividerPara);
        bodyTopDividerV.setBackgroundColor(Color.rgb(116, 116, 116));


        // title
        LinearLayout titleLayout = new LinearLayout(context);
        ViewGroup.LayoutParams titleLayoutLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(titleLayoutLp);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setPadding(0, margin_4_divider, 0, margin_4_divider);

        TextView titleView = new TextView(context);
        ViewGroup.LayoutParams titleViewLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, h_title_btns);
        titleView.setLayoutParams(titleViewLp);
        titleView.setText(nullMsg);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(24);
        titleLayout.addView(titleView);

        // buttons
        LinearLayout buttonsLayout = new LinearLayout(context);
        ViewGroup.LayoutParams buttonsLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLayout.setLayoutParams(buttonsLp);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setPadding(0, 0, 0, margin_divider);
        buttonsLayout.setGravity(Gravity.CENTER);

        Button backbtn = new Button(context);
        // Each button is a quarter of the dialog width, for example 243 pixels when invaW is 972.
        ViewGroup.LayoutParams backbtnLp = new ViewGroup.LayoutParams(
                invaW / 4, h_title_btns);
        backbtn.setLayoutParams(backbtnLp);
        backbtn.setText("返回游戏");
        backbtn.setTextColor(Color.WHITE);
        try {
            // Both buttons use the same background asset, and a failure to load it is only logged.
            backbtn.setBackgroundDrawable(DrawableHelper.fromAsset(
                    context, "exchanageCode.9.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        View exchwView = new View(context);
        ViewGroup.LayoutParams exchwviewLp = new ViewGroup.LayoutParams(invaW / 8, margin_bigDivider);
        exchwView.setLayoutParams(exchwviewLp);

        Button cancelbtn = new Button(context);
        ViewGroup.LayoutParams cancelbtnLp = new ViewGroup.LayoutParams(
                invaW / 4, h_title_btns);
        cancelbtn.setLayoutParams(cancelbtnLp);
        cancelbtn.setText("取消");
        cancelbtn.setTextColor(Color.WHITE);
        try {
            cancelbtn.setBackgroundDrawable(DrawableHelper.fromAsset(
                    context, "exchanageCode.9.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelbtn.setTextSize(12);

        buttonsLayout.addView(backbtn);

        LinearLayout tipsLayout = new LinearLayout(context);
        ViewGroup.LayoutParams tipsLp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsLayout.setLayoutParams(tipsLp);
        tipsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        tipsLayout.setOrientation(LinearLayout.VERTICAL);
        tipsLayout.setPadding(0, margin_divider, 0, 0);

        View tipsDividerView = new View(context);
        ViewGroup.LayoutParams tipsDividerViewLp = new ViewGroup.LayoutParams(
                (int) (invaW * 0.8), divider);
        tipsDividerView.setLayoutParams(tipsDividerViewLp);
        tipsDividerView.setBackgroundColor(Color.rgb(150, 150, 150));


        tipsLayout.addView(tipsDividerView);
        LinearLayout dsclLayout = new LinearLayout(context);
        ViewGroup.LayoutParams dsclLayoutLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dsclLayout.setLayoutParams(dsclLayoutLp);
        dsclLayout.setOrientation(LinearLayout.VERTICAL);
        dsclLayout.setPadding(0, margin_divider, 0, margin_divider);

        TextView dsclView = new TextView(context);
        ViewGroup.LayoutParams dsclViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dsclView.setLayoutParams(dsclViewLp);
        dsclView.setGravity(Gravity.CENTER);
        // Both values live in the private "vacmsg" preferences and default to "" when absent.
        String preReg_flag = readPreference(context, "vacmsg", "i");
        String preInSms = readPreference(context, "vacmsg", "p");
        // The fee notice is shown unless flag "i" is non-empty, decrypts with DeviceInfo.getKey()
        // to exactly this device's ID, and "p" is also non-empty. The empty check comes first, so
        // decrypt is never called on an empty flag.
        if (preReg_flag.equals("")
                || !CipherUtil.decrypt(preReg_flag, DeviceInfo.getKey())
                .equals(
                        DrawableHelper.getDeviceId(context))) {
            dsclView.setText("感谢支持正版应用(首次使用需0.1元短信费)");
        } else {
            if (!preInSms.equals("")) {
                dsclView.setText("感谢支持正版应用，轻松点击获得更多乐趣！");
            } else {
                dsclView.setText("感谢支持正版应用(首次使用需0.1元短信费)");
            }
        }
        dsclView.setTextColor(Color.rgb(100, 100, 100));
        dsclView.setTextSize(12);


        TextView hlView = new TextView(context);
        ViewGroup.LayoutParams hlViewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hlView.setLayoutParams(hlViewLp);
        hlView.setGravity(Gravity.CENTER);
        // A null number still concatenates, producing the literal text null after the prefix.
        String hlStr = "客服电话:" + number;
        SpannableString hlAnonymousIn = new SpannableString(hlStr);
        // The prefix is gray and everything after it, the number, is blue; both spans meet at the
        // prefix length, so they never overlap.
        hlAnonymousIn.setSpan(new ForegroundColorSpan(
                        Color.rgb(100, 100, 100)),
                0, "客服电话:".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hlAnonymousIn.setSpan(new ForegroundColorSpan(
                        Color.rgb(14, 36, 241)),
                "客服电话:".length(), hlAnonymousIn.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hlView.setText(hlAnonymousIn);
        hlView.setTextSize(12);
        dsclLayout.addView(dsclView);
        dsclLayout.addView(hlView);


        // The order of these addView calls sets the top-to-bottom order of the sections.
        rootView.addView(headLayout);
        rootView.addView(bodyLayout);
        rootView.addView(bodyTopDividerV);
        rootView.addView(titleLayout);
        rootView.addView(buttonsLayout);
        rootView.addView(tipsLayout);
        rootView.addView(dsclLayout);

        gameCenterView.addView(rootView);

        // Touch handling is attached once the views exist; the close button gets a different
        // listener class from the two lower buttons.
        backbtn.setOnTouchListener(new ExchangeTouchListener(this, backbtn));
        cancelbtn.setOnTouchListener(new ExchangeTouchListener(this,
                cancelbtn));
        closeBtn.setOnTouchListener(new CancelTouchListener(this, closeBtn));

        setContentView(gameCenterView);

        // Only the width is forced to invaW; the other window attributes keep the values read at
        // the start.
        lp.width = invaW; // 宽度
        this.getWindow().setAttributes(lp);
        // Taps outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);

    }


    /**
     * Only the first back-key event (repeat count 0) reports 2 and dismisses, and held-key repeats
     * are ignored. Every key event, including back, still goes on to the base Dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            listener.onResult(2);
            this.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
