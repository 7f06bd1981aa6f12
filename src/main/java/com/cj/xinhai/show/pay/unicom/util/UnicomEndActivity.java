package com.cj.xinhai.show.pay.unicom.util;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.xinhai.show.pay.activity.BasePayActivity;

/**
 * 联通话费支付的结果页。参数result_extra：200 支付成功，其他（100）支付失败。
 */
public class UnicomEndActivity extends BasePayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "联通支付结果界面";
        boolean success = getIntent().getIntExtra("result_extra", 100) == 200;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView result = new TextView(this);
        result.setTextSize(20);
        result.setGravity(Gravity.CENTER);
        result.setText(success ? "支付成功" : "支付失败");
        root.addView(result);

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
