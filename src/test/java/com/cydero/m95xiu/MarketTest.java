package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydero.m95xiu.View.CarBuyDialog;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ConfigManager;
import com.dongby.android.mmshow.inter.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Buying in the market, for a signed-in user with 3000 coins. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Before
    public void signIn() {
        AppPrefs.getInstance().resetUser();
        TestApi.signIn(30000701).setuCoin(3000);
        AppPrefs.getInstance().saveUser();
    }

    @Test
    public void buyingACarSendsItAndPaysWithCoins() throws Exception {
        try (TestApi api = TestApi.serve("market")) {
            // The cars the main screen loads at its start.
            CarManager.getInstance().loadRecord();
            assertTrue(TestApi.await(() -> !CarManager.getInstance().getCategories().isEmpty()));
            // The car list's add button opens the market on its car tab.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketActivity.class).putExtra("item", 3);
            MarketActivity market = Robolectric.buildActivity(MarketActivity.class, intent).setup().get();
            assertTrue(TestApi.await(() -> firstItem(market, R.id.gv_car) != null));
            TextView buy = (TextView) firstItem(market, R.id.gv_car).findViewById(R.id.tv_buy_car);
            assertEquals("购买", buy.getText().toString());
            buy.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CarBuyDialog);
            dialog.findViewById(R.id.tv_buy_car).performClick();

            assertTrue(TestApi.await(() -> AppPrefs.getInstance().getUser().getuCoin() == 2000));
            Map<String, String> sent = api.sent("/app/mallbuy/gold_buy.php");
            assertEquals("7", sent.get("type"));
            assertEquals("1", sent.get("props"));
            assertEquals("1000", sent.get("gold"));
            assertEquals("30000701", sent.get("uid"));
            assertEquals(1, AppPrefs.getInstance().getUser().getuCarId());
            assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Activity.RESULT_OK, shadowOf(market).getResultCode());
            // the bought car now offers renewal
            assertTrue(TestApi.await(() -> market.getString(R.string.car_renew).equals(((TextView) firstItem(market, R.id.gv_car).findViewById(R.id.tv_buy_car)).getText().toString())));
        }
    }

    @Test
    public void buyingAVipShowsItsValidity() throws Exception {
        try (TestApi api = TestApi.serve("market")) {
            // The VIP offers that the start's session leaves.
            ConfigManager.getInstance().parseGoodsInfo(new JSONObject("{\"vip\": [{\"months\": 1, \"final_price\": 3000}]}"));
            // The mine page opens the market without extras, on the VIP tab.
            MarketActivity market = Robolectric.buildActivity(MarketActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MarketActivity.class)).setup().get();
            assertTrue(TestApi.await(() -> firstItem(market, R.id.gv_vip) != null));
            firstItem(market, R.id.gv_vip).findViewById(R.id.rl_buy).performClick();

            TextView validity = (TextView) market.findViewById(R.id.tv_vip_time);
            assertTrue(TestApi.await(() -> validity.getText().toString().contains("20170101")));
            Map<String, String> sent = api.sent("/app/mallbuy/gold_buy.php");
            assertEquals("5", sent.get("type"));
            assertEquals("3000", sent.get("gold"));
            assertEquals("1", sent.get("month"));
            assertEquals(1, AppPrefs.getInstance().getUser().getVipType());
            assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The first item of a grid of the market's shown page, once there is one. */
    private static View firstItem(Activity market, int grid) {
        ViewGroup items = (ViewGroup) market.findViewById(grid);
        return items == null ? null : items.getChildAt(0);
    }
}
