/*
 * Renders week-star chart rows, each pairing a gift header with the top three anchors for that
 * gift from one WeekStarAnchorBean. getView fills the gift icon, name and a colored count line,
 * then binds three ChartsWeekItem views with rank 1 to 3 and the matching anchor, tagging each
 * with it. The adapter itself handles taps: a tagged item opens that anchor's profile, an empty
 * one shows a toast. isWinnerMode, true here, chooses the texts and is passed to each item's
 * bindItem; subclasses override it.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ChartsWeekItem;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.WeekStarAnchorBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.SpanHelper;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

// WinnerMode & GuestMode 2个版本的适配器
public class WeekStarChartsAdapter  extends BaseAdapter implements View.OnClickListener{

    protected List<WeekStarAnchorBean> weekStars;

    protected Context                  context;
    /**
     * Set on every getView call to the holder of the row being bound.
     */
    protected WeekStarHolder holder;


    public WeekStarChartsAdapter(Context context, List<WeekStarAnchorBean> weekStars) {
        this.context = context;
        this.weekStars = weekStars;
    }

    @Override
    public int getCount() {
        return weekStars.size();
    }

    @Override
    public Object getItem(int position) {
        return weekStars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.charts_week_adapter, null);
            holder = new WeekStarHolder();
            holder.firstItem = (ChartsWeekItem) convertView.findViewById(R.id.cwi_first);
            holder.secondItem = (ChartsWeekItem) convertView.findViewById(R.id.cwi_second);
            holder.thirdItem = (ChartsWeekItem) convertView.findViewById(R.id.cwi_third);
            holder.giftImage = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.giftName = (TextView) convertView.findViewById(R.id.tv_gift_name);
            holder.baseNumber = (TextView) convertView.findViewById(R.id.tv_base_number);
            convertView.setTag(holder);
        } else
            holder = (WeekStarHolder) convertView.getTag();

        // Read once per row and passed to all three items so they agree on the mode.
        boolean modeWiner = this.isWinnerMode();

        // The gift header is filled only when GiftManager knows this gift id.
        GiftBean giftBean = GiftManager.getInstance().getGiftBean(Integer.valueOf(weekStars.get(position).giftId));
        if (giftBean != null) {
            ImageLoadHelper.displayImage(giftBean.getGiftImage(), holder.giftImage, R.drawable.live_gift_thumb_default);
            holder.giftName.setText(giftBean.getGiftName());
            SpannableStringBuilder giftStyle = new SpannableStringBuilder();

            if (modeWiner) {
                giftStyle.append(LanguageUtil.getStringById(context, R.string.charts_week_win_base));
            } else {
                giftStyle.append(LanguageUtil.getStringById(context, R.string.charts_week_win_parise));
            }
            // The prefix depends on the mode; the gift count follows it, colored with base_number
            // through SpanHelper.
            giftStyle.append(SpanHelper.coloredText(context, weekStars.get(position).giftCardinalNum, R.color.base_number));
            holder.baseNumber.setText(giftStyle, TextView.BufferType.SPANNABLE);
        }

        List<AnchorBean> list = weekStars.get(position).anchors;
        AnchorBean anchor1 = null;
        AnchorBean anchor2 = null;
        AnchorBean anchor3 = null;

        // The gets run in order, so a short list stops at the first missing index and leaves later
        // slots null: two anchors set anchor1 and anchor2, an empty list leaves all three null.
        try {
            anchor1 = list.get(0);
            anchor2 = list.get(1);
            anchor3 = list.get(2);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Each tag holds the slot's anchor, or null for an empty slot; onClick reads it to decide
        // between opening a profile and showing a toast.
        holder.firstItem.bindItem(modeWiner, 1, anchor1);
        holder.firstItem.setTag(anchor1);
        holder.firstItem.setOnClickListener(this);
        holder.secondItem.bindItem(modeWiner, 2, anchor2);
        holder.secondItem.setTag(anchor2);
        holder.secondItem.setOnClickListener(this);
        holder.thirdItem.bindItem(modeWiner, 3, anchor3);
        holder.thirdItem.setTag(anchor3);
        holder.thirdItem.setOnClickListener(this);

        return convertView;
    }

    /**
     * Hook that both getView and onClick consult; this class always reports true.
     */
    protected boolean isWinnerMode() {
        return true;
    }

    @Override public void onClick(View v) {
        // Only the three item ids are handled; a click from any other view id does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.cwi_first:
            case R.id.cwi_second:
            case R.id.cwi_third:
                // A null tag marks a slot with no anchor.
                if (v.getTag() != null) {
                    try {
                        AnchorBean anchor = (AnchorBean) v.getTag();
                        if (anchor != null) {
                            RoomNavigator.openUserProfile(context, anchor);
                        }
                    } catch (ClassCastException e) {
                        // tag is not an anchor, nothing to open
                    } catch (Exception e) {
                        // ignored
                    }
                } else {
                    // The toast text follows the mode, as the row's count prefix does.
                    if (isWinnerMode()) {
                        ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.charts_week_send_gift_to));
                    } else {
                        ToastUtil.showToast(context, LanguageUtil.getStringById(context, R.string.charts_week_send_gift));
                    }

                }
                break;
        }
    }

    /**
     * Caches the three item views and the gift views of one inflated row.
     */
    public class WeekStarHolder {
        public ChartsWeekItem firstItem;
        public ChartsWeekItem secondItem;
        public ChartsWeekItem thirdItem;
        public ImageView  giftImage;
        public TextView   giftName;
        public TextView   baseNumber;


    }
}
