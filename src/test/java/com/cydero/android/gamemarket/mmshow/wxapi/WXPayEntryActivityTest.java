package com.cydero.android.gamemarket.mmshow.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cj.xinhai.show.pay.PayTestSupport;
import com.cj.xinhai.show.pay.activity.PayCoreActivity;
import com.cj.xinhai.show.pay.params.PayParams;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType.PayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * WeChat's pay entry, opened by WeChat with its answer after the WeChat pay handler left the order
 * there: the answer (the stand-in's: cancelled) reaches the pay callback with the order, and the entry
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WXPayEntryActivityTest {

    @Test
    public void weChatsAnswerReachesThePayCallbackWithTheOrder() {
        PayTestSupport.Report report = new PayTestSupport.Report();
        PayCoreActivity.setOnPayCallback(report);
        PayParams params = new PayParams();
        params.setPayMoney(10);
        WXPayEntryActivity.setOrderId("W100");
        WXPayEntryActivity.setPayParams(params);

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();

        assertEquals(PayStatus.PSE_CANCLE, report.status);
        assertEquals(PayChannel.ChannelType.CTE_NULL, report.channel);
        assertEquals(3, report.index);
        assertEquals("W100", report.obj);
        assertTrue(entry.isFinishing());
        PayCoreActivity.setOnPayCallback(null);
    }
}
