package com.cydero.m95xiu.View;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The clear icon of the input appears with text and empties the input when tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomEditTextTest {

    @Test
    public void clearIconEmptiesTheInput() {
        CustomEditText input = new CustomEditText(RuntimeEnvironment.getApplication());
        input.getEditText().setText("abc");
        assertEquals(View.VISIBLE, input.getIvClean().getVisibility());

        input.getIvClean().performClick();

        assertEquals("", input.getEditText().getText().toString());
        assertEquals(View.GONE, input.getIvClean().getVisibility());
    }
}
