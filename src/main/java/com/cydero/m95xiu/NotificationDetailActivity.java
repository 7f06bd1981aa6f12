/*
 * Loads announcement details of news type 2 once, when the screen is created, and shows them in a
 * plain ListView with a text tip for the empty case. initView builds the list, adapter and tip
 * view first. loadNotificationDetails then posts session id, type and uid to the details endpoint
 * with NotificationDetailHttpListener, and refreshList switches between the tip and the list. Row
 * clicks go to NotificationDetailItemClickListener, which is created together with the activity.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.NotificationDetailAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NotificationBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class NotificationDetailActivity extends BaseActivity {
    private ListView listView;
    private NotificationDetailAdapter adapter;
    private TextView emptyTipView;
    List<NotificationBean> notifications;
    /**
     * Built during field initialisation, so it exists before onCreate and is ready for initView to
     * attach.
     */
    private AdapterView.OnItemClickListener itemClickListener = new NotificationDetailItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must follow initView, because the list, adapter and tip view that initView creates are
        // what refreshList works on.
        loadNotificationDetails();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_notificationdetailactivity_1) + "-com.cydero.m95xiu.NotificationDetailActivity";
    }

    private void initView() {
        setContentView(R.layout.activity_notification_detail);
        new TitleBar(this).setTitles(
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_notificationdetailactivity_2),
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                        R.string.cydero_m95xiu_notificationdetailactivity_3));
        listView = (ListView) findViewById(R.id.lv_notification_detail);
        emptyTipView = (TextView) findViewById(R.id.tv_no_notification_tip);
        notifications = new ArrayList<NotificationBean>();
        adapter = new NotificationDetailAdapter(this, notifications);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * A null or empty list shows the tip and leaves the adapter unnotified. Otherwise the adapter
     * is notified and the tip is removed from layout with GONE.
     */
    final void refreshList() {
        if ((notifications == null) || (notifications.isEmpty())) {
            emptyTipView.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
            emptyTipView.setVisibility(View.GONE);
        }
    }

    private void loadNotificationDetails() {
        RequestParams rq = new RequestParams();
        rq.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        // Sends type 2 with no page index, so one request covers the whole screen.
        rq.addParam("news_type", "2");
        rq.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        Log.i("devlog", " activity notification RQ");
        ApiClient.requestWithCommon("/app/news/news_details.php", rq, new NotificationDetailHttpListener(this));
    }
}
