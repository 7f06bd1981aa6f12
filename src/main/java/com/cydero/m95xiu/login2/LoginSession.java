/*
 * Checks the stored login with the server and applies the reply to app-wide state. verify() picks
 * the uid and session id, and sendSession() posts them with device, SIM and operator details. A
 * SessionResponseListener receives the reply, and SessionDataHandler then calls the
 * package-private handle methods here in turn: live titles, game switches, free gift settings,
 * goods, SMS pay codes, and finally the login state. The verifying flag blocks a second request
 * until a response arrives. The Handler built in the constructor schedules retries after failures,
 * and results reach the caller through LoginListener.
 */
package com.cydero.m95xiu.login2;

import android.content.Context;
import android.os.Handler;

import com.cj.lib.app.device.SimInfo;
import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.web.sms.SmsPayManager;
import com.cj.xinhai.show.pay.ww.sms.queue.PayTypeQueue;
import com.cj.xinhai.show.pay.ww.sms.queue.PctePayKind;
import com.cj.xinhai.show.pay.ww.sms.paykind.TelecomPayKind;
import com.cj.xinhai.show.pay.ww.sms.type.superpay.SuperPaySms;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.GameSetBean;
import com.cydero.m95xiu.bean.LivePopActivityBean;
import com.cydero.m95xiu.bean.ManGodBean;
import com.cydero.m95xiu.bean.UserInforShareBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ConfigManager;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RangeMoneyManager;
import com.cydero.m95xiu.util.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginSession {

    /**
     * onLoginResult receives 0, 1 or 2 from handleLoginResult. onVerifyResult reports whether the
     * goods info parsed without an exception.
     */
    public interface LoginListener {
        void onLoginResult(int result);
        void onVerifyResult(boolean success);
    }

    private LoginListener listener;
    /**
     * Sent unchanged as the infoType parameter of each session request.
     */
    private int infoType;
    Context context;
    Handler handler;

    public LoginSession(Context context, int infoType, LoginListener listener) {
        this.context = context;
        this.infoType = infoType;
        this.listener = listener;
        // Handler() binds to the Looper of the constructing thread, so the retry Runnables posted
        // by the response classes run there. The constructor must therefore run on a thread that
        // has a Looper.
        this.handler = new Handler();
    }

    /**
     * Set after a request is sent and cleared by SessionResponseListener on any response, so
     * verify() calls in between return at once.
     */
    boolean verifying;

    public void verify() {
        if (verifying) {
            return;
        }
        // Prefers the ids in the shared session info. Each one that is null falls back on the user
        // stored in AppPrefs, whose numeric uid is turned into a string.
        UserInforShareBean sessionInfo = SessionManager.getInstance().getShareInfo();
        sendSession(sessionInfo.getUid() == null ? String
                .valueOf(AppPrefs.getInstance().getUser().getuId()) : sessionInfo
                .getUid(), sessionInfo.getSid() == null ? AppPrefs.getInstance().getUser()
                .getuSessionId() : sessionInfo.getSid());
        verifying = true;
    }

    /**
     * Builds the request and sends it without touching verifying, so a direct caller bypasses the
     * guard in verify(). The reply goes to a new SessionResponseListener bound to this session.
     */
    public void sendSession(String uid, String session) {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("uid", uid);
        params.addParam("session_id", session);
        params.addParam("infoType", "" + infoType);
        // isp is the code from getPayOperator. For example, operator type 2 is sent as 5.
        params.addParam("isp", "" + getPayOperator(context));
        params.addParam("interface", "95mv1");
        params.addParam("imei", AppConfig.imei);
        params.addParam("imsi", SimInfo.getImsi(context));
        params.addParam("channel", AppConfig.channel);
        params.addParam("iccid", SimInfo.getIccid(context));
        params.addParam("version_code", AppConfig.versionCode);
        params.addIntParam("client_side", 2);

        // operator type: 1 mobile, 2 telecom, 3 unicom
        if (SimInfo.getOperatorType(context) == 1) {
            params.addParam("use_mobile", "6,7,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25");
        } else if (SimInfo.getOperatorType(context) == 2) {
            params.addParam("use_telcom", "1,2,3,4");
        } else if (SimInfo.getOperatorType(context) == 3) {
            params.addParam("use_unicom", "1,2,3,4");
        }
        params.addParam("pkg", context.getPackageName());

        ApiClient.requestRaw("/user2/session95bobov4.php", params, new SessionResponseListener(this));
    }

    /**
     * Applies the login part of the reply. Codes 0 and 2 clear the login and log out before
     * notifying with the same code. Code 1 stores the user from object and notifies 1. Any other
     * code notifies 0 without logging out.
     */
    public void handleLoginResult(int result, JSONObject object) {
        switch (result) {
            case 0: // 没有登录
                AppPrefs.getInstance().setLogin(false);
                AppPrefs.getInstance().logout(context);
                if (listener != null) {
                    listener.onLoginResult(0);
                }
                break;
            case 1: // 登录
                try {
                    // The user is updated from the JSON before it is saved, and login is set true
                    // only after the saves. If a JSONException is thrown in this block, the rest
                    // of it is skipped and the listener gets no result for this reply.
                    AppPrefs.getInstance().updateUser(AppPrefs.LoginType.pt_normalLogin,
                            object);
                    AppPrefs.getInstance().saveUser();
                    AppPrefs.getInstance().saveSessionInfo();
                    AppPrefs.getInstance().setLogin(true);
                    AppPrefs.setCounts(object);
                    AppPrefs.cacheUserToDb(LokApp.getInstance(), false);
                    if (listener != null) {
                        listener.onLoginResult(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                AppPrefs.getInstance().setLogin(false);
                AppPrefs.getInstance().logout(context);
                if (listener != null) {
                    listener.onLoginResult(2);
                }
                break;
            default:
                if (listener != null) {
                    listener.onLoginResult(0);
                }
                break;
        }
    }

    void handlePayInfo(JSONObject data) {
        // Null data leaves all pay settings unchanged. Otherwise pay_init goes to both the app
        // manager and SuperPaySms, then each operator's pay code list is reloaded.
        if (data != null) {
            LokApp.getInstance().getAppManager().setPayInit(data.optString("pay_init", null));
            SuperPaySms.getInstance().loadConfig(data.optString("pay_init", null));
            handleMobilePayCodes(data.optString("pay_mobile", null));
            handleTelecomPayCodes(data.optString("pay_telcom", null));
            handleUnicomPayCodes(data.optString("pay_unicom", null));
        }
    }

    /**
     * Maps operator type 1, 2 and 3 to 2, 5 and 3. Any other type gives 0.
     */
    private int getPayOperator(Context context) {
        int ISP = 0;
        switch (SimInfo.getOperatorType(context)) {
            case 1:
                ISP = 2;
                break;
            case 2:
                ISP = 5;
                break;
            case 3:
                ISP = 3;
                break;
        }
        return ISP;
    }

    /**
     * 向外部接口发送电信支付类型
     */
    private void handleTelecomPayCodes(String json) {

        // Null or empty input keeps the previous list. The raw JSON is stored before parsing, but
        // the list is cleared only after the JSON parses. Invalid JSON therefore keeps the old
        // entries while the stored string is already the new one.
        if (json != null && !json.equals("")) {
            LogUtil.debug("aaaa", "handleTeleSmsPayCodeType-->" + json);
            LokApp.getInstance().getAppManager().setTelecomPayCodes(json);
            try {
                JSONObject data = new JSONObject(json);
                SmsPayManager.getTeleTypes().clear();
                // Only the groups under keys 2, 6, 10 and 20 are read. A missing key gives null,
                // which registers nothing.
                registerPayCodes(2, 2, data.optString("2", null));
                registerPayCodes(2, 6, data.optString("6", null));
                registerPayCodes(2, 10, data.optString("10", null));
                registerPayCodes(2, 20, data.optString("20", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向外部接口发送联通支付类型
     */
    private void handleUnicomPayCodes(String json) {

        // Same flow as the telecom method, for the unicom list registered under type 3.
        if (json != null && !json.equals("")) {
            LogUtil.debug("aaaa", "handleSmsPayCodeType-->" + json);
            LokApp.getInstance().getAppManager().setUnicomPayCodes(json);

            try {
                JSONObject data = new JSONObject(json);
                SmsPayManager.getUnicomTypes().clear();
                registerPayCodes(3, 2, data.optString("2", null));
                registerPayCodes(3, 6, data.optString("6", null));
                registerPayCodes(3, 10, data.optString("10", null));
                registerPayCodes(3, 20, data.optString("20", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 向外部接口发送移动支付类型
     */
    private void handleMobilePayCodes(String json) {

        // Same flow as the telecom method, for the mobile list registered under type 1.
        if (json != null && !json.equals("")) {
            LogUtil.debug("aaaa", "handleSmsPayCodeType-->" + json);
            LokApp.getInstance().getAppManager().setMobilePayCodes(json);

            try {
                JSONObject data = new JSONObject(json);
                SmsPayManager.getMobileTypes().clear();
                registerPayCodes(1, 2, data.optString("2", null));
                registerPayCodes(1, 6, data.optString("6", null));
                registerPayCodes(1, 10, data.optString("10", null));
                registerPayCodes(1, 20, data.optString("20", null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析注册支付类型的方法,type==2 表示电信，type==1表示移动，type==3表示联通
     * */
    public void registerPayCodes(int type, int g, String paytypes) {

        // Splits paytypes on commas and adds each parsed code to the list for type under group g.
        // For example, type 1, g 6 and "6,7" add PCTE_MM_PAY and then PCTE_POP_MM_PAY under group
        // 6. A token that is not an integer, such as the empty one in "6,,7", is skipped and the
        // rest still register. A type other than 1, 2 or 3 adds nothing.
        if (paytypes == null || paytypes.equals("")) {
            return;
        }
        String[] dest = paytypes.split(",");
        if (dest.length > 0) {
            for (int i = 0; i < dest.length; i++) {
                try {
                    int paytype = Integer.valueOf(dest[i]);
                    if (type == 1) {
                        SmsPayManager.getMobileTypes()
                                .add(g, mapMobilePayType(paytype));
                    } else if (type == 2) {
                        SmsPayManager.getTeleTypes().add(g, mapTelecomPayType(paytype));
                    } else if (type == 3) {
                        SmsPayManager.getUnicomTypes().add(g, mapUnicomPayType(paytype));
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Codes without a case, such as 2 to 5, map to PCTE_NULL, and registerPayCodes still adds that
     * value to the list.
     */
    private PctePayKind.PctePayItem mapMobilePayType(int paytype) {
        PctePayKind.PctePayItem type = PctePayKind.PctePayItem.PCTE_NULL;
        switch (paytype) {
            case 1:
                type = PctePayKind.PctePayItem.PCTE_EPAY;
                break;
            case 6:
                type = PctePayKind.PctePayItem.PCTE_MM_PAY;
                break;
            case 7:
                type = PctePayKind.PctePayItem.PCTE_POP_MM_PAY;
                break;
            case 10:
                type = PctePayKind.PctePayItem.PCTE_MM_HD_PAY;
                break;
            case 11:
                type = PctePayKind.PctePayItem.PCTE_POP_MM_HD_PAY;
                break;
            case 12:
                type = PctePayKind.PctePayItem.PCTE_MM_GOLD_PAY;
                break;
            case 13:
                type = PctePayKind.PctePayItem.PCTE_POP_MM_GOLD_PAY;
                break;
            case 14:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_ELITE;
                break;
            case 15:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_ELITE_POP;
                break;
            case 16:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_SPEC;
                break;
            case 17:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_SPEC_POP;
                break;
            case 18:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_NOBLE;
                break;
            case 19:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_NOBLE_POP;
                break;
            case 20:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_IP6;
                break;
            case 21:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_IP6_POP;
                break;
            case 22:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_EXP;
                break;
            case 23:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_EXP_POP;
                break;
            case 24:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_BEST;
                break;
            case 25:
                type = PctePayKind.PctePayItem.PCTE_CMCC_SP_BEST_POP;
                break;
        }
        return type;
    }

    /**
     * Codes 1 to 4 map to telecom items. Any other code yields TTE_NULL, which is still
     * registered.
     */
    private TelecomPayKind.TelecomPayItem mapTelecomPayType(int paytype) {
        TelecomPayKind.TelecomPayItem type = TelecomPayKind.TelecomPayItem.TTE_NULL;
        switch (paytype) {
            case 1:
                type = TelecomPayKind.TelecomPayItem.TTE_AI;
                break;
            case 2:
                type = TelecomPayKind.TelecomPayItem.TTE_POP_AI;
                break;
            case 3:
                type = TelecomPayKind.TelecomPayItem.TTE_TIANYI;
                break;
            case 4:
                type = TelecomPayKind.TelecomPayItem.TTE_POP_TIANYI;
                break;
        }

        return type;
    }

    /**
     * Codes 1 to 4 map to unicom items. Any other code yields UPTE_NULL, which is still
     * registered.
     */
    private PayTypeQueue.PayType mapUnicomPayType(int paytype) {
        PayTypeQueue.PayType type = PayTypeQueue.PayType.UPTE_NULL;
        switch (paytype) {
            case 1:
                type = PayTypeQueue.PayType.UPTE_EPAY;
                break;
            case 2:
                type = PayTypeQueue.PayType.UPTE_POP_EPAY;
                break;
            case 3:
                type = PayTypeQueue.PayType.UPTE_EPAY_V2;
                break;
            case 4:
                type = PayTypeQueue.PayType.UPTE_POP_EPAY_V2;
                break;
        }
        return type;
    }

    void handleGoodsInfo(JSONObject data) {
        // Reports the verify result: true when ConfigManager parses the goods info without
        // throwing, and false when any exception escapes it. SessionDataHandler calls this before
        // the login result is applied, so onVerifyResult fires before onLoginResult.
        try {
            ConfigManager.getInstance().parseGoodsInfo(data);
            if (listener != null) {
                listener.onVerifyResult(true);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onVerifyResult(false);
            }
            e.printStackTrace();
        }
    }

    void handleGuessSwitch(JSONObject data) {
        LogUtil.log("rgy_session_verify", "猜蛋 --->" + (data == null ? "null" : data.toString()));
        // Null and "{}" are ignored, which leaves the current hot game set in place.
        if (data != null && !data.toString().equals("") && !data.toString().equals("{}")) {
            GameSetBean game = new GameSetBean(data);
            LiveState.getInstance().setHotGameSet(game);
        }
    }

    void handleNiuniuSwitch(JSONObject data) {
        LogUtil.log("rgy_session_verify", "牛牛 --->" + (data == null ? "null" : data.toString()));
        // Null and "{}" are ignored, which keeps the current new game set.
        if (data != null && !data.toString().equals("") && !data.toString().equals("{}")) {
            GameSetBean game = new GameSetBean(data);
            LiveState.getInstance().setNewGameSet(game);
        }
    }

    final void handleFreeGift(JSONObject data) {
        LogUtil.log("rgy_session_verify", data == null ? "null" : data.toString());
        if (data != null) {
            // Null data leaves both values unchanged. Defaults apply per key: apple_num 10 and
            // apple_time 120 seconds. The time arrives in seconds and is stored in milliseconds,
            // so 90 becomes 90000.
            AppConfig.appleNum = data.optInt("apple_num", 10);
            AppConfig.appleTime = data.optInt("apple_time", 2 * 60) * 1000;
        }
    }

    final void handleActiveBanner(JSONObject data) {
        // A null or empty banner keeps the current pop activity.
        if (data == null || data.toString().equals("") || data.toString().equals("{}")) {
            return;
        }
        LivePopActivityBean activeBean = new LivePopActivityBean(data);
        LiveState.getInstance().setPopActivity(activeBean);

    }

    void handleManGod(int uid) {
        // Always replaces the stored value, even for uid 0, which SessionDataHandler passes when
        // god_uid is absent.
        ManGodBean godUid = new ManGodBean(uid);
        LiveState.getInstance().setManGod(godUid);
    }

    void handleRangeMoneyReward(JSONArray arr) {
        // A null or empty array leaves the saved rewards unchanged. Otherwise the array is stored
        // as its JSON text.
        if (arr == null || arr.length() <= 0)
            return;

        RangeMoneyManager.getInstance().saveRewards(arr.toString());
    }

    /**
     * 处理水果机
     */
    final void handleFruitGameSwitch(JSONObject data) {
        LogUtil.log("rgy_session_verify", "水果机 --->" + (data == null ? "null" : data.toString()));
        // Null and "{}" keep the current rec game set.
        if (data != null && !data.toString().equals("") && !data.toString().equals("{}")) {
            GameSetBean game = new GameSetBean(data);
            LiveState.getInstance().setRecGameSet(game);
        }
    }

    /**
     * 处理斗地主
     */
    final void handleLandlordsSwitch(JSONObject data) {
        LogUtil.log("rgy_session_verify", "斗地主++++++" + (data == null ? "null" : data.toString()));
        // Null and "{}" keep the current top game set.
        if (data != null && !data.toString().equals("") && !data.toString().equals("{}")) {
            GameSetBean game = new GameSetBean(data);
            LiveState.getInstance().setTopGameSet(game);
        }
    }

    /**
     * 幸运夺宝
     */
    final void handleTreasureSwitch(JSONObject data) {
        LogUtil.log("rgy_session_verify", "幸运夺宝++++++" + (data == null ? "null" : data.toString()));
        // Null and "{}" keep the current other game set.
        if (data != null && !data.toString().equals("") && !data.toString().equals("{}")) {
            GameSetBean game = new GameSetBean(data);
            LiveState.getInstance().setOtherGameSet(game);
        }

    }
}
