package com.cydero.m95xiu.live.fruitgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FruitGameBetTest {

    @Test
    public void betsWithoutTargetAreSkippedAndMissingDataContentStopsParsing() throws Exception {
        FruitGameBet bet = new FruitGameBet(new JSONObject("{\"gameStatus\":2,\"score_limit\":5000,"
                + "\"dataContent\":{\"gold_now\":900,\"fruits\":[]},"
                + "\"bets\":[{\"target\":3,\"score\":100},{\"target\":0,\"score\":50}]}"));
        assertEquals(900, bet.getGold());
        assertEquals(1, bet.getBets().size());
        assertEquals(100, (int) bet.getBets().get(3));
        assertEquals(5000, bet.getScoreLimit());

        FruitGameBet broken = new FruitGameBet(new JSONObject("{\"gameStatus\":1,\"score_limit\":5000}"));
        assertEquals(0, broken.getGold());
        assertNull(broken.getBets());
        assertEquals(0, broken.getScoreLimit());
    }
}
