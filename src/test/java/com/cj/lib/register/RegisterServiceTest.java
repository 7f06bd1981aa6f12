package com.cj.lib.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cydero.m95xiu.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The register service that the app starts: its report of the device gives the SIM's own number as the phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterServiceTest {

    @Test
    public void theReportSendsTheSimsNumberAsThePhone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+8613800138000");
        try (TestApi api = TestApi.serve("register")) {
            Robolectric.buildService(RegisterService.class).create().startCommand(0, 1);

            assertTrue(TestApi.await(() -> api.sent("/advert/https/collect_info.php") != null));
            assertEquals("8613800138000", api.sent("/advert/https/collect_info.php").get("phone"));
        }
    }
}
