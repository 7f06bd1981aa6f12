/*
 * Handles the JSON reply to an order check, sets the checker's state from the result field and
 * reports to the checker's callback. A result of 1 is success, 3 means keep waiting, and anything
 * else is final failure. A failed request or a null body also counts as waiting. Whenever the
 * state ends as waiting, it posts message 0 to the checker's handler after intervalMillis, so
 * checkOrder() runs again until the server settles the order or OrderChecker's timeout is reached.
 */
package com.cj.xinhai.show.pay.ordercheck;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.prompt.Logger;

import org.json.JSONObject;

class CheckResponseHandler implements HttpManager.HttpCallback{
	final OrderChecker checker;
	
	CheckResponseHandler(OrderChecker checker){
		this.checker=checker;
	}
	
	@Override
	public void onHttpListener(boolean isSuccess, Object result){
		handleResponse(isSuccess,(JSONObject)result);
	}
	
	public void handleResponse(boolean isSuccess,JSONObject json){
		Logger.log("CHECK_ORDER 上传信息确认的返回结果："
				+json);
		if(isSuccess&&json!=null){
			// A missing or non-numeric result defaults to 0 and falls into the final failure
			// branch.
			int result =json.optInt("result", 0);
            if(result==1){
            	checker.state=OrderChecker.CheckState.CSE_SUCCESSED;
            	Logger.log("CHECK_ORDER 上传信息确认的返回结果：同步成功");
            	
            	try{
            		if(checker.callback!=null){
						checker.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
								true,checker.params.getVersionCode(), json);
			        }
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            	
			}else if(result==3){	
				// 服务器尚未确认订单，继续等待
				checker.state=OrderChecker.CheckState.CSE_WAITING;
				Logger.log("CHECK_ORDER 上传信息确认的返回结果:"+json.optString("msg","同步失败"));
			}else{
				// 服务器不能同步确认了
				checker.state=OrderChecker.CheckState.CSE_FAILED;
				String msg = json.optString("msg", "同步失败");
				Logger.log("CHECK_ORDER 上传信息确认的返回结果：我们服务器同步失败::"+msg);
				
				try{
            		if(checker.callback!=null){
						checker.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
								false,checker.params.getVersionCode(), msg);
			        }
            	}catch(Exception e){
            		e.printStackTrace();
            	}
			}
		}else{
			// 同步失败，同步继续。
			checker.state=OrderChecker.CheckState.CSE_WAITING;
			try{
        		if(checker.callback!=null){
					checker.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
							false,checker.params.getVersionCode(), "同步失败");
		        }
        	}catch(Exception e){
        		e.printStackTrace();
        	}
              
		}
		if(checker.state==OrderChecker.CheckState.CSE_WAITING){
			// 没有超过超时间时，循环同步
			if(checker.handler!=null){
				checker.handler.sendEmptyMessageDelayed(0, checker.intervalMillis);
			}else{
        		try{
            		if(checker.callback!=null){
    					checker.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
    							false,checker.params.getVersionCode(), "同步失败");
    		        }
            	}catch(Exception e){
            		e.printStackTrace();
            	}
        	}
		}
	}
}
