package com.cydero.m95xiu.util;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class JsonUtilTest {

    static class Item {
        String name = "a";
        Date time = new Date(0);
    }

    @Test
    public void objectsAreWrittenWithGsonAndNullGivesEmpty() {
        assertEquals("", JsonUtil.toJson(null));
        assertEquals("[1]", JsonUtil.toJson(Collections.singletonList(1)));
        String json = JsonUtil.toJson(new Item(), null, false, null, "yyyy", true);
        assertEquals("{\"name\":\"a\",\"time\":\"1970\"}", json);
    }
}
