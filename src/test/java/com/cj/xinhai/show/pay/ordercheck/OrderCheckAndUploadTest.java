package com.cj.xinhai.show.pay.ordercheck;

import static com.cj.xinhai.show.pay.PayTestSupport.answer;
import static com.cj.xinhai.show.pay.PayTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import apiserver.ApiServer;

import com.cj.xinhai.show.pay.PayTestSupport;
import com.cj.xinhai.show.pay.db.PayOrder;
import com.cj.xinhai.show.pay.db.PayOrderDao;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.type.PayChannel.ChannelType;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;
import com.cj.xinhai.show.pay.upload.PayOrderUploader;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderCheckAndUploadTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private ApiServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private final PayTestSupport.Caller caller = new PayTestSupport.Caller();
    private final PayParams params = new PayParams();

    @Before
    public void startServer() throws Exception {
        server = PayTestSupport.startServer(data.getRoot());
        params.setUid(55116);
        params.setSession_id("s1");
        params.setConsumeType(1);
        params.setPayMoney(20);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<PayOrder> stored() {
        PayOrderDao dao = new PayOrderDao(context);
        List<PayOrder> orders = dao.queryAll();
        dao.close();
        return orders;
    }

    @Test
    public void orderWhoseUploadFailsIsKeptAndUploadedLater() throws Exception {
        answer(data.getRoot(), "/chargeback/orderv2.php", "{\"result\":0}");
        PayOrder order = PayOrderUploader.fillOrder(PayOrderUploader.buildOrder(context, params), 1, "S100", "30000", "20260101120000");

        PayOrderUploader.uploadOrderAsync(context, order);
        await(() -> stored().size() == 1);
        PayOrder kept = stored().get(0);
        assertEquals("55116", kept.getUid());
        assertEquals("S100", kept.getOrderId());
        assertEquals("20", kept.getMoney());
        assertEquals(1, kept.getConsumeType());
        // the order is posted in the body, not put in the address
        String[] upload = server.requests().get(0).split("\n\n", 2);
        assertEquals("/chargeback/orderv2.php?null", upload[0]);
        assertTrue(upload[1], upload[1].contains("S100"));

        answer(data.getRoot(), "/chargeback/orderv2.php", "{\"result\":1}");
        OrderUploadManager.getInstance().uploadLocalOrders(context);
        await(() -> stored().isEmpty());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void paidOrderIsCheckedWithTheServerUntilItConfirms() throws Exception {
        answer(data.getRoot(), "/api/check_order.php", "{\"result\":3,\"msg\":\"等待确认\"}");

        PayCallbackHandler.create(context, params, caller).onPayCallBack(PayStatus.PSE_SUCCESSED, ChannelType.CTE_HTTP, 4, "A100");
        assertEquals(PayStatus.PSE_SUCCESSED, caller.payStatus);
        assertEquals(20, caller.money);
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, caller.checkStatus);

        answer(data.getRoot(), "/api/check_order.php", "{\"result\":1,\"userinfo\":{\"coin\":2000}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        await(() -> caller.checkStatus != null);

        assertEquals(PayStatus.PSE_SUCCESSED, caller.checkStatus);
        assertTrue(caller.correct);
        assertEquals(2000, ((JSONObject) caller.checkObj).getJSONObject("userinfo").getInt("coin"));
    }

    @Test
    public void httpsPaidOrderIsUploadedAndTheServerRefusalReported() throws Exception {
        answer(data.getRoot(), "/pay/httpspay/user_pay.php", "{\"result\":0,\"msg\":\"订单不存在\"}");

        PayCallbackHandler.create(context, params, caller).onPayCallBack(PayStatus.PSE_SUCCESSED, ChannelType.CTE_HTTPS, 19, null);
        await(() -> caller.checkStatus != null);

        assertFalse(caller.correct);
        assertEquals("订单不存在", caller.checkObj);
    }

    @Test
    public void successWithoutAChannelToCheckIsReportedUnconfirmed() {
        PayCallbackHandler.create(context, params, caller).onPayCallBack(PayStatus.PSE_SUCCESSED, ChannelType.CTE_NULL, 42, "");

        assertEquals(PayStatus.PSE_SUCCESSED, caller.payStatus);
        assertEquals(PayStatus.PSE_FAILED, caller.checkStatus);
        assertFalse(caller.correct);
    }
}
