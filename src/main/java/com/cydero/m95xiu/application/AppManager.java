/*
 * Holds app-wide session state: login token, user id and nickname, carrier pay codes, the old-user
 * flag, and a table of loaded sound effects keyed by string. initInBackground runs InitTask on the
 * shared thread pool; InitTask calls loadSounds and then sets initDone, so isInitDone tells
 * whether that pass has finished. The resume, pause, stop and release methods each walk every
 * loaded effect and do nothing when no table exists. releaseSounds drops the table so the next
 * loadSounds builds it again. refreshUserStatus and setOldUser tie the old-user flag to AppPrefs
 * and to whether PayConfig allows its pay dialog.
 */
package com.cydero.m95xiu.application;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.cydero.m95xiu.sound.SoundEffect;
import com.cydero.m95xiu.sound.SoundLoader;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.Hashtable;
import java.util.Map;

public class AppManager {

    private SoundLoader soundLoader = null;
    private Hashtable<String, SoundEffect> sounds = null;
    private boolean oldUser = false;
    /**
     * Package-private so InitTask can set it: false while a load pass runs, true once that pass
     * completes.
     */
    boolean initDone = false;
    /**
     * Guards initShareSdk so the SDK is set up at most once per AppManager.
     */
    private boolean sdkInitialized = false;

    /**
     * These four strings start empty rather than null.
     */
    private String channel = "";
    private String token = "";
    private String userId = "";
    private String userNickname = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    // Raw pay settings from the login reply; the settings page shows the operator codes.
    private String payInit;
    private String mobilePayCodes;
    private String telecomPayCodes;
    private String unicomPayCodes;
    private boolean testEnvironment = false;

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public void setPayInit(String payInit) {
        this.payInit = payInit;
    }

    public void setMobilePayCodes(String codes) {
        this.mobilePayCodes = codes;
    }

    public void setTelecomPayCodes(String codes) {
        this.telecomPayCodes = codes;
    }

    public void setUnicomPayCodes(String codes) {
        this.unicomPayCodes = codes;
    }

    /**
     * Returns the codes given to setMobilePayCodes despite the different name. The telecom and
     * unicom getters likewise pair with their setters.
     */
    public String getCmccPayType() {
        return mobilePayCodes;
    }

    public String getTelecomPayType() {
        return telecomPayCodes;
    }

    public String getUnicomPayType() {
        return unicomPayCodes;
    }

    public Hashtable<String, SoundEffect> getSounds() {
        // Creates an empty table when none exists so callers get a non-null map, but loads no
        // effects into it.
        if (sounds == null) {
            sounds = new Hashtable<String, SoundEffect>();
        }
        return sounds;
    }

    public boolean refreshUserStatus() {
        // Reads the persisted flag rather than the in-memory field, then caches it in oldUser.
        oldUser = AppPrefs.getInstance().isHttpOldUser();
        int level = AppPrefs.getInstance().getUser().getuWealthLev();
        // Old users and users at wealth level 4 or above may see the pay dialog. A new user at
        // level 3 gets false, and one at level 4 gets true.
        if (oldUser || level >= 4) {
            PayConfig.setAllowDialog(true);
        }
        else {
            PayConfig.setAllowDialog(false);
        }
        return oldUser || level >= 4;
    }

    public void setOldUser(boolean oldUser) {
        LogUtil.debug("cj", oldUser ? "old user" : "new user");
        this.oldUser = oldUser;
        // Persisting keeps refreshUserStatus, which reads AppPrefs, in step with this value.
        AppPrefs.getInstance().setHttpOldUser(oldUser);
    }

    public boolean isInitDone() {
        return initDone;
    }

    public void resumeSounds() {
        if (sounds != null) {
            for (Map.Entry<String, SoundEffect> entry : sounds.entrySet()) {
                entry.getValue().resume();
            }
        }
    }

    /** Pauses the sounds while the room is in the background. */
    public void onRoomPause() {
        if (sounds != null) {
            for (Map.Entry<String, SoundEffect> entry : sounds.entrySet()) {
                entry.getValue().pause();
            }
        }
    }

    /** Stops the sounds that are playing (the effects stay loaded). */
    public void stopPlayback() {
        if (sounds != null) {
            for (Map.Entry<String, SoundEffect> entry : sounds.entrySet()) {
                entry.getValue().stop();
            }
        }
    }

    /**
     * Every effect is released before the table is cleared and dropped, so a later loadSounds
     * starts a new table.
     */
    public void releaseSounds() {
        if (sounds != null) {
            for (Map.Entry<String, SoundEffect> entry : sounds.entrySet()) {
                entry.getValue().release();
            }
            sounds.clear();
            sounds = null;
        }
    }

    public void initInBackground(Context context) {
        // Returns at once; isInitDone turns true only after the background task completes.
        UiUtils.threadPool.execute(new InitTask(this, context));
    }

    public void initShareSdk(Context context) {
        if (!sdkInitialized) {
            sdkInitialized = true;
            // Both network timeouts are set right after initialization to the same value, 20 *
            // 1000.
            ShareSDK.initSDK(context);
            ShareSDK.setConnTimeout(20 * 1000);
            ShareSDK.setReadTimeout(20 * 1000);
        }
    }

    void loadSounds(Context context) {
        // The loader survives releaseSounds and is created once, with the first context passed in.
        if (soundLoader == null) {
            soundLoader = new SoundLoader(context);
        }
        // Loads only when no table exists, so repeated calls do not reload. Each pass adds 24
        // entries.
        if (sounds == null) {
            sounds = new Hashtable<String, SoundEffect>();

            sounds.put("1", soundLoader.load("sound/s_normal_car.mp3"));
            sounds.put("2", soundLoader.load("sound/s_war_car.mp3"));
            sounds.put("3", soundLoader.load("sound/s_luxury_yacht.mp3"));
            sounds.put("4", soundLoader.load("sound/s_fighter.mp3"));
            sounds.put("5", soundLoader.load("sound/s_aircraft.mp3"));
            sounds.put("6", soundLoader.load("sound/s_gift.mp3"));
            sounds.put("7", soundLoader.load("sound/s_guard.mp3"));
            sounds.put("10", soundLoader.load("sound/shake_match.mp3"));

            sounds.put("gs_01", soundLoader.load("sound/gs_01.mp3"));
            sounds.put("gs_02", soundLoader.load("sound/gs_02.mp3"));
            sounds.put("gs_03", soundLoader.load("sound/gs_03.mp3"));
            sounds.put("gs_04", soundLoader.load("sound/gs_04.mp3"));
            sounds.put("gs_05", soundLoader.load("sound/gs_05.mp3"));
            sounds.put("gs_06", soundLoader.load("sound/gs_06.mp3"));
            sounds.put("gs_07", soundLoader.load("sound/gs_07.mp3"));
            sounds.put("gs_08", soundLoader.load("sound/gs_08.mp3"));
            sounds.put("gs_09", soundLoader.load("sound/gs_09.mp3"));
            sounds.put("gs_10", soundLoader.load("sound/gs_10.mp3"));
            sounds.put("gs_11", soundLoader.load("sound/gs_11.mp3"));
            sounds.put("gs_12", soundLoader.load("sound/gs_12.mp3"));
            sounds.put("gs_13", soundLoader.load("sound/gs_13.mp3"));
            sounds.put("gs_14", soundLoader.load("sound/gs_14.mp3"));
            sounds.put("gs_15", soundLoader.load("sound/gs_15.mp3"));

            // GoRoomRemindSound loads the gs_15 file a second time as its own effect under a
            // separate key.
            sounds.put("GoRoomRemindSound", soundLoader.load("sound/gs_15.mp3"));

        }
    }

}
