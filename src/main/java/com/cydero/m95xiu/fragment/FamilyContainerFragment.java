/*
 * Hosts the family section in one frame and chooses which child fragment fills it. Once the
 * activity exists, a logged-in user triggers a request to the family reputation endpoint, and a
 * logged-out user goes straight to the rank page. FamilyReputationListener handles the reply and
 * picks the page through showFamilyPageFor. showFamilyPage swaps in FamilyDetailFragment for type
 * 1 and FamilyRankFragment for any other type. familyView is the loading and guide holder that the
 * listener shows when the request fails.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

//家族  (家族中心)
public class FamilyContainerFragment extends BaseFragment {
    private FrameLayout container;
    /**
     * Read by FamilyReputationListener, which calls showGuide on it when the request fails.
     */
    LoadingGuideHolder familyView;


    // Lets the separate response listener reach the private page switch
    static void showFamilyPageFor(FamilyContainerFragment fragment, int familyType) {
        fragment.showFamilyPage(familyType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familycontainerfragment_1) + "-com.cydero.m95xiu.fragment.FamilyContainerFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_family_container, null);
        // The same fl_parent id is the target of the child fragment replace in showFamilyPage.
        this.container = (FrameLayout) rootView.findViewById(R.id.fl_parent);
        familyView = new LoadingGuideHolder(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (AppPrefs.getInstance().isLogin()) {
            loadFamilyInfo();
        } else {
            // Type 0 means the rank page, which needs no family data.
            showFamilyPage(0);
        }
    }

    private void loadFamilyInfo() {
        // Sends the user id, session id and a check flag. The reply goes to
        // FamilyReputationListener along with this fragment.
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        User user = AppPrefs.getInstance().getUser();
        params.addIntParam("uid", user.getuId());
        params.addParam("session_id", user.getuSessionId());
        params.addParam("needcheck", "1");
        LogUtil.log("family_contain", "------------family_contain---" + params.toString());
        ApiClient.requestWithCommon("/app/charts/family_reputationv2.php", params, new FamilyReputationListener(this));
    }



    private void showFamilyPage(int familyType) {
        // The reply can arrive after the fragment lost its activity or view, and then nothing is
        // swapped in.
        if (activity != null && container != null && !isDetached()) {
            container.removeAllViews();
            try {
                // Type 1 opens the detail page for the family id saved on the user, which the
                // listener stores just before calling. Every other type opens the rank page.
                if (familyType == 1) {
                    // commitAllowingStateLoss lets the swap go ahead from a network callback even
                    // after state was saved. Any exception is printed, and the frame stays empty.
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_parent, FamilyDetailFragment.newInstance(AppPrefs.getInstance().getUser().getUserFamily().getId())).commitAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().replace(R.id.fl_parent, new FamilyRankFragment()).commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
