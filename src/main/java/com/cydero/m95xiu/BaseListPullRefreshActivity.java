/*
 * Base for list screens with pull-to-refresh that share the grid base's flow but leave the call to
 * init to subclasses. This lets a subclass read its intent extras before views are built, as
 * BadgeActivity does. Once init runs, pull-down and network changes call refreshData, pull-up
 * calls loadMore, and updateEmptyState toggles an optional empty guide.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.reciver.NetReceiver;
import com.cydero.m95xiu.View.LoadingGuideHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有下拉刷新功能的列表基类
 * @param <T> T指明adapter数据的类型
 */
public abstract class BaseListPullRefreshActivity<T> extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, Refreshable {

    protected PullToRefreshListView listView;
    protected List<T> items;
    protected LoadingGuideHolder emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init is not called here; a subclass that never calls it gets no views, no item list and
        // no network registration.
        super.onCreate(savedInstanceState);
    }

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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMore();
    }

    /**
     * Shows the guide when the list is null or empty and hides it otherwise; does nothing if no
     * empty view was assigned.
     */
    protected void updateEmptyState(List<T> items) {
        if (emptyView != null) {
            if (items != null && items.size() > 0) {
                emptyView.showGuide(false);
            } else {
                emptyView.showGuide(true);
            }
        }
    }
}
