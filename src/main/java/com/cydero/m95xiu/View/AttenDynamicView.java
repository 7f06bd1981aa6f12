/*
 * Shows a grid of recommended anchors to follow, loaded one page at a time when the user pulls
 * down. The anchors and selectedIds lists are created once and handed to FollowAnchorAdapter, so
 * every later change clears and refills them in place and then notifies the adapter. Tapping a
 * cell toggles that anchor's id in selectedIds. The follow button sends the selected ids, and the
 * all button selects every shown anchor and sends them all; both go as a comma-joined string to
 * RoomNavigator.followUser. List responses come back through RecommendListCallback and
 * deliverRecommendResult into handleRecommendResult.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.adapter.FollowAnchorAdapter;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.callback.AttenListener;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttenDynamicView extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {
    /**
     * Anchors currently shown. The adapter reads this same instance, so it is only cleared and
     * refilled, never reassigned.
     */
    List<AnchorBean> anchors;
    PullToRefreshScrollView refreshLayout;
    Context context;
    private GridView gridView;
    private TextView clickButton;
    private TextView allButton;
    private FollowAnchorAdapter adapter;
    /**
     * Ids of the anchors the user has ticked. The adapter reads them to draw the selection, and
     * updateButtonState reads them to style the follow button.
     */
    private List<Integer> selectedIds;
    /**
     * Page to request next. It goes up after each non-empty page and returns to 0 when the server
     * has no more, so the next pull starts over.
     */
    private int pageIndex = 0;

    /**
     * Passed unchanged to followUser; it stays null until setOnAttenListener is called.
     */
    private AttenListener attenListener = null;

    // Lets the recommend-list callback deliver its response to the private handler
    static void deliverRecommendResult(AttenDynamicView view, JSONObject object) {
        view.handleRecommendResult(object);
    }

    public AttenDynamicView(Context context) {
        super(context);
        // Each constructor calls initView itself because none of them delegates to another.
        initView(context);
    }

    public AttenDynamicView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initView(context);
    }

    public AttenDynamicView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with this view as root, so the findViewById calls below find the inflated
        // children.
        inflate(context, R.layout.dynamic_atten_recomment, this);
        selectedIds = new ArrayList<>();
        anchors = new ArrayList<>();
        this.clickButton = (TextView) findViewById(R.id.tv_atten_click);
        this.allButton = (TextView) findViewById(R.id.tv_atten_all);
        gridView = (GridView) findViewById(R.id.gv_recomment);

        // The adapter keeps references to both lists, which is why they are built before it.
        adapter = new FollowAnchorAdapter(this.context, anchors, selectedIds);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        clickButton.setOnClickListener(this);
        allButton.setOnClickListener(this);


        refreshLayout = (PullToRefreshScrollView) findViewById(R.id.scroll_attens);
        refreshLayout.setOnRefreshListener(this);
        // Only pulling from the start is enabled, so onPullUpToRefresh, which does nothing, is not
        // expected to run.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Styles the follow button as unselected, since selectedIds starts empty.
        updateButtonState();
    }

    public AttenListener getmOnAttenListener() {
        return attenListener;
    }

    public void setOnAttenListener(AttenListener attenListener) {
        this.attenListener = attenListener;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_atten_click:
                requestAtten(this.getAttenString());
                break;
            case R.id.tv_atten_all:
                // Replaces any partial selection with every shown anchor id and sets each anchor's
                // anr_extra_msg to "atten" before sending.
                this.selectedIds.clear();
                for (int i = 0; i < this.anchors.size(); i++) {

                    this.selectedIds.add(this.anchors.get(i).anchorId);

                    this.anchors.get(i).anr_extra_msg = "atten";
                }
                this.updateButtonState();
                this.adapter.notifyDataSetChanged();
                // Here the all-ids string is the same as the selected string, because selectedIds
                // was just filled from anchors.
                requestAtten(this.getAllAttenString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.loadRecommendList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * Any selection gives the active background and a color-state selector for the text; no
     * selection gives the unselected background and a fixed tips color.
     */
    public void updateButtonState() {
        if (this.selectedIds != null && this.selectedIds.size() > 0) {
            this.clickButton.setBackgroundResource(com.cj.xinhai.show.pay.R.drawable.main_color_btn_selector);
            ColorStateList result = context.getResources().getColorStateList(R.drawable.tv_white_toalph50_selector);
            this.clickButton.setTextColor(result);
        } else {
            this.clickButton.setBackgroundResource(R.drawable.dynamic_atten_btn_not_select_selector);
            this.clickButton.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
        }
    }

    /**
     * Joins the selected ids with commas and drops the trailing one. For example, ids 12 and 34
     * give "12,34", and no selection gives "", which requestAtten rejects.
     */
    private String getAttenString() {
        String result = "";
        for (int i = 0; i < this.selectedIds.size(); i++) {
            result += String.valueOf(this.selectedIds.get(i)) + ",";
        }
        if (!result.equals("")) {
            result = result.substring(0, result.length() - 1);
        }
        Log.v("ffff", "getAttenString-->" + result);
        return result;
    }

    private String getAllAttenString() {
        String result = "";
        for (int i = 0; i < this.anchors.size(); i++) {
            result += this.anchors.get(i).anchorId + ",";
        }
        if (!result.equals("")) {
            result = result.substring(0, result.length() - 1);
        }
        Log.v("ffff", "getAttenString all-->" + result);
        return result;
    }

    /**
     * Checks login first and opens LoginActivity instead of sending. Then an empty list is
     * rejected with a toast. Otherwise the ids are followed as the logged-in user's uid, with true
     * as the first argument.
     */
    private void requestAtten(String userList) {
        if (!AppPrefs.getInstance().isLogin()) {
            ToastUtil.launchActivity(this.context, LoginActivity.class ,null);
            return;
        }
        if (userList == null || userList.equals("")) {
            ToastUtil.showToast(this.context, LanguageUtil.getStringById(this.context, R.string.dynamic_attend_no_select));
            return;
        }
        RoomNavigator.followUser(true, "" + AppPrefs.getInstance().getUser().getuId(), userList, this.attenListener);
    }

    public void loadRecommendList() {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        // Sent as a string, so the first pull asks for page "0".
        params.addParam("page_index", "" + pageIndex);

        ApiClient.postWithCommon("/circle/recommend_list.php", params, new RecommendListCallback(this));
    }

    private void handleRecommendResult(JSONObject object) {
        int result = object.optInt("result", 0);
        if (result == 1) {
            // success
            JSONArray infoArray = object.optJSONArray("user_info");// 推荐关注用户及动态信息
            if (infoArray != null && infoArray.length() > 0) {
                // Each pull that returns anchors replaces the grid contents instead of appending
                // to them. It also clears the selection so no ids from the old page remain.
                pageIndex++;
                this.selectedIds.clear();
                this.anchors.clear();
                this.updateButtonState();
                for (int i = 0; i < infoArray.length(); i++) {
                    try {
                        JSONObject obj = (JSONObject) infoArray.get(i);
                        if (obj != null) {
                            AnchorBean bean = new AnchorBean(obj);
                            anchors.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, LanguageUtil.getStringById(this.context, R.string.dynamic_attend_load_date_faile));
                    }
                }

                this.adapter.notifyDataSetChanged();
            } else {
                // An empty or missing array is handled like result 2: no more pages, so the next
                // pull restarts from page 0.
                pageIndex = 0;
                ToastUtil.showToastById(this.context, R.string.loading_all);
            }

        } else if (result == 2) {
            pageIndex = 0;
            ToastUtil.showToastById(this.context, R.string.loading_all);
        } else {
            ToastUtil.showToast(context, LanguageUtil.getStringById(this.context, R.string.dynamic_attend_load_date_faile));
        }

        // Runs on every branch so the pull indicator always stops.
        if (this.refreshLayout != null) {
            this.refreshLayout.onRefreshComplete();
        }
        Log.v("ffff", "mRecomAttensData -- " + this.anchors.size());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

        AnchorBean bean = this.anchors.get(pos);
        LogUtil.log("fly",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_attendynamicview__1));
        if (bean != null) {
            // Toggles membership by id, so a second tap on the same cell clears it.
            if (!this.selectedIds.contains(bean.anchorId)) {
                this.selectedIds.add(bean.anchorId);
            } else {
                // Boxing the id makes remove match by value; a plain int would select remove(int)
                // and delete by position.
                this.selectedIds.remove(Integer.valueOf(bean.anchorId));
            }

            this.updateButtonState();
            this.adapter.notifyDataSetChanged();
        }
    }
}
