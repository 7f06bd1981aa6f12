/*
 * Shows the live room's box menu as a grid of four entries and routes taps to recharge, the
 * market, a nickname change or the service center. initMenu builds the entries once the activity
 * exists, and the click listener picks an action by each entry's icon resource id rather than its
 * position. Recharge and nickname change run only when the hosting LiveGGActivity reports a
 * logged-in user.
 */
package com.cydero.m95xiu.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.MarketActivity;
import com.cydero.m95xiu.SericeCenterActivity;
import com.cydero.m95xiu.adapter.LiveBoxAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GGLiveBoxFragment extends BaseFragment {

	private GridView menuGrid;

	private LiveBoxAdapter menuAdapter;

	private List<NormalMenuBean> menuItems;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setInitialized(true);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveboxfragment_1)
				+ "-com.cydero.m95xiu.live.fragment.GGLiveBoxFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.f_live_box_v2, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initMenu();
	}

	private void initMenu() {
		menuItems = new ArrayList<>();
		// Entry order here is the grid order; each entry pairs a localized label with the icon id
		// the click handler switches on.
		menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveboxfragment_2), R.drawable.box_pay_normal));
		menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveboxfragment_3),
				R.drawable.box_store_normal));
		menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveboxfragment_5),
				R.drawable.replace_nike_normal));
		menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_ggliveboxfragment_6),
				R.drawable.box_service_center_normal));
		menuGrid = (GridView) rootView.findViewById(R.id.gv_live_box);
        menuAdapter = new LiveBoxAdapter(activity, menuItems, menuGrid);
		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(new BoxItemClickListener());
	}

	/**
	 * Redraws only after initMenu has built a non-empty menu and its adapter; before that it does
	 * nothing.
	 */
	public void refreshMenu() {
		if (menuItems != null && menuItems.size() > 0 && menuAdapter != null) {
			menuAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Inner class so it can read menuItems and the activity; getFragment lets BoxDialogCallback
	 * reach the outer fragment.
	 */
	public class BoxItemClickListener implements AdapterView.OnItemClickListener {
		GGLiveBoxFragment getFragment() {
			return GGLiveBoxFragment.this;
		}

		@Override
        public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
            // Matching on the icon id keeps each action tied to its entry if initMenu is
            // reordered; two entries with the same icon would run the same branch.
            int resId = menuItems.get(position).getMenuResId();
            switch (resId) {
				case R.drawable.box_pay_normal:
					// When the user is not logged in the tap has no effect.
					if (((LiveGGActivity)activity).isLoggedIn())
					((LiveGGActivity)activity).openRecharge();
					break;
				case R.drawable.box_service_center_normal:
					ToastUtil.startActivity(activity, SericeCenterActivity.class, null);
					break;
				case R.drawable.box_store_normal:
					ToastUtil.startActivity(activity, MarketActivity.class, null);
					break;
				case R.drawable.replace_nike_normal:
					// After the nickname check, BoxDialogCallback calls the activity's
					// sendCoinsToWeb on success.
					if (((LiveGGActivity)activity).isLoggedIn())
					AppPrefs.checkNickname(activity,new BoxDialogCallback(this));
					break;
				case R.drawable.find_one_buy:
					RoomNavigator.tryEnterWebLoad(getActivity());
					break;
			}
        }
	}
}
