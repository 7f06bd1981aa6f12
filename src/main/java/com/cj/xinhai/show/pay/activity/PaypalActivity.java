/*
 * Shows a static instruction page for paying by transfer. It has a title whose left action
 * finishes the activity, and one text view filled with localized instructions, an English copy of
 * the same details and a currency-rate line. No payment or result handling happens here.
 */
package com.cj.xinhai.show.pay.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.prompt.PayUtil;
import com.cj.xinhai.show.pay.view.TitleView;

public class PaypalActivity extends BasePayActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_paypal);
		pageName="贝宝支付";
		
		TitleView view_paypal=(TitleView) findViewById(R.id.ll_paypal_title);
		view_paypal.setLeftText(PayUtil.getString(this, R.string.pay_paypal_return));
		view_paypal.getTv_center_title().setText(PayUtil.getString(this, R.string.pay_paypal_title));
		// Only closes the page; no result is set.
		view_paypal.setOnLeftClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvContent = (TextView) findViewById(R.id.tv_paypal_content);
		// Appended in order: the localized first paragraph, the account line with the second
		// paragraph, two contact lines sharing one label resource, then the English block and the
		// rate line.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(PayUtil.getString(this, R.string.pay_paypal_content_one)+ " \n\n");
		ssb.append("paypal-account@mail.example\n"
				+ PayUtil.getString(this, R.string.pay_paypal_content_two)
				+ "\n\n");
		ssb.append(PayUtil.getString(this, R.string.pay_paypal_content_third)
							+"QQ1："
							+ "10000001 \n"
							+ PayUtil.getString(this, R.string.pay_paypal_content_third)
							+"QQ2："
							+ "10000002" + "\n\n");
		ssb.append("Please transfer payment to PayPal \n\naccount : paypal-account@mail.example \nwith your Example user ID.\n\nCustomer Service QQ1: 10000001 \nCustomer Service QQ2: 10000002");
		ssb.append("\n\n1USD=6RMB");
		// BufferType.SPANNABLE keeps the text as a spannable buffer inside the view.
		tvContent.setText(ssb, TextView.BufferType.SPANNABLE);
	}
}
