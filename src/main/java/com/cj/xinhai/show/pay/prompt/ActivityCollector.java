package com.cj.xinhai.show.pay.prompt;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录支付流程中打开的界面，支付结束或取消时一次全部关闭。
 */
public class ActivityCollector {

    private static ActivityCollector instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    public static synchronized ActivityCollector getInstance() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAll() {
        List<Activity> copy = new ArrayList<Activity>(activities);
        activities.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
