/*
 * Shows anchors in the selected city as a paging pull-to-refresh grid, with a popup grid for
 * choosing a city. The chosen city and the cached city list live in the shared LiveState filter,
 * so they outlast this screen. loadAnchors sends the page index, the city id when a city is
 * chosen, and whether a city list is cached; SameCityAnchorLoadCallback handles the reply. onClick
 * toggles the popup, and a null cityPopup field is what marks the popup as hidden.
 */
package com.cydero.m95xiu;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.AnchorListAdapter;
import com.cydero.m95xiu.adapter.CityListAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.CityBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

public class SameCityAnchorActivity extends BaseGridPullRefreshActivity<AnchorBean> implements
        View.OnClickListener {
    int pageIndex = 1;
    PullToRefreshGridView gridView;// 同城主播列表
    PopupWindow cityPopup;// 城市列表弹窗
    AnchorListAdapter adapter;

    TitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_samecityanchoractivity_1)
                + "-com.cydero.m95xiu.SameCityAnchorActivity";
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_up:
                // Dismisses the popup and clears the field, so the next toggle builds a fresh
                // popup.
                if ((cityPopup != null) && cityPopup.isShowing()) {
                    cityPopup.dismiss();
                    cityPopup = null;
                }
                break;
            case R.id.back_tv:
                finish();
                break;
            case R.id.tv_send_dynamic:
                if (cityPopup == null) {// 需要创建PopupWindow才显示，否则就是隐藏的
                    // No popup is built until at least one city is cached.
                    if (getCityList() != null && getCityList().size() > 0) {
                        showCityPopup(v);
                    }
                } else {
                    cityPopup.dismiss();
                    cityPopup = null;
                }
                break;
        }
    }

    @Override
    protected void refreshData() {
        loadAnchors(true);
    }

    @Override
    protected void loadMore() {
        loadAnchors(false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.acticity_same_city);
        titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.same_city_return),
                LanguageUtil.getStringById(this, R.string.same_city_title));
        // Puts the location icon to the right of the button text, with 20 pixels between them.
        titleBar.getRightButton().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.location_selector, 0);
        titleBar.getRightButton().setCompoundDrawablePadding(20);
        titleBar.getRightButton().setOnClickListener(this);

        gridView = (PullToRefreshGridView) findViewById(R.id.pull_gridview);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        gridView.setOnRefreshListener(this);
        adapter = new AnchorListAdapter(this, items);
        gridView.setAdapter(adapter);
        // 快速滑动时暂停加载图片
        gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false,
                true));
        emptyView = new LoadingGuideHolder(this);
        // The right button shows the city name only if a city is already selected; otherwise it
        // keeps its default text.
        if (getSelectedCity() != null) {
            titleBar.getRightButton().setText(getSelectedCity().getCityName());
        }
    }

    private void loadAnchors(boolean isRefresh) {
        // A refresh restarts at page 1 and empties items before the request, so the grid stays
        // blank until the reply arrives. A load-more sends pageIndex unchanged.
        if (isRefresh) {
            pageIndex = 1;
            items.clear();
        }
        RequestParams rq = new RequestParams();
        rq.addIntParam("page_index", pageIndex);
        if (getSelectedCity() != null) {
            rq.addParam("city_id", getSelectedCity().getCityId());
        }

        // is_city_list is "2" when the filter already holds at least one city, and "1" otherwise,
        // including when the list is null.
        if (getCityList() != null && getCityList().size() >= 1) {
            rq.addParam("is_city_list", "2");
        } else {
            rq.addParam("is_city_list", "1");

        }
        ApiClient.requestWithCommon("/discovery/city_wide.php", rq,
                new SameCityAnchorLoadCallback(this, isRefresh));
    }

    private void showCityPopup(final View anchor) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_same_city, null);
        // 点击弹窗的消失按钮，城市列表弹窗也会消失
        ImageView up = (ImageView) popupView.findViewById(R.id.iv_up);
        up.setOnClickListener(this);
        GridView gdCity = (GridView) popupView.findViewById(R.id.gd_pop);
        // 城市列表弹窗的适配器
        gdCity.setAdapter(new CityListAdapter(this, getCityList(), new CityItemClickListener(this)));
        // 弹窗高度为屏幕高度减去顶部偏移
        int heightPopup = ToastUtil.getScreenHeight(this)
                - getResources().getInteger(R.integer.same_city_pop_top);
        cityPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, heightPopup);
        cityPopup.setTouchable(true);
        cityPopup.setOutsideTouchable(true);
        // Outside touches are allowed and a background drawable is supplied, using a fixed ARGB
        // int as its colour.
        cityPopup.setBackgroundDrawable(new ColorDrawable(-184549377));
        cityPopup.getContentView().setClickable(true);
        // 设置PopupWindow屏幕返回键监听
        cityPopup.getContentView().setOnKeyListener(new SameCityDismissKeyListener(this));
        // The popup is shown at the bottom of the window that holds anchor, with no offset; the
        // anchor view only supplies that window.
        cityPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    // ==========本类自定义代码区域===============

    // 选择城市
    final CityBean getSelectedCity() {
        return LiveState.getInstance().getFilter().getCity();
    }

    final void setSelectedCity(CityBean city) {
        // A null city is ignored, so a selection can be replaced here but never cleared.
        if (city != null) {
            LiveState.getInstance().getFilter().setCity(city);
        }
    }

    // 城市列表
    final List<CityBean> getCityList() {
        return LiveState.getInstance().getFilter().getCities();
    }

    final void setCityList(List<CityBean> cityList) {
        // Null is ignored in the same way, which keeps the last cached list.
        if (cityList != null) {
            LiveState.getInstance().getFilter().setCities(cityList);
        }
    }

}
