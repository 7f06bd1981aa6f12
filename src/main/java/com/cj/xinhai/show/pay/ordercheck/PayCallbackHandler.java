/*
 * Receives a payment result and chooses how the order gets confirmed. On success it reports the
 * paid amount. Then, for an HTTP channel, it starts an OrderChecker polling the order id. For
 * HTTPS it posts the params through HttpsOrderUploader, and for a null channel it reports failed
 * confirmation at once. A non-success status reports amount zero and a failed check with that same
 * status. Nothing happens when no callback was given.
 */
package com.cj.xinhai.show.pay.ordercheck;

import android.content.Context;

import com.cj.xinhai.show.pay.callback.PayCallBack;
import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.params.PayParams;

/**
 * 该类用来处理不同的支付方式，回调给客户端后，对应的确认订单方法。
 */
public class PayCallbackHandler implements PayCallBack{
    private Context context;
    private PayParams params;
    private PayCallback callback;


    public PayCallbackHandler(Context context, PayParams params, PayCallback PayCallback){
        this.context = context;
        this.params = params;
        this.callback = PayCallback;
    }

    /**
     * Lets one handler be reused; the new params affect only results reported after this call.
     */
    public void setParams(PayParams params){
        this.params = params;
    }

    @Override
    public void onPayCallBack(PayStatusType.PayStatus status, PayChannel.ChannelType channelType, int index, Object obj){
        switch (status){
        case PSE_SUCCESSED:
            if (callback != null){
            	
                callback.onPayListener(status, params.getPayMoney());

                switch (channelType){
                case CTE_HTTP:
                    OrderChecker.CheckParams checkParams=new OrderChecker.CheckParams();
                    // The consume type serves as the check's version code, which OrderChecker
                    // passes back to the callback.
                    checkParams.setVersionCode(params.getConsumeType());//计费点
                    // For HTTP, the payment result object must be the order id string; any other
                    // type throws ClassCastException here.
                    checkParams.setOrderId((String)obj);// 订单号
                    checkParams.setSessionId(params.getSession_id());
                    checkParams.setUid(params.getUid()+"");
                    
                    new OrderChecker(checkParams, callback).start();
                    break;
                case CTE_HTTPS:
                	 new HttpsOrderUploader(context, params, callback).upload();
                    break;
                case CTE_NULL://如果支付成功不通知支付完成则马上回调同步失败
                	callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_FAILED,
                			false, 0, null);
                	break;
                default:
                    break;
                }
                
            }
            break;

        default:
            if (callback != null){
                callback.onPayListener(status, 0);
                callback.onMoneyCheckListener(status, false, 0, null);
            }
            break;
        }
    }

    public static PayCallbackHandler create(Context context, PayParams params, PayCallback callback){
        return new PayCallbackHandler(context, params, callback);
    }
    
    
}
