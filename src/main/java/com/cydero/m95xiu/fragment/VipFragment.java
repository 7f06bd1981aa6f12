/*
 * Shows the purchasable packages of one VIP tier in a grid, with the signed-in user's membership
 * expiry above them. newInstance stores the tier in the arguments, onCreate reads it, and
 * onCreateView builds the views and fills the grid from ConfigManager's list for that tier. The
 * expiry line is rebuilt on each resume and whenever the adapter reports a successful action
 * through onResult.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.NestedGridView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.adapter.VipAdapter;
import com.cydero.m95xiu.bean.VipBena;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ConfigManager;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class VipFragment extends BaseFragment implements ActionResultListener {
    private VipAdapter adapter;
    private List<VipBena> vips;
    private NestedGridView gridView;
    /**
     * Tier key from the arguments: DVIP and SVIP each pick their own list, and any other value
     * falls back to the plain vip list.
     */
    private String vipType;
    private TextView expiresText;

    /**
     * newInstance, to get the Fragment of current object use vipType
     *
     * @param vipType vip type
     */
    public static VipFragment newInstance(String vipType) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putString("vipType", vipType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = this.getArguments();
        if (args != null) {
            vipType = args.getString("vipType");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return "vip界面-com.cydero.m95xiu.fragment.VipFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip, null);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        gridView = (NestedGridView) rootView.findViewById(R.id.gv_vip);
        // expiresText is looked up before updateVipTime, which writes into it.
        expiresText = (TextView) rootView.findViewById(R.id.tv_vip_time);
        updateVipTime();
        // vip数据源
        vips = new ArrayList<>();
        if (vipType.equals("DVIP")) {
            vips.addAll(ConfigManager.getInstance().getDvipList());
            // All three branches use two columns.
            gridView.setNumColumns(2);
        } else if (vipType.equals("SVIP")) {
            vips.addAll(ConfigManager.getInstance().getSvipList());
            gridView.setNumColumns(2);
        } else {
            vips.addAll(ConfigManager.getInstance().getVipList());
            gridView.setNumColumns(2);
        }

        adapter = new VipAdapter(activity, vips, vipType);
        // The adapter calls back onResult, which refreshes the expiry text after a successful
        // action.
        adapter.setListener(this);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Rebuilt on every resume, since login state and expiry are read from AppPrefs each time.
        updateVipTime();
        super.onResume();
    }

    private void updateVipTime() {
        // Logged-out users get no expiry line at all; for logged-in users the text depends on
        // their vip type.
        if (AppPrefs.getInstance().isLogin()) {
            expiresText.setVisibility(View.VISIBLE);
            // Types 1, 2 and 3 each put getVipExpires between their own prefix and suffix strings;
            // any other value shows market_no_vip_tips instead.
            switch (AppPrefs.getInstance().getUser().getVipType()) {
            case 1:
                expiresText.setText(LanguageUtil.getStringById(activity, R.string.market_normal_vip_vality_time)
                        + AppPrefs.getInstance().getUser().getVipExpires()
                        + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_vipfragment_1));
                break;
            case 2:
                expiresText.setText(LanguageUtil.getStringById(activity, R.string.market_svip_vality_time)
                        + AppPrefs.getInstance().getUser().getVipExpires()
                        + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_vipfragment_2));
                break;
            case 3:
                expiresText.setText(LanguageUtil.getStringById(activity, R.string.market_dimand_vality_time)
                        + AppPrefs.getInstance().getUser().getVipExpires()
                        + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_vipfragment_3));
                break;

            default:
                expiresText.setText(LanguageUtil.getStringById(activity, R.string.market_no_vip_tips));
                break;
            }
        } else {
            expiresText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(boolean success, String message) {
        // A failed action leaves the text unchanged.
        if (success) {
            updateVipTime();
        }
    }
}
