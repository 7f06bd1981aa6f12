/*
 * A purchase dialog for a gift package. Tapping buy sends a user who is not logged in to
 * LoginActivity. Otherwise it fills a PayParams from the saved user and sets paying, and
 * submitPayOrder posts a signed pay request whose reply goes to GiftPackageResultListener. That
 * listener clears paying, shows the outcome and, on success, calls the callback set through
 * setResultCallback. Because cancel is overridden to do nothing, back presses and outside touches
 * leave the dialog open; only the close button or an explicit dismiss closes it.
 */
package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class GiftPackageDialog extends Dialog implements View.OnClickListener {

    private ImageView closeView;
    private TextView buyView;
    /**
     * Used for toasts, string lookups and SIM reads, both here and in GiftPackageResultListener.
     */
    Context context;
    /**
     * True from the buy tap until GiftPackageResultListener gets the reply; while it is set,
     * further buy taps are ignored, so only one order is in flight.
     */
    boolean paying;
    /**
     * Called only with (true, null) and only after a successful purchase; it may stay null.
     */
    ActionResultListener resultCallback;/*支付成功后的回调*/

    public GiftPackageDialog(Context context) {
        super(context, R.style.DialogTheme);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        setContentView(R.layout.dialog_gift_package_new);

        closeView = (ImageView) findViewById(R.id.iv_close);
        buyView = (TextView) findViewById(R.id.iv_buy);

        closeView.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }

    public void setResultCallback(ActionResultListener listener) {
        resultCallback = listener;
    }

    /**
     * Dialog's back-press and touch-outside handling go through cancel, so leaving it empty keeps
     * the dialog open until the close button or a dismiss call.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_buy:
                if (!AppPrefs.getInstance().isLogin()) {
                    ToastUtil.startActivity(context, LoginActivity.class, null);
                    // Returns without touching paying, so the user can tap buy again after logging
                    // in.
                    return;
                }
                if (!paying) {
                    paying = true;
                    PayParams payParams = new PayParams();
                    payParams.setAccount(AppPrefs.getInstance().getUser().getuName());
                    payParams.setNickName(AppPrefs.getInstance().getUser().getuNickName());
                    payParams.setUid(AppPrefs.getInstance().getUser().getuId());
                    payParams.setSession_id(AppPrefs.getInstance().getUser().getuSessionId());
                    payParams.setConsumeType(7);
                    payParams.setCur_user_coins(AppPrefs.getInstance().getUser().getuCoin());
                    payParams.setOrder_detail(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                            R.string.m95xiu_view_giftbagfornewdialog_1));
                    payParams.setOrder_titile(context.getResources().getString(R.string.app_name));
                    // The price is fixed at 1 and is read back as the money parameter in
                    // submitPayOrder.
                    payParams.setPayMoney(1);
                    payParams.setIsForNew(true);
                    submitPayOrder(payParams);
                }
                break;
        }
    }

    /**
     * Builds the request from fixed ids, the user's uid and session, and the app's version and
     * channel. It then adds an imsi and iccid pair, a timestamp and a signature, and posts it with
     * a GiftPackageResultListener holding this dialog as the callback.
     */
    private void submitPayOrder(PayParams payParams) {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addIntParam("gifts_id", 11);
        params.addParam("uid", payParams.getUid() + "");
        params.addParam("session_id", payParams.getSession_id());
        params.addIntParam("pay_type", 47);
        params.addParam("version_code", AppConfig.versionCode);
        params.addIntParam("money", payParams.getPayMoney());
        params.addParam("channel", AppConfig.channel);

        // One timestamp goes into both the signature and the ctime parameter, so the two always
        // agree.
        long ctime = System.currentTimeMillis();
        String imsi = SimInfo.getImsi(context);
        if (null == imsi || imsi.equals("")) {
            // without a SIM, derive a substitute id from the uid hash
            imsi = PayUtil.md5(payParams.getUid() + "");
            // For a 32-character hex digest, this joins the first 7 characters with characters 23
            // to 30 (the second substring stops one short of the end), giving a 15-character id.
            imsi = imsi.substring(0, 7) + imsi.substring(imsi.length() - 9, imsi.length() - 1);
        }

        String iccid = SimInfo.getIccid(context);
        if (null == iccid || iccid.equals("")) {
            // A constant is used here so that iccid is never empty in either the request or the
            // signature.
            iccid = "999999";
        }
        // The signature is the MD5 of the sign key, imsi, iccid and ctime joined in that order;
        // the last three are also sent as plain parameters below.
        String code = PayUtil.md5(PayConfig.getSignKey() + imsi + iccid + ctime);

        params.addParam("imsi", imsi);
        params.addParam("iccid", iccid);
        params.addParam("ctime", ctime + "");
        params.addParam("code", code);

        LogUtil.log("gift_pack", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.m95xiu_view_giftbagfornewdialog__6));
        String url = "/pay2/httpspay/gifts_payv4.php";
        ApiClient.requestString(url, params, new GiftPackageResultListener(this));
    }
}
