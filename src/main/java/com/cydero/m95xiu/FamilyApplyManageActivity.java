/*
 * Lists requests to join the user's family in a pull-to-refresh list that is loaded page by page
 * from the server, and lets the manager act on each request or clear them all. refreshData and
 * loadMore, the hooks of BaseListPullRefreshActivity, both go through loadJoinList, and pages
 * arrive in FamilyApplyListLoadListener. Per-row actions come back from the adapter to
 * onApplyAction and are sent by dealJoinRequest. Clearing goes from the clear icon to a popup,
 * then to a dialog, and clearAllJoinNews sends that request. The clear icon is visible only while
 * the list holds items.
 */
package com.cydero.m95xiu;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.ActionDialog;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FamilyApplyAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BaseUserBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ApplicationUtil;
import com.cydero.m95xiu.util.HttpUtil;
import com.cydero.m95xiu.util.ResourceUtil;

import java.util.List;

public class FamilyApplyManageActivity extends BaseListPullRefreshActivity<BaseUserBean> implements View.OnClickListener, FamilyApplyAdapter.OnApplyActionListener {

    private ImageView clearView;
    PopupWindow clearMenuPopup;
    FamilyApplyAdapter joinApplyAdapter;
    /**
     * 1-based page number for the next request. It is reset to 1 on refresh, and loadJoinList
     * never advances it itself.
     */
    int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_family_apply);
        TitleBar titleBarView = new TitleBar(this);
        titleBarView.initTitleWithBack(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_2), ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_3), new FamilyApplyBackClickListener(this));
        clearView = (ImageView) findViewById(R.id.iv_clear);
        clearView.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_apply);
        listView.setOnRefreshListener(this);
        // BOTH turns on pull-down for refresh and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is built over the base class's items and reports each row's action back to
        // onApplyAction.
        joinApplyAdapter = new FamilyApplyAdapter(this, items);
        joinApplyAdapter.setOnApplyActionListener(this);
        listView.setAdapter(joinApplyAdapter);
        emptyView = new LoadingGuideHolder(this);
        listView.setOnItemClickListener(new FamilyApplyItemClickListener(this));
    }

    @Override
    protected String getPageName() {
        return ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity_1) + "-com.cydero.m95xiu.FamilyApplyManageActivity";
    }

    @Override
    public void onClick(View v) {
        // Handles both the clear icon and the popup's fl_clear_menu frame, which showClearPopup
        // registers with this activity.
        switch (v.getId()) {
            case R.id.iv_clear:
                showClearPopup(clearView);
                break;
            case R.id.fl_clear_menu:
                showClearMenu();
                break;
            default:
                break;
        }
    }

    private void showClearPopup(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_famil_apply_pop, null);
        FrameLayout clearView = (FrameLayout) view.findViewById(R.id.fl_clear_menu);
        clearView.setOnClickListener(this);
        // WRAP_CONTENT size, focusable, outside-touchable and a non-null background let a touch
        // outside close the popup. The content view is also given a key listener.
        clearMenuPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        clearMenuPopup.setContentView(view);
        clearMenuPopup.setFocusable(true);
        clearMenuPopup.setOutsideTouchable(true);
        clearMenuPopup.setBackgroundDrawable(new ColorDrawable(0));
        clearMenuPopup.getContentView().setClickable(true);
        clearMenuPopup.getContentView().setOnKeyListener(new FamilyApplyKeyListener(this));
        // Drops below the clear icon, moved down by 6 dp converted to pixels.
        clearMenuPopup.showAsDropDown(v, 0, ApplicationUtil.dipToPx(6.0F));
    }

    /**
     * The popup entry only opens this dialog; the clear request itself is sent by
     * clearAllJoinNews.
     */
    private void showClearMenu() {
        ActionDialog dialog = new FamilyApplyMenuDialog(this, this);
        dialog.getMessageView().setText(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyapplymanageactivity__1));
        dialog.show();
    }

    /**
     * Asks the server to clear all of the family's join requests in one call, and the list is not
     * changed here.
     */
    final void clearAllJoinNews() {
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", AppPrefs.getInstance().getUser().getUserFamily().getId());
        HttpUtil.sendRequest("/app/family/clearalljoinnews.php", params, new FamilyApplyManageResultListener(this));
    }

    private void loadJoinList(boolean isFromPullRefresh) {
        if (isFromPullRefresh) {
            pageIndex = 1;
        }
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", AppPrefs.getInstance().getUser().getUserFamily().getId());
        // pageIndex is sent as a decimal string, for example 1 becomes "1".
        params.addParam("page_index", pageIndex + "");
        HttpUtil.sendRequest("/app/family/familygangjoin_list.php", params, new FamilyApplyListLoadListener(this));
    }

    /**
     * type is sent unchanged as status, and fm_uid is the applicant's anchorId. The listener keeps
     * both the user and the type.
     */
    private void dealJoinRequest(int type, BaseUserBean user) {
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", AppPrefs.getInstance().getUser().getUserFamily().getId());
        params.addParam("fm_uid", user.anchorId + "");
        params.addParam("status", type + "");
        HttpUtil.sendRequest("/app/family/familygangjoin_deal.php", params, new FamilyApplyCallback(this, user, type));
    }

    @Override
    protected void refreshData() {
        loadJoinList(true);
    }

    @Override
    protected void loadMore() {
        loadJoinList(false);
    }

    @Override
    protected void updateEmptyState(List<BaseUserBean> list) {
        super.updateEmptyState(list);
        // Reads items after the base class has updated the empty state. INVISIBLE hides the icon
        // but keeps its place, so there is no clear button with nothing to clear.
        if (items != null && items.size() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onApplyAction(int type, BaseUserBean user) {
        // A null user from the adapter is ignored and no request is sent.
        if (user != null) {
            dealJoinRequest(type, user);
        }
    }
}
