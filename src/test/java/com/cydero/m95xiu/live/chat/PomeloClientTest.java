package com.cydero.m95xiu.live.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat client against a tiny local gate and chat host: request/answer, a push, a lost connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PomeloClientTest {
    private final BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
    private ServerSocket server;
    private PomeloClient client;

    @After
    public void tearDown() throws Exception {
        if (client != null) {
            client.close();
        }
        server.close();
    }

    @Test
    public void entersThroughGateGetsPushAndHearsLostConnection() throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        client = new PomeloClient("127.0.0.1", server.getLocalPort(), "sid-1", "42", "7", false);
        client.setCallback(new PomeloClient.Callback() {
            public void onMessage(JSONObject msg) { heard.add("message " + msg.optString("content")); }
            public void onRequestSent(String route) { }
            public void onEventReceived(String event) { }
            public void onEntered() { heard.add("entered"); }
            public void onDisconnected() { heard.add("disconnected"); }
            public void onWebsocketDisabled() { heard.add("disabled"); }
        });

        try (Socket gate = server.accept()) {
            JSONObject query = new JSONObject(reader(gate).readLine());
            assertEquals("gate.gateHandler.queryEntry", query.getString("route"));
            assertEquals("sid-1", query.getJSONObject("body").getString("sid"));
            writer(gate).println("{\"id\":" + query.getInt("id") + ",\"body\":{\"code\":200,\"host\":\"127.0.0.1\",\"port\":"
                    + server.getLocalPort() + "}}");
        }

        Socket chat = server.accept();
        BufferedReader in = reader(chat);
        PrintWriter out = writer(chat);
        JSONObject enter = new JSONObject(in.readLine());
        assertEquals("sioconnector.entryHandler.enter", enter.getString("route"));
        assertEquals("7", enter.getJSONObject("body").getString("rid"));
        out.println("{\"id\":" + enter.getInt("id") + ",\"body\":{\"code\":200}}");
        assertEquals("entered", heard.poll(5, TimeUnit.SECONDS));

        out.println("{\"route\":\"onChat\",\"body\":{\"msgType\":1,\"content\":\"hello\"}}");
        assertEquals("message hello", heard.poll(5, TimeUnit.SECONDS));

        chat.close();
        assertEquals("disconnected", heard.poll(5, TimeUnit.SECONDS));
    }

    private static BufferedReader reader(Socket socket) throws Exception {
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    }

    private static PrintWriter writer(Socket socket) throws Exception {
        return new PrintWriter(new java.io.OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
    }
}
