/*
 * Polls the server for one order's confirmation until it is settled or a timeout passes. start()
 * sends the first GET, and CheckResponseHandler sets state from the reply. While the state is
 * waiting, that handler posts to the CheckHandler made here, which calls checkOrder() again after
 * intervalMillis. Each checkOrder() compares elapsed time with timeoutMillis counted from
 * construction, not from start().
 */
package com.cj.xinhai.show.pay.ordercheck;

import android.os.Handler;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.prompt.HttpUtil;
import com.cj.xinhai.show.pay.prompt.Logger;
import com.cj.xinhai.show.pay.prompt.PayConfig;

/**
 * 用来确认当前订单状态<br/>
 * 确认步骤：
 * start() --->checkOrder()
 * 等待确认时由 handler 循环调用 checkOrder()，直至超时。
 * */
public class OrderChecker{
    CheckParams params;
    PayCallback callback;
    CheckState state;
    private long startTime;
    Handler handler;
    /**
     * 循环查询的超时时间，1200000ms
     */
    private long timeoutMillis = 1200000;
    /**
     * 循环查询的时间间隔，默认5000ms
     */
    long intervalMillis = 5000;
    
    
    
    public OrderChecker(CheckParams params, PayCallback callback){
        this.params = params;
        this.callback = callback;
        state = CheckState.CSE_WAITING;
        startTime = System.currentTimeMillis();
        // A Handler built this way binds to the constructing thread's Looper, so the checker must
        // be created on a thread that has one, such as the main thread.
        handler=new CheckHandler(this);
    }
    
    public void start(){
    	checkOrder();
    }
    

    final void checkOrder(){
	    long currentTime = System.currentTimeMillis();
	    // With the defaults of 1200000 ms and 5000 ms, about 240 checks fit in the window. After
	    // that, this branch reports a timeout and sends no further request, which ends polling.
	    if (currentTime - startTime > timeoutMillis){
	        state = CheckState.CSE_TIME_OUT;
	        try{
	        	if(callback!=null){
					callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
							false,params.getVersionCode(), "购买超时，请联系客服");
	            }
			}catch (Exception e1) {
				e1.printStackTrace();
			}
	    } else{
	    	HttpManager.RequestParams reqParams = new HttpManager.RequestParams();
	        reqParams.addParam("uid", params.getUid());
	        reqParams.addParam("oid", params.getOrderId());
	        reqParams.addParam("session_id", params.getSessionId());
	        // version_code is sent from PayConfig.appId; the CheckParams versionCode only goes
	        // back to the callback.
	        reqParams.addParam("version_code", PayConfig.appId);

	        Logger.log("CHECK_ORDER 上传订单信息：params" + reqParams.toString());

	        HttpUtil.getJson("/api/check_order.php", reqParams, new CheckResponseHandler(this));
	    }
        
    }
    
    
    
    
    public static class CheckParams{
    	private String uid;
        private String orderId;
        private String sessionId;
        private int versionCode;
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public String getSessionId() {
			return sessionId;
		}
		public void setSessionId(String session_id) {
			this.sessionId = session_id;
		}
		public String getOrderId() {
			return orderId;
		}
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}
		public int getVersionCode() {
			return versionCode;
		}
		public void setVersionCode(int versionCode) {
			this.versionCode = versionCode;
		}
        
    }
    
    public enum CheckState{CSE_WAITING,CSE_FAILED,CSE_SUCCESSED,CSE_TIME_OUT}
}
