/*
 * Builds the live room's tool box as a grid of labelled icon entries and turns taps on them into
 * room actions. initMenu runs from onActivityCreated, after onCreateView has set rootView. It adds
 * a fixed set of entries, plus optional game entries whose LiveState game set exists and reports
 * isOnGGame. It also adds a personal-info entry when the host's guide helper is enabled. The click
 * listener switches on the tapped entry's drawable id, so that id is what links an entry to its
 * action, and many actions first pass checkLogin on the hosting LiveRoomActivity.
 */
package com.cydero.m95xiu.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.MarketActivity;
import com.cydero.m95xiu.SericeCenterActivity;
import com.cydero.m95xiu.SongActivity;
import com.cydero.m95xiu.View.PersonalInfoDialog;
import com.cydero.m95xiu.View.WatchPayDialogFragment;
import com.cydero.m95xiu.WeekGiftActivity;
import com.cydero.m95xiu.adapter.LiveBoxAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveBoxFragment extends BaseFragment {

    private GridView menuGrid;
    private LiveBoxAdapter menuAdapter;
    /**
     * Entries in grid order: a grid position indexes this list directly, and each entry's drawable
     * id picks its branch in MenuItemClickListener.
     */
    private List<NormalMenuBean> menuItems;

    public LiveBoxFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInitialized(true);
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_1) + "-com.cydero.m95xiu.live.fragment.LiveBoxFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent view; rootView must be set here before initMenu looks up the
        // grid in it.
        rootView = layoutInflater.inflate(R.layout.f_live_box_v2, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreate because it needs both rootView from onCreateView and
        // the attached activity, which the lifecycle guarantees by now.
        initMenu();
    }

    private void initMenu() {
        // A fresh list on every call, so entries from an earlier build are never carried over.
        menuItems = new ArrayList<>();
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_2), R.drawable.box_pay_normal));
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_3), R.drawable.box_open_knight));
        // Optional entries depend on LiveState at build time, so positions shift. With only the
        // fruit game on, for example, hit-egg moves from index 2 to index 3.
        if (LiveState.getInstance().getOtherGameSet() != null && LiveState.getInstance().getOtherGameSet().isOnGGame()) {
            // This label comes from the activity's resources directly rather than through
            // LanguageUtil like the other entries.
            menuItems.add(new NormalMenuBean(getActivity().getResources().getString(R.string.m95_game_treasure_name), R.drawable.find_one_buy));
        }
        if (LiveState.getInstance().getRecGameSet() != null && LiveState.getInstance().getRecGameSet().isOnGGame()) {
            menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_4), R.drawable.box_fruit_game));
        }
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_5), R.drawable.box_hit_egg));
        if (LiveState.getInstance().getNewGameSet() != null && LiveState.getInstance().getNewGameSet().isOnGGame()) {
            menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_6), R.drawable.find_niu_game));
        }
        if (LiveState.getInstance().getHotGameSet() != null && LiveState.getInstance().getHotGameSet().isOnGGame()) {
            menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_7), R.drawable.find_guess_egg));
        }
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_9), R.drawable.box_store_normal));
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_11), R.drawable.box_gift_rank_normal));
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_12), R.drawable.song_stage_normal));
        // The personal-info entry appears only with an attached host whose guide helper exists and
        // is enabled; the cast assumes the host is LiveRoomActivity.
        if (activity != null && ((LiveRoomActivity) activity).getGuideHelper() != null && ((LiveRoomActivity) activity).getGuideHelper().getEnabled()) {
            menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_13), R.drawable.box_persional_normal));
        }
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_14), R.drawable.replace_nike_normal));
        menuItems.add(new NormalMenuBean(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_16), R.drawable.box_service_center_normal));
        // Looked up in rootView, so this must run after onCreateView.
        menuGrid = ((GridView) rootView.findViewById(R.id.gv_live_box));
        // The adapter gets the grid view as well as the list and host activity.
        menuAdapter = new LiveBoxAdapter(activity, menuItems, menuGrid);
        menuGrid.setAdapter(menuAdapter);
        menuGrid.setOnItemClickListener(new MenuItemClickListener());
    }

    public void refreshMenu() {
        // Does nothing before initMenu has run or when the list is empty. It only redraws the
        // current entries and does not rebuild them, so a game switched on or off later neither
        // adds nor removes its entry.
        if (menuItems != null && menuItems.size() > 0 && menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class MenuItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Branches on the entry's drawable id, not its position, so reordering entries in
            // initMenu keeps their actions; a drawable id with no case does nothing.
            switch (menuItems.get(position).getMenuResId()) {
                case R.drawable.box_pay_normal:
                    // Recharge opens only once the host's login check passes.
                    if (((LiveRoomActivity) activity).checkLogin()) {
                        ((LiveRoomActivity) activity).openRecharge();
                    }
                    break;
                case R.drawable.box_open_knight:
                    // This branch checks that the host is a LiveRoomActivity before casting, then
                    // requires login before showing the dialog.
                    if (activity instanceof LiveRoomActivity) {
                        if (((LiveRoomActivity) activity).checkLogin()) {
                            WatchPayDialogFragment dialog = new WatchPayDialogFragment();
                            // Shown with the fragment's own manager and an empty tag.
                            dialog.show(LiveBoxFragment.this.getFragmentManager(), "");
                        }
                    }
                    break;
                case R.drawable.box_hit_egg:
                    if (((LiveRoomActivity) activity).checkLogin()) {
                        // The egg panel may not exist yet; the hit-egg view is shown with false
                        // only when it does.
                        if (((LiveRoomActivity) activity).getEggPanel() != null) {
                            ((LiveRoomActivity) activity).getEggPanel().showHitEgg(false);
                        }
                    }
                    break;

                case R.drawable.box_fruit_game:
                    RoomNavigator.tryEnterFruitGame(activity);
                    break;

                case R.drawable.box_gift_rank_normal:
                    Bundle bundle = new Bundle();
                    // The weekly gift screen receives the current room's anchor id under
                    // "anchor_id".
                    bundle.putInt("anchor_id", ((LiveRoomActivity) activity).getAnchorBean().anchorId);
                    ToastUtil.startActivity(activity, WeekGiftActivity.class, bundle);
                    break;
                case R.drawable.song_stage_normal:
                    if (((LiveRoomActivity) activity).checkLogin()) {
                        Intent intent = new Intent(activity, SongActivity.class);
                        Bundle bundle2 = new Bundle();
                        // SongActivity receives the anchor id under the key "anchord_id", which
                        // differs from the key used for the gift screen.
                        bundle2.putInt("anchord_id", ((LiveRoomActivity) activity).getAnchorBean().anchorId);
                        intent.putExtras(bundle2);
                        // Started for a result with request code 300, so the host's
                        // onActivityResult can recognise the reply from the song screen.
                        activity.startActivityForResult(intent, 300);
                    }
                    break;
                case R.drawable.box_persional_normal:
                    PersonalInfoDialog personalInfoDlg = new PersonalInfoDialog(activity);
                    // The host activity handles the dialog's callbacks.
                    personalInfoDlg.setListener(((LiveRoomActivity) activity));
                    personalInfoDlg.show();
                    break;
                case R.drawable.replace_nike_normal:
                    if (((LiveRoomActivity) activity).checkLogin()) {
                        // Runs the nickname check with no second argument, and only for a
                        // logged-in user.
                        AppPrefs.checkNickname(activity, null);
                    }
                    break;
                case R.drawable.box_group_collect:
                    // Requires a host and a login, then walks the user's family data. No family
                    // gives one toast, and a member type other than 1 or 2 gives another. Type 1
                    // or 2 with createStatus 2 opens the confirm dialog; for example, type 2 with
                    // status 1 shows the _17 toast instead.
                    if (activity != null && ((LiveRoomActivity) activity).checkLogin()) {
                        if (AppPrefs.getInstance().getUser().getUserFamily() != null) {
                            if (AppPrefs.getInstance().getUser().getUserFamily().getMemberType() == 1
                                    || AppPrefs.getInstance().getUser().getUserFamily().getMemberType() == 2) {
                                if (AppPrefs.getInstance().getUser().getUserFamily().getCreateStatus() == 2) {
                                    // The dialog keeps this listener and uses the host activity as
                                    // context; its OK handler does the coin check and the send.
                                    final MenuConfirmDialog dialog = new MenuConfirmDialog(this, activity);
                                    dialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_18));
                                    dialog.getSubTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment__3));
                                    // Only the explanation text is left-aligned; the other dialog
                                    // views keep their default gravity.
                                    dialog.getExplainView().setGravity(Gravity.LEFT);
                                    dialog.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment__4));
                                    dialog.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_19));
                                    dialog.show();
                                } else {
                                    ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_liveboxfragment_17));
                                }
                            } else {
                                ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_20));
                            }
                        } else {
                            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_liveboxfragment_21));
                        }
                    }
                    break;

                case R.drawable.box_service_center_normal:
                    ToastUtil.startActivity(activity, SericeCenterActivity.class, null);
                    break;
                case R.drawable.find_niu_game:
                    RoomNavigator.tryEnterWebRoom(activity);
                    break;
                case R.drawable.find_one_buy:
                    RoomNavigator.tryEnterWebLoad(getActivity());
                    break;
                case R.drawable.box_store_normal:
                    ToastUtil.startActivity(activity, MarketActivity.class, null);
                    break;
                case R.drawable.find_guess_egg:
                    // The host room is finished only when the navigator reports that the target
                    // room was started and the host is a LiveRoomActivity, so a failed start
                    // leaves the user where they are.
                    boolean start = RoomNavigator.tryEnterGgRoom(getActivity());
                    if (start && getActivity() instanceof LiveRoomActivity) {
                        getActivity().finish();
                    }
                    break;
                case R.drawable.m95_ddz_game:
                    if (((LiveRoomActivity) activity).checkLogin()) {
                        // Launching goes through the main activity's game helper, not the live
                        // room, and still requires login.
                        LokApp.getInstance().getMainActivity().getDdzGame().launchGame();
                        // The grid is redrawn while the game is not installed yet.
                        if (!LokApp.getInstance().getMainActivity().getDdzGame().isInstalled()) {
                            menuAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

            }
        }
    }
}
