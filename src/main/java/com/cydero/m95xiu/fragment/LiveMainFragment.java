/*
 * Builds the home screen of live listings: a tab strip and pager over the titles from LiveState,
 * plus entry icons for search, recently seen, a title grid popup, a game, a gift pack and a
 * headline gift. onCreateView wires the views and sets each entry icon's click to this fragment,
 * and onResume decides again which game, pack and headline entries show, each with a looping pulse
 * animation. A tap on the headline entry passes login, wealth-level and VIP checks and ends in a
 * web page, a VIP purchase flow (VipPromptDialog, VipItemClickListener, VipPayCallback) or a
 * server claim answered by HeadlineGiftCallback. Helper classes in this package reach the
 * package-visible fields viewPager, titlePopup, titles, headlineGiftView and vipDialog directly.
 */
package com.cydero.m95xiu.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LastSeeActivity;
import com.cydero.m95xiu.SearchActivity;
import com.cydero.m95xiu.adapter.TitleListAdapter;
import com.cydero.m95xiu.adapter.TitlePagerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.GameSetBean;
import com.cydero.m95xiu.bean.TitleBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ConfigManager;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.GiftPackManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.View.ListDialog;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for its own icons and for the popup's close views, as page listener for
 * the tab strip, and as listener for gift pack results through both onResult overloads.
 */
public class LiveMainFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, View.OnClickListener,ActionResultListener, GiftPackManager.OnGiftPackListener {

    private TabPageIndicator tabIndicator;
    ViewPager viewPager;
    private ImageView searchView;
    private ImageView lastSeeView;
    private ImageView moreView;
    PopupWindow titlePopup;
    private TitlePagerAdapter pagerAdapter;
    private ImageView gameView;
    private ImageView packView;
    /**
     * Package-visible so HeadlineGiftCallback can stop its animation and hide it after a claim.
     */
    ImageView headlineGiftView;
    /**
     * A new list holding LiveState's TitleBean objects; the beans themselves are shared, so
     * setSelect here also changes the beans LiveState returns.
     */
    List<TitleBean> titles;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root's own layout attributes are not applied; the
        // returned view is attached by the fragment machinery.
        rootView = inflater.inflate(R.layout.fragment_live_main, null);
        searchView = (ImageView) rootView.findViewById(R.id.iv_search);
        lastSeeView = (ImageView) rootView.findViewById(R.id.iv_last_see);
        moreView = (ImageView) rootView.findViewById(R.id.iv_more);
        tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator_live_main);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_live_main);
        gameView = (ImageView) rootView.findViewById(R.id.iv_game);
        // 首页大礼包入口
        packView = (ImageView) rootView.findViewById(R.id.iv_pack_new);
        // 粉丝头条入口
        headlineGiftView = (ImageView) rootView.findViewById(R.id.iv_headlines_gift);

        // The listener goes on the indicator rather than the pager, since the indicator takes the
        // pager's page events once setViewPager is called and forwards them here.
        tabIndicator.setOnPageChangeListener(this);

        titles = new ArrayList<TitleBean>();
        titles.addAll(LiveState.getInstance().getTitles());
        // Only the first title starts selected, matching the pager's initial page 0.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                titles.get(i).setSelect(true);
            } else {
                titles.get(i).setSelect(false);
            }
        }
        pagerAdapter = new TitlePagerAdapter(getChildFragmentManager(), titles);

        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);

        searchView.setOnClickListener(this);
        lastSeeView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        gameView.setOnClickListener(this);

        packView.setOnClickListener(this);
        headlineGiftView.setOnClickListener(this);

        // Clears the home guide flag that refreshPackEntry checks before opening the pack dialog
        // by itself.
        AppPrefs.getInstance().setHomeGuide(false);

        // Runs here and again in onResume, so the pack and headline entries are evaluated twice on
        // first display.
        refreshPackEntry();
        return rootView;
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment_1)+"-com.cydero.m95xiu.fragment.LiveMainFragment";
    }

    @Override
    public void onResume() {
        refreshPackEntry();
        updateGameEntry();
        super.onResume();
    }

    /**
     * Picks one game icon in a fixed order (icon_game_fruit, game_attract, icon_game_niu,
     * icon_game_ddz): first the earliest game that is on, shown on the main page and within the
     * user's wealth level, then the earliest that is on and shown at any level. Example: a level 2
     * user, fruit needing 5 and attract needing 1, both on and shown, gets game_attract in the
     * first pass. If none qualifies, the icon is hidden with a null tag. The drawable id kept as
     * the tag is what onClick switches on.
     */
    private void updateGameEntry() {
        gameView.clearAnimation();
        gameView.setVisibility(View.VISIBLE);

        GameSetBean bean = LiveState.getInstance().getRecGameSet();
        GameSetBean beanHot = LiveState.getInstance().getHotGameSet();
        GameSetBean beanNew = LiveState.getInstance().getNewGameSet();
        GameSetBean beanTop = LiveState.getInstance().getTopGameSet();

        int userLev = AppPrefs.getInstance().getUser().getuWealthLev();

        // 看用户是否在对应等级，有礼物标志
        if (bean != null && bean.isOnGGame() && bean.isShowMain() && userLev >= bean.getUserLevl()) {
            gameView.setImageResource(R.drawable.icon_game_fruit);
            gameView.setTag(R.drawable.icon_game_fruit);
        } else if (beanHot != null && beanHot.isOnGGame() && beanHot.isShowMain() && userLev >= beanHot.getUserLevl()) {
            gameView.setImageResource(R.drawable.game_attract);
            gameView.setTag(R.drawable.game_attract);
        }else if (beanNew != null && beanNew.isOnGGame() && beanNew.isShowMain() && userLev >= beanNew.getUserLevl()) {
            gameView.setImageResource(R.drawable.icon_game_niu);
            gameView.setTag(R.drawable.icon_game_niu);
        }  else if (beanTop != null && beanTop.isOnGGame() && beanTop.isShowMain() && userLev >= beanTop.getUserLevl()
                ) {
            gameView.setImageResource(R.drawable.icon_game_ddz);
            gameView.setTag(R.drawable.icon_game_ddz);
        }
        else if (bean != null && bean.isOnGGame() && bean.isShowMain()) {
            gameView.setImageResource(R.drawable.icon_game_fruit);
            gameView.setTag(R.drawable.icon_game_fruit);
        }
        else if (beanHot != null && beanHot.isOnGGame() && beanHot.isShowMain()
                ) {
            gameView.setImageResource(R.drawable.game_attract);
            gameView.setTag(R.drawable.game_attract);
        }
        else if (beanNew != null && beanNew.isOnGGame() && beanNew.isShowMain()
                ) {
            gameView.setImageResource(R.drawable.icon_game_niu);
            gameView.setTag(R.drawable.icon_game_niu);
        }
        else if (beanTop != null && beanTop.isOnGGame() && beanTop.isShowMain()
                ) {
            gameView.setImageResource(R.drawable.icon_game_ddz);
            gameView.setTag(R.drawable.icon_game_ddz);
        }
        else {
            gameView.setVisibility(View.GONE);
            gameView.setTag(null);
        }

        // 游戏入口自动脉冲动画
        gameView.setAnimation(createPulseAnimation());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_up has no body of its own and falls through to v_bg, so both popup views close
            // the title popup and drop the reference.
            case R.id.iv_up:

            case R.id.v_bg:
                if (titlePopup != null && titlePopup.isShowing()) {
                    titlePopup.dismiss();
                    titlePopup = null;
                }
                break;
            case R.id.iv_search:
                ToastUtil.startActivity(activity, SearchActivity.class, null);
                break;
            case R.id.iv_last_see:
                ToastUtil.startActivity(activity, LastSeeActivity.class, null);
                break;
            case R.id.iv_more:
                showTitlePopup(v);
                break;
            case R.id.iv_pack_new:
                // 礼包入口

                GiftPackManager.getInstance().showDialog(activity, this);

                break;
            case R.id.iv_headlines_gift:
                onHeadlineGiftClick();
                break;
            case R.id.iv_game: {
                // The tag is the drawable id set by updateGameEntry; any other id does nothing.
                switch ((Integer) v.getTag()) {
                    case R.drawable.game_attract:
                        RoomNavigator.tryEnterGgRoom(activity);
                        break;
                    case R.drawable.icon_game_fruit:
                        RoomNavigator.tryEnterFruitGame(activity);
                        break;
                    case R.drawable.icon_game_niu:
                        RoomNavigator.tryEnterWebRoom(activity);
                        break;
                    case R.drawable.icon_game_ddz:
                        RoomNavigator.tryOpenRoomAction(activity);
                        break;
                }
                break;
            }

        }
    }

    /**
     * Builds the pulse used by the game, pack and headline icons: opacity 0.8 to 1.0 and scale
     * 0.92 to 1.0 over 500 ms each way, reversing and repeating without end. The pivot sits at 92%
     * of the view's width and height, so the icon shrinks toward its lower right. A new set is
     * made on each call.
     */
    private AnimationSet createPulseAnimation() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation mAlphaAnim = new AlphaAnimation(0.8f, 1.0f);
        mAlphaAnim.setDuration(500);
        mAlphaAnim.setRepeatMode(Animation.REVERSE);
        mAlphaAnim.setRepeatCount(Animation.INFINITE);

        ScaleAnimation mAnim = new ScaleAnimation(0.92f, 1.0f, 0.92f, 1.0f, Animation.RELATIVE_TO_SELF, 0.92f,
                Animation.RELATIVE_TO_SELF, 0.92f);
        mAnim.setDuration(500);
        mAnim.setRepeatMode(Animation.REVERSE);
        mAnim.setRepeatCount(Animation.INFINITE);

        set.addAnimation(mAlphaAnim);
        set.addAnimation(mAnim);

        return set;
    }


    /**
     * Opens a full-width popup with the titles as a grid, placed at the anchor view's top on
     * screen. Its height runs from there to the screen bottom: a 1920-pixel screen with the view's
     * top at 200 gives 1720.
     */
    private void showTitlePopup(View view) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.pop_title_manager, null);
        View vBg = layout.findViewById(R.id.v_bg);
        ImageView ivUp = (ImageView) layout.findViewById(R.id.iv_up);

        vBg.setOnClickListener(this);
        ivUp.setOnClickListener(this);
        GridView gridView = (GridView) layout.findViewById(R.id.gd_pop);

        // A grid tap selects that title, moves the pager to it and closes the popup.
        gridView.setOnItemClickListener(new TitleItemClickListener(this));

        gridView.setAdapter(new TitleListAdapter(activity, titles));

        int location[] = new int[2];
        view.getLocationOnScreen(location);

        int popHeight = ToastUtil.getScreenHeight(activity) - location[1];

        titlePopup = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, popHeight);
        // 需要设置一下此参数，点击外边可消失
        titlePopup.setFocusable(true);
        // 设置点击窗口外边窗口消失
        titlePopup.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        titlePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置背景可点击不关闭
        titlePopup.getContentView().setClickable(true);

        // 按键监听:
        titlePopup.getContentView().setOnKeyListener(new TitlePopupKeyListener(this));

        titlePopup.showAtLocation(view, Gravity.TOP, 0, location[1]);

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps a single title marked selected and refreshes the adapter so the tabs follow;
        // position must lie within titles.
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setSelect(false);
        }

        titles.get(position).setSelect(true);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        GiftPackManager.getInstance().clearListener();
        super.onDestroy();
    }

    /**
     * Shows the gift pack entry when GiftPackManager offers a pack. Otherwise it hides the pack
     * and shows the headline entry only if AppPrefs allows the claim and GiftPackManager reports
     * isChecked. Only the else branch touches the headline entry.
     */
    private void refreshPackEntry() {
        boolean isShow = GiftPackManager.getInstance().shouldShowGiftPack();

        if (isShow) {
            LogUtil.log("test_pack",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__1));
            // 大礼包入口显示
            packView.clearAnimation();
            packView.setVisibility(View.VISIBLE);
            packView.setAnimation(createPulseAnimation());

            // The pack dialog opens by itself only while no home guide is flagged, and the pending
            // flag is then cleared so it opens once.
            if (isPackPending && !AppPrefs.getInstance().isHomeGuide()) {
                GiftPackManager.getInstance().showDialog(activity, this);
                isPackPending = false;
            }
        } else {
            LogUtil.log("test_pack",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__2));
            // 大礼包入口隐藏
            packView.clearAnimation();
            packView.setVisibility(View.GONE);

            if (AppPrefs.getInstance().canReceiveHeadlinesGift() && GiftPackManager.getInstance().isChecked()) {
                headlineGiftView.setVisibility(View.VISIBLE);
                // The animation is attached only when none is present, so repeated resumes do not
                // restart the pulse.
                if(headlineGiftView.getAnimation() == null){
                    headlineGiftView.setAnimation(createPulseAnimation());
                }
            } else {
                if(headlineGiftView.getAnimation() != null){
                    headlineGiftView.clearAnimation();
                }
                headlineGiftView.setVisibility(View.GONE);
            }
        }
    }

    private static boolean isPackPending = false;

    @Override
    public void onResult(boolean isNeedPoupWindow, String url) {
        if (isNeedPoupWindow) {
            packView.clearAnimation();
            packView.setVisibility(View.GONE);
            GiftPackManager.getInstance().dismissDialog();
        }
    }

    @Override
    public void onResult(boolean succeed) {
        if(succeed){
            refreshPackEntry();
        }
    }

    /**
     * Nothing happens unless requireLogin returns true. Wealth level below 3 shows a toast and
     * opens the headline page; level 3 or more with vipType 0 asks the user to buy VIP; otherwise
     * the claim is sent. Example: level 5 with vipType 0 gets the VIP prompt.
     */
    private void onHeadlineGiftClick(){
        if(RoomNavigator.requireLogin(activity)){
            User user = AppPrefs.getInstance().getUser();
            if(user.getuWealthLev() < 3){
                ToastUtil.show(activity,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__3));
                openHeadlineWeb();
            }else if(user.getVipType() == 0){
                showVipPrompt();
            }else if(user.getuWealthLev() >= 3 && user.getVipType() !=0){
                requestHeadlineGift();
            }else {
                ToastUtil.show(activity,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment_2));
            }
        }
    }

    private void showVipPrompt(){
        // Pressing OK on this dialog leads to showVipPurchaseDialog(0).
        AppNormalDialog prompt = new VipPromptDialog(this,activity,R.style.DialogTheme);
        prompt.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment_3));
        prompt.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__4));
        prompt.getOkView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment_4));
        prompt.setCancelable(true);
        prompt.show();
    }

    /**
     * Kept so VipPayCallback can close the purchase list once a payment result arrives.
     */
    Dialog vipDialog = null;
    void showVipPurchaseDialog(int orderType){
        // Cleared first, so an unknown orderType leaves no stale dialog to show.
        vipDialog = null;
        switch (orderType){
            // Only orderType 0 builds a dialog: a list of ConfigManager's VIP plans whose taps go
            // to VipItemClickListener.
            case 0:
                vipDialog = new ListDialog(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment__5), ConfigManager.getInstance().getVipList(),
                        new VipItemClickListener(this));
                break;
        }
        if(vipDialog != null){
            vipDialog.show();
        }
    }

    private void requestHeadlineGift(){
        // HeadlineGiftCallback dismisses this loading dialog when the reply arrives.
        DialogUtil.showLoadingDialog(activity, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment_5),
                true, null);
        RequestParams params = new RequestParams();
        // uid and session_id identify the stored user to the server; the reply is handled by
        // HeadlineGiftCallback.
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        ApiClient.postWithCommon("/app/user/get_headlines_gift.php", params, new HeadlineGiftCallback(this));
    }

    /**
     * Opens the headline page in WebLoadActivity with a fixed web_url and a localized web_title;
     * HeadlineGiftCallback also calls it when a claim fails.
     */
    final void openHeadlineWeb(){
        Bundle bundle = new Bundle();
        bundle.putString("web_url", "http://www.live-show.example/anchorheadlineactive/phone");
        bundle.putString("web_title", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_fragment_livemainfragment_6));
        ToastUtil.startActivity(activity, WebLoadActivity.class, bundle);
    }
}
