/*
 * Shows the family reward page in three sections: svip_7, dvip_7 and the wealth boxes, each under
 * a FamilyRewardTitleView header. Each time the page comes to the front, onResume looks up the
 * views, posts the user's session and id to the boxes_gift endpoint and attaches the click
 * listeners; every listener object is given this activity. bindData reads beans, which must be
 * filled before it runs, and matches each bean by its id to one section. It fills that section's
 * users and picks the header's text and corner code from the user's family member type and the
 * bean's num.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.adapter.FamilyAssAdapter;
import com.cydero.m95xiu.View.FamilyRewardItem;
import com.cydero.m95xiu.View.FamilyRewardTitleView;
import com.cydero.m95xiu.View.HorizontalListView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyAssBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族协会页面
 *
 */
public class FamilyRewardAssActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Adapter for the horizontal list of svip_7 users; a new one replaces it on every bind that
     * has such users.
     */
    private FamilyAssAdapter adapter;
    /**
     * Reward boxes from the server; bindData walks this list in order and needs it to be non-null.
     */
    ArrayList<FamilyAssBean> beans;
    /**
     * Users of the svip_7 bean, shown in the horizontal list through the adapter.
     */
    ArrayList<FamilyAssBean.AssUser> svipUsers;

    private HorizontalListView listView;
    private LinearLayout svipLayout;
    private LinearLayout dvipLayout;
    private LinearLayout wealthLayout;
    /**
     * Headers in a fixed order: index 0 for svip_7, 1 for dvip_7 and 2 for both wealexp beans; the
     * bind code and the listeners rely on these indexes.
     */
    private FamilyRewardTitleView[] titleViews;
    /**
     * Three fixed slots; the j-th dvip_7 user fills slot j, so the user list is read as holding at
     * most three entries.
     */
    private FamilyRewardItem[] dvipItems;
    /**
     * Three fixed slots filled the same way from the wealth users.
     */
    private FamilyRewardItem[] wealthItems;

    private List<FamilyAssBean.AssUser> dvipUsers;
    private List<FamilyAssBean.AssUser> wealthUsers;

    /**
     * Box id from the launching intent; it stays 0 when there is no intent or no boxId extra.
     */
    private int boxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_reward_apply);

        new TitleBar(this).setTitle(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_3));

        Intent intent = getIntent();
        if (intent != null) {
            boxId = intent.getIntExtra("boxId", 0);
        }
        rootView = findViewById(R.id.root);
        // The root starts hidden, before any data has been bound.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected String getPageName() {
        // The page name is the localized label joined to the fully qualified class name by a dash.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_1)+"-com.cydero.m95xiu.FamilyRewardAssActivity";
    }

    /**
     * Page root, found and hidden in onCreate.
     */
    View rootView;

    @Override
    protected void onResume() {
        super.onResume();
        // Views, data and listeners are set up again on every resume, so returning to this page
        // fetches the boxes again. initViews must run before setListeners because that method
        // reads titleViews and listView.
        initViews();
        loadData();
        setListeners();
    }

    /**
     * 初始化View
     *
     */
    private void initViews() {
        // The order of this array fixes the header indexes that bindData and setListeners use.
        titleViews = new FamilyRewardTitleView[]{
                (FamilyRewardTitleView) findViewById(R.id.item_svip),
                (FamilyRewardTitleView) findViewById(R.id.item_dvip),
                (FamilyRewardTitleView) findViewById(R.id.item_wealth)};

        svipLayout = (LinearLayout) findViewById(R.id.ll_svip);
        listView = (HorizontalListView) findViewById(R.id.listview);

        dvipLayout = (LinearLayout) findViewById(R.id.ll_dvip);
        dvipItems = new FamilyRewardItem[]{(FamilyRewardItem) findViewById(R.id.dvip_1),
                (FamilyRewardItem) findViewById(R.id.dvip_2),
                (FamilyRewardItem) findViewById(R.id.dvip_3)};

        wealthLayout = (LinearLayout) findViewById(R.id.ll_wealth);
        wealthItems = new FamilyRewardItem[]{(FamilyRewardItem) findViewById(R.id.wealth_1),
                (FamilyRewardItem) findViewById(R.id.wealth_2),
                (FamilyRewardItem) findViewById(R.id.wealth_3)};
    }

    /**
     * 设置监听器
     *
     */
    private void setListeners() {
        // Each header's right-hand text view gets its own listener object.
        titleViews[0].getTv_right().setOnClickListener(new FamilyRewardSvipClickListener(this));
        titleViews[1].getTv_right().setOnClickListener(new FamilyRewardDvipClickListener(this));
        titleViews[2].getTv_right().setOnClickListener(new FamilyRewardWealthClickListener(this));
        // Item clicks on the horizontal svip list go to a separate listener.
        listView.setOnItemClickListener(new FamilyRewardAssUserClickListener(this));
    }

    /**
     * 加载数据
     *
     */
    private void loadData() {
        // Shows a loading dialog before the request. A user must be stored in AppPrefs, because
        // its session id and uid go straight into the params.
        DialogUtil.showLoadingDialog(this, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_4), false, null);
        RequestParams params = new RequestParams();
        User user = AppPrefs.getInstance().getUser();
        params.addParam("session_id", user.getuSessionId());
        params.addIntParam("uid", user.getuId());
        Log.i("dbg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity__1) + params.toString());
        // The load listener receives this activity, so the response can reach the page's fields.
        ApiClient.postWithCommon("/app/family/boxes_gift.php", params, new FamilyRewardAssLoadListener(this));
    }

    /**
     * 绑定数据
     *
     */
    final void bindData() {
        // Member type drives the corner code in every branch below. Any value other than 1 takes
        // code 4 when the bean has users and code 5 when it has none.
        int memberType = AppPrefs.getInstance().getUser().getUserFamily().getMemberType();
        for (int i = 0; i < beans.size(); i++) {
            Log.i("dbg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_5) + beans);
            FamilyAssBean bean = beans.get(i);

            // Ids are compared with equals, so each bean id must be non-null. Beans with ids other
            // than the four handled here are passed over.
            Log.i("dbg", "id="+bean.id);
            // Plain header text built from limitNum and total; it is used when the bean has no
            // users.
            String topContent = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_01) + bean.limitNum + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_02) + bean.total + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_03);
            // Header text with num shown in white between two fixed pieces; for a num of 3, the
            // white span is the single character 3.
            SpannableStringBuilder sb = buildSpannedText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_04) + bean.limitNum + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_05) + bean.total + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_06), bean.num + "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_07));
            //顶级vip
            if (bean.id.equals("svip_7")) {
                Log.i("dbg", "svip_7++++++");
                svipUsers = bean.users;
                // With users, the section is shown, the users are listed and the corner code is 4,
                // 3 or 2. Without users, the header gets plain text and corner code 5 or 1.
                // Example: memberType 1 with num 0 gives 3, memberType 1 with num 5 gives 2, and
                // memberType 2 gives 4 whatever num is.
                if (svipUsers != null && svipUsers.size() > 0) {
                    // Section layouts are only ever made visible here; a later bind does not hide
                    // them again.
                    svipLayout.setVisibility(View.VISIBLE);
                    // A fresh adapter is created over the current svip users on each bind.
                    adapter = new FamilyAssAdapter(this, svipUsers);
                    listView.setAdapter(adapter);
                    titleViews[0].setReward(1, sb, true);
                    if (memberType != 1) {
                        titleViews[0].setCorners(4);
                    } else if (bean.num == 0) {
                        Log.i("dbg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_08));
                        titleViews[0].setCorners(3);
                    } else {
                        Log.i("dbg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_09));
                        titleViews[0].setCorners(2);
                    }
                } else {
                    // The false flag goes with plain text here, while the user branch passes the
                    // spanned text with true.
                    titleViews[0].setReward(1, topContent, false);
                    Log.i("dbg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_010));
                    if (memberType != 1) {
                        titleViews[0].setCorners(5);
                    } else {
                        titleViews[0].setCorners(1);
                    }
                }
            } else if (bean.id.equals("dvip_7")) {
                Log.i("dbg", "dvip_7++++++");
                dvipUsers = bean.users;
                if (dvipUsers != null && dvipUsers.size() > 0) {
                    dvipLayout.setVisibility(View.VISIBLE);

                    for (int j = 0; j < dvipUsers.size(); j++) {
                        dvipItems[j].setVisibility(View.VISIBLE);
                        dvipItems[j].setFamilyWealth(dvipUsers.get(j));
                        // Each item also keeps the user's uid as its target.
                        dvipItems[j].setToUid(dvipUsers.get(j).uid);
                    }
                    // The dvip header gets the same corner choice as the svip one, keyed on
                    // memberType and num.
                    titleViews[1].setReward(2, sb, true);
                    Log.i("dbg", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_011)+bean.num);
                    if (memberType != 1) {
                        titleViews[1].setCorners(4);
                    } else if (bean.num == 0) {
                        titleViews[1].setCorners(3);
                    } else {
                        titleViews[1].setCorners(2);
                    }

                } else {
                    titleViews[1].setReward(2, topContent, false);
                    if (memberType != 1) {
                        titleViews[1].setCorners(5);
                    } else {
                        titleViews[1].setCorners(1);
                    }
                }
            } else if (bean.id.equals("wealexp_10000") || bean.id.equals("wealexp_5000")) {
                Log.i("dbg", bean.id+"++++++");
                wealthUsers = bean.users;
                // Unlike the other two headers, the wealth header is made visible explicitly, even
                // when no user is listed.
                titleViews[2].setVisibility(View.VISIBLE);
                if (wealthUsers != null && wealthUsers.size() > 0) {
                    wealthLayout.setVisibility(View.VISIBLE);
                    for (int j = 0; j < wealthUsers.size(); j++) {
                        wealthItems[j].setVisibility(View.VISIBLE);
                        wealthItems[j].setFamilyWealth(wealthUsers.get(j));
                        wealthItems[j].setToUid(wealthUsers.get(j).uid);

                    }
                    titleViews[2].setReward(3, sb, true);
                    if (memberType != 1) {
                        titleViews[2].setCorners(4);
                    } else if (bean.num == 0) {
                        titleViews[2].setCorners(3);
                    } else {
                        titleViews[2].setCorners(2);
                    }
                } else {
                    titleViews[2].setReward(3, topContent, false);
                    if (memberType != 1) {
                        titleViews[2].setCorners(5);
                    } else {
                        titleViews[2].setCorners(1);
                    }
                }

                // For wealexp_5000, the header's top text is replaced after setReward has run.
                // This step must stay after the branch above or setReward could overwrite it.
                if (bean.id.equals("wealexp_5000")) {
                    titleViews[2].getTv_reward_top().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyrewardassactivity_012));
                }

            }
        }
    }

    /**
     * Joins s1, s2 and s3 and colours only s2 white. Example: with an s1 of length 10 and an s2 of
     * "3", the span covers offsets 10 to 11. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at
     * either edge of s2 out of the colour.
     */
    private SpannableStringBuilder buildSpannedText(String s1, String s2, String s3) {
        SpannableStringBuilder sb = null;
        int cWhite = Color.WHITE;

        sb = new SpannableStringBuilder(s1);
        SpannableString ss2 = new SpannableString(s2);
        ForegroundColorSpan span2 = new ForegroundColorSpan(cWhite);
        ss2.setSpan(span2, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss2);
        sb.append(s3);
        return sb;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

        }
    }
}
