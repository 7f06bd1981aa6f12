/*
 * Shows the room's box menu as a grid of four entries and handles taps by the entry's drawable id.
 * The pay entry and the nickname entry first require ensureLogin on the live activity. A
 * successful AppPrefs.checkNickname leads BoxPurchaseCallback to refresh the activity's client.
 * The other two entries open MarketActivity and SericeCenterActivity. menuItems is built in
 * onActivityCreated, so refreshMenu does nothing before then.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.MarketActivity;
import com.cydero.m95xiu.SericeCenterActivity;
import com.cydero.m95xiu.adapter.LiveBoxAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FruitGameBoxFragment extends com.cydero.m95xiu.fragment.BaseFragment
{
  private GridView menuGrid;
  private LiveBoxAdapter menuAdapter;
  private List<NormalMenuBean> menuItems;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setInitialized(true);
  }

  @Override
  protected String getPageName()
  {
    return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveboxfragment_1) + "-com.cydero.m95xiu.live.fruitgame.FruitGameLiveBoxFragment";
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated without a parent, so the layout root's params are not resolved against a container.
    this.rootView = inflater.inflate(R.layout.f_live_box_v2, null);
    return this.rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    initMenu();
  }

  private void initMenu() {
    this.menuItems = new ArrayList();
    // The order added fixes grid positions 0 to 3, and onItemClick looks up menuItems by the
    // tapped position.
    this.menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveboxfragment_2), R.drawable.box_pay_normal));
    this.menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveboxfragment_3), R.drawable.box_store_normal));

    this.menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveboxfragment_5), R.drawable.replace_nike_normal));
    this.menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_fruitgameliveboxfragment_6), R.drawable.box_service_center_normal));
    this.menuGrid = ((GridView)this.rootView.findViewById(R.id.gv_live_box));
    this.menuAdapter = new LiveBoxAdapter(this.activity, this.menuItems, this.menuGrid);
    this.menuGrid.setAdapter(this.menuAdapter);
    // An inner-class listener so it can read menuItems and the fragment's activity.
    this.menuGrid.setOnItemClickListener(new BoxItemClickListener());
  }

  /**
   * Notifies only once the menu is built and non-empty; the adapter keeps reading the same list.
   */
  public void refreshMenu() {
    if ((this.menuItems != null) && (this.menuItems.size() > 0) && (this.menuAdapter != null))
      this.menuAdapter.notifyDataSetChanged();
  }

  /**
   * Handles grid taps. It is passed into BoxPurchaseCallback, which reaches the activity through
   * getLiveActivity.
   */
  public class BoxItemClickListener
    implements AdapterView.OnItemClickListener
  {
    public BoxItemClickListener()
    {
    }

    /**
     * Casts the fragment's activity; BoxPurchaseCallback null-checks the result before using it.
     */
    LiveFruitGameActivity getLiveActivity()
    {
      return (LiveFruitGameActivity)FruitGameBoxFragment.this.activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Dispatch uses the drawable id rather than the position, so reordering menuItems does not
      // change what each entry does. Example: position 2 reads replace_nike_normal and takes the
      // nickname-check branch.
      int resId = FruitGameBoxFragment.this.menuItems.get(position).getMenuResId();
      switch (resId) {
      case R.drawable.find_one_buy:
        RoomNavigator.tryEnterWebLoad(FruitGameBoxFragment.this.getActivity());
        break;
      case R.drawable.box_store_normal:
        ToastUtil.startActivity(FruitGameBoxFragment.this.activity, MarketActivity.class, null);
        break;
      case R.drawable.box_pay_normal:
        // Opens the pay page only when ensureLogin returns true.
        if (((LiveFruitGameActivity)FruitGameBoxFragment.this.activity).ensureLogin()) {
          ((LiveFruitGameActivity)FruitGameBoxFragment.this.activity).openPayPage();
        }
        break;
      case R.drawable.replace_nike_normal:
        // Stops here when ensureLogin returns false, so the nickname check never starts.
        if (!((LiveFruitGameActivity)FruitGameBoxFragment.this.activity).ensureLogin())
          break;
        // Passes this listener so the callback can reach the activity when the check reports its
        // result.
        AppPrefs.checkNickname(FruitGameBoxFragment.this.activity, new BoxPurchaseCallback(this));
        break;
      case R.drawable.box_service_center_normal:
        ToastUtil.startActivity(FruitGameBoxFragment.this.activity, SericeCenterActivity.class, null);
        break;
      }
    }
  }
}
