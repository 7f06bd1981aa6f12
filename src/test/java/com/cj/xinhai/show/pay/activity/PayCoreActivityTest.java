package com.cj.xinhai.show.pay.activity;

import static com.cj.xinhai.show.pay.PayTestSupport.answer;
import static com.cj.xinhai.show.pay.PayTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import apiserver.ApiServer;

import com.cj.xinhai.show.pay.PayLauncher;
import com.cj.xinhai.show.pay.PayTestSupport;
import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;
import com.cydero.android.gamemarket.mmshow.wxapi.WXPayEntryActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayCoreActivityTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ApiServer server;
    private final PayTestSupport.Caller caller = new PayTestSupport.Caller();
    private Activity host;

    @Before
    public void startServer() throws Exception {
        server = PayTestSupport.startServer(data.getRoot());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private PayCoreActivity open(int money) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        PayLauncher.init(host, "test001", "");
        PayParams params = new PayParams();
        params.setUid(55116);
        params.setSession_id("s1");
        params.setNickName("test");
        params.setConsumeType(1);
        params.setPayMoney(money);
        PayLauncher.startPay(host, params, caller);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PayCoreActivity.class, intent).setup().get();
    }

    /** Runs the outside SDK's screen that the pay screen started, and hands its answer back. */
    private void runStartedScreen(PayCoreActivity core, Class<? extends Activity> screen) throws Exception {
        final ShadowActivity shadow = shadowOf(core);
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = shadow.getNextStartedActivityForResult()) != null);
        Activity sdk = Robolectric.buildActivity(screen, started[0].intent).setup().get();
        shadow.receiveResult(started[0].intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    @Test
    public void aliPayTakesServerOrderToTheStoreAndReportsUnpaid() throws Exception {
        answer(data.getRoot(), "/pay2/alipay/user_payv2.php", "{\"result\":1,\"oid\":\"A100\",\"data\":\"order=A100\"}");
        PayCoreActivity core = open(10);

        core.findViewById(R.id.payitem_ac_paycore_btn_ali).performClick();
        await(() -> caller.checkStatus != null);

        assertEquals(PayStatus.PSE_FAILED, caller.payStatus);
        assertEquals(0, caller.money);
        assertEquals(PayStatus.PSE_FAILED, caller.checkStatus);
        assertFalse(caller.correct);
        assertTrue(core.isFinishing());
    }

    @Test
    public void unionPayOrderRefusedByServerReportsFailure() throws Exception {
        PayCoreActivity core = open(10);

        core.findViewById(R.id.payitem_ac_paycore_btn_union_bank).performClick();
        await(() -> caller.checkStatus != null);

        assertEquals(PayStatus.PSE_FAILED, caller.payStatus);
        assertTrue(core.isFinishing());
    }

    @Test
    public void unionPayScreenAnswerReachesCallerAsCancelled() throws Exception {
        answer(data.getRoot(), "/pay/uppay/user_pay.php", "{\"result\":1,\"tn\":\"T1\",\"order\":\"U100\"}");
        PayCoreActivity core = open(10);

        core.findViewById(R.id.payitem_ac_paycore_btn_union_bank).performClick();
        runStartedScreen(core, PayActivity.class);
        await(() -> caller.checkStatus != null);

        assertEquals(PayStatus.PSE_CANCLE, caller.payStatus);
        assertEquals(PayStatus.PSE_CANCLE, caller.checkStatus);
    }

    @Test
    public void paypalScreenAnswerReachesCallerAsCancelled() throws Exception {
        PayCoreActivity core = open(10);

        core.findViewById(R.id.payitem_ac_paycore_btn_paypal).performClick();
        runStartedScreen(core, PaymentActivity.class);

        assertEquals(PayStatus.PSE_CANCLE, caller.payStatus);
        assertFalse(caller.correct);
    }

    @Test
    public void weChatOrderThenWeChatAnswerReachesCallerAsCancelled() throws Exception {
        answer(data.getRoot(), "/app/pay/weixin/hanghang_user_pay_luoke.php", "{\"code\":200,\"data\":{\"prepay_id\":\"wx1\"}}");
        WXPayEntryActivity.setPayParams(null);
        PayCoreActivity core = open(10);

        core.findViewById(R.id.mit_pay_wechat).performClick();
        await(() -> WXPayEntryActivity.getPayParams() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();

        assertEquals(PayStatus.PSE_CANCLE, caller.payStatus);
        assertTrue(core.isFinishing());
    }

    @Test
    public void smsPayWithoutOperatorConfigReportsFailure() throws Exception {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator("46000");
        shadowOf(tm).setSubscriberId("460001234567890");
        PayConfig.setAllowDialog(true);
        PayCoreActivity core = open(10);

        core.findViewById(R.id.payitem_ac_paycore_btn_as_msg).performClick();

        assertEquals(PayStatus.PSE_FAILED, caller.payStatus);
        assertTrue(core.isFinishing());
    }

    @Test
    public void withoutPresetAmountEachWayOpensItsOwnScreen() throws Exception {
        PayCoreActivity core = open(0);
        int[] buttons = {R.id.payitem_ac_paycore_btn_ali, R.id.payitem_ac_paycore_btn_inapp, R.id.payitem_ac_paycore_btn_pc};
        Class<?>[] screens = {MorePayActivity.class, InAppBillingActivity.class, PcPayActivity.class};

        for (int i = 0; i < buttons.length; i++) {
            core.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(core).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        core.findViewById(R.id.payitem_ac_paycore_btn_stripe).performClick();
        Intent more = shadowOf(core).getNextStartedActivity();
        assertEquals(40, ((PayParams) more.getSerializableExtra(PayCoreActivity.PAY_PARAMS_UI)).getPayType());
    }

    @Test
    public void backCancelsThePaymentWithNoResult() throws Exception {
        PayCoreActivity core = open(10);

        core.onBackPressed();

        assertEquals(PayStatus.PSE_NULL, caller.payStatus);
        assertEquals(PayStatus.PSE_NULL, caller.checkStatus);
        assertTrue(core.isFinishing());
    }
}
