/*
 * Lists badges for either the current user or another user, drawing badge data from the catalogue
 * held by CarManager. onCreate reads intent extras first: whether the list is the user's own, the
 * user type, and a comma-separated string of lit badge ids. For the user's own list, ids and
 * expiry times come from stored prefs, with a fallback to the extra. It then calls init from the
 * list base class, which runs initViews and then refreshData, and refreshData leads to loadBadges.
 * The adapter reads shownBadgeIds to pick a lit or dark icon and to decide whether to show
 * remaining time.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.View.TitleBar;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 徽章列表界面。
 * <p/>
 * 先显示已点亮的徽章，再显示其余可展示的徽章。
 */
public class BadgeActivity extends BaseListPullRefreshActivity<BadgeIconBean> {

    private BadgeAdapter adapter;
    //true: 显示自己的徽章
    private boolean isSelf;
    /**
     * Shown in place of the list when the badge catalogue is null or empty.
     */
    private TextView noBadgeText;
    //徽章id
    private String badgeIds;
    //徽章时效(只有自己的徽章才显示)
    private String badgeTimes;
    //已点亮的徽章id
    private Set<String> shownBadgeIds;
    //当前人类型
    private int userType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent there is nothing to display, so the screen closes before any view is
        // built.
        if (getIntent() == null) {
            finish();
            return;
        } else {
            isSelf = getIntent().getBooleanExtra("badge_activity_is_self", false);
            // -1 is the default, so a missing user-type extra closes the screen without building
            // the list.
            userType = getIntent().getIntExtra("badge_activity_user_type", -1);
            if (userType == -1) {
                finish();
                return;
            }
            if (isSelf) {
                // Expiry times are read only for the user's own badges; for other users badgeTimes
                // stays null.
                badgeTimes = AppPrefs.getInstance().getUser().getBadgeTimes();
                badgeIds = AppPrefs.getInstance().getUser().getBadgeIds();
                if (TextUtils.isEmpty(badgeIds)) {
                    //有可能缓存没有的话，判断上个页面传过来的信息
                    badgeIds = getIntent().getStringExtra("badge_activity_badge_ids");
                }
            } else {
                badgeIds = getIntent().getStringExtra("badge_activity_badge_ids");
            }
            LogUtil.debug("badge_test", "-------badgeid--" + badgeIds);
            // BaseListPullRefreshActivity.onCreate does not call init, so it is called here after
            // the extras are read; initViews needs isSelf and loadBadges needs badgeIds.
            init();
        }
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity_1) + "-com.cydero.m95xiu.halloffame.ChartsPopularFragment";
    }

    @Override
    protected void refreshData() {
        // Base-class network-change callbacks also land here.
        loadBadges();
    }

    /**
     * No paging: the whole list comes from the in-memory catalogue in one pass.
     */
    @Override
    protected void loadMore() {

    }

    @Override
    protected void initViews() {
        // The layout is set here because onCreate never calls setContentView for this screen.
        setContentView(R.layout.activity_badge);
        TitleBar titleBar = new TitleBar(this);
        if (isSelf) {
            titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity_2),
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity_3));
        } else {
            titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity_4),
                    LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity__1));
        }
        listView = (PullToRefreshListView) findViewById(R.id.prt_badge);
        noBadgeText = (TextView) findViewById(R.id.tv_no_badge);
        // With pull gestures disabled, refreshData runs only from init and from network changes.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshListener(this);
        adapter = new BadgeAdapter();
        listView.setAdapter(adapter);
        // Created here so that it exists before init calls refreshData, which fills it in
        // loadBadges.
        shownBadgeIds = new HashSet<>();
    }

    private void loadBadges() {
        // A null or empty catalogue shows the empty text and returns without touching items.
        List ids = CarManager.getInstance().getBadgeIds();
        if (ids == null || ids.size() < 1) {
            listView.setVisibility(View.GONE);
            noBadgeText.setVisibility(View.VISIBLE);
            return;
        }
        listView.setVisibility(View.VISIBLE);
        noBadgeText.setVisibility(View.GONE);
        if (!(TextUtils.isEmpty(badgeIds))) {
            //先显示现在点亮的徽章
            String[] lightIds = badgeIds.split(",");
            String[] lightTimes = null;
            // Times are parsed only for the user's own list and are matched to ids by position.
            if (isSelf && !(TextUtils.isEmpty(badgeTimes))) {
                lightTimes = badgeTimes.split(",");
            }
            for (int i = 0; i < lightIds.length; i++) {
                try {
                    // The id is recorded as lit before the lookup. It therefore counts as lit even
                    // if the catalogue has no such badge, the badge is hidden, or the id fails to
                    // parse.
                    shownBadgeIds.add(lightIds[i]);
                    // Integer.valueOf throws NumberFormatException for a non-numeric id; the catch
                    // below skips that id and moves on to the next one.
                    BadgeIconBean item = CarManager.getInstance().getBadgeIcons().get(Integer.valueOf(lightIds[i]));
                    //防止徽章id没有对应的徽章
                    if (item != null && item.isShowInDetail()) {
                        // Times apply only when both lists have the same length. For example, ids
                        // "3,7" with times "5,12" set 5 on badge 3 and 12 on badge 7; a single
                        // time would set none.
                        if (lightTimes != null && lightTimes.length == lightIds.length) {
                            item.setLimitTimes(lightTimes[i]);
                        }
                        items.add(item);
                    }
                } catch (Exception e) {

                }
            }
        }
        // Second pass over the whole catalogue. It appends badges not already added in the lit
        // pass; the contains check relies on BadgeIconBean equality.
        for (int i = 0; i < ids.size(); i++) {
            BadgeIconBean item = CarManager.getInstance().getBadgeIcons().get(ids.get(i));
            //防止已经添加上去了
            if (item != null && !(items.contains(item))) {
                // userType 0 keeps unexpired badges whose type is not 1. Any other user type keeps
                // only types 1 and 2. Both branches also require isShowInDetail; for example, a
                // type-1 badge appears for userType 3 but not for userType 0.
                if (userType == 0) {
                    if (!item.isTimeOut() && item.getBadgeTyp() != 1 && item.isShowInDetail()) {
                        items.add(item);
                    }
                } else {
                    if (!item.isTimeOut() && (item.getBadgeTyp() == 1 || item.getBadgeTyp() == 2) && item.isShowInDetail()) {
                        items.add(item);
                    }
                }
            }
        }
        // Ends any refresh indicator before the adapter redraws.
        listView.onRefreshComplete();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches a row's subviews in the row's tag so that recycled rows skip findViewById.
     */
    public class BadgeViewHolder {
        private ImageView icon;
        private TextView nameText, descText, remainDayText;
    }

    private class BadgeAdapter extends BaseAdapter {

        private BadgeViewHolder holder;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated and tagged with a holder; recycled rows reuse the holder from
            // their tag.
            if (convertView == null) {
                holder = new BadgeViewHolder();
                convertView = LayoutInflater.from(BadgeActivity.this).inflate(R.layout.item_badge, null);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_badge_desc);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_head);
                holder.remainDayText = (TextView) convertView.findViewById(R.id.tv_remain_day);
                convertView.setTag(holder);
            } else {
                holder = (BadgeViewHolder) convertView.getTag();
            }

            BadgeIconBean item = items.get(position);
            if (item != null) {
                holder.nameText.setText(item.getBadgeName());
                holder.descText.setText(item.getBadgeDesc());
                // The id is turned into a string so it can be matched against the split id
                // strings, e.g. id 7 becomes "7". img_my_honor is the placeholder while the image
                // loads.
                if (!(TextUtils.isEmpty(badgeIds)) && shownBadgeIds.contains("" + item.getId())) {
                    ImageLoadHelper.displayImage(item.getLightIconUrl(), holder.icon, R.drawable.img_my_honor);
                } else {
                    ImageLoadHelper.displayImage(item.getDarkIconUrl(), holder.icon, R.drawable.img_my_honor);
                }

                //自己的徽章才有剩余时间
                if (isSelf && !(TextUtils.isEmpty(badgeIds)) && shownBadgeIds.contains("" + item.getId())) {
                    // Built as prefix text, then the limit value in the honor_remain_day colour,
                    // then suffix text.
                    SpannableStringBuilder sb = new SpannableStringBuilder(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity__2));
                    SpannableString timeStr = new SpannableString("" + item.getLimitTimes());
                    timeStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.honor_remain_day)), 0, timeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(timeStr);
                    sb.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_badgeactivity__3));
                    holder.remainDayText.setText(sb, TextView.BufferType.SPANNABLE);
                    holder.remainDayText.setVisibility(View.VISIBLE);
                } else {
                    // Hidden explicitly because a recycled row may still show a previous badge's
                    // remaining time.
                    holder.remainDayText.setVisibility(View.GONE);
                }

            }
            return convertView;
        }

    }
}
