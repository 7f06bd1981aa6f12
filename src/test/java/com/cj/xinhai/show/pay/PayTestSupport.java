package com.cj.xinhai.show.pay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import com.cj.lib.app.http.ServerConfig;
import com.cj.xinhai.show.pay.callback.PayCallBack;
import com.cj.xinhai.show.pay.callback.PayCallback;
import com.cj.xinhai.show.pay.type.PayChannel;
import com.cj.xinhai.show.pay.type.PayStatusType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The pay server stand-in on the pay host's port, answering from a folder the test fills. */
public final class PayTestSupport {

    public static ApiServer startServer(File dataDir) throws Exception {
        String host = ServerConfig.PAY_HOST;
        return ApiServer.start(dataDir, Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
    }

    public static void answer(File dataDir, String path, String json) throws Exception {
        File file = new File(dataDir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** What the caller of PayLauncher hears. */
    public static class Caller implements PayCallback {
        public PayStatusType.PayStatus payStatus;
        public int money = -1;
        public PayStatusType.PayStatus checkStatus;
        public Boolean correct;
        public Object checkObj;

        @Override
        public void onPayListener(PayStatusType.PayStatus status, int money) {
            payStatus = status;
            this.money = money;
        }

        @Override
        public void onMoneyCheckListener(PayStatusType.PayStatus status, boolean isCorrect, int code, Object obj) {
            checkStatus = status;
            correct = isCorrect;
            checkObj = obj;
        }
    }

    /** What a handler reports to PayCoreActivity's callback. */
    public static class Report implements PayCallBack {
        public PayStatusType.PayStatus status;
        public PayChannel.ChannelType channel;
        public int index;
        public Object obj;

        @Override
        public void onPayCallBack(PayStatusType.PayStatus status, PayChannel.ChannelType type, int tag, Object obj) {
            this.status = status;
            this.channel = type;
            this.index = tag;
            this.obj = obj;
        }
    }

    private PayTestSupport() {
    }
}
