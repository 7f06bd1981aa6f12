/*
 * Shows a row of message tabs above a ViewPager whose pages are the content fragments of the
 * MessageTabBean list, alongside a follow button for the room's anchor. setTabs must run before
 * the view is created, because initViews sizes and fills its per-tab arrays from tabCount.
 * initViews builds the row and posts a TabsLayoutRunnable, which later measures it, sets
 * tabUnitWidth and calls onPageSelected(0). Page changes from swiping, tab clicks, selectTab or
 * the intent's "index" extra end in onPageSelected, which recolours titles, moves the cursor,
 * stores currentPosition and notifies the TabSelectListener. onAttendClick and refreshAttendState
 * drive the follow button, and AttendResultCallback reports the followUser result back here.
 */
package com.cydero.m95xiu.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveGGActivity;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.SongActivity;
import com.cydero.m95xiu.View.TabsViewPager;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.MessageTabBean;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.live.fruitgame.LiveFruitGameActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class LiveMessageTabsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Called from onPageSelected only when the new page differs from the stored currentPosition.
     */
    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    /**
     * Attached to each tab cell; it recolours titles at once and leaves cursor movement and
     * position bookkeeping to onPageSelected, which the ViewPager calls when its item changes.
     */
    public class TabClickListener implements View.OnClickListener {
        private int position = 0;

        public TabClickListener(int index) {
            this.position = index;
        }

        @Override
        public void onClick(View v) {
            updateTabColors(position);
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    /**
     * Serves each tab bean's content fragment as a page, and reports zero pages when there is no
     * tab list.
     */
    private class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return headerBeans == null
                    ? null
                    : headerBeans.get(position).content;
        }

        /**
         * Left empty so pages scrolled out of range are not detached as FragmentPagerAdapter
         * normally does; each tab fragment stays attached once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {

        }

        @Override
        public int getCount() {
            return headerBeans == null
                    ? 0
                    : headerBeans.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }

    protected TabsViewPager viewPager;
    protected int normalColor;
    protected int selectedColor;
    protected Activity hostActivity;
    protected int tabsWidth;
    protected int tabCount;
    protected TextView[] tabTitleViews;
    /**
     * One ninth of the measured tab row width, set by TabsLayoutRunnable; it is 0 until that
     * runnable runs after layout.
     */
    protected int tabUnitWidth;
    public LinearLayout tabLayout;
    private LinearLayout[] tabLayouts = null;
    private RelativeLayout[] tabRelativeLayouts = null;
    /**
     * Per-tab widths in multiples of tabUnitWidth, filled in initViews from whatever tabUnitWidth
     * holds at that moment.
     */
    private int[] tabWidths = null;
    private TextView attendText;
    protected ImageView cursorView;
    /**
     * Fixed cursor width in pixels; updateCursor subtracts it from a cell width to centre the
     * cursor.
     */
    private int cursorWidth = ToastUtil.dip2px(45.0F);
    protected int currentPosition = 0;
    /**
     * Tag of the tab shown at the last resume or pause, used as the prefix of getPageName.
     */
    private String currentTag = "";
    protected List<MessageTabBean> headerBeans;
    private TabSelectListener tabSelectListener;
    /**
     * Package-private so AttendResultCallback can re-enable it once a follow request reports back.
     */
    LinearLayout attendLayout;
    protected View tabsRootView;
    private TextView countText;
    private TextView badgeText;

    /**
     * Supplies the tab list before any lifecycle call, which onCreateView relies on.
     */
    public static LiveMessageTabsFragment newInstance(
            MessageTabBean... headerbeans) {
        LiveMessageTabsFragment f = new LiveMessageTabsFragment();
        f.setTabs(Arrays.asList(headerbeans));
        return f;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Sizes every per-tab view array from the list; initViews indexes these arrays for each tab,
     * so this must run before onCreateView.
     */
    protected void setTabs(List<MessageTabBean> tabHeaders) {
        headerBeans = tabHeaders;
        tabCount = tabHeaders.size();
        tabTitleViews = new TextView[tabCount];
        tabRelativeLayouts = new RelativeLayout[tabCount];
        tabLayouts = new LinearLayout[tabCount];
        tabWidths = new int[tabCount];

    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Resolves both title colours from the host activity before super.onCreate, so they are ready
     * when initViews colours the tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        hostActivity = getActivity();
        normalColor = hostActivity.getResources().getColor(
                R.color.live_fragment_title_color_narmal);
        selectedColor = hostActivity.getResources().getColor(
                R.color.live_fragment_title_color_selected);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // viewPager was found in initViews during onCreateView, which runs before this method, so
        // it is set here.
        TabsPagerAdapter googleMusicAdapter = new TabsPagerAdapter(
                getChildFragmentManager());
        viewPager.setAdapter(googleMusicAdapter);

        // Opens on the tab named by the host intent's "index" extra; 0 or a missing extra keeps
        // the first tab that initViews already selected.
        int index = 0;
        Bundle bfg = hostActivity.getIntent().getExtras();
        if (bfg != null) {
            index = bfg.getInt("index", 0);
        }
        if (index > 0) {
            updateTabColors(index);
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        tabsRootView = inflater.inflate(
                R.layout.f_live_msg_tabs_4header_layout, null);
        initViews();
        return tabsRootView;
    }

    /**
     * Hook called from initViews with the tab count before the tab views are built; empty here.
     */
    public void onTabCountReady(int count) {
    }

    @Override
    protected String getPageName() {
        return currentTag + "-com.cydero.m95xiu.live.fragment.LiveMessageTabsFraments";
    }

    /**
     * Paints every title in normalColor, then the one at index in selectedColor if that index
     * exists; the count text beside tab 2 follows tab 2's colour. Does nothing while the title
     * array is null.
     */
    protected void updateTabColors(int index) {
        if (tabTitleViews != null) {
            for (int i = 0; i < tabCount; i++) {
                tabTitleViews[i].setTextColor(normalColor);
            }
            if (tabTitleViews.length > index)
                tabTitleViews[index].setTextColor(selectedColor);
            if (countText != null) {
                if (index == 2)
                    countText.setTextColor(selectedColor);
                else
                    countText.setTextColor(normalColor);
            }
        }
    }

    /**
     * Builds the follow button and one clickable cell per tab inside ll_tabs, then wires the
     * pager. Cells use weights 2, 2, 3, 2, which sum to the nine units TabsLayoutRunnable divides
     * the row into; a 720 px row gives 80 px units and cells of 160, 160, 240 and 160 px.
     */
    protected void initViews() {

        attendText = (TextView) tabsRootView.findViewById(R.id.tv_attention);
        attendLayout = (LinearLayout) tabsRootView.findViewById(R.id.ll_attend);
        // The follow button is hidden when hosted by LiveGGActivity or LiveFruitGameActivity; any
        // other host sends its clicks to onAttendClick.
        if (hostActivity instanceof LiveGGActivity
                || hostActivity instanceof LiveFruitGameActivity) {
            attendLayout.setVisibility(View.GONE);
        } else {
            attendLayout.setOnClickListener(new AttendClickListener(this));
        }

        cursorView = (ImageView) tabsRootView.findViewById(R.id.cursor);
        tabLayout = (LinearLayout) tabsRootView.findViewById(R.id.ll_tabs);
        // The row's width is only known after layout, so measuring is posted; until it runs,
        // tabUnitWidth stays 0.
        tabLayout.post(new TabsLayoutRunnable(this));
        onTabCountReady(tabCount);

        for (int i = 0; i < tabCount; i++) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT);
            // Only indices 0 to 3 get a weight; a fifth tab would keep weight 0 and a tabWidths
            // entry of 0.
            switch (i) {
                case 0:
                    layoutParams1.weight = 2f;
                    tabWidths[i] = tabUnitWidth * 2;
                    break;
                case 1:
                    layoutParams1.weight = 2f;
                    tabWidths[i] = tabUnitWidth * 2;
                    break;
                case 2:
                    layoutParams1.weight = 3f;
                    tabWidths[i] = tabUnitWidth * 3;
                    break;
                case 3:
                    layoutParams1.weight = 2f;
                    tabWidths[i] = tabUnitWidth * 2;
                    break;
            }

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            RelativeLayout tabRelativeLayout = new RelativeLayout(hostActivity);

            tabRelativeLayout.setLayoutParams(layoutParams1);
            tabRelativeLayout.setOnClickListener(new TabClickListener(i));
            tabRelativeLayouts[i] = tabRelativeLayout;

            // This local shadows the tabLayout field; the finished cell is added to the field
            // through this.tabLayout at the end of the loop.
            LinearLayout tabLayout = new LinearLayout(hostActivity);
            // Ids start at 1 because the id is also passed as the CENTER_IN_PARENT value below,
            // and RelativeLayout reads 0 there as false.
            tabLayout.setId(i + 1);
            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT,
                    tabLayout.getId());
            tabLayout.setLayoutParams(layoutParams2);
            tabLayout.setOrientation(LinearLayout.HORIZONTAL);
            tabLayouts[i] = tabLayout;
            tabRelativeLayout.addView(tabLayout);

            layoutParams3.gravity = Gravity.CENTER;
            tabTitleViews[i] = new TextView(hostActivity);

            tabTitleViews[i].setLayoutParams(layoutParams3);
            tabTitleViews[i].setTextColor(normalColor);
            tabTitleViews[i].setPadding(0, 2, 0, 2);
            tabTitleViews[i].setGravity(Gravity.CENTER);
            tabTitleViews[i].setTextSize(getResources().getInteger(
                    R.integer.rom_tab_font_size));
            tabTitleViews[i].setText(headerBeans.get(i).text);
            tabLayout.addView(tabTitleViews[i]);
            if (i == 1) {// 第二个标签上的角标
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ToastUtil.dip2px(16.0F), ToastUtil.dip2px(16.0F));
                mLayoutParams.topMargin = ToastUtil.dip2px(3.0F);
                mLayoutParams.leftMargin = ToastUtil.dip2px(3.0F);
                // The badge starts hidden; setBadgeText changes only its text, not its visibility.
                badgeText = new TextView(hostActivity);
                badgeText.setBackgroundResource(R.drawable.circle_selector);
                badgeText.setLayoutParams(mLayoutParams);
                badgeText.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
                badgeText.setTextSize(10);
                badgeText.setGravity(Gravity.CENTER);
                badgeText.setVisibility(View.GONE);
                tabLayout.addView(badgeText);
            } else if (i == 2) {
                // Starts at "(0)" and is recoloured together with tab 2 by updateTabColors.
                countText = new TextView(hostActivity);
                countText.setLayoutParams(layoutParams3);
                countText.setTextColor(normalColor);
                countText.setTextSize(getResources().getInteger(
                        R.integer.tab_count_font_size));
                countText.setText("(0)");
                countText.setSingleLine(true);
                countText.setEllipsize(TextUtils.TruncateAt.END);

                tabLayout.addView(countText);
            }
            this.tabLayout.addView(tabRelativeLayout);
        }

        // 初始化ViewPager
        viewPager = (TabsViewPager) tabsRootView.findViewById(com.cj.xinhai.show.pay.R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        // tabUnitWidth is still 0 here, so updateCursor gets a negative offset and clamps it to 0;
        // TabsLayoutRunnable repositions the cursor later through onPageSelected(0).
        updateTabColors(0);
        updateCursor(0);
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int position, float percent, int px) {
    }

    @Override
    public void onPageSelected(int index) {
        // The listener compares against the previous position, so setCurrentPosition must stay
        // last; TabsLayoutRunnable's call with 0 while the position is 0 notifies nobody.
        int currentPosition = getCurrentPosition();
        if (currentPosition != index && tabSelectListener != null)
            tabSelectListener.onTabSelected(index);
        updateTabColors(index);
        updateCursor(index);
        setCurrentPosition(index);
    }

    /**
     * Sets the cursor's left margin to the centre of the chosen cell, using the same 2, 2, 3, 2
     * unit widths as the tabs. With tabUnitWidth 80 and cursorWidth 90: index 0 gives (160-90)/2 =
     * 35, index 1 gives 160+35 = 195, index 2 gives 320+(240-90)/2 = 395, index 3 gives
     * 560+(160-90+5)/2 = 597. Indices above 3 and negative results both end as margin 0.
     */
    protected void updateCursor(int index) {
        int left = 0;
        int layoutWidth2 = tabUnitWidth * 2;
        int layoutWidth3 = tabUnitWidth * 3;
        switch (index) {
            case 0:
                left = (layoutWidth2 - cursorWidth) / 2;
                break;
            case 1:
                left = layoutWidth2 + ((layoutWidth2 - cursorWidth) / 2);
                break;
            case 2:
                left = layoutWidth2 * 2 + ((layoutWidth3 - cursorWidth) / 2);
                break;
            case 3:
                left = layoutWidth2 * 2 + layoutWidth3
                        + ((layoutWidth2 - cursorWidth + 5) / 2);
                break;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cursorView
                .getLayoutParams();
        layoutParams.leftMargin = left > 0
                ? left
                : 0;
        cursorView.setLayoutParams(layoutParams);
    }

    private void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void onResume() {
        // headerBeans is null when the framework recreated this fragment; otherwise assumes
        // currentPosition is within it.
        currentTag = headerBeans == null ? "" : headerBeans.get(currentPosition).tag;
        refreshAttendState();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Same lookup as onResume, so getPageName names the tab shown when the fragment pauses.
        currentTag = headerBeans == null ? "" : headerBeans.get(currentPosition).tag;
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Every result goes to each tab's content fragment; a fragment recreated without a tab
        // list forwards nothing.
        super.onActivityResult(requestCode, resultCode, intent);
        if (headerBeans == null) {
            return;
        }
        for (MessageTabBean bean : headerBeans) {
            bean.content.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public TextView getBadgeText() {
        return badgeText;
    }

    /***
     * 设置角标文字
     */
    public void setBadgeText(String num) {
        // Skips unchanged text, and does nothing with fewer than two tabs, since the badge exists
        // only on tab 1.
        if (badgeText != null
                && !badgeText.getText().toString().equals(num)) {
            badgeText.setText(num);
        }
    }

    /***
     * 设置计数文字
     */
    public void setCountText(String tip) {
        // The count view exists only when there are three or more tabs; unchanged text is skipped.
        if (countText != null
                && !countText.getText().toString().equals(tip)) {
            countText.setText(tip);
        }
    }

    /**
     * Call only after onCreateView, which sets viewPager.
     */
    public void selectTab(int index) {
        updateTabColors(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * Acts only for a LiveRoomActivity host whose checkLogin returns true. When refreshAttendState
     * has tagged the button "tag_song", it opens SongActivity with request code 300 and leaves the
     * follow state alone.
     */
    final void onAttendClick() {
        if (!(hostActivity instanceof LiveRoomActivity)
                || !((LiveRoomActivity) hostActivity).checkLogin())
            return;
        if (attendLayout.getTag() != null
                && "tag_song".equals(attendLayout.getTag())) {
            Intent intent = new Intent(hostActivity,
                    SongActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("anchord_id", ((LiveRoomActivity) hostActivity)
                    .getAnchorBean().anchorId);
            intent.putExtras(bundle);
            hostActivity.startActivityForResult(intent, 300);
            return;
        }
        // Stays disabled until AttendResultCallback re-enables it, so further taps cannot start
        // another request meanwhile.
        attendLayout.setEnabled(false);

        boolean isAtten = AppPrefs
                .getInstance()
                .getUser()
                .isAttenId(
                        String.valueOf(((LiveRoomActivity) hostActivity)
                                .getAnchorBean().anchorId));
        // Dismissed again by AttendResultCallback.
        DialogUtil.showLoadingDialog(hostActivity, "", "", true,
                null);
        // Passes !isAtten, the opposite of the stored follow state, with user and anchor ids
        // turned into strings.
        RoomNavigator.followUser(!isAtten, ""
                + AppPrefs.getInstance().getUser().getuId(), ""
                + ((LiveRoomActivity) hostActivity).getAnchorBean().anchorId,
                new AttendResultCallback(this));
    }

    /**
     * Gives the follow button one of three looks. A logged-in user who follows the anchor gets tag
     * "tag_song" and the song icon, so the next click opens SongActivity. Following without login,
     * or not following, clears the tag and shows the follow icon, each with its own text. Hosts
     * other than LiveRoomActivity are left unchanged.
     */
    final void refreshAttendState() {
        if (!(hostActivity instanceof LiveRoomActivity))
            return;
        if (AppPrefs.getInstance().isLogin()) {
            // Following means the anchor id's string form is in the user's attention ids.
            String userId = "" + ((LiveRoomActivity) hostActivity).getAnchorBean().anchorId;
            if (AppPrefs.getInstance().getUser().getAttentionIDS()
                    .contains(userId)) {
                attendLayout.setTag("tag_song");
                attendText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.live_selecte_song_selector, 0, 0, 0);
                attendText
                        .setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livemessagetabsframents_6));
            } else {
                attendLayout.setTag("");
                attendText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.live_attend_white_selector, 0, 0, 0);
                attendText
                        .setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livemessagetabsframents_7));
            }
        } else {
            attendLayout.setTag("");
            attendText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.live_attend_white_selector, 0, 0, 0);
            attendText
                    .setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_livemessagetabsframents_8));
        }
    }

}
