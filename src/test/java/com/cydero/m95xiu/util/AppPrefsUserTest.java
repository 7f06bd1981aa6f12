package com.cydero.m95xiu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydero.m95xiu.bean.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsUserTest {

    @Test
    public void loginReplyIsStoredAndLoadedBack() throws Exception {
        JSONObject reply = new JSONObject("{\"viptime\":30,\"backpack_gifts\":[{\"gift_id\":7,\"acount\":2}],"
                + "\"dynamic\":{},\"albums\":[],\"msg\":{\"id\":42,\"nickname\":\"小雨\",\"gold\":500,"
                + "\"follow_list\":\"3,9\",\"wealth_integral\":12345678901}}");
        User user = AppPrefs.parseUser(reply);
        assertEquals(2, user.getBackPkgGiftBean(7).getCount());
        assertTrue(user.isAttenId("9"));

        AppPrefs prefs = AppPrefs.getInstance();
        prefs.getUser().setuId(user.getuId());
        prefs.getUser().setuNickName(user.getuNickName());
        prefs.getUser().setuCoin(user.getuCoin());
        prefs.getUser().setuCurWealthExps(user.getuCurWealthExps());
        prefs.saveUser();
        prefs.getUser().init();

        User loaded = prefs.loadUser();
        assertEquals(42, loaded.getuId());
        assertEquals("小雨", loaded.getuNickName());
        assertEquals(500, loaded.getuCoin());
        assertEquals(12345678901L, loaded.getuCurWealthExps());
    }

    @Test
    public void hitEggIdsAreRecordedWhenAnotherIdContainsThem() {
        AppPrefs prefs = AppPrefs.getInstance();
        // the empty id clears the lists, as at a fresh start
        prefs.addHitEggPlayId("");
        prefs.addHitEggRequestId("");
        prefs.addHitEggPlayId("123");
        prefs.addHitEggPlayId("12");
        prefs.addHitEggPlayId("12");
        assertEquals("123,12", prefs.getHitEggPlayIds());
        prefs.addHitEggRequestId("123");
        prefs.addHitEggRequestId("12");
        assertEquals("123,12", prefs.getHitEggRequestIds());
    }
}
