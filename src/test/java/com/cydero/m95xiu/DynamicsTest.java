package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.view.NormalDialog;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.fragment.AttenDynamicFragment;
import com.cydero.m95xiu.fragment.BaseListFragment;
import com.cydero.m95xiu.fragment.MyDynamicFragment;
import com.cydero.m95xiu.fragment.SquareDynamicFragment;
import com.cydero.m95xiu.util.AppPrefs;
import com.dongby.android.mmshow.inter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dynamics, opened from the find tab as the app does: the follow and square lists, posting (an empty
 * text is refused, one whose photo can't be read fails), praising and commenting on a dynamic, and an
 * anchor deleting their own.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {

    @Test
    public void followAndSquareListsShowTheDynamics() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicActivity dynamics = open(0, "30000501");

            String tabs = TestApi.texts(dynamics.findViewById(R.id.tpi));
            assertTrue(tabs, tabs.contains("关注") && tabs.contains("广场") && !tabs.contains("我的"));
            ListView follow = rows(dynamics, AttenDynamicFragment.class);
            ListView square = rows(dynamics, SquareDynamicFragment.class);
            assertTrue(TestApi.await(() -> TestApi.texts(follow).contains("今天开播啦")
                    && TestApi.texts(square).contains("今天开播啦")));
            assertTrue(TestApi.texts(square).contains("小雨点"));
            assertEquals("0", api.sent("/circle/dynamics.php").get("page_index"));
        }
    }

    @Test
    public void anAnchorPostsADynamic() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicEditActivity edit = openEditor();

            ((EditText) edit.findViewById(R.id.edit_content)).setText("第一条动态");
            edit.findViewById(R.id.tv_send_dynamic).performClick();
            assertTrue(TestApi.await(() -> "发布成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

            Map<String, String> sent = api.sent("/circle/add_weibo.php");
            assertEquals("第一条动态", sent.get("content"));
            assertEquals("30000601", sent.get("uid"));
            assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
            assertTrue(edit.isFinishing());
        }
    }

    @Test
    public void anEmptyDynamicIsRefused() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicEditActivity edit = openEditor();

            ((EditText) edit.findViewById(R.id.edit_content)).setText("  ");
            edit.findViewById(R.id.tv_send_dynamic).performClick();
            TestApi.idle(500);

            assertEquals("动态内容不能为空", ShadowToast.getTextOfLatestToast());
            assertNull(api.sent("/circle/add_weibo.php"));
            assertFalse(edit.isFinishing());
        }
    }

    @Test
    public void aPostWhosePhotoCannotBeReadFailsAndTheEditorStays() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicEditActivity edit = openEditor();
            // storage has not been allowed, so the photo picked can't be read
            edit.findViewById(R.id.iv_picture1).performClick();
            ArrayList<String> picked = new ArrayList<String>();
            picked.add("/sdcard/DCIM/pic.jpg");
            shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("return_img_urls", picked));

            ((EditText) edit.findViewById(R.id.edit_content)).setText("带图的动态");
            edit.findViewById(R.id.tv_send_dynamic).performClick();

            assertTrue(TestApi.await(() -> "发布失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            assertNull(api.sent("/circle/add_weibo.php"));
            assertFalse(edit.isFinishing());
        }
    }

    @Test
    public void deleteAtTheEndOfAnEmojiTagRemovesTheWholeTag() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicEditActivity edit = openEditor();
            EditText content = (EditText) edit.findViewById(R.id.edit_content);
            content.setText("hi[em:1]");
            content.setSelection(content.length());

            content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            assertEquals("hi", content.getText().toString());
        }
    }

    @Test
    public void volumeKeysPassThroughWhileBackCloses() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicActivity dynamics = open(0, "");

            assertFalse(dynamics.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
            assertFalse(dynamics.isFinishing());
            assertTrue(dynamics.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertTrue(dynamics.isFinishing());
        }
    }

    @Test
    public void aPraiseIsSentAndCounted() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicActivity dynamics = open(0, "");
            View row = row(rows(dynamics, SquareDynamicFragment.class), "今天开播啦");

            row.findViewById(R.id.ll_praise_num).performClick();
            assertTrue(TestApi.await(() -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

            assertEquals("901", api.sent("/circle/ding.php").get("weibo_id"));
            assertEquals("4", ((TextView) row.findViewById(R.id.tv_praise_num)).getText().toString());
        }
    }

    @Test
    public void thePraiseIconPopsUpThenDownAndEndsAtItsOwnSize() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicActivity dynamics = open(0, "");
            View row = row(rows(dynamics, SquareDynamicFragment.class), "今天开播啦");

            row.findViewById(R.id.ll_praise_num).performClick();

            Animation pop = row.findViewById(R.id.iv_praise_num).getAnimation();
            pop.initialize(40, 40, 400, 400);
            pop.setStartTime(1000);
            List<Float> scales = new ArrayList<Float>();
            for (long at : new long[] {1100, 1200, 1300}) {
                Transformation shown = new Transformation();
                pop.getTransformation(at, shown);
                float[] matrix = new float[9];
                shown.getMatrix().getValues(matrix);
                scales.add(Math.round(matrix[Matrix.MSCALE_X] * 100) / 100f);
            }
            assertEquals("[2.0, 0.6, 1.0]", scales.toString());
        }
    }

    @Test
    public void aCommentIsSentFromTheDetail() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicActivity dynamics = open(0, "");
            row(rows(dynamics, SquareDynamicFragment.class), "今天开播啦").findViewById(R.id.tv_comment_num).performClick();
            Intent next = shadowOf(dynamics).getNextStartedActivity();
            DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();

            detail.getInputView().getEditText().setText("主播好棒");
            detail.findViewById(R.id.btn_send_comment).performClick();
            assertTrue(TestApi.await(() -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

            Map<String, String> sent = api.sent("/circle/add_comment.php");
            assertEquals("901", sent.get("weibo_id"));
            assertEquals("主播好棒", sent.get("content"));
            assertEquals("0", sent.get("reply_comment_id"));
            assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        }
    }

    @Test
    public void anAnchorDeletesTheirOwnDynamic() throws Exception {
        try (TestApi api = TestApi.serve("dynamics")) {
            DynamicActivity dynamics = open(1, "");
            ViewPager tabs = (ViewPager) dynamics.findViewById(R.id.vp);
            assertEquals("no follows: the square", 2, tabs.getCurrentItem());
            tabs.setCurrentItem(0);
            ListView mine = rows(dynamics, MyDynamicFragment.class);
            View row = row(mine, "我的第一条动态");
            TestApi.idle(500);
            assertEquals(1, TestApi.texts(mine).split("我的第一条动态", -1).length - 1);

            row.findViewById(R.id.tv_dynamic_atten).performClick();
            NormalDialog dialog = (NormalDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定要删除这条动态吗？", dialog.getExpalinTextView().getText().toString());
            dialog.getTvOk().performClick();

            assertTrue(TestApi.await(() -> !TestApi.texts(mine).contains("我的第一条动态")));
            assertEquals("902", api.sent("/circle/delete_weibo.php").get("weibo_id"));
        }
    }

    /** The dynamics screen for a signed-in user of the type (1 an anchor) following the ids. */
    private static DynamicActivity open(int type, String follows) {
        User user = TestApi.signIn(type == 1 ? 30000601 : 30000602);
        user.setuType(type);
        user.setuAttnOthersIds(follows);
        AppPrefs.getInstance().saveUser();
        return Robolectric.buildActivity(DynamicActivity.class).setup().get();
    }

    /** The editor, opened by an anchor's send button on the dynamics screen. */
    private static DynamicEditActivity openEditor() {
        DynamicActivity dynamics = open(1, "");
        View send = dynamics.findViewById(R.id.iv_send_dynamic);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        return Robolectric.buildActivity(DynamicEditActivity.class, shadowOf(dynamics).getNextStartedActivity()).setup().get();
    }

    /** The list of the tab's page, once the pager has made it. */
    private static ListView rows(DynamicActivity activity, Class<? extends Fragment> tab) throws Exception {
        ListView[] found = new ListView[1];
        TestApi.await(() -> {
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
                if (tab.isInstance(page) && ((BaseListFragment<?>) page).listView != null) {
                    found[0] = ((BaseListFragment<?>) page).listView.getRefreshableView();
                }
            }
            return found[0] != null;
        });
        assertNotNull("no tab " + tab.getSimpleName(), found[0]);
        return found[0];
    }

    /** The row of the list that shows the text, once the list has loaded. */
    private static View row(ListView list, String text) throws Exception {
        View[] found = new View[1];
        TestApi.await(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (TestApi.texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        assertNotNull("no row shows " + text, found[0]);
        return found[0];
    }
}
