package com.cj.xinhai.show.pay.activity;

import static com.cj.xinhai.show.pay.PayTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;

import com.cj.xinhai.show.pay.PayTestSupport;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppBillingActivityTest {

    @Test
    public void storeThatSellsNothingEndsThePaymentUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the store's billing service answers through the stand-in
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "InAppBillingService"), new Binder());
        PayTestSupport.Report report = new PayTestSupport.Report();
        PayCoreActivity.setOnPayCallback(report);
        PayParams params = new PayParams();
        params.setUid(55116);
        params.setPayType(42);
        Intent intent = new Intent(app, InAppBillingActivity.class);
        intent.putExtra(PayCoreActivity.PAY_PARAMS_UI, params);

        InAppBillingActivity billing = Robolectric.buildActivity(InAppBillingActivity.class, intent).setup().get();
        await(() -> report.status != null);

        assertEquals(PayStatus.PSE_FAILED, report.status);
        assertEquals(PayChannel.ChannelType.CTE_NULL, report.channel);
        assertEquals(42, report.index);
        assertTrue(billing.isFinishing());
    }
}
