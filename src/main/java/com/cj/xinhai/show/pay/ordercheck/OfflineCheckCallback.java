/*
 * Parses the string reply to HttpsOrderUploader's post and reports the outcome once to the
 * uploader's callback, passing the consume type as the code. Only result 1 counts as success and
 * passes the parsed JSON. Any other result passes the server's msg. A failed request, a null body
 * or an unparsable reply passes a fixed failure text.
 */
package com.cj.xinhai.show.pay.ordercheck;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.type.PayStatusType;
import com.cj.xinhai.show.pay.prompt.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class OfflineCheckCallback implements HttpManager.HttpCallback{
	final HttpsOrderUploader uploader;
	
	OfflineCheckCallback(HttpsOrderUploader uploader){
		this.uploader=uploader;
	}
	
	@Override
	public void onHttpListener(boolean isSuccess, Object response){
		handleResponse(isSuccess,(String)response);
	}

	public void handleResponse(boolean isSuccess,String response){
		Logger.log("OffLineCheckOrder 返回完整的结果11："+response);
		if(isSuccess&&response!=null){
			JSONObject json;
			try{
				json = new JSONObject(response);
				// A missing result defaults to 0, so it is treated as failure.
				int result = json.optInt("result", 0);
				if (result == 1){
					Logger.log("OffLineCheckOrder 充值或购买 返回结果说同步成功22");
					// 同步成功
					if(uploader.callback!=null){
						uploader.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
								true,uploader.params.getConsumeType(), json);
		            }
				
					
				}else{
					// getString throws when msg is absent, which sends control to the
					// JSONException branch and reports the generic failure text instead.
					String msg = json.getString("msg");
					Logger.log("OffLineCheckOrder 充值或购买我们服务器同步失败33:原因："+msg);
					// 同步失败
					if(uploader.callback!=null){
						uploader.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
								false,uploader.params.getConsumeType(), msg);
		            }
				}
			}catch (JSONException e){
				Logger.log("OffLineCheckOrder 充值或购买  返回结果，解析出错了44，原因："
						+e.toString());
				e.printStackTrace();
				
				if(uploader.callback!=null){
					uploader.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
							false,uploader.params.getConsumeType(), "同步失败");
	            }
			}
		}else{
			// 同步失败
			if(uploader.callback!=null){
				uploader.callback.onMoneyCheckListener(PayStatusType.PayStatus.PSE_SUCCESSED,
						false,uploader.params.getConsumeType(), "同步失败");
            }
		}
			
		
		
	}
	
	
	
}
