/*
 * Lists the users the current user follows, with pull-to-refresh for the first page and pull-up
 * for more. refreshData and loadMoreData both go through loadAttends, which posts the uid and
 * pageIndex. AttendCallback then fills items, advances pageIndex and switches the empty guide. A
 * row click goes through AttendItemClickListener to that user's profile.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.NormalAnchorAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

public class MyAttendFragment extends BaseListFragment<AnchorBean> {
    /**
     * Holds the next page to request. A refresh resets it to 0, and AttendCallback adds one after
     * each non-empty page.
     */
    int pageIndex = 0;
    private TextView tipsView;
    private TextView loadingGuideView;

    NormalAnchorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_myattendfragment_1) + "-com.cydero.m95xiu.fragment.MyAttendFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_attend, null);

        return rootView;
    }

    @Override
    protected void refreshData() {
        loadAttends(true);
    }

    @Override
    protected void loadMoreData() {
        loadAttends(false);
    }

    @Override
    protected void initView() {
        loadingView = new LoadingGuideHolder(rootView);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tips);
        // The tips view is hidden here and not shown again by any code here.
        tipsView.setVisibility(View.GONE);

        loadingGuideView = (TextView) rootView.findViewById(R.id.tv_loading_guide);
        // The guide's text is set once here; AttendCallback only toggles whether the guide is
        // shown.
        loadingGuideView.setText(LanguageUtil.getStringById(activity, R.string.like_no_attend_tips));

        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // The adapter keeps a reference to items, which AttendCallback fills before calling
        // notifyDataSetChanged.
        adapter = new NormalAnchorAdapter(activity, items, false);
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);

        // The click listener maps a list position to items by subtracting one.
        listView.setOnItemClickListener(new AttendItemClickListener(this));

    }


    /**
     * Posts one page request of size 10. For example, after two non-empty pages a load-more sends
     * page_index "2".
     */
    private void loadAttends(final boolean refresh) {
        if (refresh) {
            // A refresh restarts at page 0, and AttendCallback clears the list for it.
            pageIndex = 0;
        }
        com.cj.lib.app.http.HttpManager.RequestParams params = new com.cj.lib.app.http.HttpManager.RequestParams();
        params.addParam("uid", AppPrefs.getInstance().getUser().getuId() + "");
        params.addParam("act", "follow");
        params.addParam("page_index", pageIndex + "");
        params.addIntParam("page_size", 10);
        ApiClient.postWithCommon("/myprofile/follow_list.php", params, new AttendCallback(this, refresh));
    }
}
