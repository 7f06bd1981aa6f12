/*
 * Applies a successful session reply to the app, run as a Runnable on ToastUtil.executor. It first
 * rebuilds the live category titles, then passes each section of the reply to the matching
 * LoginSession handler and records the old-user flag. The login result is applied last, so the
 * listener hears it after the rest of the state is set. A JSONException schedules a fresh verify()
 * one second later on the session's Handler. ToastUtil.onSessionVerified runs at the end whether
 * or not that exception occurred.
 */
package com.cydero.m95xiu.login2;

import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.TitleBean;
import com.cydero.m95xiu.live.FreeGiftTimer;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SessionDataHandler implements Runnable {
    final SessionResponseListener listener;
    final JSONObject data;

    SessionDataHandler(SessionResponseListener listener, JSONObject data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // 获取列表数据
            JSONArray categoryArray = data.getJSONArray("anchor_category");
            if (categoryArray != null && categoryArray.length() > 0) {
                AppPrefs.getInstance().setLivingTitle(categoryArray);
                List<TitleBean> titleList = new ArrayList<TitleBean>();
                TitleBean beanTitle;
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject tmpObj = categoryArray.optJSONObject(i);
                    beanTitle = new TitleBean();
                    // Only the first title starts selected.
                    if (i == 0) {
                        beanTitle.setSelect(true);
                    }
                    String titleName = tmpObj.optString("name");
                    beanTitle.setTitleName(titleName);
                    beanTitle.setTitleId(tmpObj.optInt("type"));
                    titleList.add(beanTitle);
                }
                LiveState.getInstance().setTitles(titleList);
                // area_id is read only when categories exist; otherwise the live mode keeps its
                // old value.
                LiveState.setLiveMode(data.optInt("area_id", 0));
            }
            listener.session.handleRangeMoneyReward(data.optJSONArray("range_money_reward"));
            listener.session.handleManGod(data.optInt("god_uid", 0));
            // A missing heartbit_time sets 0.
            FreeGiftTimer.heartBitSeconds = data.optInt("heartbit_time", 0);
            listener.session.handleActiveBanner(data.optJSONObject("ative_banner"));
            listener.session.handleFreeGift(data.optJSONObject("free_gift"));
            listener.session.handleGuessSwitch(data.optJSONObject("guess_switch"));
            listener.session.handleNiuniuSwitch(data.optJSONObject("niuniu_switch"));
            listener.session.handleFruitGameSwitch(data.optJSONObject("fruitgame_switch"));
            listener.session.handleLandlordsSwitch(data.optJSONObject("landlords_switch"));
            listener.session.handleTreasureSwitch(data.optJSONObject("treasure_switch"));
            listener.session.handleGoodsInfo(data.optJSONObject("goodsInfo"));
            listener.session.handlePayInfo(data.optJSONObject("payinfo"));

            // Any nonzero old_user counts as true.
            LokApp.getInstance().getAppManager().setOldUser(data.optInt("old_user", 0) == 0 ? false : true);

            JSONObject logObj = data.optJSONObject("login");
            if (logObj != null) {
                // Result codes 0, 1 and 2 pass through, and only result 1 passes the login object.
                // Any other value is sent as 3, which handleLoginResult reports as 0 without
                // logging out.
                switch (logObj.optInt("result", 0)) {
                    case 0:
                        listener.session.handleLoginResult(0, null);
                        break;
                    case 1:
                        listener.session.handleLoginResult(1, logObj);
                        break;
                    case 2:
                        listener.session.handleLoginResult(2, null);
                        break;
                    default:
                        listener.session.handleLoginResult(3, null);
                        break;
                }
            } else {
                // A reply without a login object is treated as logged out and clears the stored
                // login.
                listener.session.handleLoginResult(0, null);
            }
        } catch (JSONException e) {
            if (listener.session.handler != null) {
                // Posted to the session's Handler, so the retry runs on the thread that built the
                // LoginSession rather than on the executor.
                listener.session.handler.postDelayed(new RetryLoginOnParseError(this), 1000);
            }
        }
        // Runs after both a full success and a parse failure.
        ToastUtil.onSessionVerified(listener.session.context);
    }


}
