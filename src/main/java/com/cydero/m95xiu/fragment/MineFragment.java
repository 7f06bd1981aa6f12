/*
 * Shows the signed-in user's page header and refreshes the user's stored details each time the
 * fragment starts. If no user is logged in when the activity is created, it opens the login
 * screen. onActivityCreated looks up headView before onStart uses it. onStart hides the header for
 * a logged-out user, or shows it and sends a request whose reply MineInfoCallback writes into
 * AppPrefs and the header.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.MineHeadView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class MineFragment extends BaseFragment {

    /**
     * This is set in onActivityCreated and read by onStart and MineInfoCallback.
     */
    MineHeadView headView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_minefragment_1) + "-com.cydero.m95xiu.fragment.MineFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The login screen is started with the extra "mine" set to "mine". The header lookup below
        // still runs either way.
        if (!AppPrefs.getInstance().isLogin()) {
            Bundle lBundle = new Bundle();
            lBundle.putString("mine", "mine");
            ToastUtil.startActivity(getActivity(), LoginActivity.class, lBundle);
        }

        headView = (MineHeadView) rootView.findViewById(R.id.mineHeadView);
    }

    /**
     * Requests page 0 of follow dynamics for the current uid with isAnchor 0. MineInfoCallback
     * reads the reply's user_info to refresh the stored user.
     */
    private void loadFollowDynamics() {
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("act", "follow");
        params.addIntParam("page_index", 0);
        params.addIntParam("isAnchor", 0);
        ApiClient.postWithCommon("/myprofile/person_followdynamics.php", params, new MineInfoCallback(this));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again when the fragment becomes visible, for example after the login screen
        // returns. The login state is therefore checked here and not only in onActivityCreated.
        if (!AppPrefs.getInstance().isLogin()) {
            headView.setVisibility(View.INVISIBLE);
        } else {
            headView.setVisibility(View.VISIBLE);
            loadFollowDynamics();
        }
    }
}
