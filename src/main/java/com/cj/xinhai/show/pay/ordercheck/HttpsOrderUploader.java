/*
 * Posts the paid order's parameters to the server once and hands the string reply to
 * OfflineCheckCallback, which reads the params and callback fields kept here. The request carries
 * an MD5 code over the account, a token, the SIM ICCID and the current time. Fixed placeholders
 * replace a null or empty token or ICCID, so those parts of the signature input are never missing.
 */
package com.cj.xinhai.show.pay.ordercheck;

import android.content.Context;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.prompt.PayUtil;

/**
 * Http，Https  <br/>
 * 支付完成后，本地用来确认订单，订单上传结果类。
 */
public class HttpsOrderUploader{
    /**
     * Package-private so OfflineCheckCallback can read the consume type and call back.
     */
    PayParams params;
    PayCallback callback;
    private Context context;


    public HttpsOrderUploader(Context context, PayParams params, PayCallback callback){
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    public void upload(){
    	
        //将支付参数上传
        
    		HttpManager.RequestParams reqParams = new HttpManager.RequestParams();
            reqParams.addParam("uid", params.getUid()+"");
            reqParams.addParam("sid", params.getSession_id());
            reqParams.addParam("consume_type", params.getConsumeType()+"");
            reqParams.addParam("money", params.getPayMoney()+"");//金额
            reqParams.addParam("pay_type", params.getPayType()+"");
            // Sent as ctime and also folded into code, so the signature matches this exact request
            // time.
            long ctime = System.currentTimeMillis();

            // The user token is sent under the parameter name imsi.
            String imsi = PayConfig.getUserToken();
            if (imsi == null || imsi.equals("")){
                imsi = "888888";
            }

            String iccid = SimInfo.getIccid(context);
            if (iccid == null || iccid.equals("")){
                iccid = "999999";
            }

            String code = PayUtil.md5(PayConfig.getAccount() + imsi + iccid + ctime);
            
            reqParams.addParam("imsi",imsi);
            reqParams.addParam("iccid",iccid);
            reqParams.addParam("ctime", ctime+"");
            reqParams.addParam("code", code);

            Logger.log("AppOffLineCheckOrder--> params: " + reqParams.toString());

            HttpUtil.postString("/pay/httpspay/user_pay.php", reqParams, new OfflineCheckCallback(this));
    	
    	
    	
    }

    
}
