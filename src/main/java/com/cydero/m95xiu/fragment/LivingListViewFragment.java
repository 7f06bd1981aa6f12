/*
 * Shows one category of anchors as a two-column, pull-to-refresh list, with an optional banner
 * header on the first tab. refreshData either fills the list from LiveState's cached first page or
 * calls loadAnchors. loadAnchors posts the current pageIndex and hands the reply to
 * AnchorListCallback, which edits items, pageIndex and the banner on this fragment. LivingAdapter
 * binds each LiveAnchorData row as left and right cells. A click on a cell's cover view goes
 * through AnchorClickListener to the anchor's profile.
 */
package com.cydero.m95xiu.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager;
import com.cj.xinhai.show.pay.view.BannerView;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.LiveAnchorData;
import com.cydero.m95xiu.bean.TitleBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LiveState;
import com.cydero.m95xiu.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONArray;

public class LivingListViewFragment extends BaseListFragment<LiveAnchorData> {
    /**
     * These are the argument keys newInstance writes and onCreate reads back.
     */
    private static String typeKey = "anchor_type";
    private static String indexKey = "title_index";

    /**
     * Holds the next page to request. A refresh resets it to 0, AnchorListCallback adds one after
     * each non-empty page, and the cached path sets it to 1.
     */
    int pageIndex = 0;
    LivingAdapter adapter;

    /**
     * This is set in every onCreateView, so the first refreshData after a view is built may use
     * cached rows instead of a request.
     */
    private boolean firstLoad;
    String anchorType;
    int titleIndex;
    BannerView banner;
    /**
     * The flag is static, so it is shared by every instance; BannerChangeListener sets it once the
     * banner is dismissed.
     */
    static boolean bannerDismissed = false;

    /**
     * catTitle becomes the key for LiveState's row cache. titleIndex selects the entry in
     * LiveState's titles list whose id is sent as type, and 0 marks the tab that gets the banner.
     */
    public static LivingListViewFragment newInstance(String catTitle, int titleIndex) {
        LivingListViewFragment f = new LivingListViewFragment();
        Bundle b = new Bundle();
        b.putString(typeKey, catTitle);
        b.putInt(indexKey, titleIndex);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_living_listview, null);
        firstLoad = true;
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null) {
            anchorType = args.getString(typeKey);
            titleIndex = args.getInt(indexKey);
        } else {
            // Without arguments titleIndex stays 0, so this instance acts as the first tab and
            // requests titles entry 0.
            this.anchorType = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_livinglistviewfragment_1);
        }
    }

    @Override
    protected String getPageName() {
        // The page name is a localized label plus anchorType plus the class name.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_livinglistviewfragment__1) + this.anchorType + "-com.cydero.m95xiu.fragment.LivingListViewFragment";
    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.prs_live_show);
        // Both pull directions are enabled, and the fragment itself gets the refresh events.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);

        loadingView = new LoadingGuideHolder(rootView);
        // The header is added before setAdapter below, which older ListView versions require.
        if (!bannerDismissed && titleIndex == 0) {
            banner = new BannerView(activity);
            listView.getRefreshableView().addHeaderView(banner);
            banner.setBannarChangeListener(new BannerChangeListener(this));
        }

        // The adapter keeps a reference to items, so changes that AnchorListCallback makes appear
        // after notifyDataSetChanged.
        adapter = new LivingAdapter(activity, items);
        listView.setAdapter(adapter);
        // Image loading keeps running during a normal scroll and pauses only during a fling.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    @Override
    protected void refreshData() {
        if (firstLoad) {
            // The cache is keyed by anchorType, the same key AnchorListCallback stores page 0
            // under.
            List<LiveAnchorData> cacheData = LiveState.getInstance().getAnchorRows(anchorType);
            firstLoad = false;

            if (cacheData != null && cacheData.size() > 0) {
                items.clear();
                // A cached fill gets no network reply to update the banner, so the cached games
                // list is applied here.
                if (!bannerDismissed && titleIndex == 0) {
                    updateBanner(LiveState.getCachedGameList());
                }
                items.addAll(cacheData);
                adapter.notifyDataSetChanged();
                // The cached path never calls loadAnchors, so pageIndex is moved past page 0 here
                // as the callback would after a non-empty page.
                pageIndex = 1;
                updateEmptyState(items);
            } else {
                // With an empty cache, the first load falls back to a network refresh.
                loadAnchors(true);
            }
        } else {
            // Every refresh after the first goes to the network and resets to page 0.
            loadAnchors(true);
        }
    }

    @Override
    protected void loadMoreData() {
        // A load-more keeps pageIndex, so it requests the page after the last non-empty one.
        loadAnchors(false);
    }

    @Override
    public void onResume() {
        // The banner is refreshed from the cached games list each time the fragment resumes,
        // before the superclass runs.
        if (!bannerDismissed && titleIndex == 0) {
            updateBanner(LiveState.getCachedGameList());
        }
        super.onResume();
    }

    /**
     * Skips a null array or one that serializes to "[]". It also does nothing when no banner
     * exists, as on other tabs, after dismissal or after onDestroy.
     */
    void updateBanner(JSONArray ary) {
        if (ary != null
                && !ary.toString().equals("")
                && !ary.toString().equals("[]")
                ) {
            if (banner != null) {
                banner.update(ary);
            }
        }
    }

    /**
     * Builds and posts one anchor-list request. For example, after two non-empty pages pageIndex
     * is 2, so a load-more sends page_index "2" and a refresh sends "0".
     */
    public void loadAnchors(final boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }

        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addParam("page_index", pageIndex + "");
        params.addParam("version", "1");
        params.addIntParam("area_id", LiveState.getLiveMode());
        // titleIndex must be a valid index into LiveState's titles list, and that entry must be a
        // TitleBean.
        final TitleBean type = (TitleBean) LiveState.getInstance().getTitles().get(titleIndex);
        params.addIntParam("type", type.getTitleId());
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());

        LogUtil.log("livinng", "-------" + params.toString());
        // The refresh flag travels with the callback, which uses it to decide whether to clear the
        // list and whether to toast on an empty page.
        ApiClient.requestWithCommon("/show/anchor_list_v3.php", params, new AnchorListCallback(this, refresh));
    }

    /**
     * Each list item is one row holding up to two anchors. The adapter is an inner class so that
     * bindCell can use the fragment's getResources.
     */
    public class LivingAdapter extends BaseAdapter {

        /**
         * This field is package-visible because AnchorClickListener reads it to open profiles.
         */
        Context context;

        private List<LiveAnchorData> anchors;

        /**
         * This one field is reassigned on every getView call; it points at the row being bound at
         * that moment.
         */
        private RowHolder holder;

        public LivingAdapter(Context context, List<LiveAnchorData> anchors) {
            super();
            this.context = context;
            this.anchors = anchors;
        }

        @Override
        public int getCount() {
            return anchors.size();
        }

        @Override
        public Object getItem(int position) {
            return anchors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row view is inflated only when no recycled view is offered. Its holder is kept
            // in the view tag so a reused view skips the findViewById lookups.
            if (convertView == null) {
                holder = new RowHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.live_listview_adapter, null);
                holder.leftCell.itemView = (RelativeLayout) convertView.findViewById(R.id.live_item_1);
                holder.rightCell.itemView = (RelativeLayout) convertView.findViewById(R.id.live_item_2);
                holder.container = (LinearLayout) convertView.findViewById(R.id.ll_waterfall_item);

                initCellViews(holder.leftCell.itemView, holder.leftCell);
                initCellViews(holder.rightCell.itemView, holder.rightCell);

                convertView.setTag(holder);
            } else {
                holder = (RowHolder) convertView.getTag();
            }

            bindCell(anchors.get(position).lData, holder.leftCell);
            // rData is null in a final row with an odd anchor count, and bindCell then hides the
            // right cell.
            bindCell(anchors.get(position).rData, holder.rightCell);

            return convertView;
        }

        private void initCellViews(View itemView, CellHolder holder) {
            holder.contentView = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            holder.avatarView = (ImageView) itemView.findViewById(R.id.iv_anchor_img);
            holder.nameView = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            holder.audienceView = (TextView) itemView.findViewById(R.id.tv_audience_num);
            holder.moodView = (ImageView) itemView.findViewById(R.id.iv_moods);
            holder.rankView = (ImageView) itemView.findViewById(R.id.iv_rankingLev);
            holder.coverView = (ImageView) itemView.findViewById(R.id.iv_coverage);
        }

        private void bindCell(AnchorBean anchor, CellHolder holder) {
            // A recycled cell may still show an earlier anchor, so it starts hidden and is shown
            // only if an anchor is present. INVISIBLE, rather than GONE, keeps the cell's space in
            // the row.
            holder.itemView.setVisibility(View.INVISIBLE);
            if (null != anchor) {
                holder.itemView.setVisibility(View.VISIBLE);
                ImageLoadHelper.displayImage(anchor.anr_show_img_url, holder.avatarView, R.drawable.live_icon_default);

                if (anchor.anr_is_liveing) {
                    Drawable drawable = getResources().getDrawable(R.drawable.living_true);
                    // setCompoundDrawables uses the drawable's bounds as they are, so the bounds
                    // must be set to its size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.audienceView.setCompoundDrawables(drawable, null, null, null);
                    // Counts of 10000 or more collapse to a fixed label. For example, 12345 shows
                    // "1W+" and 9999 shows "9999".
                    String str = (anchor.anr_audience_count >= 10000) ? "1W+" : "" + anchor.anr_audience_count;
                    holder.audienceView.setText(str);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.living_false);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.audienceView.setCompoundDrawables(drawable, null, null, null);
                    holder.audienceView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_livinglistviewfragment_3));
                }
                holder.nameView.setText(anchor.anr_nick_name);
                // A null or empty deck_url removes the mood image from the layout.
                if (!TextUtils.isEmpty(anchor.deck_url)) {
                    holder.moodView.setVisibility(View.VISIBLE);
                    ImageLoadHelper.displayImage(anchor.deck_url, holder.moodView, R.drawable.transparent);
                } else {
                    holder.moodView.setVisibility(View.GONE);
                }
                // Only ranks 1 to 3 have images; any other value, such as 0, hides the rank view.
                switch (anchor.rankingLev) {
                    case 1:
                        holder.rankView.setVisibility(View.VISIBLE);
                        holder.rankView.setImageResource(R.drawable.live_ranking1);
                        break;
                    case 2:
                        holder.rankView.setVisibility(View.VISIBLE);
                        holder.rankView.setImageResource(R.drawable.live_ranking2);
                        break;
                    case 3:
                        holder.rankView.setVisibility(View.VISIBLE);
                        holder.rankView.setImageResource(R.drawable.live_ranking3);
                        break;
                    default:
                        holder.rankView.setVisibility(View.GONE);
                        break;
                }

                // The tag and a fresh listener are set on every bind, so a recycled cover view
                // opens the anchor it now shows.
                holder.coverView.setTag(anchor);
                holder.coverView.setOnClickListener(new AnchorClickListener(this));
            }
        }
    }

    /**
     * Holds the views of one two-cell row. It is stored as the row view's tag.
     */
    public class RowHolder {
        LinearLayout container;
        CellHolder leftCell = new CellHolder();
        CellHolder rightCell = new CellHolder();
    }

    /**
     * Holds the views of one anchor cell, found once in initCellViews.
     */
    public class CellHolder {
        public RelativeLayout itemView;
        public RelativeLayout contentView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView audienceView;
        public ImageView rankView;
        public ImageView moodView;
        public ImageView coverView;
    }

    @Override
    public void onDestroy() {
        if (banner != null) {
            banner.clear();
        }

        // The banner is cleared and dropped, so a late AnchorListCallback or updateBanner call
        // finds null and skips it.
        banner = null;
        super.onDestroy();
    }
}
