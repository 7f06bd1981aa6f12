/*
 * Builds the header of the user's own profile page as a FrameLayout. It inflates its layout, looks
 * up its child views, registers itself as their single click listener and then fills them from the
 * User held by AppPrefs. refreshUserInfo re-reads that User on each call, so calling it again
 * after the stored user changes redraws the name, levels, signature, wealth progress and the three
 * bottom summary items. onClick reads the same stored User and opens the matching screen, passing
 * the user id, cars and car times where the target needs them. carTimes is the only state carried
 * from one refresh to the next.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BadgeActivity;
import com.cydero.m95xiu.CoinExchargeActivity;
import com.cydero.m95xiu.DynamicActivity;
import com.cydero.m95xiu.MarketActivity;
import com.cydero.m95xiu.MineDegreeActivity;
import com.cydero.m95xiu.MyAccountsActivity;
import com.cydero.m95xiu.MyFansActivity;
import com.cydero.m95xiu.MyToolsActivity;
import com.cydero.m95xiu.NotificationActivity;
import com.cydero.m95xiu.SettingActivity;
import com.cydero.m95xiu.UserCarActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.bean.MineToolBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.live.gift.CarManager;
import com.cydero.m95xiu.login.UserInfoActivity;
import com.cydero.m95xiu.login.UserSignatureEditActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineHeadView extends FrameLayout implements View.OnClickListener{
    /**
     * Context given to the constructor; used to start activities, resolve localized strings and
     * build the signature's image span.
     */
    private Context context;
    private ImageView iv_setting;
    private ImageView iv_change;
    private ImageView iv_notification;
    private ImageView iv_user_head;
    private ImageView iv_head_cover;
    private ImageView iv_edit_my_info;
    private TextView tv_user_name;
    private TextView tv_user_id;
    private ImageView iv_vip;
    private ImageView iv_wealth;
    private ImageView iv_diamond;
    private ImageView iv_degree_explain;
    private TextView tv_signature;
    TextView tv_wealth;
    private TextView tv_wealth_value;
    private TextView tv_wealth_go;
    private RelativeLayout rl_diamond;
    private TextView tv_diamond;
    private TextView tv_diamond_value;
    private TextView tv_diamond_go;
    private RelativeLayout rl_shop;
    private TextView tv_shop;
    private TextView tv_shop_value;
    private TextView tv_shop_go;
    private LinearLayout ll_zb;
    private TextView tv_fans;
    private TextView tv_dynamic;
    private RelativeLayout rl_dynamic;
    private MineBottomItemView mine_bottom3;
    private MineBottomItemView mine_bottom2;
    private MineBottomItemView mine_bottom1;
    private RelativeLayout rl_fans;
    /**
     * Car id as text mapped to remaining-time text; rebuilt by saveCarTimes during refreshUserInfo
     * and read back by getCarTime.
     */
    private HashMap<String, String> carTimes = new HashMap<>();

    /**
     * Delegates down to the three-argument constructor, so every construction path runs the same
     * setup.
     */
    public MineHeadView(Context context) {
        this(context, null);
    }

    public MineHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: child views exist only after inflate, bindClickListeners dereferences the
     * fields that bindViews sets, and refreshUserInfo needs both before it writes to the views.
     */
    public MineHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(this.context, R.layout.mine_head_view, this);
        bindViews();
        bindClickListeners();
        refreshUserInfo();
    }

    /**
     * Holds no copy of the user: it reads the stored User afresh and overwrites every value the
     * header shows.
     */
    public void refreshUserInfo() {
        User user = AppPrefs.getInstance().getUser();
        updateMessageIcon();
        ImageLoadHelper.displayCircleImage(user.getuAvatarUrl(), iv_user_head, R.drawable.img_user_icon);
        iv_diamond.setImageResource(LiveUtil.getStarLevel(user.getuStarLev()).resId);
        tv_user_name.setText(user.getuNickName());
        tv_user_id.setText("ID:" + user.getuId());
        // Vip types 1, 2 and 3 pick three badge images; any other value, including 0, shows the
        // no-vip image.
        switch (user.getVipType()) {
            case 1://普通
                iv_vip.setImageResource(R.drawable.ic_vip_smaller);
                break;
            case 2://尊贵
                iv_vip.setImageResource(R.drawable.ic_svip_smaller);
                break;
            case 3://钻石
                iv_vip.setImageResource(R.drawable.ic_dvip_smaller);
                break;
            default:
                iv_vip.setImageResource(R.drawable.no_vip);
                break;
        }
        iv_wealth.setImageResource(LiveUtil.getWealthLevel(user.getuWealthLev()).resId);
        // An empty or null signature shows centered placeholder text; otherwise the text is
        // left-aligned and followed by an edit icon.
        if (TextUtils.isEmpty(user.getuSignature())) {
            tv_signature.setGravity(Gravity.CENTER);
            tv_signature.setText(LanguageUtil.getStringById(context, R.string.mine_head_view_no_signatura));
        } else {
            tv_signature.setGravity(Gravity.LEFT);
            // A ★ is appended, and the loop below replaces every ★ in the string with the edit
            // icon, so any ★ the user typed is also drawn as the icon.
            String miaoShu = user.getuSignature() + "★";
            SpannableString spannableString = new SpannableString(miaoShu);
            Pattern pattern = Pattern.compile("★");
            Matcher matcher = pattern.matcher(miaoShu);
            while (matcher.find()) {
                spannableString.setSpan(new ImageSpan(context, R.drawable.mine_write), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_signature.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
        tv_wealth.setText(user.getuCoin() + "");
        // Level 27 is treated as the top; it gets a fixed top-level message instead of a progress
        // line.
        if (user.getuWealthLev() == 27) {
            tv_wealth_value.setText(LanguageUtil.getStringById(context, R.string.mine_head_view_top_wealth_level));
        } else {
            // Builds "need N to reach L" with N and L in opaque red. Example: level 5 with 300
            // current and 1000 next-level experience gives N = 700 and L = the degree string of
            // level 6. min keeps L at 27 even for a level above 27.
            int level = Math.min(user.getuWealthLev() + 1, 27);
            SpannableStringBuilder sps = new SpannableStringBuilder(LanguageUtil.getStringById(context, R.string.mine_head_view_up_wealth_level_need));
            SpannableString need = buildColoredText(String.valueOf(user.getuWealthLevNextExps() - user.getuCurWealthExps()), 0xffed7d7d);
            SpannableString des = buildColoredText(LiveUtil.getWealthLevel(level).degreeString, 0xffed7d7d);
            sps.append(need).append(LanguageUtil.getStringById(context, R.string.mine_head_view_up_wealth_level_to)).append(des);
            tv_wealth_value.setText(sps);
        }

        tv_diamond_value.setText(user.getDiamond() + "");
        // The ll_zb section is shown only for users of type 1; for every other type it is hidden
        // and takes no space.
        if (user.getuType() == 1) {
            ll_zb.setVisibility(View.VISIBLE);
        } else {
            ll_zb.setVisibility(View.GONE);
        }

        // Collects every non-empty owned id string, even one that later fails to parse, so the
        // fill step below never re-adds an owned badge.
        HashSet<String> owenHonorSet = new HashSet<>();//当前用户已拥有的荣誉
        List<BadgeIconBean> honorlist = new ArrayList<>();
        if (!TextUtils.isEmpty(user.getBadgeIds())) {
            String[] owenids = user.getBadgeIds().split(",");
            // Badge ids and times are parallel comma lists; ids past the end of the times list
            // are shown without a time.
            String[] owentimes = user.getBadgeTimes().split(",");
            for (int i = 0; i < owenids.length; i++) {
                if (TextUtils.isEmpty(owenids[i])) {
                    continue;
                }
                owenHonorSet.add(owenids[i]);
                // An id that is not a number is printed and skipped. Owned badges that are missing
                // from the CarManager catalog or not marked for detail display are left out of
                // honorlist.
                try {
                    int id = Integer.valueOf(owenids[i]);
                    BadgeIconBean badgeIconBean = CarManager.getInstance().getBadgeIcons().get(id);
                    if (badgeIconBean != null && badgeIconBean.isShowInDetail()) {
                        if (i < owentimes.length) {
                            badgeIconBean.setLimitTimes(owentimes[i]);
                        }
                        honorlist.add(badgeIconBean);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }


        // When fewer than four owned badges qualify, unowned and unexpired catalog badges are
        // appended in catalog order until the list holds four. If the owned badges alone reach
        // four or more, nothing is added.
        if (honorlist.size() < 4) {
            for (int i = 0; i < CarManager.getInstance().getBadgeIds().size(); i++) {
                BadgeIconBean bean = CarManager.getInstance().getBadgeIcons().get(CarManager.getInstance().getBadgeIds().get(i));
                // Type-1 users get only detail badges of type 1 or 2; all others get detail badges
                // of any type except 1. A type-1 user's badge that is not marked for detail falls
                // to the else branch, whose own isShowInDetail check then rejects it.
                if (AppPrefs.getInstance().getUser().getuType() == 1 && bean.isShowInDetail()) {//主播
                    if (bean != null && !owenHonorSet.contains(bean.getId() + "") && !bean.isTimeOut()) {
                        if (bean.getBadgeTyp() == 1 || bean.getBadgeTyp() == 2) {
                            honorlist.add(bean);
                            if (honorlist.size() >= 4) {
                                break;
                            }
                        }
                    }
                } else {
                    if (bean != null && !owenHonorSet.contains(bean.getId() + "") && !bean.isTimeOut()) {
                        if (bean.getBadgeTyp() != 1 && bean.isShowInDetail()) {
                            honorlist.add(bean);
                            if (honorlist.size() >= 4) {
                                break;
                            }
                        }
                    }
                }
            }
        }


        //最多显示三辆车
        String userCars = user.getuAllCars();
        // uAllCars and uCarTime are parallel comma lists. Only the first three ids are visited,
        // but saveCarTimes maps the whole lists.
        if (userCars != null && !userCars.equals("")) {
            String cartime = user.getuCarTime();
            String[] carids = user.getuAllCars().split(",");
            String[] remainTimes = cartime.split(",");
            int size = Math.min(carids.length, 3);
            saveCarTimes(carids, remainTimes);
            boolean enter = true;
            for (int i = 0; i < size; i++) {
                if (TextUtils.isEmpty(carids[i])) {
                    continue;
                }
                // With a preferred car (headid) set, slot 0 shows that car and enter turns false.
                // Later slots then read the id one place back until the preferred id is met; that
                // id is skipped by taking carids[i] and turning enter true again. Example: cars
                // 5,7,9 with headid 7. i=0 gives 7; i=1 reads index 0 and gives 5; i=2 reads index
                // 1, which is 7 and matches headid, so it takes carids[2] = 9. The order is 7, 5,
                // 9.
                int index = enter ? i : i - 1;
                try {
                    int id = Integer.valueOf(carids[index]);
                    int headid = AppPrefs.getInstance().getUser().getuCarId();
                    CarBean bean;
                    if (headid != 0 && i == 0) {
                        bean = CarManager.getInstance().getCarMap().get(headid);
                        enter = false;
                    } else {
                        if (id == headid) {//先显示优先显示的座驾
                            id = Integer.valueOf(carids[i]);
                            enter = true;
                        }
                        bean = CarManager.getInstance().getCarMap().get(id);
                    }
                    // A found car gets its remaining time from carTimes as its remark; an empty or
                    // unknown time leaves the remark unchanged. A car id absent from the car map
                    // is only logged.
                    if (bean != null) {
                        String timeStr = getCarTime(bean.getCarId());
                        if (!TextUtils.isEmpty(timeStr)) {
                            bean.setCarRemark(timeStr);
                        }
                    } else {
                        LogUtil.log("result_user", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_mineheadview__1));
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // split drops trailing empty strings, so a trailing comma does not add to the count, but
        // an empty entry between two commas is counted.
        String[] honors = null;//拥有的荣誉数量
        if (user.getBadgeIds() != null && !user.getBadgeIds().equals("")) {
            honors = user.getBadgeIds().split(",");
        }
        String[] cars = null;//拥有座驾数量
        if (user.getuAllCars() != null && !user.getuAllCars().equals("")) {
            cars = user.getuAllCars().split(",");
        }
        List<MineToolBean> tools = user.getmToolBeans();//工具
        // Each bottom item shows a count line when something is owned, and a tip string from
        // resources when nothing is.
        if (honors != null && honors.length > 0) {
            mine_bottom1.bind(getResources().getString(R.string.mine_honor_text), "已点亮" + Integer.toString(honors.length) + "个", R.drawable.mine_honor_item);
        } else {
            mine_bottom1.bind(getResources().getString(R.string.mine_honor_text), getResources().getString(R.string.mine_honor_tip_text), R.drawable.mine_honor_item);
        }
        if (cars != null && cars.length > 0) {
            mine_bottom2.bind(getResources().getString(R.string.mine_car_text), "已拥有" + Integer.toString(cars.length) + "辆", R.drawable.mine_car_item);
        } else {
            mine_bottom2.bind(getResources().getString(R.string.mine_car_text), getResources().getString(R.string.mine_car_tip_text), R.drawable.mine_car_item);
        }

        if (tools != null && tools.size() > 0) {
            // Picks the highest vip type among the tools. Types 1 to 3 name that VIP tier before
            // 使用中; any other result, such as all tools having type 0, puts the tool tip string
            // before 使用中.
            int vipType = 0;
            for (int j = 0; j < tools.size(); j++) {
                if (tools.get(j).getVipType() > vipType) {
                    vipType = tools.get(j).getVipType();
                }
            }
            String str = "";
            switch (vipType) {
                case 1:
                    str = "普通VIP";
                    break;
                case 2:
                    str = "尊贵VIP";
                    break;
                case 3:
                    str = "钻石VIP";
                    break;
                default:
                    str = getResources().getString(R.string.mine_tool_tip_text);
                    break;
            }
            mine_bottom3.bind(getResources().getString(R.string.mine_tool_text), str + "使用中", R.drawable.mine_tools_item);
        } else {
            mine_bottom3.bind(getResources().getString(R.string.mine_tool_text), getResources().getString(R.string.mine_tool_tip_text), R.drawable.mine_tools_item);
        }

    }

    /**
     * Pairs ids with times by index and rebuilds the map only when both lists have the same
     * length. On null or mismatched lists it returns before clearing, so entries from an earlier
     * refresh remain.
     */
    private void saveCarTimes(String[] carids, String[] remainTimes) {
        if (carids == null || remainTimes == null || carids.length != remainTimes.length) {
            return;
        }
        carTimes.clear();
        for (int i = 0; i < carids.length; i++) {

            carTimes.put(carids[i], remainTimes[i]);
        }
    }

    /**
     * Returns "" when no times are stored; otherwise returns the mapped text, or null for an
     * unknown id. The caller tests the result with TextUtils.isEmpty, which treats both as empty.
     */
    private String getCarTime(int id) {
        return (carTimes == null || carTimes.isEmpty()) ? "" : carTimes.get(id + "");
    }

    @Override
    public void onClick(View v) {
        // The stored User is read on each click, so the extras below carry its current id, type,
        // cars and car times.
        User user = AppPrefs.getInstance().getUser();
        // Views registered in bindClickListeners that have no case here, such as the vip, wealth
        // and diamond icons, do nothing when clicked.
        switch (v.getId()) {
            case R.id.iv_notification:
                // The message icon is refreshed from the unread count before the notification
                // screen opens.
                updateMessageIcon();
                ToastUtil.startActivity(context, NotificationActivity.class, null);
                break;
            case R.id.iv_user_head://用户头像,编辑个人信息页面
            case R.id.iv_head_cover://用户头像封面,编辑个人信息页面
            case R.id.tv_user_name://用户昵称,编辑个人信息页面
            case R.id.iv_edit_my_info://编辑个人信息,编辑个人信息页面
            case R.id.tv_user_id://用户ID,编辑个人信息页面
                ToastUtil.startActivity(context, UserInfoActivity.class, null);
                break;
            case R.id.tv_signature://用户签名,编辑个性签名页面
                ToastUtil.startActivity(context, UserSignatureEditActivity.class, null);
                break;
            case R.id.iv_setting://设置页面
                ToastUtil.startActivity(context, SettingActivity.class, null);
                break;
            case R.id.iv_change://多账号列表页面
                ToastUtil.startActivity(context, MyAccountsActivity.class, null);
                break;
            case R.id.iv_degree_explain://查看贵族等级各数值
                ToastUtil.startActivity(context, MineDegreeActivity.class, null);
                break;
            case R.id.tv_wealth_go://充值
                // Recharge goes through PayUtil with a HeadViewCoinListener bound to this view,
                // rather than starting an activity directly.
                PayUtil.startPay(getContext(), new HeadViewCoinListener(this));
                break;
            case R.id.rl_diamond://兑换金币
                ToastUtil.startActivity(context, CoinExchargeActivity.class, null);
                break;
            case R.id.rl_shop://商城
                ToastUtil.startActivity(context, MarketActivity.class, null);
                break;
            case R.id.rl_fans: //我的粉丝
                ToastUtil.startActivity(context, MyFansActivity.class, null);
                break;
            case R.id.rl_dynamic://我的动态
                ToastUtil.startActivity(context, DynamicActivity.class, null);
                break;
            case R.id.mine_bottom1://我的荣誉
                // The badge screen receives is-self as true and the user type through Intent
                // extras.
                Intent honour = new Intent(context, BadgeActivity.class);
                honour.putExtra("badge_activity_is_self", true);
                honour.putExtra("badge_activity_user_type", user.getuType());
                context.startActivity(honour);
                break;
            case R.id.mine_bottom2://我的座驾
                // The car screen receives the user id plus the raw comma lists of cars and car
                // times, not the parsed values.
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", user.getuId());
                bundle.putString("user_all_car", user.getuAllCars());
                bundle.putString("user_car_time", user.getuCarTime());
                ToastUtil.startActivity(context, UserCarActivity.class, bundle);
                break;
            case R.id.mine_bottom3://我的工具
                ToastUtil.startActivity(context, MyToolsActivity.class, null);
                break;
        }
    }

    /**
     * Shows the highlighted message icon when the stored user has any unread news, and the plain
     * icon otherwise.
     */
    private void updateMessageIcon() {
        if (AppPrefs.getInstance().getUser().getuUnreadNewsCount() > 0) {
            iv_notification.setImageResource(R.drawable.mine_message_sel);
        } else {
            iv_notification.setImageResource(R.drawable.mine_message_no_sel);
        }
    }

    /**
     * Wraps the whole text in one foreground color span; color is an ARGB int.
     */
    private SpannableString buildColoredText(String text, int color) {
        SpannableString p = new SpannableString(text);
        p.setSpan(new ForegroundColorSpan(color), 0, p.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return p;
    }

    /**
     * Must run after inflate, because each field is looked up in the inflated layout.
     */
    private void bindViews() {
        iv_setting = (ImageView) findViewById(R.id.iv_setting);
        iv_change = (ImageView) findViewById(R.id.iv_change);
        iv_notification = (ImageView) findViewById(R.id.iv_notification);
        iv_user_head = (ImageView) findViewById(R.id.iv_user_head);
        iv_head_cover = (ImageView) findViewById(R.id.iv_head_cover);
        iv_edit_my_info = (ImageView) findViewById(R.id.iv_edit_my_info);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_id = (TextView) findViewById(R.id.tv_user_id);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        iv_wealth = (ImageView) findViewById(R.id.iv_wealth);
        iv_diamond = (ImageView) findViewById(R.id.iv_diamond);
        iv_degree_explain = (ImageView) findViewById(R.id.iv_degree_explain);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_wealth = (TextView) findViewById(R.id.tv_wealth);
        tv_wealth_value = (TextView) findViewById(R.id.tv_wealth_value);
        tv_wealth_go = (TextView) findViewById(R.id.tv_wealth_go);
        rl_diamond = (RelativeLayout) findViewById(R.id.rl_diamond);
        tv_diamond = (TextView) findViewById(R.id.tv_diamond);
        tv_diamond_value = (TextView) findViewById(R.id.tv_diamond_value);
        tv_diamond_go = (TextView) findViewById(R.id.tv_diamond_go);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        rl_shop = (RelativeLayout) findViewById(R.id.rl_shop);
        tv_shop_value = (TextView) findViewById(R.id.tv_shop_value);
        tv_shop_go = (TextView) findViewById(R.id.tv_shop_go);
        tv_fans = (TextView) findViewById(R.id.tv_fans);
        tv_dynamic = (TextView) findViewById(R.id.tv_dynamic);
        ll_zb = (LinearLayout) findViewById(R.id.ll_zb);
        rl_fans = (RelativeLayout) findViewById(R.id.rl_fans);
        rl_dynamic = (RelativeLayout) findViewById(R.id.rl_dynamic);
        mine_bottom1 = (MineBottomItemView) findViewById(R.id.mine_bottom1);
        mine_bottom2 = (MineBottomItemView) findViewById(R.id.mine_bottom2);
        mine_bottom3 = (MineBottomItemView) findViewById(R.id.mine_bottom3);
    }

    /**
     * Must follow bindViews, because it dereferences every field that bindViews sets.
     */
    private void bindClickListeners() {
        iv_setting.setOnClickListener(this);
        iv_change.setOnClickListener(this);
        iv_notification.setOnClickListener(this);
        iv_user_head.setOnClickListener(this);
        iv_head_cover.setOnClickListener(this);
        iv_edit_my_info.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        tv_user_id.setOnClickListener(this);
        iv_vip.setOnClickListener(this);
        iv_wealth.setOnClickListener(this);
        iv_diamond.setOnClickListener(this);
        iv_degree_explain.setOnClickListener(this);
        tv_signature.setOnClickListener(this);
        tv_wealth.setOnClickListener(this);
        tv_wealth_value.setOnClickListener(this);
        tv_wealth_go.setOnClickListener(this);
        rl_diamond.setOnClickListener(this);
        rl_shop.setOnClickListener(this);
        rl_dynamic.setOnClickListener(this);
        rl_fans.setOnClickListener(this);
        mine_bottom1.setOnClickListener(this);
        mine_bottom2.setOnClickListener(this);
        mine_bottom3.setOnClickListener(this);
    }

}
