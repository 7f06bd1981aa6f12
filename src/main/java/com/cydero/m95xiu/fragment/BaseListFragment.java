/*
 * Shared pull-to-refresh list behaviour. Subclasses supply initView, refreshData and loadMoreData,
 * and this class wires them to the lifecycle, to the pull-down and pull-up gestures, and to
 * network changes from NetReceiver. The items list is created in onCreate, and updateEmptyState
 * switches the loading guide between its empty and filled states.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.callback.Refreshable;
import com.cydero.m95xiu.reciver.NetReceiver;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener2<ListView>, Refreshable {
    public List<T> items;
    public PullToRefreshListView listView;
    protected LoadingGuideHolder loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a network change triggers refreshData
        // while the fragment exists.
        NetReceiver.register(this);
        // ListView的初始化放在onActivityCreated中
        initView();
        // initView must come first because the load callbacks use listView, the adapter and
        // loadingView that it creates; onCreateView has already set rootView by now.
        refreshData();
    }

    @Override
    public void onDestroy() {
        NetReceiver.unregister(this);
        super.onDestroy();
    }

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected abstract void initView();

    @Override
    public void onNetworkChanged() {
        refreshData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        loadMoreData();
    }

    public void updateEmptyState(List<T> items) {

        // Does nothing until initView has built loadingView; a null or empty list shows the guide,
        // and any element hides it.
        if ((loadingView != null) && (rootView != null)) {
            if (items != null && items.size() > 0) {
                loadingView.showGuide(false);
            } else {
                loadingView.showGuide(true);
            }
        }
    }
}
