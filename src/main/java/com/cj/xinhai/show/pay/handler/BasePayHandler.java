/*
 * Base for the payment channels: each subclass implements pay, and the host forwards
 * onActivityResult and onDestroy, which do nothing here. It holds the activity, at most one
 * referenced non-cancelable progress dialog that showLoading replaces and hideLoading removes, and
 * an orderId that subclasses may fill. buildRequestParams turns a PayParams into the shared server
 * form fields that order requests start from.
 */
package com.cj.xinhai.show.pay.handler;

import android.app.Activity;
import android.content.Intent;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.view.ProgressDialogView;

public abstract class BasePayHandler {
    protected Activity activity;

    protected ProgressDialogView progressDialog;
    protected String orderId;

    public BasePayHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Any dialog already shown is dismissed before the new one is created. The user cannot cancel
     * it, so a later hideLoading call must close it.
     */
    public void showLoading(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new ProgressDialogView(activity);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    public abstract void pay(PayParams payParams);
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onDestroy() {

    }

    public static HttpManager.RequestParams buildRequestParams(PayParams payParams) {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("userid", "" + payParams.getUid());
        params.addParam("session_id", payParams.getSession_id());
        params.addParam("type", "" + payParams.getPayType());
        params.addParam("total_fee", "" + payParams.getPayMoney());
        params.addParam("consume_type", "" + payParams.getConsumeType());
        params.addParam("goods", "" + payParams.getGoods());
        params.addParam("subject", payParams.getOrder_titile());
        params.addParam("body", payParams.getOrder_detail());
        params.addParam("description", payParams.getOrder_detail());

        return params;
    }
}
