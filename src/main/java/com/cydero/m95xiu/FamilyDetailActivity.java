/*
 * Shows FamilyDetailFragment for the family whose id arrives in the launching intent's "family_id"
 * extra.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.FamilyDetailFragment;
import com.cydero.m95xiu.util.LanguageUtil;

public class FamilyDetailActivity extends BaseFragmentActivityWithoutTitle {

    private String familyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // familyId is read before super.onCreate, so it is already set for anything the base
        // onCreate does. It stays null when the intent has no extras.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            familyId = args.getString("family_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),
                R.string.cydero_m95xiu_familydetailactivity_1) + "-com.cydero.m95xiu.FamilyDetailActivity";
    }

    @Override
    public Fragment createFragment() {
        return FamilyDetailFragment.newInstance(familyId);
    }
}
