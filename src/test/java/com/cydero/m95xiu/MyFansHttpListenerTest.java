package com.cydero.m95xiu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.adapter.FansListAdapter;
import com.cydero.m95xiu.bean.AnchorBean;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** A page of fans on the fans list screen, built from its own layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFansHttpListenerTest {

    @Test
    public void refreshReplacesTheOldFansAndHidesTheEmptyGuide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_title_listview, null);
        MyFansActivity activity = new MyFansActivity();
        activity.items = new ArrayList<AnchorBean>();
        activity.items.add(new AnchorBean(new JSONObject("{\"uid\":1}")));
        activity.listView = (PullToRefreshListView) root.findViewById(R.id.prt_list);
        activity.fansAdapter = new FansListAdapter(context, activity.items);
        activity.emptyView = new LoadingGuideHolder(root);

        new MyFansHttpListener(activity, true).handleResult(true,
                new JSONObject("{\"user_info\":[{\"uid\":7},{\"uid\":8}]}"));

        assertEquals(2, activity.items.size());
        assertEquals(1, activity.pageIndex);
        assertEquals(View.GONE, root.findViewById(R.id.rl_loading_guide).getVisibility());
    }
}
