/*
 * Base for grid screens with pull-to-refresh. onCreate calls init, which registers for network
 * changes, creates the item list, and then asks the subclass to build its views and load data.
 * Pull-down and network changes call refreshData, pull-up calls loadMore, and the network
 * registration is dropped in onDestroy.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.reciver.NetReceiver;
import com.cydero.m95xiu.View.LoadingGuideHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新的grid基类
 *
 * @param <T> T 表示grid的数据item
 */
public abstract class BaseGridPullRefreshActivity<T> extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<GridView>, Refreshable {

    protected List<T> items;
    protected LoadingGuideHolder emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * items is created before initViews so adapters built there can bind to it. refreshData comes
     * last because it needs those views.
     */
    protected void init() {
        NetReceiver.register(this);
        items = new ArrayList<>();
        initViews();
        refreshData();
    }

    protected abstract void refreshData();

    protected abstract void loadMore();

    protected abstract void initViews();

    @Override
    public void onDestroy() {
        NetReceiver.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNetworkChanged() {
        refreshData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        loadMore();
    }
}
