package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The coin exchange, as the mine page opens it (no extras), for a user with 300 diamonds and 100 coins. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeTest {
    private CoinExchargeActivity screen;

    @Before
    public void open() throws Exception {
        AppPrefs.getInstance().resetUser();
        User user = TestApi.signIn(30000601);
        user.setDiamond(300);
        user.setuCoin(100);
        AppPrefs.getInstance().saveUser();
        screen = Robolectric.buildActivity(CoinExchargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CoinExchargeActivity.class)).setup().get();
        TestApi.idle(100);
    }

    @Test
    public void exchangeSendsTheAmountAndShowsTheNewBalance() throws Exception {
        try (TestApi api = TestApi.serve("coins")) {
            assertEquals("300", text(R.id.tv_diamond));
            exchangeButton(0).performClick(); // 200 diamonds

            assertTrue(TestApi.await(() -> "100".equals(text(R.id.tv_diamond))));
            Map<String, String> sent = api.sent("/user2/diamond_exchange.php");
            assertEquals("200", sent.get("exchange"));
            assertEquals("30000601", sent.get("uid"));
            assertEquals("300", text(R.id.tv_coin_count));
            assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tooFewDiamondsIsRefused() throws Exception {
        try (TestApi api = TestApi.serve("coins")) {
            exchangeButton(1).performClick(); // 500 diamonds
            TestApi.idle(300);

            assertEquals("钻石不足", ShadowToast.getTextOfLatestToast());
            assertNull(api.sent("/user2/diamond_exchange.php"));
            assertEquals("300", text(R.id.tv_diamond));
        }
    }

    private android.view.View exchangeButton(int row) {
        return ((ListView) screen.findViewById(R.id.lv_coin_excharge)).getChildAt(row).findViewById(R.id.btn_excharge);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
