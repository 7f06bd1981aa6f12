package com.cj.xinhai.show.pay.activity;

import static com.cj.xinhai.show.pay.PayTestSupport.answer;
import static com.cj.xinhai.show.pay.PayTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.cj.xinhai.show.pay.PayTestSupport;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.model.RechargeConfig;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MorePayActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private MorePayActivity open(int payType, RechargeConfig discount) {
        PayParams params = new PayParams();
        params.setUid(55116);
        params.setSession_id("s1");
        params.setConsumeType(1);
        params.setPayType(payType);
        params.setDiscountBean(discount);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MorePayActivity.class);
        intent.putExtra(PayCoreActivity.PAY_PARAMS_UI, params);
        return Robolectric.buildActivity(MorePayActivity.class, intent).setup().get();
    }

    @Test
    public void typedAmountIsPaidThroughTheChosenWayAndItsAnswerReported() throws Exception {
        answer(data.getRoot(), "/pay/uppay/user_pay.php", "{\"result\":0,\"msg\":\"订单创建失败\"}");
        ApiServer server = PayTestSupport.startServer(data.getRoot());
        PayTestSupport.Report report = new PayTestSupport.Report();
        PayCoreActivity.setOnPayCallback(report);
        try {
            MorePayActivity more = open(5, null);
            ((EditText) more.findViewById(R.id.et_pay_to_pay_money_et)).setText("50");
            more.onClick(more.findViewById(R.id.btn_pay_to_pay_submit));
            await(() -> report.status != null);

            assertEquals(50, more.params.getPayMoney());
            assertEquals(PayStatus.PSE_FAILED, report.status);
            assertEquals(PayChannel.ChannelType.CTE_HTTP, report.channel);
            assertEquals(5, report.index);
            assertEquals("订单创建失败", report.obj);
            assertTrue(more.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void coinsFollowTheCurrencyAndTheWealthDiscount() throws Exception {
        RechargeConfig rich = new RechargeConfig.Builder(11, "富豪").build();
        MorePayActivity alipay = open(4, rich);
        ((EditText) alipay.findViewById(R.id.et_pay_to_pay_money_et)).setText("1000");
        TextView desc = (TextView) alipay.findViewById(R.id.tv_ac_pay_to_pay_xiubi_desc);
        // 1000 yuan is 100000 coins, and level 11 adds the 2.0% of the 1000 tier
        assertEquals("元(102000秀币)", desc.getText().toString());

        MorePayActivity poorer = open(4, new RechargeConfig.Builder(10, "").build());
        ((EditText) poorer.findViewById(R.id.et_pay_to_pay_money_et)).setText("1000");
        assertEquals("元(100000秀币)", ((TextView) poorer.findViewById(R.id.tv_ac_pay_to_pay_xiubi_desc)).getText().toString());

        MorePayActivity paypal = open(41, null);
        ((EditText) paypal.findViewById(R.id.et_pay_to_pay_money_et)).setText("10");
        // dollars count six yuan each
        assertEquals("美元(6000秀币)", ((TextView) paypal.findViewById(R.id.tv_ac_pay_to_pay_xiubi_desc)).getText().toString());
    }
}
