package com.cj.lib.register;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cj.lib.app.data.model.RegisterInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.lib.register.util.RegisterReporter;
import com.cj.lib.register.util.RegisterUtil;

import org.json.JSONObject;

/**
 * 统计激活后台服务：未激活且有网络时，先上报用户信息取得guid，再请求激活，
 * 把服务器返回的guid、state、flag存入本地记录，完成后自行停止。
 */
public class RegisterService extends Service {

    private boolean running = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (running) {
            return START_NOT_STICKY;
        }
        if (RegisterUtil.isRegistered(this) || !RegisterUtil.isNetworkConnected(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }

        running = true;
        RegisterInfo info = RegisterUtil.getStoredRegisterInfo(this);
        if (info.getGuid() == null || info.getGuid().equals("")) {
            RegisterReporter.getInstance(this).sendCollectInfo(this, new CollectCallback());
        } else {
            activate();
        }
        return START_NOT_STICKY;
    }

    private void activate() {
        RegisterReporter.getInstance(this).sendActivationCheck(this, new ActivationCallback());
    }

    private void finish() {
        running = false;
        stopSelf();
    }

    private class CollectCallback implements HttpManager.HttpCallback<String> {
        @Override
        public void onHttpListener(boolean succeed, String result) {
            try {
                String guid = succeed ? new JSONObject(result).optString("guid") : "";
                if (!guid.equals("")) {
                    RegisterInfo info = RegisterUtil.getStoredRegisterInfo(RegisterService.this);
                    info.setGuid(guid);
                    RegisterUtil.saveRegisterInfo(RegisterService.this, info);
                    activate();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    private class ActivationCallback implements HttpManager.HttpCallback<String> {
        @Override
        public void onHttpListener(boolean succeed, String result) {
            if (succeed) {
                try {
                    JSONObject json = new JSONObject(result);
                    RegisterInfo info = RegisterUtil.getStoredRegisterInfo(RegisterService.this);
                    info.setState(json.optInt("state", info.getState()));
                    info.setFlag(json.optInt("flag", info.getFlag()));
                    RegisterUtil.saveRegisterInfo(RegisterService.this, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }
}
