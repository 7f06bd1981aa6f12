package com.dongby.android.mmshow.inter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The kinds of resource that the code takes for granted: casts, decodes and colour reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArtResourcesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void frameAnimationsCastByTheCodeAreAnimationLists() {
        for (int id : new int[] {R.anim.anim_medal_bg, R.anim.anim_one_num_five, R.anim.anim_one_num_ten}) {
            AnimationDrawable anim = (AnimationDrawable) res.getDrawable(id);
            assertTrue(anim.getNumberOfFrames() > 1);
        }
    }

    @Test
    public void decodedDrawablesAreBitmaps() {
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.ic_app));
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.img_user_icon));
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.xemo_0));
    }

    @Test
    public void stateColoursDiffer() {
        ColorStateList list = res.getColorStateList(R.drawable.tv_white_toalph50_selector);
        int pressed = list.getColorForState(new int[] {android.R.attr.state_pressed}, 0);
        assertNotEquals(list.getDefaultColor(), pressed);
        assertEquals(0xffff8a00, res.getColor(R.drawable.mine_watch_day));
        assertTrue(res.getDrawable(R.drawable.btn_pay_selector) instanceof StateListDrawable);
    }
}
