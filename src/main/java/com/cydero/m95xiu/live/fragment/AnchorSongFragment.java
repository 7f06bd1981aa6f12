/*
 * Shows a paged, pull-to-refresh list of songs for one anchor, whose id arrives through the
 * fragment arguments. newInstance stores the id in a Bundle, and onCreate reads it back, using 0
 * when there are no arguments. initView binds an adapter to the items list and registers this
 * fragment as the refresh listener. refreshData and loadSongs(true) reload page 1, while
 * loadMoreData asks for the current pageIndex. Both send the anchor id, page index and current
 * user id to the song list endpoint, and AnchorSongCallback receives the response together with
 * the first-page flag.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.SongStateAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.SongBean;
import com.cydero.m95xiu.fragment.BaseListFragment;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;

public class AnchorSongFragment extends BaseListFragment<SongBean> {

    /**
     * Page sent with the next request; loadSongs resets it to 1 for a first load but never
     * advances it itself.
     */
    int pageIndex = 1;
    private int anchorId;
    SongStateAdapter songAdapter;
    PullToRefreshListView listView2;

    public static AnchorSongFragment newInstance(int anchorId) {
        AnchorSongFragment anchorSongFragment = new AnchorSongFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("anchor_id", anchorId);
        anchorSongFragment.setArguments(arguments);
        return anchorSongFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Reads the same arguments Bundle that newInstance filled under "anchor_id".
            anchorId = getArguments().getInt("anchor_id");
        } else {
            anchorId = 0;
        }
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_anchorsongfragment_1) + "-com.cydero.m95xiu.live.fragment.AnchorSongFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, so the base class's rootView is only attached by whatever hosts
        // the returned view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.song_state, null);
        return rootView;
    }

    private void loadSongs(final boolean first) {
        if (first) {
            // A refresh always restarts from page 1, for example after pages 1 to 3 were loaded by
            // scrolling.
            pageIndex = 1;
        }
        final RequestParams requestParams = new RequestParams();
        // The request takes every parameter as a string, so the ints are concatenated with "".
        requestParams.addParam("anchor_id", anchorId + "");
        requestParams.addParam("page_index", pageIndex + "");
        requestParams.addParam("uid", AppPrefs.getInstance().getUser().getuId() + "");
        // The callback gets this fragment and the first flag so it can tell a full reload from an
        // appended page.
        ApiClient.requestWithCommon("/user/song_listv2.php", requestParams, new AnchorSongCallback(AnchorSongFragment.this, first));
    }

    @Override
    protected void refreshData() {
        loadSongs(true);
    }

    @Override
    protected void loadMoreData() {
        loadSongs(false);
    }

    @Override
    protected void initView() {
        // The adapter holds this same list, so items added to it later show once the adapter is
        // notified.
        items = new ArrayList<SongBean>();
        listView2 = (PullToRefreshListView) rootView.findViewById(R.id.prs_song);
        songAdapter = new SongStateAdapter(getActivity(), items);
        listView2.setAdapter(songAdapter);
        // BOTH enables pull-down and pull-up on the list, and each gesture reaches this fragment
        // through the listener set below.
        listView2.setMode(PullToRefreshBase.Mode.BOTH);
        listView2.setOnRefreshListener(this);
        loadingView = new LoadingGuideHolder(rootView);
    }
}
