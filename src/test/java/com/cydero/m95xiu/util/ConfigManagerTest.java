package com.cydero.m95xiu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONObject;
import org.junit.Test;

public class ConfigManagerTest {

    @Test
    public void goodsInfoFillsPriceListsAndMissingDataThrows() throws Exception {
        ConfigManager manager = ConfigManager.getInstance();
        manager.parseGoodsInfo(new JSONObject("{\"vip\":[{\"months\":3,\"final_price\":8100,\"discount\":\"9\"}],"
                + "\"dvip\":[{\"months\":1,\"final_price\":50000}]}"));
        assertEquals(8100, manager.getVipList().get(0).getVipPrice());
        assertEquals(0, manager.getSvipList().size());
        assertEquals(1, manager.getDvipList().get(0).getVipMonth());
        try {
            manager.parseGoodsInfo(null);
            fail();
        } catch (Exception expected) {
            // LoginSession reports the goods as not verified
        }
        assertEquals(1, manager.getVipList().size());
    }
}
