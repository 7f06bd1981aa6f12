/*
 * Shows a paged list of families the user can join, fetched from /app/family/familyjoinlist.php
 * into the base class's pull-to-refresh list. refreshData asks for page 1 and loadMore asks for
 * the current pageIndex, with FamilyJoinListListener handling each reply. A header line above the
 * list offers to create a family, leading to the create flow when logged in and to the login
 * screen otherwise.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FamilyGroupAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.FamilyManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class FamilyJoinActivity extends BaseListPullRefreshActivity<FamilyBean> implements View.OnClickListener {

    FamilyGroupAdapter adapter;

    private SpannableStringBuilder emptyHint;
    private TextView typeText;
    private View shadowView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_familyjoinactivity_1) + "-com.cydero.m95xiu.FamilyJoinActivity";
    }

    @Override
    protected void refreshData() {
        loadData(true);
    }

    @Override
    protected void loadMore() {
        loadData(false);
    }

    /**
     * Only refreshData resets this field, to 1, and this class never advances it. Because it is
     * package-private, other classes in the package can change it between loads.
     */
    int pageIndex = 1;

    private void loadData(boolean refresh) {
        if (refresh) pageIndex = 1;
        // Each request carries the stored user's session_id and uid, so a user must already be
        // stored in AppPrefs.
        User user = AppPrefs.getInstance().getUser();
        RequestParams params = new RequestParams();
        params.addParam("session_id", user.getuSessionId());
        params.addIntParam("uid", user.getuId());
        params.addIntParam("page_index", pageIndex);
        Log.i("FamilyJoin", "asyncLoadData   page_index=" + pageIndex);
        ApiClient.requestWithCommon("/app/family/familyjoinlist.php", params, new FamilyJoinListListener(this));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_title_listview);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.family_join_return), LanguageUtil.getStringById(this, R.string.family_join_title));
        listView = (PullToRefreshListView) findViewById(R.id.prt_list);
        listView.setOnRefreshListener(this);
        adapter = new FamilyGroupAdapter(this, items, true);
        listView.setAdapter(adapter);
        // Mode BOTH turns on both pull-down and pull-up gestures in the pull-to-refresh list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = new LoadingGuideHolder(this);
        typeText = (TextView) findViewById(R.id.tv_type);
        shadowView = findViewById(R.id.v_showdow_below_type);
        typeText.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        // The hint is built once per instance and reused if initViews runs again.
        if (emptyHint == null) {
            emptyHint = buildEmptyHint();
        }
        typeText.setText(emptyHint, TextView.BufferType.SPANNABLE);
        typeText.setOnClickListener(this);

        // Item taps are handled by FamilyJoinItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new FamilyJoinItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                // Without login, tapping the header opens LoginActivity instead of starting
                // creation.
                if (AppPrefs.getInstance().isLogin()) {
                    FamilyManager manager = new FamilyManager(this);
                    manager.onCreateFamilyClick();
                } else {
                    ToastUtil.openActivity(this, LoginActivity.class, null);
                }
                break;
        }
    }

    private SpannableStringBuilder buildEmptyHint() {
        // The hint is the "no suitable family" text followed by a styled "create family" link
        // text.
        SpannableStringBuilder sb = new SpannableStringBuilder(LanguageUtil.getStringById(this, R.string.family_join_no_suit));

        SpannableString createText = new SpannableString(LanguageUtil.getStringById(this, R.string.family_join_create_family));
        // 设置下划线文字
        createText.setSpan(new UnderlineSpan(), 1, createText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置文字的颜色
        createText.setSpan(new ForegroundColorSpan(getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color)), 0, createText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(createText);
        return sb;
    }

}
