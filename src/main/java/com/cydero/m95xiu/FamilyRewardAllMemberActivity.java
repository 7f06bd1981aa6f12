/*
 * Lets the user pick members of one family reward, identified by the "id" extra, and send the
 * reward to them. loadRewardMembers posts a request, blocks the screen with a loading dialog and
 * hands the response to FamilyRewardMembersLoadListener. bindData fills the list and the summary
 * line from rewardData. Row taps go to FamilyRewardAllMemberItemClickListener. The confirm button
 * calls submitGift, which collects the members marked isSelected, but only while selectedCount is
 * above zero.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FamilyRewardMemberAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyRewardMemberBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;

public class FamilyRewardAllMemberActivity extends BaseListPullRefreshActivity<FamilyRewardMemberBean> implements View.OnClickListener {
    /**
     * The response data. bindData reads its members, sendNum and num without a null check, so it
     * must be set before bindData is called.
     */
    FamilyRewardMemberBean rewardData;
    /**
     * The same list the adapter shows. submitGift walks it to find the selected members.
     */
    ArrayList<FamilyRewardMemberBean.MemberBean> members;
    FamilyRewardMemberAdapter memberAdapter;

    private TextView tipsView;
    private View sureButton;
    /**
     * Stays null if the intent has no extras. The screen is still built and the null id is sent
     * anyway.
     */
    private String rewardId;
    /**
     * The confirm button works only when this is above zero. Nothing in this class changes it.
     */
    int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            rewardId = bundle.getString("id");
        }
        setContentView(R.layout.activity_family_reward_member);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_3));
        // Called after setContentView so that initViews can find the list, tips and button in that
        // layout.
        init();
    }

    @Override
    protected String getPageName() {
        String appName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_1);
        return appName + "-com.cydero.m95xiu.FamilyRewardAllMemberActivity";
    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.prt);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        sureButton = findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        // Only pull-down is enabled, and it reloads the whole member list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnItemClickListener(new FamilyRewardAllMemberItemClickListener(this));
        // The first load starts as soon as the views are wired.
        loadRewardMembers();
    }

    private void loadRewardMembers() {
        DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_4), false, null);
        RequestParams requestParams = new RequestParams();
        User user = AppPrefs.getInstance().getUser();
        requestParams.addParam("session_id", user.getuSessionId());
        requestParams.addIntParam("uid", user.getuId());
        // The reward is identified only by rewardId. Every request sends the same id, with no page
        // number.
        requestParams.addParam("id", rewardId);
        Log.i("FamilyReward", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__2) + "id=" + rewardId);
        ApiClient.postWithCommon("/app/family/boxes_members.php", requestParams, new FamilyRewardMembersLoadListener(this));
    }

    final void bindData() {
        members = rewardData.members;
        // A null or empty member list creates no adapter and leaves the list as it was, but the
        // summary line is still rebuilt.
        if (members != null && members.size() > 0) {
            memberAdapter = new FamilyRewardMemberAdapter(this, members);
            listView.setAdapter(memberAdapter);
            memberAdapter.notifyDataSetChanged();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__5));
        // Example: sendNum 3 and num 10 give a fixed prefix, "3", a middle text, "10" and a
        // suffix. Only the two numbers are highlighted.
        builder.append(highlightNumber("" + rewardData.sendNum)).append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__6)).append(highlightNumber("" + rewardData.num)).append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__7));
        tipsView.setText(builder);
    }

    /**
     * Colours the whole string 0xFFFF1744 and sets its size to 15dp converted to pixels. Both
     * spans cover the full length.
     */
    private SpannableString highlightNumber(String number) {
        SpannableString span = new SpannableString(number);
        span.setSpan(new ForegroundColorSpan(0xFFFF1744), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(ToastUtil.dipToPx(15f)), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected void refreshData() {
        loadRewardMembers();
    }

    @Override
    protected void loadMore() {
        // Repeats the full load instead of fetching a next page.
        loadRewardMembers();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                if (selectedCount > 0) {
                    submitGift();
                } else {
                    ToastUtil.showToast(this, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_6));
                }
                break;

            default:
                break;
        }
    }

    private void submitGift() {
        DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity_7), false, null);
        // Example: if the members with ids 5 and 9 are selected, uids is sent as "5,9,", with the
        // trailing comma included.
        StringBuilder mids = new StringBuilder();
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isSelected) {
                mids.append(members.get(i).id + ",");
            }
        }
        if (mids.toString().endsWith(",")) {
        }
        RequestParams requestParams = new RequestParams();
        User user = AppPrefs.getInstance().getUser();
        requestParams.addParam("session_id", user.getuSessionId());
        requestParams.addIntParam("uid", user.getuId());
        requestParams.addParam("id", rewardId);
        requestParams.addParam("uids", mids.toString());
        Log.i("FamilyReward", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardallmemberactivity__8) + "id=" + rewardId + ", uids=" + mids.toString());
        // The loading dialog opened above stays up while this request is in flight.
        ApiClient.postWithCommon("/app/family/boxes_sendGift.php", requestParams, new FamilyRewardSubmitListener(this));
    }
}
