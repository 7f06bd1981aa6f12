/*
 * Bottom-anchored dialog for buying a guard period from inside the live room. initViews fills four
 * duration options, tagged 1, 3, 6 and 12 and shown as tag times 30 days plus bonus days, and
 * preselects 1. Every selection goes through selectTime, which updates the highlight and calls
 * refreshPrice to rebuild the price line and buy label at 52000 coins per unit. The buy button
 * compares that price with the user's coin balance and either opens recharge or sends buyGuard
 * over the host's chat socket. The host is expected to be a LiveRoomActivity, which also supplies
 * the anchor's name and avatar.
 */
package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

public class WatchPayDialogFragment extends DialogFragment implements View.OnClickListener{
    private Dialog dialog;
    private TextView introduceText;
    private ImageView myHead;
    private ImageView taHead;
    private ImageView closeButton;
    private TextView time12;
    private TextView time1;
    private TextView time3;
    private TextView time6;
    private TextView buyButton;
    private TextView myNickname;
    private TextView taNickname;
    /**
     * Tag of the chosen option (1, 3, 6 or 12); initViews sets it to 1, and the price is this
     * value times 52000.
     */
    private int selectedTime;
    private TextView payText;
    private TextView introduceDay,introduceExp;
    /**
     * initViews shows the day and exp intro lines only while this is positive.
     */
    private int presetTime=0;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because initViews looks views up in it and onClick dismisses it.
        dialog = new Dialog(getActivity(), R.style.HeadlineGiftDialogTheme);
        dialog.setContentView(R.layout.live_watch_pay);
        // Sets the fade animation on the window attributes, then anchors the window to the bottom
        // at full width and content height.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.dialog_animation_fade;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, since every view is found through the dialog.
        initViews();
        if (getArguments() != null) {
            // getInt yields 0 when the key is absent, which leaves presetTime at its default.
            presetTime = getArguments().getInt("time");
        }

        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_introduce:
                // Opens the introduction page in WebLoadActivity, passing the address and title
                // under the web_url and web_title keys.
                Bundle bundle = new Bundle();
                bundle.putString("web_url", "http://www.liveshow.example/activity/knightphone");
                bundle.putString("web_title",
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_knightdialogfragment_3));   //标题
                ToastUtil.openActivity(getActivity(), WebLoadActivity.class, bundle);
                break;
            case R.id.tv_time_1:
            case R.id.tv_time_3:
            case R.id.tv_time_6:
            case R.id.tv_time_12:
                selectTime(v);
                break;
            case R.id.tv_buy:
                // Example: with 3 selected the price is 156000. If that exceeds the balance the
                // host opens recharge; otherwise buyGuard(3) is sent. The dialog closes in both
                // cases, and also when the host is not a LiveRoomActivity.
                if (selectedTime >= 1) {
                    if(getActivity()!=null && getActivity() instanceof LiveRoomActivity){
                        if (selectedTime * 52000 > AppPrefs.getInstance().getUser().getuCoin()) {
                            ((LiveRoomActivity) getActivity()).openRecharge();
                        } else {
                            // With no chat socket nothing is sent, yet the dialog still closes.
                            if(((LiveRoomActivity) getActivity()).getChatSocket()!=null)
                                ((LiveRoomActivity) getActivity()).getChatSocket().buyGuard( selectedTime );
                        }
                    }
                    dialog.dismiss();
                }
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
        }
    }

    private void initViews() {
        closeButton = (ImageView) dialog.findViewById(R.id.iv_close);
        myHead = (ImageView) dialog.findViewById(R.id.iv_head_my);
        taHead = (ImageView) dialog.findViewById(R.id.iv_head_ta);
        myNickname = (TextView) dialog.findViewById(R.id.tv_nickname_my);
        taNickname = (TextView) dialog.findViewById(R.id.tv_nickname_ta);
        time1 = (TextView) dialog.findViewById(R.id.tv_time_1);
        time3 = (TextView) dialog.findViewById(R.id.tv_time_3);
        time6 = (TextView) dialog.findViewById(R.id.tv_time_6);
        time12 = (TextView) dialog.findViewById(R.id.tv_time_12);
        introduceText = (TextView) dialog.findViewById(R.id.tv_introduce);
        SpannableString spannableString = new SpannableString(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_knightdialogfragment_4));
        //添加下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Underlines the whole introduction text, which is the tappable entry that opens the web
        // page.
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introduceText.setText(spannableString);
        introduceDay=(TextView)dialog.findViewById(R.id.tv_introduce_day);
        introduceExp=(TextView)dialog.findViewById(R.id.tv_introduce_exp);
        // The two intro lines are visible only when presetTime is positive; otherwise they are
        // GONE and take no space.
        if (presetTime > 0) {
            SpannableString spannableStringTmp = new SpannableString("dayTime");
            spannableStringTmp.setSpan(new ForegroundColorSpan(0xFFFF5226), 0, spannableStringTmp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 颜色
            spannableStringTmp.setSpan(new AbsoluteSizeSpan(ToastUtil.dpToPx(12)), 0, spannableStringTmp.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            introduceDay.setText(spannableStringTmp);
            introduceDay.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_5));
            introduceDay.setVisibility(View.VISIBLE);
            introduceExp.setVisibility(View.VISIBLE);
        } else {
            introduceDay.setVisibility(View.GONE);
            introduceExp.setVisibility(View.GONE);
        }
        // Each option stores its unit count as an Integer tag. setupTimeOption and selectTime read
        // it back, so the tags must be set before either runs.
        time1.setTag(1);
        time3.setTag(3);
        time6.setTag(6);
        time12.setTag(12);
        setupTimeOption(time1);
        setupTimeOption(time3);
        setupTimeOption(time6);
        setupTimeOption(time12);
        // payText and buyButton must be found before selectTime(time1) below, because refreshPrice
        // writes to them.
        payText = (TextView) dialog.findViewById(R.id.tv_pay);
        buyButton = (TextView) dialog.findViewById(R.id.tv_buy);
        // The heads, nicknames and payText share this listener but have no case in onClick, so
        // taps on them do nothing.
        myHead.setOnClickListener(this);
        taHead.setOnClickListener(this);
        introduceText.setOnClickListener(this);
        myNickname.setOnClickListener(this);
        taNickname.setOnClickListener(this);
        time12.setOnClickListener(this);
        time1.setOnClickListener(this);
        time3.setOnClickListener(this);
        time6.setOnClickListener(this);
        payText.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        ImageLoadHelper.displayCircleImage(AppPrefs.getInstance().getUser().getuAvatarUrl(), myHead, R.drawable.img_user_icon);
        myNickname.setText(AppPrefs.getInstance().getUser().getuNickName());
        // The anchor's name and avatar come from the host only when it is a LiveRoomActivity;
        // otherwise these views keep their layout defaults.
        if (getActivity() instanceof LiveRoomActivity) {
            AnchorBean anchorBean = ((LiveRoomActivity) getActivity()).getAnchorBean();
            taNickname.setText(anchorBean.anr_nick_name);
            ImageLoadHelper.displayCircleImage(anchorBean.anr_imageUrl, taHead, R.drawable.img_user_icon);
        }
        // Default selection is one unit, so the first price shown is 52000.
        selectTime(time1);
    }

    private void selectTime(View v) {
        // Radio-style selection: all four options are cleared, then only the tapped one is marked.
        selectedTime = (Integer) v.getTag();
        time1.setSelected(false);
        time3.setSelected(false);
        time6.setSelected(false);
        time12.setSelected(false);
        v.setSelected(true);
        refreshPrice();
    }

    private void setupTimeOption(TextView textView) {
        // The 12 option's day number is drawn at 16dp, the others at 14dp.
        int timeSize = textView.getTag().equals(12) ? ToastUtil.dpToPx(16) : ToastUtil.dpToPx(14);
        int day = 0;
        int dayGift = 0;
        // Example: tag 6 gives 180 days and 30 bonus days; tag 1 gives 30 days and a bonus of 0,
        // so its text has no bonus part.
        day = (Integer) textView.getTag() * 30;
        switch ((Integer) textView.getTag()) {
            case 3:
                dayGift = 10;
                break;
            case 6:
                dayGift = 30;
                break;
            case 12:
                dayGift = 90;
                break;
        }
        String text = day + "";
        SpannableStringBuilder textSpan = new SpannableStringBuilder(text);
        textSpan.setSpan(new AbsoluteSizeSpan(timeSize), 0, textSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSpan.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_6));
        if (!textView.getTag().equals(1)) {
            // The 12 option wraps the bonus number in a different pair of strings than options 3
            // and 6.
            String textGift = textView.getTag().equals(
                    12) ? LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_03)
                    + dayGift + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_04)
                                : LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_01) + dayGift + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_02);
            SpannableString spannableStringTmp = new SpannableString(textGift);
            spannableStringTmp
                    .setSpan(new ForegroundColorSpan(getResources().getColor(R.drawable.mine_watch_day)), 0, spannableStringTmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpan.append(spannableStringTmp);
        }
        // SPANNABLE keeps the size and colour spans on the final text.
        textView.setText(textSpan, BufferType.SPANNABLE);
    }

    /**
     * Rebuilds payText from scratch on each call. setText replaces the old content, then the
     * coloured 16dp price, its suffix and a coloured guide string are appended.
     */
    private void refreshPrice() {
        int price = selectedTime * 52000;
        payText.setText(
                LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_05),
                BufferType.SPANNABLE);
        SpannableStringBuilder priceText = new SpannableStringBuilder(price + "");
        priceText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.get_check_repeat)), 0, priceText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setSpan(new AbsoluteSizeSpan(ToastUtil.dpToPx(16)), 0, priceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.append(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_06));
        payText.append(priceText);
        SpannableString guide = new SpannableString(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_07));
        guide.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.watch_pay_12)), 0, guide.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payText.append(guide);
        // Same balance check as the buy click. A shortfall gets one label and the
        // watch_buy_selector2 background; enough coins gets another label and the normal
        // background.
        if (selectedTime * 52000 > AppPrefs.getInstance().getUser().getuCoin()) {
            buyButton.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_08));
            buyButton.setBackgroundResource(R.drawable.watch_buy_selector2);
        } else {
            buyButton.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_09));
            buyButton.setBackgroundResource(R.drawable.watch_buy_selector);
        }
        // Any knight type above 0 overrides the label with a third string and the normal
        // background, whatever the balance. The buy click still follows only the coin check.
        if (AppPrefs.getInstance().getUser().getKnightType() > 0) {
            buyButton.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_view_knightdialogfragment_010));
            buyButton.setBackgroundResource(R.drawable.watch_buy_selector);
        }
    }
}
