/*
 * Shows the menu of payment methods for one recharge and starts the payment the user picks.
 * onCreate reads PayParams from the launching intent. It may then show an agreement dialog, or
 * jump straight to the screen for the last-used amount, before it builds the menu in initView and
 * an optional banner. Clicks go through onClick to payHandler, which either builds a
 * BasePayHandler for a known amount or opens a screen to pick the amount; that handler also gets
 * forwarded activity results and is destroyed on finish. Results go to a static PayCallBack shared
 * by every instance, and saveLastPayInfo stores the amount and type that later launches read back
 * through isCanJumpToLastPayActivity.
 */
package com.cj.xinhai.show.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.cj.lib.app.device.SimInfo;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.callback.BannerChangeListener;
import com.cj.xinhai.show.pay.callback.PayCallBack;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.prompt.ActivityCollector;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.prompt.PayStatistics;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.prompt.ProgressUtil;
import com.cj.xinhai.show.pay.handler.AliPayHandler;
import com.cj.xinhai.show.pay.handler.BasePayHandler;
import com.cj.xinhai.show.pay.handler.PaypalPayHandler;
import com.cj.xinhai.show.pay.handler.StripePayHandler;
import com.cj.xinhai.show.pay.handler.UnionPayHandler;
import com.cj.xinhai.show.pay.handler.WeChatPayHandler;
import com.cj.xinhai.show.pay.handler.YiLianPayHandler;
import com.cj.xinhai.show.pay.ordercheck.PayCallbackHandler;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.view.BannerView;
import com.cj.xinhai.show.pay.view.MoveItemView;
import com.cj.xinhai.show.pay.view.NormalDialog;
import com.cj.xinhai.show.pay.view.TitleView;
import com.cj.xinhai.show.pay.web.sms.SmsPayManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registers itself with ActivityCollector, so cancelPay and the SMS result can close it together
 * with the other collected pay screens through finishAll.
 */
public class PayCoreActivity extends BasePayActivity implements View.OnClickListener {

    /**
     * Used as the SharedPreferences name for the last-payment record (payMoney, payType,
     * isCanJump), not as a file path.
     */
    public static final String PAY_LAST_FILE_NAME = "last_pay_activity.txt";

    /**
     * Intent extra that, when true, stops onCreate from jumping again to the last payment screen,
     * so going back and forth between this screen and MorePayActivity does not loop.
     */
    public static final String IS_QUICK_JUMP_FROM_MORE_PAY_ACTIVIY = "is_quick_jump_from_more_pay_activiy";
    private boolean isQuickJumpFromMorePayActivity = false;
    /**
     * Key for PayParams in the launching intent and in the saved instance state; PAY_PARAMS_UI is
     * the key used when forwarding params to MorePayActivity or InAppBillingActivity.
     */
    public static final String PAY_PARAMS = "payparams";
    public static final String PAY_PARAMS_UI = "payparams_ui";
    /**
     * 易联支付提交的数据
     **/
    public static final String PAY_ECO_PARAMS = "PAY_ECO_PARAMS";
    /**
     * 银联支付提交的数据
     */
    public static final String PAY_UNION_PARAMS = "PAY_UNION_PARAMS";
    /**
     * 阿里支付提交的数据
     */
    public static final String PAY_ALI_PARAMS = "PAY_ALI_PARAMS";
    /**
     * 点卡支付提交的数据
     */
    public static final String PAY_PHONE_CARD_PARAMS = "PAY_PHONE_CARD_PARAMS";
    /**
     * Request code for PcPayActivity; only results with this code and RESULT_OK merge account data
     * back into params.
     */
    public static final int PC_PAY_REQUEST_CODE = 1111;
    PayParams params;
    private TextView tv_user_name;
    private TextView tv_pay_money;
    private TextView tv_pay_limit;
    private TextView tv2;
    private TextView lk_fra_pay_center_choose_pay_way_tip;
    /**
     * Amount for the SMS item, set by appSmsPayUI and asignSmsPayMoney; 0 means the SMS item is
     * hidden.
     */
    private int mSmsPayMoney;
    /**
     * True when the incoming amount is above zero; payHandler then pays directly instead of
     * opening an amount picker.
     */
    private boolean isHaveMoney; // 是否有金额
    private BannerView mBannerView;
    /**
     * Static, so one callback set from outside is shared by every instance and outlives any single
     * activity.
     */
    private static PayCallBack mOnPayCallback;
    /**
     * Handler of the most recent direct payment; replaced on each direct pay, so only the latest
     * one receives forwarded results and the onDestroy call in finish.
     */
    private BasePayHandler mDirectPayHandler;
    /**
     * Static flag set once the banner reports a change; after that, later instances hide the
     * banner for the rest of the process.
     */
    static boolean isShowBannar = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_paycore);
        // Fields from BasePayActivity are written before any early return, so they are set even
        // when finish() follows.
        pageName = "支付主界面";

        ProgressUtil.dismiss();

        // With no extras there is nothing to pay for, so the activity closes at once and skips all
        // UI setup.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            finish();
            return;
        } else {
            params = (PayParams) bundle.getSerializable(PAY_PARAMS);
            isQuickJumpFromMorePayActivity = bundle.getBoolean(IS_QUICK_JUMP_FROM_MORE_PAY_ACTIVIY, false);
            if (params != null) {
                // Title and detail always come from resources and replace whatever the caller put
                // in the params.
                params.setOrder_titile(getResources().getString(R.string.subject));
                params.setOrder_detail(getResources().getString(R.string.buy_coin));
                isHaveMoney = params.getPayMoney() > 0;
            }
        }
        // The agreement dialog comes first; the quick jump is only tried when no dialog is needed,
        // so a user who has not agreed is never sent on before answering.
        if (PayConfig.payTipEnabled && PayConfig.payTipRequired && !PayUtil.isProtocolAgreed(PayCoreActivity.this)) {
            NormalDialog mNormalDialog = new NormalDialog(PayCoreActivity.this) {
                @Override
                public void onSureClick(View v) {
                    // The agreement is stored before the dialog closes, so later launches skip the
                    // dialog; cancelling instead closes this screen.
                    PayUtil.setProtocolAgreed(PayCoreActivity.this, true);
                    super.onSureClick(v);
                }

                @Override
                public void onCancleClick(View v) {
                    finish();
                    super.onCancleClick(v);
                }
            };
            mNormalDialog.getExpalinTextView().setText("使用充值功能可能会收集用户\n的银行卡账号等相关信息！");
            // Converts dp to pixels with rounding: at density 2.0, top is 24 * 2.0 + 0.5 = 48.5,
            // cast to 48 px, and bottom is 9 * 2.0 + 0.5 = 18.5, cast to 18 px.
            int top = (int) (24 * getResources().getDisplayMetrics().density + 0.5f);
            int bottom = (int) (9 * getResources().getDisplayMetrics().density + 0.5f);
            mNormalDialog.getExpalinTextView().setPadding(0, top, 0, bottom);
            mNormalDialog.getExpalinTextView().setTextSize(15f);
            mNormalDialog.getTvOk().setText("确定");
            mNormalDialog.getTitleView().setText("温馨提示");
            mNormalDialog.show();
        } else if (isCanJumpToLastPayActivity()) {

        }

        // Runs after params is read, since initView reads the nickname, amount, consume type and
        // isForNew flag from it.
        initView();

        ActivityCollector.getInstance().addActivity(this);

        PayStatistics.logEvent(getApplicationContext(), "u_pay_mainui", "支付主页面");
        // The banner data is expected as a JSON array string; an empty value leaves the banner as
        // the layout defines it.
        String json = PayConfig.getDeviceKey();


        if (mBannerView != null && !TextUtils.isEmpty(json)) {
            // Once any instance has seen a banner change, the static flag hides the banner here
            // without parsing.
            if (!isShowBannar) {
                try {
                    JSONArray jsonArrBanner = new JSONArray(json);
                    if (jsonArrBanner != null && jsonArrBanner.length() > 0) {
                        mBannerView.setVisibility(View.VISIBLE);
                        mBannerView.update(jsonArrBanner);
                        mBannerView.setBannarChangeListener(new BannerChangeListener() {
                            @Override
                            public void onBannarChangeListener() {
                                isShowBannar = true;
                            }
                        });
                    } else {
                        mBannerView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    mBannerView.setVisibility(View.GONE);
                } catch (Exception e) {
                    mBannerView.setVisibility(View.GONE);
                }

            } else {
                mBannerView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so params saved before the process was killed replace the ones read
        // from the intent.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            params = (PayParams) savedInstanceState.getSerializable(PAY_PARAMS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key onCreate and onRestoreInstanceState read, so an amount or
        // account changed on this screen survives recreation.
        outState.putSerializable(PAY_PARAMS, params);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        Log.v("ffff", "onback pay");
        // Does not call super: back reports a cancel to the shared callback and closes all
        // collected pay screens, not only this one.
        cancelPay();
    }

    @Override
    protected void onDestroy() {
        if (mBannerView != null) {
            // Releases the banner's resources before the activity is torn down.
            mBannerView.clear();
        }
        super.onDestroy();
    }


    @Override
    public void finish() {
        // The handler is cleaned up on every call to this activity's finish, before the superclass
        // finish runs.
        if (mDirectPayHandler != null) {
            mDirectPayHandler.onDestroy();
        }
        super.finish();
    }

    /**
     * 渠道数据回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, for any request code, so the current payment handler can read results
        // from the screens it started.
        if (mDirectPayHandler != null) {
            mDirectPayHandler.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == PC_PAY_REQUEST_CODE && resultCode == RESULT_OK) {
            // Each value from PcPayActivity is copied only when it is non-null and non-empty, so a
            // partial result keeps the existing values; only a nickname change updates the view.
            if (data.getExtras() != null && data.getExtras().getSerializable("payparams") != null) {
                PayParams p = (PayParams) data.getExtras().getSerializable("payparams");
                if (p.getAccount() != null && !p.getAccount().equals("")) {
                    params.setAccount(p.getAccount());
                }
                if (p.getNickName() != null && !p.getNickName().equals("")) {
                    params.setNickName(p.getNickName());
                    tv_user_name.setText(params.getNickName() + "");
                }
                if (p.getSession_id() != null && !p.getSession_id().equals("")) {
                    params.setSession_id(p.getSession_id());
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Each pay item maps to a numeric pay type: 4, 5, 41, 3, 40 and 42 go through payHandler,
        // while phone card, SMS and PC start their own flows.
        if (v.getId() == R.id.lk_activity_center_title) {
            cancelPay();
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_ali) {
            HashMap<String, Object> parms = new HashMap<String, Object>();
            // Sends a click event with no parameters to AppsFlyer before the pay flow starts;
            // paypal and stripe do the same with their own event names.
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "click_aliPay", parms);

            PayStatistics.logEvent(getApplicationContext(), "u_pay_alipay", "支付宝支付");
            payHandler(isHaveMoney, 4);
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_union_bank) {
            PayStatistics.logEvent(getApplicationContext(), "u_pay_union", "银联支付");
            payHandler(isHaveMoney, 5);
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_phone_card) {
            PayStatistics.logEvent(getApplicationContext(), "u_pay_phonecard", "手机卡支付");
            payAsPhoneCard();
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_paypal) {
            HashMap<String, Object> parms = new HashMap<String, Object>();
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "click_paypal", parms);

            PayStatistics.logEvent(getApplicationContext(), "u_pay_beibao", "贝宝支付");
            payHandler(isHaveMoney, 41);
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_as_msg) {
            PayStatistics.logEvent(getApplicationContext(), "u_pay_sms", "短信支付");
            // Pays the amount set by appSmsPayUI, which may differ from the amount in params.
            payBysms(mSmsPayMoney);
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_pc) {
            Intent intent = new Intent(PayCoreActivity.this, PcPayActivity.class);
            // The result comes back in onActivityResult under PC_PAY_REQUEST_CODE.
            startActivityForResult(intent, PC_PAY_REQUEST_CODE);
        } else if (v.getId() == R.id.mit_pay_wechat) {
            PayStatistics.logEvent(getApplicationContext(), "u_pay_wechat", "微信支付");
            payHandler(isHaveMoney, 3);
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_stripe) {
            HashMap<String, Object> parms = new HashMap<String, Object>();
            AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "click_stripe", parms);

            PayStatistics.logEvent(getApplicationContext(), "u_pay_stripe", "stripe信用卡支付");
            payHandler(isHaveMoney, 40);
        } else if (v.getId() == R.id.payitem_ac_paycore_btn_inapp) {
            PayStatistics.logEvent(getApplicationContext(), "u_pay_inapp", "内购、谷歌钱包支付");
            payHandler(isHaveMoney, 42);
        }
    }

    public static PayCallBack getOnPayCallback() {
        return mOnPayCallback;
    }

    /**
     * Callers must set this before payments are made, because payBysms calls the callback without
     * checking for null.
     */
    public static void setOnPayCallback(PayCallBack onPayCallback) {
        mOnPayCallback = onPayCallback;
    }

    private void initView() {
        mBannerView = (BannerView) findViewById(R.id.banner);
        tv_pay_limit = (TextView) findViewById(R.id.tv_pay_limit);
        tv2 = (TextView) findViewById(R.id.tv2);
        lk_fra_pay_center_choose_pay_way_tip = (TextView) findViewById(R.id.lk_fra_pay_center_choose_pay_way_tip);
        View v_view = findViewById(R.id.v_view);
        TextView tel = (TextView) findViewById(R.id.ac_paycore_tel);
        String telHint = getResources().getString(R.string.tel);
        SpannableString sScheme = new SpannableString(telHint);
        // Makes the support number a tel: link; the LinkMovementMethod set below is what makes the
        // span react to taps.
        sScheme.setSpan(new URLSpan("tel:" + telHint), 0, telHint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tel.setText(sScheme);
        tel.setLinkTextColor(getResources().getColor(R.color.charge_center_phone_nemeber));
        tel.setMovementMethod(LinkMovementMethod.getInstance());
        TitleView titleView = (TitleView) findViewById(R.id.ll_paycore_title);
        titleView.setOnLeftClickListener(this);
        titleView.setLeftText(PayUtil.getString(this, R.string.pay_core_return));
        titleView.setCenterText(PayUtil.getString(this, R.string.pay_core_title));
        tv_user_name = (TextView) findViewById(R.id.pay_user_name);
        tv_pay_money = (TextView) findViewById(R.id.pay_money);
        // Appending "" turns a null nickname into the text "null" instead of passing null to
        // setText.
        tv_user_name.setText(params.getNickName() + "");
        MoveItemView as_msg = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_as_msg);
        // Hidden by default; appSmsPayUI decides later whether to set it up for the current
        // operator and amount.
        as_msg.setVisibility(View.GONE);
        as_msg.setExplainVsb(R.string.lk_money_1_to_50);

        MoveItemView ali = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_ali);
        ali.setOnClickListener(this);

        ali.setContent(R.drawable.ic_alipay, PayUtil.getString(this, R.string.pay_core_alipay));
        ali.getTv_go().setText(R.string.lk_money_1_to_100);


        MoveItemView weChat = (MoveItemView) findViewById(R.id.mit_pay_wechat);
        weChat.setContent(R.drawable.ic_pay_wechat, "微信支付");
        weChat.getTv_go().setText(R.string.lk_money_1_to_100);
        weChat.setOnClickListener(this);

        MoveItemView unionBank = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_union_bank);
        unionBank.setOnClickListener(this);
        unionBank.setContent(R.drawable.ic_pay_union_bank, PayUtil.getString(this, R.string.pay_core_union_bank));
        unionBank.getTv_go().setText(R.string.lk_money_1_to_100);
        MoveItemView stripe = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_stripe);
        stripe.setOnClickListener(this);
        stripe.setContent(R.drawable.ic_stripe, PayUtil.getString(this, R.string.pay_core_stripe));
        stripe.getTv_go().setText(R.string.lk_money_1_to_600);
        MoveItemView payPal = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_paypal);
        payPal.setOnClickListener(this);
        payPal.setContent(R.drawable.ic_paypal, PayUtil.getString(this, R.string.pay_core_paypal));
        payPal.getTv_go().setText(R.string.lk_money_1_to_600);




        MoveItemView phoneCard = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_inapp);
        phoneCard.setOnClickListener(this);
        phoneCard.setContent(R.drawable.google_wallet, PayUtil.getString(this, R.string.pay_core_inapp));
        phoneCard.getTv_go().setText(R.string.lk_money_1_to_400);

        MoveItemView pc = (MoveItemView) findViewById(R.id.payitem_ac_paycore_btn_pc);
        pc.setOnClickListener(this);
        pc.setContent(R.drawable.ic_pcpay, PayUtil.getString(this, R.string.pay_core_pc));
        pc.getTv_go().setText(R.string.lk_money_1_to_100);
        // Pay mode 8 hides the PC item and the divider under it.
        pc.setVisibility(PayConfig.getPayMode() == 8 ? View.GONE : View.VISIBLE);
        findViewById(R.id.v_view_2).setVisibility(PayConfig.getPayMode() == 8 ? View.GONE : View.VISIBLE);

        // With no amount and consume type 1, the header shows the user's current coin balance; in
        // every other case it shows the amount due in yuan.
        if (!isHaveMoney && params.getConsumeType() == 1) {
            SpannableStringBuilder cur_user_coin_builder = new SpannableStringBuilder();
            cur_user_coin_builder.append("");
            SpannableString saveMoney = new SpannableString(params.getCur_user_coins() + PayUtil.getString(this, R.string.pay_core_coin));
            saveMoney.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.lk_pay_coin_color)), 0, saveMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cur_user_coin_builder.append(saveMoney);
            tv_pay_money.setText(cur_user_coin_builder, TextView.BufferType.SPANNABLE);
        } else {
            SpannableStringBuilder cur_user_coin_builder = new SpannableStringBuilder();
            // For new-style payments the prefix is left out, so only the number and unit show.
            if (!params.getIsForNew()) {
                cur_user_coin_builder.append(PayUtil.getString(this, R.string.pay_core_need_pay));
            }
            SpannableString saveMoney = new SpannableString(params.getPayMoney() + "");
            saveMoney.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_pay_main)), 0, saveMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cur_user_coin_builder.append(saveMoney);
            cur_user_coin_builder.append(PayUtil.getString(this, R.string.pay_core_yuan));
            tv_pay_money.setText(cur_user_coin_builder, TextView.BufferType.SPANNABLE);
            // With an amount fixed, the explain labels and some dividers are hidden, and PC
            // payment is hidden whatever the pay mode.
            ali.setExplainVsb(0);
            unionBank.setExplainVsb(0);
            findViewById(R.id.v_view_3).setVisibility(View.GONE);

            payPal.setExplainVsb(0);
            findViewById(R.id.v_view_5).setVisibility(View.GONE);

            pc.setVisibility(View.GONE);
        }

        // Runs after the header is set, and may hide tv_pay_limit and the SMS divider depending on
        // operator and amount.
        appSmsPayUI(as_msg, v_view);

        // New-style payments hide PayPal and the range labels, and replace the title and tips with
        // pay wording.
        if (params.getIsForNew()) {
            payPal.setVisibility(View.GONE);
            titleView.setCenterText(PayUtil.getString(this, R.string.pay_core_pay));
            tv2.setText(PayUtil.getString(this, R.string.pay_core_pay_number));
            lk_fra_pay_center_choose_pay_way_tip.setText(PayUtil.getString(this, R.string.pay_core_pay_type));
            ali.getTv_go().setVisibility(View.GONE);
            weChat.getTv_go().setVisibility(View.GONE);
            unionBank.getTv_go().setVisibility(View.GONE);
        }
        try {
            // From app version code 9000 upward, WeChat and its divider are hidden; if the package
            // lookup fails, WeChat stays visible.
            if (PayUtil.getVersionCode(this) >= 9000) {
                findViewById(R.id.v_view_wechat).setVisibility(View.GONE);
                weChat.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void appSmsPayUI(MoveItemView as_msg, View v_view) {
        // The operator type picks the SMS icon below; values other than 1 and 2 hide the SMS item.
        int operatorType = SimInfo.getOperatorType(this);
        // With an invalid IMSI and consume type 1, SMS is off and the pay-limit text is hidden
        // too.
        if (!PayUtil.isImsiValid() && params.getConsumeType() == 1) {
            mSmsPayMoney = 0;
            as_msg.setVisibility(View.GONE);
            v_view.setVisibility(View.GONE);
            tv_pay_limit.setVisibility(View.GONE);
        } else {
            // The result of SmsPayManager.canPay is needed in both branches: the item is wired
            // only when it is false, and the else branch uses it to decide whether to hide the
            // limit text.
            boolean zhifu = SmsPayManager.canPay(operatorType, params.getPayMoney());
            if (PayConfig.isEnabled() && PayConfig.isSupportedPayType(params.getPayMoney()) && !zhifu) {

                // Must run before the switch, whose labels show mSmsPayMoney, for example "短信6元"
                // for an amount of 6.
                asignSmsPayMoney(isHaveMoney, params.getPayMoney());
                switch (operatorType) {
                    case 1:
                        as_msg.setOnClickListener(this);
                        as_msg.setContent(R.drawable.ic_cmcc, "短信" + mSmsPayMoney + "元");
                        break;
                    case 2:
                        as_msg.setOnClickListener(this);
                        as_msg.setContent(R.drawable.ic_telm, "短信" + mSmsPayMoney + "元");
                        break;
                    default:
                        mSmsPayMoney = 0;
                        as_msg.setVisibility(View.GONE);
                        v_view.setVisibility(View.GONE);
                        break;
                }
            } else {
                mSmsPayMoney = 0;
                as_msg.setVisibility(View.GONE);
                v_view.setVisibility(View.GONE);
                if (params.getConsumeType() == 1 && zhifu) {
                    tv_pay_limit.setVisibility(View.GONE);
                }
            }
        }
    }

    private void asignSmsPayMoney(boolean isHaveMoney, int payMoney) {
        // A fixed amount maps to itself only for 2, 6, 10 or 20; any other amount, such as 15,
        // gives 0. With no amount the SMS item defaults to 20.
        if (isHaveMoney && payMoney > 0) {
            switch (payMoney) {
                case 2:
                    mSmsPayMoney = 2;
                    break;
                case 6:
                    mSmsPayMoney = 6;
                    break;
                case 10:
                    mSmsPayMoney = 10;
                    break;
                case 20:
                    mSmsPayMoney = 20;
                    break;
                default:
                    mSmsPayMoney = 0;
                    break;
            }
        } else {
            mSmsPayMoney = 20;
        }
    }


    public void cancelPay() {
        if (mOnPayCallback != null) {
            // PSE_NULL with CTE_NULL and 0 tells the caller that nothing was paid.
            mOnPayCallback.onPayCallBack(PayStatusType.PayStatus.PSE_NULL, PayChannel.ChannelType.CTE_NULL, 0, null);
        }

        ActivityCollector.getInstance().finishAll();
    }

    private void ecopay() {
        // Each direct method stamps its pay type code into params before building a new handler,
        // so the handler and later steps see which channel was used.
        params.setPayType(7);
        mDirectPayHandler = new YiLianPayHandler(this);
        mDirectPayHandler.pay(params);
    }

    private void unionPay() {
        params.setPayType(5);
        mDirectPayHandler = new UnionPayHandler(this);
        mDirectPayHandler.pay(params);
    }

    private void aliPay() {
        params.setPayType(4);
        mDirectPayHandler = new AliPayHandler(this);
        mDirectPayHandler.pay(params);
    }

    private void stripePay() {
        params.setPayType(40);
        mDirectPayHandler = new StripePayHandler(this);
        mDirectPayHandler.pay(params);
    }

    private void paypalPay() {
        params.setPayType(41);
        mDirectPayHandler = new PaypalPayHandler(this);
        mDirectPayHandler.pay(params);
    }

    private void payInapp() {
    }

    private void wechatPay() {
        params.setPayType(3);
        mDirectPayHandler = new WeChatPayHandler(this);
        mDirectPayHandler.pay(params);
    }

    private void payAsPhoneCard() {
        // Phone card has its own screen; params go under PAY_PHONE_CARD_PARAMS with pay type 6,
        // and no handler is kept here.
        Intent intent = new Intent(this, PayAsPhoneCardActivity.class);
        params.setPayType(6);
        intent.putExtra(PayCoreActivity.PAY_PHONE_CARD_PARAMS, params);
        startActivity(intent);
    }


    private void jumpToPayUI(int payType) {
        Intent intent = null;
        // Type 42 opens InAppBillingActivity; every other type opens MorePayActivity, both with
        // params under PAY_PARAMS_UI.
        if (payType == 42) {
            intent = new Intent(this, InAppBillingActivity.class);
        } else {
            intent = new Intent(this, MorePayActivity.class);
        }

        params.setPayType(payType);
        intent.putExtra(PAY_PARAMS_UI, params);
        startActivity(intent);
    }


    /**
     * With an amount, the direct method for the type runs; without one, jumpToPayUI opens a screen
     * where the amount can be picked. Unknown types do nothing.
     */
    private void payHandler(boolean isHaveMoney, int payType) {
        switch (payType) {
            case 4:
                if (isHaveMoney) {
                    aliPay();
                } else {
                    jumpToPayUI(4);
                }
                break;

            case 41:
                if (isHaveMoney) {
                    paypalPay();
                } else {
                    jumpToPayUI(41);
                }
                break;

            case 5:
                if (isHaveMoney) {
                    unionPay();
                } else {
                    jumpToPayUI(5);
                }
                break;

            case 3:
                if (isHaveMoney) {
                    wechatPay();
                } else {
                    jumpToPayUI(3);
                }
                break;

            case 40:
                if (isHaveMoney) {
                    stripePay();
                } else {
                    jumpToPayUI(40);
                }
                break;
            case 42:
                if (isHaveMoney) {
                    payInapp();
                } else {
                    jumpToPayUI(42);
                }
                break;
            case 7:
                if (isHaveMoney) {
                    ecopay();
                } else {
                    jumpToPayUI(7);
                }

                break;

            default:
                break;
        }
    }

    private void payBysms(int money) {
        // Overwrites the amount in params with the SMS amount, for example 20 when the incoming
        // amount was 0.
        params.setPayMoney(money);
        SmsPayManager.pay(PayCoreActivity.this, params, new PayCallBack() {
            @Override
            public void onPayCallBack(PayStatusType.PayStatus psCode, PayChannel.ChannelType chCode, int payResult, Object obj) {
                // When the shared callback is a PayCallbackHandler, the payResult value is stored
                // as pay type and the updated params are handed to it before it is told the
                // status.
                if (getOnPayCallback() instanceof PayCallbackHandler) {
                    params.setPayType(payResult);
                    ((PayCallbackHandler) getOnPayCallback()).setParams(params);
                }

                // Success passes obj on; cancel passes null; every other status is reported as
                // PSE_FAILED with null. Each case then closes all collected pay screens.
                switch (psCode) {
                    case PSE_SUCCESSED:
                        getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_SUCCESSED, chCode, payResult, obj);
                        ActivityCollector.getInstance().finishAll();
                        break;
                    case PSE_CANCLE:
                        getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_CANCLE, chCode, payResult, null);
                        ActivityCollector.getInstance().finishAll();
                        break;
                    default:
                        getOnPayCallback().onPayCallBack(PayStatusType.PayStatus.PSE_FAILED, chCode, payResult, null);
                        ActivityCollector.getInstance().finishAll();
                        break;
                }
            }
        });
    }

    /**
     * 保存用户最近的一次支付信息
     */
    public static void saveLastPayInfo(Context context, int payType, PayParams params) {
        // A null context or null params skips both the purchase event and the saved record.
        if (context == null || params == null) {
            return;
        }
        int money = params.getPayMoney();

        Map<String, Object> map = new HashMap<String, Object>();
        // Reports the purchase to AppsFlyer with the amount as revenue, labelled as a recharge in
        // USD.
        map.put("af_revenue", money);
        map.put("af_content_type", "recharge");
        map.put("af_currency", "USD");
        AppsFlyerLib.getInstance().trackEvent(context.getApplicationContext(), AFInAppEventType.PURCHASE, map);


        Log.i("yxh", "saveLastPayInfo()     money: " + money + "  payType: " + payType);
        SharedPreferences preferences = context.getSharedPreferences(PAY_LAST_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        //这里只保存不少于50块钱的充值
        if (money < 50) {
            money = preferences.getInt("payMoney", 0);
            payType = preferences.getInt("payType", 4);
        }
        editor.putInt("payMoney", money);
        editor.putInt("payType", payType);
        // The flag is set on every call, but isCanJumpToLastPayActivity also needs a stored amount
        // above 0, so a record of 0/4 never triggers a jump.
        editor.putBoolean("isCanJump", true);
        // commit writes synchronously, so the record is on disk before the method returns.
        editor.commit();
    }





    /**
     * 是否可以快速跳转到上一次充值界面，可以时直接跳转
     */
    private boolean isCanJumpToLastPayActivity() {
        SharedPreferences preferences = getSharedPreferences(PAY_LAST_FILE_NAME, Context.MODE_PRIVATE);
        boolean isSuportJumped = preferences.getBoolean("isCanJump", false);
        int lastMoney = preferences.getInt("payMoney", 0);
        int lastPayType = preferences.getInt("payType", 4);
        Log.i("yxh", "isCanJumpToLastPayActivity()     money: " + lastMoney + "  payType: " + lastPayType);
        // A jump needs all three: not arriving from MorePayActivity's quick jump, the saved flag,
        // and a saved amount of at least 50 (anything lower is never stored except as the 0
        // default).
        if (!isQuickJumpFromMorePayActivity && isSuportJumped && lastMoney > 0) {
            jumpToLastPayUI(lastMoney, isSuportJumped, lastPayType);
            return true;
        }
        return false;
    }

    private void jumpToLastPayUI(int lastMoney, boolean isSuportJumped, int lastPayType) {
        Intent intent = null;
        intent = new Intent(this, MorePayActivity.class);
        // Sets the stored pay type into the shared params object, so this screen's later payments
        // start from that type unless a pay method overwrites it.
        params.setPayType(lastPayType);
        intent.putExtra(PAY_PARAMS_UI, params);
        intent.putExtra("quick_is_can_jump_pay", isSuportJumped);
        // Clamps the amount to 0 or more; the caller already passes only positive amounts, so a
        // saved 100 goes through as 100.
        intent.putExtra("quick_pay_money", lastMoney <= 0 ? 0 : lastMoney);
        startActivity(intent);

    }


}
