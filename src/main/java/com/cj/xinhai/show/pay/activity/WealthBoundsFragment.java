package com.cj.xinhai.show.pay.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.cj.xinhai.show.pay.model.RechargeConfig;

/**
 * 财富等级的充值赠送说明：各档充值金额的赠送比例。
 */
public class WealthBoundsFragment extends DialogFragment {

    private static final String ARG_CONFIG = "recharge_config";

    public static void showWealthBoundsFragment(FragmentManager manager, RechargeConfig config) {
        WealthBoundsFragment fragment = new WealthBoundsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        fragment.setArguments(args);
        fragment.show(manager, "WealthBoundsFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RechargeConfig config = (RechargeConfig) getArguments().getSerializable(ARG_CONFIG);
        StringBuilder sb = new StringBuilder();
        if (config != null) {
            sb.append("财富等级：").append(config.getLevel()).append(" ").append(config.getTitle()).append("\n\n");
            sb.append("充值1000元及以上：额外赠送").append(config.getPrice1000()).append("%\n");
            sb.append("充值2000元及以上：额外赠送").append(config.getPrice2000()).append("%\n");
            sb.append("充值5000元及以上：额外赠送").append(config.getPrice5000()).append("%\n");
            sb.append("充值10000元及以上：额外赠送").append(config.getPrice10000()).append("%\n");
            sb.append("充值50000元及以上：额外赠送").append(config.getPrice50000()).append("%");
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("充值优惠说明")
                .setMessage(sb.toString())
                .setPositiveButton("确定", null)
                .create();
    }
}
