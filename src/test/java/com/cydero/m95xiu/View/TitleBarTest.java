package com.cydero.m95xiu.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.cydero.m95xiu.LanguageChangeActivity;
import com.dongby.android.mmshow.inter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen's title bar shows its back text and title, and the back text closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleBarTest {

    @Test
    public void backTextClosesTheScreen() {
        LanguageChangeActivity activity = Robolectric.buildActivity(LanguageChangeActivity.class).create().get();
        TextView back = (TextView) activity.findViewById(R.id.back_tv);

        assertEquals("设置", back.getText().toString());
        assertEquals("语言设置", ((TextView) activity.findViewById(R.id.tv_topbar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_send_dynamic).getVisibility());

        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
