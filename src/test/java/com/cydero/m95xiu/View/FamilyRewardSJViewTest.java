package com.cydero.m95xiu.View;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A reward tier laid out from item_family_sj: texts, shape colours and the progress marker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FamilyRewardSJViewTest {

    @Test
    public void tierInProgressShowsTheMarker() {
        FamilyRewardSJView view = new FamilyRewardSJView(RuntimeEnvironment.getApplication());

        view.setData(0xfff455e5, "Lv2", "top", "bottom", 50, 2);

        assertEquals("Lv2", view.getTv_left_top().getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_now).getVisibility());
        assertEquals(View.VISIBLE, ((TextView) view.findViewById(R.id.tv_right_bottom)).getVisibility());
    }
}
