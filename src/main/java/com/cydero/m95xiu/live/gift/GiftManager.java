/*
 * A lazily created singleton that holds the gift catalogue parsed from the server's gift JSON. It
 * keeps gift types, gifts by id and by type, active gifts, and several id sets for special gift
 * kinds. refreshGiftInfo sets loading and posts message -1 two seconds later, and the handler then
 * calls requestGiftUpdate. The reply is parsed on a worker thread through parseGiftData, which
 * posts a message that sets infoChecked and notifies listeners. Many getters return the live
 * collections only while isInfoReady is true and a new empty collection otherwise. The maps are
 * ConcurrentHashMaps, while giftTypes, the lists and the id sets are plain collections.
 */
package com.cydero.m95xiu.live.gift;

import android.graphics.Bitmap;
import android.os.Handler;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ActiveGiftBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.db.dao.GiftDao;
import com.cydero.m95xiu.db.dao.TableManager;
import com.cydero.m95xiu.live.gift.config.GiftZipManager;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftManager {
    /**
     * Created on first use by getInstance, which takes no lock.
     */
    private static GiftManager instance = null;
    /**
     * Static, and set to true by GiftMessageHandler on messages 1, 2 and 3. Once it is true,
     * refreshGiftInfo schedules no more requests.
     */
    static boolean infoChecked = false;

    /**
     * Set when refreshGiftInfo schedules a request and cleared on message 0. isInfoReady also
     * needs it, so a failed reply hides data parsed earlier.
     */
    boolean loading = false;

    /**
     * Taken from the reply's url field before parsing (empty when absent). It is passed to the zip
     * config together with version.
     */
    String downloadUrl = "";

    private List<GiftTypeBean> giftTypes = new ArrayList<>();

    private List<GiftInfoListener> listeners = new ArrayList<>();

    /**
     * Rebuilt at the end of parseGiftData from the gift DAO, one entry per type id, plus key 10000
     * for the active-gift type.
     */
    private ConcurrentHashMap<Integer, List<GiftBean>> giftsByType = new ConcurrentHashMap<>();//按照类型id分类存放礼物

    private ConcurrentHashMap<Integer, GiftBean> giftBeans = new ConcurrentHashMap<>();//以礼物id 为key，存放礼物对象

    /**
     * Keyed by gift id; if a gift id appears in several active entries, the last one parsed wins.
     */
    private ConcurrentHashMap<Integer, ActiveGiftBean> activeGifts = new ConcurrentHashMap<Integer, ActiveGiftBean>();

    /**
     * Each id set here is a map whose key and value are both the gift id, e.g. 12 maps to 12.
     */
    private ConcurrentHashMap<Integer, Integer> luckGiftIds = new ConcurrentHashMap<>();

    /**
     * This map and the next three stay null until their getter or a parser creates them.
     */
    private ConcurrentHashMap<Integer, Integer> freeGiftIds;

    private ConcurrentHashMap<Integer, Integer> chargeGiftIds;

    private ConcurrentHashMap<Integer, Integer> allPlayGiftIds;

    private ConcurrentHashMap<Integer, Integer> redpacketGiftIds;

    /**
     * These two are plain HashSets, created lazily by their getters or parsers.
     */
    private Set<Integer> qsGiftIds;

    private Set<Integer> bmGiftIds;


    /**
     * Keeps the server's order, including repeated gift ids. It is the source for the type-10000
     * list in parseGiftData.
     */
    private List<ActiveGiftBean> activeGiftList = new ArrayList<ActiveGiftBean>();//活动类型礼物列表

    /**
     * Keeps the server's order and is written to the DAO in parseGiftData.
     */
    private List<GiftBean> giftBeanList = new ArrayList<GiftBean>();//礼物bean列表

    GiftZipManager giftConfig = new GiftZipManager();

    /**
     * Field initializers run in textual order, so giftConfig already exists when its stored
     * entry's version is read here.
     */
    int version = giftConfig.loadEntry().getVersion();// 配置文件的版本号

    Handler handler;

    private GiftManager() {
        LogUtil.debug("xxxx", "gift init :" + version);
        // Handler's default constructor binds to the current thread's Looper, so the first
        // getInstance call must happen on a thread that has one.
        handler = new GiftMessageHandler(this);
    }

    /**
     * Calls each listener in registration order, on the thread that handles the message.
     */
    void notifyListeners(boolean isReady) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onGiftInfoUpdated(isReady);
            }
        }
    }

    /**
     * Duplicates are detected with equals, so the same listener is registered at most once.
     */
    public void addListener(GiftInfoListener listener) {
        //避免重复添加
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(GiftInfoListener listener) {
        //存在则移除
        if (listeners.contains(listener)) listeners.remove(listener);
    }

    public static GiftManager getInstance() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    /**
     * True only when both flags are set: infoChecked after a successful parse message, and loading
     * from the refresh until a failure message 0.
     */
    public boolean isInfoReady() {
        return infoChecked && loading;
    }

    /**
     * Does nothing but log once info is checked or while a request is pending. Otherwise it sets
     * loading and schedules the request.
     */
    public void refreshGiftInfo() {

        if (!infoChecked) {
            if (!loading) {
                loading = true;
                // After 2000 ms, message -1 reaches GiftMessageHandler, which calls
                // requestGiftUpdate.
                if (handler != null)
                    handler.sendMessageDelayed(handler.obtainMessage(-1), 2000);
            } else {
                LogUtil.debug("xxxx", "gifts infor waitting checking........");
            }
        } else {
            LogUtil.debug("xxxx", "gifts infor checking successed........");
        }
    }

    //获取幸运礼物
    public ConcurrentHashMap<Integer, Integer> getLuckGiftIds() {
        if (isInfoReady()) {
            return luckGiftIds;
        }
        // The empty map is a new object on each call, so anything put into it is not kept.
        return new ConcurrentHashMap<Integer, Integer>();
    }


    //获取免费头条礼物
    public ConcurrentHashMap<Integer, Integer> getFreeGiftIds() {
        // The free, charge, red-packet, qs and bm getters skip the readiness check and return the
        // stored collection, creating it empty if needed.
        if (freeGiftIds == null) freeGiftIds = new ConcurrentHashMap<>();
        return freeGiftIds;
    }

    //获取收费头条礼物
    public ConcurrentHashMap<Integer, Integer> getChargeGiftIds() {
        if (chargeGiftIds == null) chargeGiftIds = new ConcurrentHashMap<>();
        return chargeGiftIds;
    }

    //获取 all_play_gift 礼物
    public ConcurrentHashMap<Integer, Integer> getAllPlayGiftIds() {
        // allPlayGiftIds stays null until a reply contains a non-empty all_play_gift array.
        if (isInfoReady() && allPlayGiftIds != null) {
            return allPlayGiftIds;
        }
        return new ConcurrentHashMap<>();
    }

    //获取抢沙发礼物
    public Set<Integer> getQsGiftIds() {
        if (qsGiftIds == null) qsGiftIds = new HashSet<>();
        return qsGiftIds;
    }

    //获取包月礼物
    public Set<Integer> getBmGiftIds() {
        if (bmGiftIds == null) bmGiftIds = new HashSet<>();
        return bmGiftIds;
    }

    public List<GiftTypeBean> getGiftTypes() {
        if (isInfoReady()) {
            return giftTypes;
        }
        return new ArrayList<GiftTypeBean>();
    }

    public ConcurrentHashMap<Integer, List<GiftBean>> getGiftsByType() {
        if (isInfoReady()) {
            return giftsByType;
        }
        return new ConcurrentHashMap<Integer, List<GiftBean>>();
    }

    public ConcurrentHashMap<Integer, GiftBean> getGiftBeans() {
        if (isInfoReady()) {
            return giftBeans;
        }
        return new ConcurrentHashMap<Integer, GiftBean>();
    }

    public ConcurrentHashMap<Integer, ActiveGiftBean> getActiveGifts() {
        if (isInfoReady()) {
            return activeGifts;
        }
        return new ConcurrentHashMap<Integer, ActiveGiftBean>();
    }

    public ConcurrentHashMap<Integer, Integer> getRedpacketGiftIds() {
        if (redpacketGiftIds == null) redpacketGiftIds = new ConcurrentHashMap<>();
        return redpacketGiftIds;
    }

    /**
     * Returns null both for an unknown id and whenever info is not ready, because getGiftBeans
     * then returns an empty map.
     */
    public GiftBean getGiftBean(int giftId) {
        return getGiftBeans().get(giftId);
    }

    public GiftZipManager getGiftConfig() {
        return giftConfig;
    }

    /**
     * Splits the gift's animIntervals on commas and keeps the entries that parse as integers. For
     * example, "80,80,x,120" gives [80, 80, 120]. An empty string gives an empty list, because
     * split returns [""] and that entry fails to parse. Returns null when the gift is unknown.
     */
    public List<Integer> parseGiftIdList(int giftId) {
        GiftBean giftBean = getGiftBean(giftId);
        if (giftBean != null) {
            LogUtil.debug("aaaa", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livegiftmanager__1) + giftBean.getAnimIntervals());
            String arrayStr = giftBean.getAnimIntervals();
            String[] array = arrayStr.split(",");
            if (array.length > 0) {
                List<Integer> idList = new ArrayList<Integer>();
                for (String item : array) {
                    try {
                        idList.add(Integer.valueOf(item));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return idList;
            }
        }
        return null;
    }

    /**
     * 后台加载礼物动画资源文件并解析图片列表
     */
    public void loadGiftImages(int giftId, final GiftImagesCallback callback) {
        // Runs on ToastUtil.loadExecutor; the callback is invoked on that executor's thread.
        ToastUtil.loadExecutor.execute(new GiftImagesLoader(this, giftId, callback));
    }

    /**
     * 检查礼物信息更新
     */
    final void requestGiftUpdate() {
        // Sends the user id, the session id and the current config version. The reply goes to a
        // new GiftInfoResponseHandler.
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("uid", String.valueOf(AppPrefs.getInstance().getUser().getuId()));
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addIntParam("version", version);
        LogUtil.info("xxxx", "gift zip--> " + params.toString());
        ApiClient.requestWithCommon("/gift/update_giftv3.php", params, new GiftInfoResponseHandler(this));
    }

    /**
     * 解析活动礼物Json
     */
    private void parseActiveGifts(JSONArray data) {
        // The method clears and refills only when the array is non-empty, so a missing or empty
        // array keeps the previous entries.
        if (data != null && data.length() > 0 && activeGifts != null && activeGiftList != null) {
            final int len = data.length();
            activeGifts.clear();
            activeGiftList.clear();
            for (int i = 0; i < len; i++) {
                JSONObject item = data.optJSONObject(i);
                if (item != null) {
                    int activeType = item.optInt("active_type", 0);
                    String imageUrl = item.optString("image_url", null);
                    // Entries with active_type 0 or without image_url are skipped entirely.
                    if (activeType != 0 && imageUrl != null) {
                        JSONArray giftIds = item.optJSONArray("gift_id");
                        if (giftIds != null && giftIds.length() > 0) {
                            final int count = giftIds.length();
                            for (int j = 0; j < count; j++) {
                                // optInt returns 0 for a non-numeric element, so such an element
                                // is stored under gift id 0.
                                int giftId = giftIds.optInt(j);
                                activeGiftList.add(new ActiveGiftBean(activeType, giftId, imageUrl));
                                activeGifts.put(giftId, new ActiveGiftBean(activeType, giftId, imageUrl));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 解析礼物类型Json
     */
    private void parseGiftTypes(JSONArray data) {
        // Keeps the previous types when the array is missing or empty. Otherwise it drops null and
        // type-6 entries and then appends a type 10000 at the end.
        if (data != null && data.length() > 0 && giftTypes != null) {
            giftTypes.clear();
            final int len = data.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = data.optJSONObject(i);
                GiftTypeBean type = GiftTypeBean.parseGiftType(item);
                 // 去掉 type_id == 6 的类型
                if (type != null && type.getTypeId() != 6) giftTypes.add(type);
            }
            // The type-10000 entry has no server gifts of its own; parseGiftData fills it from the
            // active gifts.
            GiftTypeBean type = new GiftTypeBean();
            type.setTypeId(10000);
            type.setName(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livegiftmanager_2));
            giftTypes.add(type);
        }
    }

    /**
     * 解析幸运礼物Json
     */
    private void parseLuckGiftIds(JSONArray data) {
        // Elements must be JSON strings. A number fails the cast and is skipped, so ["12", 13,
        // "x"] gives {12}.
        if (data != null && data.length() > 0 && luckGiftIds != null) {
            luckGiftIds.clear();
            final int len = data.length();
            for (int i = 0; i < len; i++) {
                try {
                    int giftId = Integer.valueOf((String) data.get(i));
                    luckGiftIds.put(giftId, giftId);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析抢沙发信息Json
     */
    private void parseQsGiftIds(JSONArray data) {
        // The set is created even when the data is empty, but it is cleared only when new ids
        // arrive.
        if (qsGiftIds == null) qsGiftIds = new HashSet<>();
        if (data != null && data.length() > 0) {
            qsGiftIds.clear();
            final int len = data.length();
            for (int i = 0; i < len; i++) {
                try {
                    int giftId = Integer.valueOf((String) data.get(i));
                    qsGiftIds.add(giftId);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析包月信息Json
     */
    private void parseBmGiftIds(JSONArray data) {
        if (bmGiftIds == null) bmGiftIds = new HashSet<>();
        if (data != null && data.length() > 0) {
            bmGiftIds.clear();
            final int len = data.length();
            for (int i = 0; i < len; i++) {
                try {
                    int giftId = Integer.valueOf((String) data.get(i));
                    bmGiftIds.add(giftId);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析 all_play_gift Json
     */
    private void parseAllPlayGiftIds(JSONArray data) {
        if (data != null && data.length() > 0) {
            // Unlike the luck map, this map is created only when there is non-empty data.
            if(allPlayGiftIds == null) allPlayGiftIds = new ConcurrentHashMap<Integer, Integer>();
            allPlayGiftIds.clear();
            final int len = data.length();
            for (int i = 0; i < len; i++) {
                try {
                    int giftId = Integer.valueOf((String) data.get(i));
                    allPlayGiftIds.put(giftId, giftId);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析红包信息Json
     */
    private void parseRedpacketGiftIds(JSONArray data) {
        // This map is never cleared here, so ids from successive replies add up. optInt accepts
        // numbers and numeric strings and turns anything else into 0.
        if (data != null && data.length() > 0) {
            if (redpacketGiftIds == null) redpacketGiftIds = new ConcurrentHashMap<>();
            for (int i = 0; i < data.length(); i++) {
                redpacketGiftIds.put(data.optInt(i), data.optInt(i));
            }
        }
    }

    /**
     * 解析礼物Json
     */
    private void parseGiftBeans(JSONArray data) {
        // Each gift is built with the current version. Null results are skipped. A repeated id
        // overwrites the map entry, while the list keeps both copies.
        if (data != null && data.length() > 0 && giftBeans != null && giftBeanList != null) {
            final int len = data.length();
            giftBeans.clear();
            giftBeanList.clear();
            for (int i = 0; i < len; i++) {
                JSONObject giftObj = data.optJSONObject(i);
                if (giftObj != null) {
                    GiftBean gift = GiftBean.fromJson(version, giftObj);
                    if (gift != null) {
                        giftBeanList.add(gift);
                        giftBeans.put(gift.getGiftId(), gift);
                    }
                }
            }
        }
    }

    /**
     * 解析礼物Json数据
     */
    void parseGiftData(JSONObject obj) {
        // Order matters: types, gifts and active gifts must be parsed before the DAO is rewritten
        // and giftsByType is rebuilt below.
        parseActiveGifts(obj.optJSONArray("active_gift"));
        parseLuckGiftIds(obj.optJSONArray("luck_gift"));
        parseGiftTypes(obj.optJSONArray("gift_type"));
        parseGiftBeans(obj.optJSONArray("gift_data"));
        parseAllPlayGiftIds(obj.optJSONArray("all_play_gift"));
        parseHeadlinesGift(obj.optJSONObject("headlines_gift"));
        parseRedpacketGiftIds(obj.optJSONArray("redpacket_gift"));
        parseQsGiftIds(obj.optJSONArray("qs_gift"));
        parseBmGiftIds(obj.optJSONArray("bm_gift"));
        // The DAO is emptied and refilled from giftBeanList, then queried per type. The per-type
        // lists therefore come from the database, not from giftBeans.
        GiftDao dao = TableManager.getInstance().getGiftDao();
        if (dao != null) {
            dao.clear();
            if (giftBeanList != null) {
                for (int i = 0; i < giftBeanList.size(); i++) {
                    GiftBean bean = giftBeanList.get(i);
                    LogUtil.info("aaaa", "gType-->" + bean.getGiftType());
                    if (bean != null) dao.insert(bean);
                }
            }
            LogUtil.info("aaaa", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_livegiftmanager__2) + dao.count());
        }
        if (giftsByType != null && giftTypes != null) {
            giftsByType.clear();
            for (GiftTypeBean type : giftTypes) {
                if (type != null) {
                    LogUtil.info("aaaa", "gType-->" + type.getTypeId());
                    // Type 10000 is left out here because it is filled from the active-gift list,
                    // and types 0 and 6 are left out as well.
                    if (type.getTypeId() != 0 && type.getTypeId() != 6 && type.getTypeId() != 10000) {
                        List<GiftBean> gifts = dao.queryByType(type.getTypeId());
                        giftsByType.put(type.getTypeId(), gifts);
                    }
                }
            }
            // This local list shadows the field. It reads giftBeans directly rather than through
            // the getter, so the readiness check does not apply here. Ids with no matching gift
            // are skipped.
            List<GiftBean> activeGiftList = new ArrayList<>();
            for (int i = 0; i < this.activeGiftList.size(); i++) {
                ActiveGiftBean activeBean = this.activeGiftList.get(i);
                GiftBean gift = giftBeans.get(activeBean.getGiftId());
                if (gift != null) activeGiftList.add(gift);
            }
            // Key 10000 is set only when at least one active gift resolves. Otherwise the
            // type-10000 type has no entry in giftsByType.
            if (activeGiftList != null && activeGiftList.size() > 0)
                giftsByType.put(10000, activeGiftList);
        }
    }

    /**
     * If headlines_gift is absent, both the charge and free maps keep their previous contents.
     */
    private void parseHeadlinesGift(JSONObject headlines) {
        if (headlines != null) {
            parseChargeGiftIds(headlines.optJSONArray("charge"));
            parseFreeGiftIds(headlines.optJSONArray("free"));
        }
    }

    private void parseChargeGiftIds(JSONArray chargeIds) {
        if (chargeIds != null && chargeIds.length() > 0) {
            if (chargeGiftIds == null) chargeGiftIds = new ConcurrentHashMap<>();
            chargeGiftIds.clear();
            for (int i = 0, len = chargeIds.length(); i < len; i++) {
                int key = chargeIds.optInt(i);
                chargeGiftIds.put(key, key);
            }
        }
    }

    private void parseFreeGiftIds(JSONArray giftIds) {
        if (giftIds != null && giftIds.length() > 0) {
            if (freeGiftIds == null) freeGiftIds = new ConcurrentHashMap<>();
            freeGiftIds.clear();
            for (int i = 0, len = giftIds.length(); i < len; i++) {
                int key = giftIds.optInt(i);
                freeGiftIds.put(key, key);
            }
        }
    }

    /**
     * Not called at all when the gift is unknown, when gift info is not ready, or when the gift
     * resources are not ready.
     */
    public static interface GiftImagesCallback {
        void onImagesLoaded(List<Bitmap> images);
    }

    public static class GiftCountBean {
        private int giftId;
        private int count;

        public GiftCountBean(int giftId, int count) {
            this.giftId = giftId;
            this.count = count;
        }

        public GiftCountBean() {

        }

        public int getGiftId() {
            return giftId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns null for a null or empty object. Otherwise it returns a bean whose giftId and
         * count stay 0 unless gift_id is non-zero and acount is positive. For example,
         * {"gift_id":5,"acount":0} gives (0, 0).
         */
        public static GiftCountBean parseGiftCount(JSONObject obj) {
            GiftCountBean gift = null;
            if (obj != null && !obj.toString().equals("") && !obj.toString().equals("{}")) {
                gift = new GiftCountBean();
                int giftId = obj.optInt("gift_id", 0);
                int count = obj.optInt("acount", 0);
                if (giftId != 0 && count > 0) {
                    gift.giftId = giftId;
                    gift.count = count;
                }
            }
            return gift;
        }

    }

    /**
     * 礼物类型
     */
    public static class GiftTypeBean {

        private int typeId;

        private String name;

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns null unless type_id is non-zero and name is present.
         */
        public static GiftTypeBean parseGiftType(JSONObject data) {
            GiftTypeBean type = null;
            if (data != null && !data.toString().equals("") && !data.toString().equals("{}")) {
                int typeId = data.optInt("type_id", 0);
                String name = data.optString("name", null);
                if (typeId != 0 && name != null) {
                    type = new GiftTypeBean();
                    type.typeId = typeId;
                    type.name = name;
                }
            }
            return type;
        }
    }

    /**
     * ready is false after a failed reply (message 0) and true after messages 1, 2 or 3.
     */
    public static interface GiftInfoListener {
        void onGiftInfoUpdated(boolean ready);
    }

}
