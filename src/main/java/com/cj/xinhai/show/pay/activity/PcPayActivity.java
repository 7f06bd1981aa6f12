/*
 * Displays instructions for paying from a computer and returns the pay parameters to the caller
 * once told of success. A static PayByPCListener is registered through setPayByPCListener.
 * onCreate asks it to fill in the tips, passing this activity so it can reach the explanation and
 * account views through the getters. On success, onUpdateListener shows the account and sets
 * RESULT_OK with the PayParams under "payparams".
 */
package com.cj.xinhai.show.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.callback.PayByPCListener;
import com.cj.xinhai.show.pay.callback.PayUpdateListener;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.view.TitleView;

public class PcPayActivity extends BasePayActivity implements
		View.OnClickListener, PayUpdateListener {
	
	private TextView mTv_explain;// 页面显示的说明
	private TextView mTv_pay_account;// pc帐号

	/**
	 * Static, so every instance shares it until replaced; when it is null, onCreate skips the tip
	 * update.
	 */
	private static PayByPCListener mOnPayByPCListener;
	
	/**get PCListener*/
	public static PayByPCListener getOnPayByPCListener() {
        return mOnPayByPCListener;
    }
    public static void setPayByPCListener(PayByPCListener listener) {
    	PcPayActivity.mOnPayByPCListener = listener;
    }
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pc_pay_layout);
		initView();
		
		if(mOnPayByPCListener!=null){
			// Runs after initView, so the getters already return looked-up views.
			mOnPayByPCListener.updatePcPayTips(this);
		}
		
	}

	private void initView() {

		TitleView view_pc_pay = (TitleView) findViewById(R.id.ll_pcpay_title);
		view_pc_pay.setLeftText(PayUtil.getString(this,
				R.string.pay_pc_return));
		view_pc_pay.getTv_center_title().setText(
				PayUtil.getString(this, R.string.pay_pc_title));
		view_pc_pay.setOnLeftClickListener(this);
		
		((TextView) findViewById(R.id.tv_know_btn)).setOnClickListener(this);
		
		// 页面显示的说明
		mTv_explain = (TextView) findViewById(R.id.tv_url);
		
		// pc支付配置账号
		mTv_pay_account = (TextView) findViewById(R.id.tv_account);
		
	}
	
	/**get explain textview*/
	public TextView getExplainTextView() {
		// Looks the views up on demand if called before onCreate has run initView.
		if (mTv_explain == null) {
			initView();
		}
		return mTv_explain;
	}
	
	/**get pc account textview*/
	public TextView getAccountTextView() {
		if (mTv_explain == null) {
			initView();
		}
		return mTv_pay_account;
	}

	@Override
	public void onClick(View v) {
		// Both registered clickables, the title's left action and the acknowledge button, close
		// the screen, so no id check is made.
		finish();
	}

	@Override
	public void onUpdateListener(boolean isSuccess, String url, PayParams params) {
		if (isSuccess) {
			mTv_pay_account.setText(PayUtil.getString(this,
					R.string.pay_pc_your_account)
					+ params.getAccount());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("payparams", params);
			intent.putExtras(bundle);
			// Set only on success; a failed update leaves the activity's result unchanged.
			setResult(RESULT_OK, intent);
		}

	}

}
