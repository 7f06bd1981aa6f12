/*
 * Shows four family reward tiers, each as a FamilyRewardSJView given a colour, a level range,
 * localized text and the user's family level. onCreate reads the type argument, and onCreateView
 * binds and fills the four views.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.FamilyRewardSJView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * @描述：家族SJ奖励展示fg类
 */
public class FamilySJRewardFragment extends BaseFragment {
    /**
     * One view per tier, in layout order item_1 to item_4.
     */
    private FamilyRewardSJView[] rewardViews = new FamilyRewardSJView[4];
    private String rewardType;
    /**
     * Stays 0 unless the stored user's family level can be read.
     */
    private int familyLevel;

    public static FamilySJRewardFragment newInstance(String type) {
        FamilySJRewardFragment fragment = new FamilySJRewardFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.rewardType = bundle.getString("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familysjrewardfragment_1)+"-com.cydero.m95xiu.fragment.FamilySJRewardFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sj, null);

        rewardViews[0] = (FamilyRewardSJView) rootView.findViewById(R.id.item_1);
        rewardViews[1] = (FamilyRewardSJView) rootView.findViewById(R.id.item_2);
        rewardViews[2] = (FamilyRewardSJView) rootView.findViewById(R.id.item_3);
        rewardViews[3] = (FamilyRewardSJView) rootView.findViewById(R.id.item_4);

        // Any exception in this chain, such as a missing user or family, is swallowed.
        try {
            familyLevel = AppPrefs.getInstance().getUser().getUserFamily().getFamilyLevel();
        } catch (Exception e) {
            // 用户或家族为空时等级保持为0
        }
        // Colours are ARGB ints, and the last argument is the tier number 1 to 4, matching the
        // level ranges 0-39, 40-59, 60-79 and 80-99. Tiers 1 and 2 pass null for the second text.
        rewardViews[0].setData(0xFF666666, "0-39", getString(R.string.sj_1_u), null, familyLevel, 1);
        rewardViews[1].setData(0xFF00B0FF, "40-59", getString(R.string.sj_2_u), null, familyLevel, 2);
        rewardViews[2].setData(0xFFFFA726, "60-79", getString(R.string.sj_3_u), getString(R.string.sj_3_d), familyLevel, 3);
        rewardViews[3].setData(0xFFFF1744, "80-99", getString(R.string.sj_4_u), getString(R.string.sj_3_d), familyLevel, 4);

        return rootView;
    }
}
