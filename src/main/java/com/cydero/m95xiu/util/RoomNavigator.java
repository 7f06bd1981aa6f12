/*
 * Static helpers in three groups: view animations, a follow request, and navigation into rooms,
 * profiles, game screens and the report page. Most game entries share one gate. requireLogin must
 * pass, LiveState must hold that game's settings, and the user's getuWealthLev must reach the
 * settings' getUserLevl. Otherwise a toast names the needed level, using LiveUtil.getWealthLevel's
 * degreeString when it exists or the bare number. skipToRoom shows a loading dialog and posts a
 * request; UserProfileOpenListener then closes the dialog and calls openUserProfile.
 */
package com.cydero.m95xiu.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.InformActivity;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.ActionDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.bean.WealthAndStarBean;
import com.cydero.m95xiu.callback.AttenListener;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.fruitgame.LiveFruitGameActivity;
import com.cydero.m95xiu.live.ggwebview.NiuWebViewActivity;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.login.UserActivityV2;

/**
 * 房间导航与页面跳转工具类
 * Room navigation and page transition utilities
 *
 * 房间导航、页面跳转、动画和交互相关功能。
 * Room navigation, page transitions, animations, and UI interaction utilities.
 */
public class RoomNavigator {

    // ========== 动画相关 (Animation) ==========

    /**
     * 创建弹出动画 (1.0→2.0→0.6→1.0)
     */
    public static AnimationSet createPopAnimation(Context context) {
        // The three scale steps run back to back, 100 ms each at offsets 0, 100 and 200, so the
        // whole pop takes 300 ms.
        AnimationSet as = new AnimationSet(context, null);
        ScaleAnimation sca = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                0.5f, 0.5f);
        sca.setDuration(100);
        // fillAfter keeps each step's end scale, so the next step builds on it instead of snapping
        // back to 1.0.
        sca.setFillAfter(true);

        // A set multiplies its scales, so each step scales the one before it: 2.0 x 0.3 = 0.6,
        // then 0.6 x 1/0.6 = 1.0, each step starting when the one before it ends.
        ScaleAnimation sca1 = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f,
                0.5f, 0.5f);
        sca1.setDuration(100);
        sca1.setStartOffset(100);
        sca1.setFillAfter(true);

        ScaleAnimation sca2 = new ScaleAnimation(1.0f, 1.0f / 0.6f, 1.0f, 1.0f / 0.6f,
                0.5f, 0.5f);
        sca2.setDuration(100);
        sca2.setStartOffset(200);
        sca2.setFillAfter(true);

        as.addAnimation(sca);
        as.addAnimation(sca1);
        as.addAnimation(sca2);

        return as;
    }

    /**
     * 创建滑动+渐变动画
     */
    public static ObjectAnimator createSlideFadeAnimator(View view,
                                                         boolean isShow, int duration) {
        // translationY is in pixels, so the view slides through 110 px below its laid-out place.
        float value = 110f;

        PropertyValuesHolder translationY;
        PropertyValuesHolder alpha;

        // Showing slides up from 110 px below to 0 while fading in; hiding does the reverse.
        if (isShow) {
            translationY = PropertyValuesHolder
                    .ofFloat("translationY", value, 0f);
            alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        } else {
            translationY = PropertyValuesHolder
                    .ofFloat("translationY", 0f, value);
            alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        }

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                translationY, alpha).setDuration(duration);
        // Showing decelerates into place; hiding accelerates and then decelerates.
        if (isShow) {
            animator.setInterpolator(new DecelerateInterpolator());
        } else {
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // The listener makes the view visible when the animation starts. At the end it sets
        // VISIBLE or INVISIBLE to match isShow.
        animator.addListener(new VisibilityAnimatorListener(view, isShow));
        return animator;
    }

    /**
     * 创建位移动画
     */
    public static TranslateAnimation createTranslateAnimation(float fromXValue,
                                                              float toXValue, float fromYValue, float toYValue, int duration,
                                                              boolean fillAfter) {

        // RELATIVE_TO_SELF makes each value a fraction of the view's own size, so 1.0f is one full
        // width or height.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromXValue,
                TranslateAnimation.RELATIVE_TO_SELF, toXValue,
                TranslateAnimation.RELATIVE_TO_SELF, fromYValue,
                TranslateAnimation.RELATIVE_TO_SELF, toYValue);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        // Every animation from here decelerates unless the caller replaces the interpolator, as
        // animateSlideDown does.
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        return animation;
    }

    /**
     * 滑入动画
     */
    public static Animation animateSlideUp(View view, final Animation.AnimationListener listener) {
        // Clears any animation still on the view so the new slide does not run against an old one.
        view.clearAnimation();
        Animation animSlide;
        // Moves from one view height below (Y 1.0) up to its place in 400 ms and keeps the end
        // position.
        animSlide = RoomNavigator.createTranslateAnimation(0, 0, 1.0f, 0, 400,
                true);
        animSlide.setAnimationListener(listener);
        // setAnimation attaches the animation without calling startAnimation; it starts from the
        // start() already called in createTranslateAnimation.
        view.setAnimation(animSlide);
        return animSlide;
    }

    /**
     * 滑出动画
     */
    public static Animation animateSlideDown(View view, final Animation.AnimationListener listener) {
        // With a null view, nothing happens and null is returned, so callers must allow for null.
        Animation animSlide = null;
        if (view != null) {
            view.clearAnimation();
            // Moves from its place down one full view height in 400 ms and stays there because
            // fillAfter is true.
            animSlide = RoomNavigator.createTranslateAnimation(0, 0, 0, 1.0f, 400,
                    true);
            animSlide.setAnimationListener(listener);
            // Replaces the DecelerateInterpolator set in createTranslateAnimation.
            animSlide.setInterpolator(new AccelerateDecelerateInterpolator());
            view.setAnimation(animSlide);
        }
        return animSlide;
    }

    /**
     * 旋转动画（正向）
     */
    public static void rotateForward(View view, boolean fillAfter, final Animation.AnimationListener listener) {
        // Turns 0 to 180 degrees about the view's centre in 300 ms; rotateBack runs 180 to 0, so
        // the two toggle an indicator.
        RotateAnimation animation = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(300);
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * 旋转动画（反向）
     */
    public static void rotateBack(View view, boolean fillAfter, final Animation.AnimationListener listener) {
        RotateAnimation animation = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animation.setDuration(300);
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    /**
     * 渐变动画
     */
    public static void fadeView(View view, float left, float right,
                                boolean fillAfter, final Animation.AnimationListener listener) {
        // Fades from alpha left to alpha right over 500 ms, for example 1.0 to 0.0 to fade out.
        AlphaAnimation blinkanimation = new AlphaAnimation(left, right);
        blinkanimation.setFillAfter(fillAfter);
        blinkanimation.setDuration(500);
        blinkanimation.setAnimationListener(listener);
        view.startAnimation(blinkanimation);
    }

    // ========== UI交互 (UI Interaction) ==========

    /**
     * 关注/取消关注用户
     */
    public static void followUser(boolean isAttend, String userSession,
                                  String anchorId, AttenListener callback) {
        // anchorId and userSession are sent as strings. isAttend selects "add" or "delete".
        HttpManager.RequestParams p = new HttpManager.RequestParams();
        p.addParam("", anchorId);
        p.addParam("uid", userSession);

        p.addParam("action", isAttend ? "add" : "delete");
        // Common fields are added by postWithCommon. The listener gets isAttend so it can report
        // which action finished.
        ApiClient.postWithCommon("/user/edit_follow.php", p, new FollowResultListener(callback, isAttend));
    }

    // ========== 页面跳转 (Page Navigation) ==========

    /**
     * 打开主播直播间或用户个人主页
     * @param context 上下文
     * @param bean 用户/主播信息
     */
    public static void openUserProfile(Context context, BaseUserBean bean) {
        // A null bean does nothing.
        if (bean != null) {
            // Anchors (user_type 1) and anyone currently live open LiveRoomActivity with the
            // bean's raw JSON under "anchor_msg". Other users open a profile page.
            if (bean.user_type == 1 || bean.anr_is_liveing) {// Anchor
                Bundle b = new Bundle();
                b.putString("anchor_msg", bean.json_Obj);
                Intent mIntent = new Intent(context, LiveRoomActivity.class);
                mIntent.putExtras(b);
                context.startActivity(mIntent);
                RecentAccessStore ras = new RecentAccessStore();
                // Only the room path records the id in RecentAccessStore.
                ras.addRecent(bean.anchorId);
            } else {
                // Opening your own profile only shows a toast.
                if (AppPrefs.isCurrentUser(bean.anchorId)) {
                    String string = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil__1);
                    ToastUtil.showToast(context,string );
                } else {
                    Bundle b = new Bundle();
                    // The uid goes into the extras as a String, not an int.
                    b.putString("uid", "" + bean.anchorId);
                    ToastUtil.startActivity(context, UserActivityV2.class, b);
                }
            }
        }
    }

    /**
     * 尝试进入GG房间（需登录和等级验证）
     * @param context 上下文
     * @return 是否成功跳转
     */
    public static boolean tryEnterGgRoom(Context context) {
        // Returns true only when LiveGGActivity was started. It returns false when not logged in,
        // when the hot game settings are missing (with no toast), or when the level is too low.
        if (RoomNavigator.requireLogin(context)) {
            if (LiveState.getInstance()
                    .getHotGameSet() != null) {
                int userLevel = LiveState.getInstance()
                        .getHotGameSet().getUserLevl();
                // Example: a required level of 5 and a user level of 4 fails. The toast then shows
                // level 5's degreeString, or "5" when getWealthLevel returns null.
                if (AppPrefs.getInstance()
                        .getUser().getuWealthLev() >= userLevel) {
                    ToastUtil.startActivity(context,
                            LiveGGActivity.class, null);
                    return true;
                } else {
                    String text = "";
                    WealthAndStarBean levelBean = LiveUtil.getWealthLevel(userLevel);
                    if (levelBean != null) {
                        text = levelBean.degreeString;
                    }else {
                        text = userLevel + "";
                    }

                    ToastUtil.showToast(context, text + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_1));
                }
            }
        }
        return false;
    }

    /**
     * 尝试进入WEB房间（牛牛）
     * @param context 上下文
     */
    public static void tryEnterWebRoom(Context context) {
        // Same gate as tryEnterGgRoom, using the new game settings. Missing settings show a toast
        // here.
        if (RoomNavigator.requireLogin(context)) {
            if (LiveState.getInstance()
                    .getNewGameSet() != null) {
                int userLevel = LiveState.getInstance()
                        .getNewGameSet().getUserLevl();
                if (AppPrefs.getInstance()
                        .getUser().getuWealthLev() >= userLevel) {
                    ToastUtil.startActivity(context, NiuWebViewActivity.class, null);
                    // Started from LiveRoomActivity, the room is finished, so the user leaves it
                    // for the web game.
                    if (context instanceof LiveRoomActivity) {
                        ((LiveRoomActivity) context).finish();
                    }
                } else {
                    String text = "";
                    WealthAndStarBean levelBean = LiveUtil.getWealthLevel(userLevel);
                    if (levelBean != null) {
                        text = levelBean.degreeString;
                    }else {
                        text = userLevel + "";
                    }
                    ToastUtil.showToast(context, text + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_2));
                }
            } else {
                ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_3));
            }
        }
    }

    /**
     * 尝试进入WEB Load 其它游戏
     * @param context 上下文
     */
    public static void tryEnterWebLoad(Context context) {
        // Same gate, using the other game settings. It opens WebLoadActivity with "web_url" and
        // "left_sub" extras.
        if (RoomNavigator.requireLogin(context)) {

            if (LiveState.getInstance().getOtherGameSet() != null) {
                int userLevel = LiveState.getInstance().getOtherGameSet().getUserLevl();
                if (AppPrefs.getInstance().getUser().getuWealthLev() >= userLevel) {
                    Bundle b = new Bundle();
                    String url = "";
                    b.putString("web_url", url);
                    b.putString("left_sub", "");


                    ToastUtil.startActivity(context, WebLoadActivity.class, b);
                } else {
                    String text = "";
                    WealthAndStarBean levelBean = LiveUtil.getWealthLevel(userLevel);
                    if (levelBean != null) {
                        text = levelBean.degreeString;
                    } else {
                        text = userLevel + "";
                    }
                    // Unlike the other gates, this toast appends a literal Chinese suffix instead
                    // of a resource string.
                    ToastUtil.showToast(context, text + "级及以上才可进入");
                }
            } else {
                ToastUtil.showToast(context, "");
            }
        }
    }


    /**
     * 尝试进入水果机房间
     * @param context 上下文
     */
    public static void tryEnterFruitGame(Context context) {
        // Same gate, using the recommended game settings. On success it opens
        // LiveFruitGameActivity and finishes LiveRoomActivity when called from there.
        if (RoomNavigator.requireLogin(context)) {
            if (LiveState.getInstance().getRecGameSet() != null) {
                int userLevel = LiveState.getInstance().getRecGameSet().getUserLevl();
                if (AppPrefs.getInstance().getUser().getuWealthLev() >= userLevel) {
                    ToastUtil.startActivity(context, LiveFruitGameActivity.class, null);
                    if (context instanceof LiveRoomActivity) {
                        ((LiveRoomActivity) context).finish();
                    }
                } else {
                    String text = "";
                    WealthAndStarBean levelBean = LiveUtil.getWealthLevel(userLevel);
                    if (levelBean != null) {
                        text = levelBean.degreeString;
                    }else {
                        text = userLevel + "";
                    }
                    ToastUtil.showToast(context, text + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_4));
                }
            } else {
                ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_5));
            }
        }

    }

    /**
     * 尝试打开游戏（需登录和等级验证）
     * @param context 上下文
     * @return 是否成功
     */
    public static boolean tryOpenRoomAction(Context context) {
        // Same gate, using the top game settings. On success it does not start an activity; it
        // asks the main activity's getDdzGame() to launch the game and returns true.
        if (RoomNavigator.requireLogin(context)) {
            if (LiveState.getInstance()
                    .getTopGameSet() != null) {
                int userLevel = LiveState.getInstance()
                        .getTopGameSet().getUserLevl();
                if (AppPrefs.getInstance()
                        .getUser().getuWealthLev() >= userLevel) {
                    // Relies on LokApp having a main activity registered.
                    LokApp.getInstance().getMainActivity().getDdzGame().launchGame();
                    return true;
                } else {
                    String text = "";
                    WealthAndStarBean levelBean = LiveUtil.getWealthLevel(userLevel);
                    if (levelBean != null) {
                        text = levelBean.degreeString;
                    }else {
                        text = userLevel + "";
                    }
                    ToastUtil.showToast(context, text + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_6));
                }
            } else {
                ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_7));
            }
        }
        return false;
    }

    /**
     * 根据用户ID打开用户页面
     * @param context 上下文
     * @param userID 用户ID
     */
    public static void openUserById(Context context, int userID) {
        LogUtil.log("", "" + userID);
        // Opening your own page only shows a toast; any other id opens UserActivityV2 with the id
        // as a String.
        if (AppPrefs.isCurrentUser(userID)) {
            String string = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil__2);
            ToastUtil.showToast(context,string );
        } else {
            Bundle b = new Bundle();
            b.putString("uid", "" + userID);
            ToastUtil.startActivity(context, UserActivityV2.class, b);
        }
    }

    /**
     * 根据用户ID请求房间信息并跳转
     * @param context 上下文
     * @param userID 主播用户ID
     */
    public static void skipToRoom(Context context, int userID) {
        // The loading dialog cannot be cancelled. It stays until UserProfileOpenListener dismisses
        // it when the response arrives, and showing it replaces any loading dialog already up.
        DialogUtil.showLoadingDialog(context, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_9), false, null);
        HttpManager.RequestParams p = new HttpManager.RequestParams();
        p.addParam("uid", "" + userID);
        // The listener keeps this context to show the room or profile from the response's
        // user_info.
        ApiClient.postWithCommon("/user/skip_room.php",
                p, new UserProfileOpenListener(context));
    }

    /**
     * 显示用户菜单
     * @param activity Activity
     * @param userID 用户ID
     * @param nickName 用户昵称
     */
    public static void showUserMenu(Activity activity, int userID, String nickName) {
        // The same activity serves as the dialog context and as the navigation target.
        final ActionDialog popup = new RoomActionDialog(activity, activity, userID, nickName);
        // The nickname is both the message text and the label used in RoomActionDialog's toast.
        popup.getMessageView().setText(nickName);
        popup.show();
    }

    // ========== 权限检查 (Permission Checks) ==========

    /**
     * 检查登录状态
     * @param context 上下文
     * @return 是否已登录
     */
    public static boolean requireLogin(Context context) {
        // When not logged in, it shows a prompt toast, opens LoginActivity and returns false, so
        // every caller stops.
        if (!AppPrefs.getInstance().isLogin()) {
            ToastUtil.showToast(context, R.string.live_login_title);
            ToastUtil.startActivity(context,
                    LoginActivity.class, null);
            return false;
        }
        return true;
    }

    /**
     * 打开举报页面
     * @param context 上下文
     * @param liveUser 直播用户信息
     */
    public static void openReportPage(Context context, LiveUser liveUser) {
        // Inside LiveRoomActivity, that activity's own checkLogin decides. Elsewhere a logged-out
        // user is sent to LoginActivity with no toast.
        if (context instanceof LiveRoomActivity) {
            if (((LiveRoomActivity) context).checkLogin())
                ;
            else
                return;
        } else {
            if (!AppPrefs.getInstance().isLogin()) {
                ToastUtil.startActivity(context,
                        LoginActivity.class, null);
                return;
            }
        }
        // Reporting yourself only shows a toast. Anyone else opens InformActivity with "rid" and
        // "name" extras.
        if (liveUser.getUid() == AppPrefs.getInstance().getUser()
                .getuId()) {
            ToastUtil.showToast(context,  LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_apputil_8));
        } else {
            Intent intent = new Intent(context,
                    InformActivity.class);
            intent.putExtra("rid", liveUser.getUid());
            intent.putExtra("name", liveUser.getName());
            context.startActivity(intent);
        }
    }

    // ========== 设备交互 (Device Interaction) ==========

    /**
     * 振动手机
     * @param activity Activity
     */
    public static void vibrate(Activity activity) {
        // 获取系统震动服务
        Vibrator vib = (Vibrator) activity
                .getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern {0, 500} means no delay and then 500 ms of vibration; -1 means no repeat.
        // The platform requires the VIBRATE permission for this.
        vib.vibrate(new long[] {0, 500}, -1);
    }
}
