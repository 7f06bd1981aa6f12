package com.cydero.m95xiu.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.cj.lib.app.http.HttpManager;
import com.cj.lib.app.http.ServerConfig;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Object[] delivered = new Object[3];

    @Test
    public void requestReachesApiServerStandInAndAnswersOnMainThread() throws Exception {
        String host = ServerConfig.API_HOST;
        int port = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
        ApiServer server = ApiServer.start(new File("stubs/apiserver/data"), port);
        try {
            HttpManager.RequestParams params = new HttpManager.RequestParams();
            params.addParam("page_index", "0");
            ApiClient.requestWithCommon("/show/anchor_list_v3.php", params, new HttpManager.HttpCallback<JSONObject>() {
                @Override
                public void onHttpListener(boolean succeed, JSONObject result) {
                    delivered[0] = succeed;
                    delivered[1] = result;
                    delivered[2] = Thread.currentThread() == Looper.getMainLooper().getThread();
                }
            });
            long end = System.currentTimeMillis() + 15000;
            while (delivered[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            server.stop();
        }

        assertEquals(true, delivered[0]);
        JSONObject answer = (JSONObject) delivered[1];
        assertEquals(1, answer.getInt("result"));
        assertEquals("小雨点", answer.getJSONArray("user_info").getJSONObject(0).getString("nickname"));
        assertEquals(true, delivered[2]);
    }
}
