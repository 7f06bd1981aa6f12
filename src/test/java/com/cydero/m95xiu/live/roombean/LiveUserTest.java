package com.cydero.m95xiu.live.roombean;

import static org.junit.Assert.assertEquals;

import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.AppPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveUserTest {

    @Test
    public void onlyTheLoggedInUsersCoinsAreTakenOver() throws Exception {
        User me = AppPrefs.getInstance().getUser();
        me.setuId(42);
        me.setuCoin(100);
        AppPrefs.getInstance().setLogin(true);
        LiveUser other = LiveUser.parseFromJson(new JSONObject("{\"uid\":7,\"gold\":5}"));
        LiveUser.updateLocalUser(other);
        assertEquals(100, me.getuCoin());

        LiveUser self = LiveUser.parseFromJson(new JSONObject("{\"uid\":42,\"gold\":60,\"wealth_lev\":3}"));
        LiveUser.updateLocalUser(self);
        assertEquals(60, me.getuCoin());
        assertEquals(3, me.getuWealthLev());
    }
}
