package com.cydero.m95xiu.live.chatmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cydero.m95xiu.bean.WealthAndStarBean;
import com.dongby.android.mmshow.inter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveUtilTest {

    @Test
    public void levelsAreLookedUpByLevelAndUnknownLevelsGiveNull() {
        WealthAndStarBean wealth = LiveUtil.getWealthLevel(4);
        assertEquals(4, wealth.level);
        assertEquals(30000, wealth.needCoin);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_util_liveutil_6), wealth.degreeString);
        assertEquals(770000000, LiveUtil.getStarLevel(49).needCoin);
        assertNull(LiveUtil.getWealthLevel(28));
        assertNull(LiveUtil.getStarLevel(50));
    }
}
