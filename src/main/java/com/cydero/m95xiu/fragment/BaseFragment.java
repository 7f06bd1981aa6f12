/*
 * Base for the app's fragments. It caches the host activity and marks itself initialized in
 * onCreate, then reports each page's start and end to MobclickAgent on resume and pause, using the
 * name a subclass returns from getPageName.
 */
package com.cydero.m95xiu.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected boolean initialized;
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so subclasses can use activity in their own onCreate once
        // they have called super.
        activity = getActivity();
        initialized = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());
    }

    protected abstract String getPageName();

    protected void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
