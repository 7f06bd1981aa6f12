package com.cj.xinhai.show.pay.activity;

import android.os.Bundle;
import android.view.View;

import com.cj.lib.app.config.AppInfoProvider;
import com.cj.xinhai.show.pay.PayLauncher;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.type.PayStatusType;

public class MainActivity extends BasePayActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// The provider is initialised with the application context before the payment component is
		// set up.
		AppInfoProvider.getInstance().init(getApplicationContext());

		// Sample setup with a test channel and an empty banner.
		PayLauncher.init(this, "test001", "");
		
		pageName = "支付的主界面";
	}


	public void onClick(View v){
		if(v.getId() == R.id.btn_pay){
			PayParams params = new PayParams();
			// Fixed demo values for a sample payment. consumeType 1 and 0 current coins are passed
			// as they are.
			params.setUid(55116);
			params.setNickName("test");
			params.setSession_id("fgrg1465");
			params.setCur_user_coins(0);
			params.setConsumeType(1);
			
			PayLauncher.startPay(this, params, new PayCallback() {
				
				@Override
				public void onPayListener(PayStatusType.PayStatus status, int coins) {
					
					switch (status) {
					case PSE_SUCCESSED:
						PayUtil.showToast(MainActivity.this, "支付成功");
						break;
					case PSE_CANCLE:
						PayUtil.showToast(MainActivity.this, "支付取消");
						break;
					// Any status other than success or cancel is shown as a failure.
					default:
						PayUtil.showToast(MainActivity.this, "支付失败");
						break;
					}
				}
				
				@Override
				public void onMoneyCheckListener(PayStatusType.PayStatus status, boolean isEnoughMoney, int coins, Object object) {
					
					// Only a successful check shows a toast. Other statuses are ignored.
					if(status == PayStatusType.PayStatus.PSE_SUCCESSED){
						if(isEnoughMoney){
							PayUtil.showToast(MainActivity.this, "check 成功");
						}else {
							PayUtil.showToast(MainActivity.this, "check 失败");
						}
					}
				}
			});
			
		}
	}
}
