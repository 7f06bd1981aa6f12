/*
 * Fills one gift grid page of a single gift type, marking the gift currently chosen in
 * LiveGiftPanel's static selection fields. Each cell shows the gift's price, or on the backpack
 * page the count the user holds. When the selected cell is bound, the adapter also sets the page's
 * title type on the GiftTypeContainerView, based on which GiftManager set holds the gift id. Taps
 * go to GiftClickListener, which writes the new selection into LiveGiftPanel, rebinds this grid
 * and calls the static reset callback.
 */
package com.cydero.m95xiu.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ActiveGiftBean;
import com.cydero.m95xiu.callback.GiftPanelResetListener;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.LiveGiftPanel;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.gift.ResourceFileManager;
import com.cydero.m95xiu.live.gift.view.GiftTypeContainerView;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

    /**
     * Static, so one listener is shared by every GiftAdapter instance; the last setCallback wins,
     * and null turns the reset off.
     */
    static GiftPanelResetListener callback;

    public static void setCallback(GiftPanelResetListener listener) {
        callback = listener;
    }

    /**
     * Computed once, when the class is first initialized, from ResourceFileManager's gift
     * thumbnail directory.
     */
    public static String liveKey = ResourceFileManager.getInstance().getGiftThumbDir();
    private Context context;
    private List<GiftBean> gifts;
    private GiftViewHolder holder;
    /**
     * Compared with LiveGiftPanel.selectedGiftNumber, so a gift shows as selected only on the page
     * it was picked from, even if another page lists the same id.
     */
    int giftType;
    /**
     * Receives title type updates both during binding here and from GiftClickListener.
     */
    GiftTypeContainerView selectionState;

    public GiftAdapter(Context context, GiftTypeContainerView view, int giftType,
            List<GiftBean> gifts) {
        this.context = context;
        this.gifts = gifts;
        this.giftType = giftType;
        selectionState = view;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int arg0) {
        return gifts.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_grid_item, null);
            holder = new GiftViewHolder();
            holder.parentFrame = convertView.findViewById(R.id.fl_gift_parent);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_gift_selected);
            holder.weekIcon = (ImageView) convertView.findViewById(R.id.iv_week_icon);
            holder.giftLayout = convertView.findViewById(R.id.ll_gift_parent);
            holder.giftIcon = (ImageView) convertView.findViewById(R.id.iv_gift_icon);
            holder.giftNameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
            holder.giftMoneyText = (TextView) convertView.findViewById(R.id.tv_gift_money);
            holder.bkpkgCountText = (TextView) convertView.findViewById(R.id.tv_bkpkg_count);
            convertView.setTag(holder);

        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        // The highlight is cleared first on every bind because a recycled cell may still show an
        // earlier selection; only the matching cell sets it again below.
        holder.selectedIcon.setBackgroundResource(android.R.color.transparent);

        // In secondary mode the cell is compared with secondaryTargetId, otherwise with
        // primaryTargetId; both modes also require the page's giftType to equal
        // selectedGiftNumber.
        if (LiveGiftPanel.isSecondaryMode) {
            if (LiveGiftPanel.secondaryTargetId == gifts.get(position).getGiftId()
                    && LiveGiftPanel.selectedGiftNumber == giftType) {
                holder.selectedIcon.setBackgroundResource(R.drawable.live_gift_select_icon);
                // The sets are checked in a fixed order and the first one holding the id decides
                // the title type, so a gift listed in both the luck and free sets gets type 1.
                if (GiftManager.getInstance().getLuckGiftIds()
                        .containsKey(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(1);
                } else if (GiftManager.getInstance().getAllPlayGiftIds()
                        .containsKey(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(3);
                } else if (GiftManager.getInstance().getFreeGiftIds()
                        .containsKey(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(5);
                } else if (GiftManager.getInstance().getChargeGiftIds()
                        .containsKey(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(6);
                } else if (GiftManager.getInstance().getRedpacketGiftIds()
                        .containsKey(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(2);
                } else if (GiftManager.getInstance().getQsGiftIds()
                        .contains(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(7);
                } else if (GiftManager.getInstance().getBmGiftIds()
                        .contains(LiveGiftPanel.secondaryTargetId)) {
                    selectionState.setTitleByType(8);
                } else {
                    // A gift found in none of the sets sets title type 0.
                    selectionState.setTitleByType(0);
                }
            }
        } else {
            // The check order matches the secondary branch and GiftClickListener, so a tap and the
            // rebind it triggers produce the same title type.
            if (LiveGiftPanel.primaryTargetId == gifts.get(position).getGiftId()
                    && LiveGiftPanel.selectedGiftNumber == giftType) {
                holder.selectedIcon.setBackgroundResource(R.drawable.live_gift_select_icon);

                if (GiftManager.getInstance().getLuckGiftIds()
                        .containsKey(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(1);
                } else if (GiftManager.getInstance().getAllPlayGiftIds()
                        .containsKey(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(3);
                } else if (GiftManager.getInstance().getFreeGiftIds()
                        .containsKey(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(5);
                } else if (GiftManager.getInstance().getChargeGiftIds()
                        .containsKey(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(6);
                } else if (GiftManager.getInstance().getRedpacketGiftIds()
                        .containsKey(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(2);
                } else if (GiftManager.getInstance().getQsGiftIds()
                        .contains(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(7);
                } else if (GiftManager.getInstance().getBmGiftIds()
                        .contains(LiveGiftPanel.primaryTargetId)) {
                    selectionState.setTitleByType(8);
                } else {
                    selectionState.setTitleByType(0);
                }
            }
        }

        // The count is hidden by default, so only backpack cells with a stored count show it.
        holder.bkpkgCountText.setVisibility(View.GONE);

        // The label is a localized prefix followed by the gift's price.
        String info = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_adpter_giftgridadpater__1) + gifts.get(position).getPrice();

        // 10001: backpack gift page
        if (giftType == 10001) {
            GiftManager.GiftCountBean giftBean = AppPrefs.getInstance().getUser()
                    .getBackPkgGiftBean(gifts.get(position).getGiftId());
            if (giftBean != null) {
                String count = "0";
                int giftCount = giftBean.getCount();
                // Counts above 999 show "999+", and 0 to 999 show the number itself, so 42 shows
                // "42"; a negative count leaves the initial "0".
                if (giftCount > 999) {
                    count = "999+";
                } else if (giftCount < 0 || giftCount > 999) {

                } else {
                    count = giftCount + "";
                }
                holder.bkpkgCountText.setText(count);
                holder.bkpkgCountText.setVisibility(View.VISIBLE);
                holder.parentFrame.setVisibility(View.VISIBLE);
                // Backpack cells show the held count instead of a price, so the price text is
                // cleared.
                info = "";
            } else {
                // A backpack gift with no stored count hides the cell's frame.
                holder.parentFrame.setVisibility(View.GONE);
            }
        }

        // Gifts in GiftManager's active map get a tag image; a null value in that map passes an
        // empty URL to the loader.
        if (GiftManager.getInstance().getActiveGifts().containsKey(gifts.get(position).getGiftId())) {
            holder.weekIcon.setVisibility(View.VISIBLE);
            ActiveGiftBean bean = GiftManager.getInstance().getActiveGifts()
                    .get(gifts.get(position).getGiftId());
            ImageLoadHelper.displayImage(bean == null ? "" : bean.getActiveTagUrl(), holder.weekIcon,R.drawable.default_alpha_drawable);
        } else {
            holder.weekIcon.setVisibility(View.GONE);
        }
        holder.giftLayout.setTag(gifts.get(position));
        // The listener reads the gift from the layout's tag only at click time, so a recycled cell
        // reports the gift it currently shows.
        holder.giftLayout.setOnClickListener(new GiftClickListener(this));
        
        ImageLoadHelper.displayImage(gifts.get(position).getGiftImage(),
                holder.giftIcon, R.drawable.live_gift_thumb_default);
        holder.giftNameText.setText(gifts.get(position).getGiftName());
        holder.giftMoneyText.setText(info);

        return convertView;
    }

    /**
     * Child views of one grid cell, found once at inflation and reused through the view tag.
     */
    public class GiftViewHolder {
        public View parentFrame;
        public ImageView selectedIcon;
        public ImageView weekIcon;
        public View giftLayout;
        public ImageView giftIcon;
        public TextView giftNameText;
        public TextView giftMoneyText;
        public TextView bkpkgCountText;
    }
}
