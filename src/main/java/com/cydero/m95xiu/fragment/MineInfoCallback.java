/*
 * Copies the user_info of a follow-dynamics reply into the user held by AppPrefs, saves it, and
 * asks MineFragment's header to redraw. It acts only on a successful reply with result 1 that
 * includes a user_info object. The balances, levels, counts and expiry are always overwritten. The
 * tool list, VIP type, car and badge fields change only when their own nested object or array is
 * present.
 */
package com.cydero.m95xiu.fragment;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.cydero.m95xiu.bean.MineToolBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MineInfoCallback implements HttpCallback {
    final MineFragment fragment;

    MineInfoCallback(final MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpListener(boolean success, Object jsonObject) {
        // The HTTP layer hands over an untyped object, and this callback treats it as a
        // JSONObject.
        JSONObject result = (JSONObject) jsonObject;
        handleUserInfo(success, result);
    }

    public void handleUserInfo(boolean success, JSONObject result) {

        LogUtil.log("mine", "--mine---result" + result.toString());

        if (success) {
            // Any failure, a result other than 1 or a missing user_info leaves the stored user as
            // it was and gives no feedback.
            int res = result.optInt("result", 0);
            if (res == 1) {
                JSONObject user = result.optJSONObject("user_info");
                if (user != null) {
                    // optInt and optString fall back to 0 or "" for missing keys, so a reply
                    // without a field resets that stored value.
                    AppPrefs.getInstance().getUser().setDiamond(user.optInt("diamond"));
                    AppPrefs.getInstance().getUser().setuCoin(user.optInt("gold"));

                    AppPrefs.getInstance().getUser().setuStarLev(user.optInt("star_level"));
                    AppPrefs.getInstance().getUser().setuWealthLev(user.optInt("wealth_level"));
                    AppPrefs.getInstance().getUser().setuUnreadNewsCount(user.optInt("news_count"));
                    AppPrefs.getInstance().getUser().setuAllCars(user.optString("allcar", ""));
                    AppPrefs.getInstance().getUser().setVipExpires((int) user.optInt("viptime", 0));
                    AppPrefs.getInstance().getUser().setuCarTime(user.optString("allcar_time", ""));

                    // The tool list is rebuilt from scratch on each reply, not merged with the old
                    // one.
                    ArrayList<MineToolBean> cars = new ArrayList<MineToolBean>();
                    JSONArray carsJsonArray = user.optJSONArray("myvip_list");
                    // Without myvip_list the previous tool list is kept. An empty array replaces
                    // it with an empty list.
                    if (carsJsonArray != null) {
                        for (int i = 0; i < carsJsonArray.length(); i++) {
                            JSONObject carJson = carsJsonArray.optJSONObject(i);
                            MineToolBean car = new MineToolBean(carJson);
                            if (car != null) {
                                cars.add(car);
                            }
                        }
                        AppPrefs.getInstance().getUser().setmToolBeans(cars);
                    }

                    // VIP type and car id are updated only when the userown object is present.
                    JSONObject vipCar = user.optJSONObject("userown");
                    if (vipCar != null) {
                        AppPrefs.getInstance().getUser().setVipType(vipCar.optInt("vip", 0));
                        AppPrefs.getInstance().getUser().setuCarId(vipCar.optInt("car", 0));
                    }
                    //badge
                    JSONObject userReceivedBadge = user.optJSONObject("user_badge");
                    // Badge ids and times are updated only when the user_badge object is present.
                    if (userReceivedBadge != null) {
                        AppPrefs.getInstance().getUser().setBadgeIds(userReceivedBadge.optString("badge"));
                        AppPrefs.getInstance().getUser().setBadgeTimes(userReceivedBadge.optString("badge_time"));
                    }
                    // The user is saved after every setter above and before the header is asked to
                    // refresh.
                    AppPrefs.getInstance().saveUser();
                    // The header may not have been looked up yet, so a null headView is skipped.
                    if (fragment.headView != null) {
                        fragment.headView.refreshUserInfo();
                    }
                }
            }
        }
    }
}
