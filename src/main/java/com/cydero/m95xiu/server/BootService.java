/*
 * Background service that periodically requests the anchor reminder list and turns the result into
 * notifications. onStartCommand reloads settings from a multi-process SharedPreferences file and,
 * once enough time has passed since the stored refresh time, posts a BootRefreshTask on the
 * service's handler; that task repeats every ten minutes. Each run first asks tryRemind, which
 * checks the remind switch, the push flag and the quiet-hours window and records a new refresh
 * time. Only then does fetchRemindList send the request with a BootHttpListener. showNotification
 * builds either a single-anchor notification through an image-loading callback or one summary
 * notification that opens the follow list.
 */
package com.cydero.m95xiu.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.MyAttendActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.BootBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;
import java.util.List;

/**
 * 后台启动消息通知服务
 */
public class BootService extends Service {

    /**
     * Read by BootRefreshTask to repost itself; nulled in onDestroy, which ends that repeating
     * chain.
     */
    Handler handler = null;

    /**
     * Shared with other processes through MODE_MULTI_PROCESS, so each read goes back to this file
     * rather than an in-memory copy.
     */
    private String prefsName = "com.cydero.android.gamemarket.mmshow_preferences";

    /**
     * Refilled in place by readPrefs; fetchRemindList reads the login state and uid from the copy
     * that tryRemind loaded last.
     */
    BootBean bootBean;

    /**
     * Selects the timing pair: 0 gives a 70-minute start threshold and a one-hour reminder gap;
     * any other value gives 730 minutes and 12 hours.
     */
    int mode;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        // Drops every pending BootRefreshTask post; nulling the field then stops a task that is
        // already running from reposting itself.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // readPrefs refills and returns the field object, so this local and the field refer to the
        // same bean.
        BootBean bootBean = readPrefs();

        if (mode == 0) {
            // Schedules only when more than 70 minutes have passed since the stored time; each
            // start that passes posts another task, and each task reposts itself.
            if (System.currentTimeMillis() - bootBean.getLastRefreshTime() > 1000 * 60 * 70) {
                scheduleRefresh();
            }
        } else {
            if (System.currentTimeMillis() - bootBean.getLastRefreshTime() > 1000 * 60 * 730) {
                scheduleRefresh();
            }
        }

        // Asks the system to recreate the service after it is killed; onStartCommand then runs
        // again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * info:获取 Prefrence 中的数据
     */
    private BootBean readPrefs() {
        SharedPreferences prefs = getApplication().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        if (bootBean == null) {
            bootBean = new BootBean();
        }
        bootBean.setLogin(prefs.getBoolean("isLogin", false));
        bootBean.setAttnOthersIds(prefs.getString("uAttnOthersIds", ""));
        bootBean.setUid(prefs.getInt("uId", 0));
        // Default 1 means reminders are on when the key has never been written.
        bootBean.setRemindSwitch(prefs.getInt("set_anchor_living_switch", 1));
        // Default 0 makes the elapsed-time checks pass on first run.
        bootBean.setLastRefreshTime(prefs.getLong("previous_time", 0));
        bootBean.setCanPush(prefs.getBoolean("isPush", true));
        bootBean.setStartHours(prefs.getInt("start_hours", 0));
        bootBean.setStartMinute(prefs.getInt("start_minute", 0));
        // Defaults give a quiet window of 00:00 to 12:00 when the user has never set one.
        bootBean.setEndHours(prefs.getInt("end_hours", 12));
        bootBean.setEndMinute(prefs.getInt("end_minute", 0));
        return bootBean;
    }

    /**
     * 判断当前时间是否在设定的不接受推送的时间段之外
     */
    private boolean isOutsideQuietHours(int startHour, int startMinute, int endHour, int endMinute) {
        // Works in minutes since midnight; both ends of the window count as inside it.
        boolean result = true;

        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Equal start and end means no quiet window, so pushes are always allowed.
        if ((startHour * 60 + startMinute) == (endHour * 60 + endMinute)) {
            result = true;
        } else if ((startHour * 60 + startMinute) < (endHour * 60 + endMinute)) {
            // Same-day window: for 13:00–15:00 (780–900), a time of 14:30 (870) falls inside and
            // gives false.
            if ((hour * 60 + minute) >= (startHour * 60 + startMinute) && (hour * 60 + minute) <= (endHour * 60 + endMinute)) {
                result = false;
            }
        } else {
            // Window across midnight: for 22:00–07:00 (1320–420), 23:10 (1390) is at or past the
            // start and 06:00 (360) is at or before the end, so both give false; 12:00 (720) gives
            // true.
            if ((hour * 60 + minute) <= (endHour * 60 + endMinute) || (hour * 60 + minute) >= (startHour * 60 + startMinute)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * info:保存上一次直播提醒的时间点
     */
    private void saveLastRefreshTime(long time) {
        SharedPreferences prefs = getApplication().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("previous_time", time);
        // commit writes synchronously, so the new time is on disk before tryRemind returns.
        editor.commit();
    }

    public void scheduleRefresh() {
        // Recreated because onDestroy nulls the handler.
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(new BootRefreshTask(this));
    }

    /**
     * info:根据设置的通知状态、免打扰时间和上次提醒的时间判断是否需要提醒
     */
    public synchronized boolean tryRemind() {
        // Synchronized so two runs cannot both see an old refresh time and both record a new one.
        bootBean = readPrefs();

        boolean outsideQuietTime = isOutsideQuietHours(bootBean.getStartHours(),
                bootBean.getStartMinute(), bootBean.getEndHours(), bootBean.getEndMinute());
        // All three must hold: remind switch equal to 1, the current time outside the quiet
        // window, and the push flag set.
        if (bootBean.getRemindSwitch() == 1 && outsideQuietTime && bootBean.isCanPush()) {
            if (mode == 0) {
                // Needs more than an hour since the last reminder; saving the time before the
                // fetch blocks another reminder for the next hour.
                if (System.currentTimeMillis() - bootBean.getLastRefreshTime() > 1000 * 60 * 60) {
                    this.saveLastRefreshTime(System.currentTimeMillis());
                } else {
                    return false;
                }
            } else {
                if (System.currentTimeMillis() - bootBean.getLastRefreshTime() > 1000 * 60 * 60 * 12) {
                    this.saveLastRefreshTime(System.currentTimeMillis());
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    public void fetchRemindList() {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        // The uid goes out only when logged in; otherwise the request carries only what
        // requestWithCommon adds.
        if (bootBean.isLogin()) {
            params.addParam("uid", bootBean.getUid() + "");
        }
        ApiClient.requestWithCommon("/user/anchor_remind.php", params, new BootHttpListener(this));
    }

    /**
     * info:显示关注的主播开播的消息通知
     *
     * @param list:开播的主播对象队列
     */
    protected void showNotification(List<AnchorBean> list) {
        // A null or empty list shows nothing.
        if (list == null || list.size() < 1) {
            return;
        }
        NotificationManager nm = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BootService.this);
        builder.setAutoCancel(true);
        builder.setContentText(getResources().getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.ic_app);

        // The first anchor supplies the title name and the PendingIntent request code in both
        // branches.
        final AnchorBean anchorBean = list.get(0);
        // One anchor: loads the avatar first and hands the builder, list and manager to
        // BootIconListener to finish the notification.
        if (list.size() == 1) {
            ImageLoader.getInstance().loadImage(anchorBean.anr_imageUrl,
                    new BootIconListener(this, builder, list, nm));
        } else {
            // Title is the first anchor's nickname, a localized string, the anchor count, then
            // another localized string.
            builder.setContentTitle(anchorBean.anr_nick_name + LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice__4) + list.size() + LanguageUtil.getStringById(
                    LokApp.getInstance().getApplicationContext(), R.string.m95xiu_server_bootservice_3));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_app));
            PendingIntent pendingIntent = followListIntent(anchorBean);
            Notification notification = builder.build();
            // These fields are set on the built Notification and override the builder's defaults;
            // vibration and lights are added to the existing defaults bits.
            notification.when = System.currentTimeMillis();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            notification.contentIntent = pendingIntent;
            // The fixed id 1025 makes a later summary replace the earlier one instead of stacking.
            nm.notify(1025, notification);
        }
    }

    /**
     * info:点击消息通知，直接开始观看
     */
    PendingIntent liveRoomIntent(AnchorBean anchorBean) {
        Bundle bundle = new Bundle();
        bundle.putString("anchor_msg", anchorBean.json_Obj);
        bundle.putBoolean("open_from_notification", true);
        Intent intent = new Intent(this, LiveRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // Using anchorId as the request code gives each anchor its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras of one that already exists.
        return PendingIntent.getActivity(this, anchorBean.anchorId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * info:一次性提供用户几个关注的主播正在开播，点击消息通知后，跳转主播已关注列表
     */
    private PendingIntent followListIntent(AnchorBean anchorBean) {
        Bundle mBundle = new Bundle();
        mBundle.putString("pagename",
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.m95xiu_server_bootservice_4));
        // The uid comes from the user held in AppPrefs, not from the bean that readPrefs filled.
        mBundle.putString("uid", AppPrefs.getInstance().getUser().getuId() + "");
        mBundle.putString("type", "follow_list");
        Intent intent = new Intent(this, MyAttendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(mBundle);
        return PendingIntent.getActivity(this, anchorBean.anchorId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
