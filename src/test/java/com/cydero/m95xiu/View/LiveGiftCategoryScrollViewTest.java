package com.cydero.m95xiu.View;

import static org.junit.Assert.assertEquals;

import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.OnCategorySelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tapping a gift category reports it; tapping the default tab goes back to the first page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LokApp.class)
public class LiveGiftCategoryScrollViewTest {

    @Test
    public void defaultTabReportsTheFirstCategory() {
        final List<Integer> chosen = new ArrayList<Integer>();
        LiveGiftCategoryScrollView strip = new LiveGiftCategoryScrollView(RuntimeEnvironment.getApplication());
        strip.initTitles(RuntimeEnvironment.getApplication(), Arrays.asList("热门", "豪华", "背包"));
        strip.setOnLiveGiftCategorySelectedListener(new OnCategorySelectedListener() {
            @Override
            public void onCategorySelected(int index) {
                chosen.add(index);
            }
        });

        strip.categoryViews.get(2).performClick();
        strip.defaultCategoryText.performClick();
        strip.defaultCategoryText.performClick();

        assertEquals(Arrays.asList(2, 0), chosen);
        assertEquals(-1, strip.selectedIndex);
    }
}
