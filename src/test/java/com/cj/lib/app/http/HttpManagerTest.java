package com.cj.lib.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    private HttpServer server;
    private String postedBody;
    private String platformHeader;

    private final Object[] delivered = new Object[3];

    private final HttpManager.HttpCallback<JSONObject> callback = new HttpManager.HttpCallback<JSONObject>() {
        @Override
        public void onHttpListener(boolean succeed, JSONObject result) {
            delivered[0] = succeed;
            delivered[1] = result;
            delivered[2] = Thread.currentThread() == Looper.getMainLooper().getThread();
        }
    };

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body on 127.0.0.1 and points the manager's https requests at it over plain http. */
    private HttpManager managerServing(final String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            platformHeader = exchange.getRequestHeaders().getFirst("platform");
            postedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();

        HttpManager manager = new HttpManager();
        Field field = HttpManager.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(manager);
        field.set(manager, client.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder()
                    .url(request.url().newBuilder().scheme("http").build()).build());
        }).build());
        return manager;
    }

    private String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    private void awaitCallback() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (delivered[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void postJsonDeliversParsedAnswerOnMainThread() throws Exception {
        HttpManager manager = managerServing("{\"ret\":1,\"msg\":\"\\u6210\\u529f\"}");
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("uid", "55116");

        manager.postJson(host(), "/pay/order.php", params, callback);
        awaitCallback();

        assertEquals(true, delivered[0]);
        assertEquals(1, ((JSONObject) delivered[1]).getInt("ret"));
        assertEquals("成功", ((JSONObject) delivered[1]).getString("msg"));
        assertEquals(true, delivered[2]);
        assertEquals("1", platformHeader);
        assertTrue(postedBody.contains("name=\"uid\"") && postedBody.contains("55116"));
    }

    @Test
    public void answerThatIsNotJsonReachesCallbackAsErrorJson() throws Exception {
        HttpManager manager = managerServing("<html>busy</html>");

        manager.getJson(host(), "/pay/list.php", null, callback);
        awaitCallback();

        assertEquals(false, delivered[0]);
        assertEquals("code:200, 系统繁忙，请稍后再试", ((JSONObject) delivered[1]).getString("error"));
        assertEquals(true, delivered[2]);
    }

    @Test
    public void connectionFailureReachesCallbackAsErrorJsonOnMainThread() throws Exception {
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int closedPort = socket.getLocalPort();
        socket.close();

        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addIntParam("uid", 55116);
        new HttpManager().postJson("127.0.0.1:" + closedPort, "/pay/order.php", params, callback);
        awaitCallback();

        assertEquals(false, delivered[0]);
        assertEquals("系统繁忙，请稍后再试", ((JSONObject) delivered[1]).getString("error"));
        assertEquals(true, delivered[2]);
    }
}
