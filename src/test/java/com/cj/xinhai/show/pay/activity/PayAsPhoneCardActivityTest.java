package com.cj.xinhai.show.pay.activity;

import static com.cj.xinhai.show.pay.PayTestSupport.answer;
import static com.cj.xinhai.show.pay.PayTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import apiserver.ApiServer;

import com.cj.xinhai.show.pay.PayTestSupport;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayAsPhoneCardActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private final PayTestSupport.Report report = new PayTestSupport.Report();
    private PayAsPhoneCardActivity card;

    @Before
    public void open() {
        PayParams params = new PayParams();
        params.setUid(55116);
        params.setSession_id("s1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayAsPhoneCardActivity.class);
        intent.putExtra(PayCoreActivity.PAY_PHONE_CARD_PARAMS, params);
        card = Robolectric.buildActivity(PayAsPhoneCardActivity.class, intent).setup().get();
        PayCoreActivity.setOnPayCallback(report);
    }

    private String submit(String no, String pwd) {
        ((EditText) card.findViewById(R.id.et_ac_pay_as_phone_card_uno)).setText(no);
        ((EditText) card.findViewById(R.id.et_ac_pay_as_phone_card_pwd)).setText(pwd);
        card.onClick(card.findViewById(R.id.btn_pay_as_phone_card_submit));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void wrongEntriesAreRefusedBeforeAnyOrder() {
        assertEquals("请选择充值卡面额", submit("1234567890", "12345678"));
        ((RadioButton) card.findViewById(R.id.rb_50)).setChecked(true);
        assertEquals("请输入充值卡卡号", submit("", "12345678"));
        assertEquals("充值卡序列号长度错误", submit("123456789", "12345678"));
        assertEquals("请输入充值卡密码", submit("1234567890", ""));
        assertEquals("充值卡密码长度错误", submit("1234567890", "1234567"));
        assertNull(report.status);
    }

    @Test
    public void rightEntryGoesToTheCardHandlerAndItsAnswerIsReported() throws Exception {
        answer(data.getRoot(), "/pay/yeecard/user_pay.php", "{\"result\":0}");
        ApiServer server = PayTestSupport.startServer(data.getRoot());
        try {
            ((RadioButton) card.findViewById(R.id.rb_50)).setChecked(true);
            submit("1234567890", "12345678");
            await(() -> report.status != null);
        } finally {
            server.stop();
        }

        assertEquals(PayStatus.PSE_FAILED, report.status);
        assertEquals(6, report.index);
    }
}
