/*
 * Shows one family reward box, of type 1, 2 or 3 (bronze, silver or gold names), with arrows to
 * step to neighbouring boxes. newInstance puts the bean and type in the arguments and sets a
 * BoxSwitchListener on the instance. onCreateView inflates the layout, wires the clicks and calls
 * setupBox. setupBox first fills the fixed per-type content, then bindBoxBean uses the bean to
 * decide whether the box is active and which distribute label to show. The arrows only report a
 * direction through the listener.
 */
package com.cydero.m95xiu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyRewardAssActivity;
import com.cydero.m95xiu.bean.FamilyMassRewardBoxBean;
import com.cydero.m95xiu.util.LanguageUtil;

/**
 * 公会奖励宝箱fragment
 */
public class FamilyRewardBoxFragment extends Fragment implements View.OnClickListener
{
    private Context context;
    private FamilyMassRewardBoxBean boxBean;
    /**
     * 1, 2 or 3 picks the fixed content. 0, the Bundle default, leaves the layout as inflated.
     */
    private int boxType;
    private View rootView;
    private ImageView boxImage;
    private TextView boxNameText, boxExplainText, diamondVipNumberText, wealthText, wealthNumberText, svipNumberText;
    private LinearLayout wealthLayout, boxContentLayout;
    private Button distributeButton;
    private ImageButton rightButton, leftButton;
    private View topView;
    /**
     * Kept only on this instance, not in the arguments, so a fragment rebuilt from its Bundle has
     * no listener and arrow clicks do nothing.
     */
    private BoxSwitchListener switchListener;

    private void setListener(BoxSwitchListener listener)
    {
        switchListener = listener;
    }

    /**
     * The bean must be Serializable to travel in the argument Bundle.
     */
    public static FamilyRewardBoxFragment newInstance(FamilyMassRewardBoxBean bean, int type, BoxSwitchListener listener)
    {
        FamilyRewardBoxFragment fragment = new FamilyRewardBoxFragment();
        Bundle args = new Bundle();
        args.putSerializable("box_bean", bean);
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null)
        {
            boxBean = (FamilyMassRewardBoxBean) bundle.getSerializable("box_bean");
            boxType = bundle.getInt("type");
        }

        // Used for resources and localized strings in every setter.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.family_mass_reward_box, null);
        initViews();
        return rootView;
    }

    private void initViews()
    {
        topView = rootView.findViewById(R.id.v_top);

        boxImage = (ImageView)rootView.findViewById(R.id.iv_box);
        boxNameText = (TextView)rootView.findViewById(R.id.tv_box_name);
        boxExplainText = (TextView)rootView.findViewById(R.id.tv_box_explian);
        diamondVipNumberText = (TextView)rootView.findViewById(R.id.tv_diamond_vip_number);
        wealthLayout = (LinearLayout)rootView.findViewById(R.id.ll_wealth);
        wealthText = (TextView)rootView.findViewById(R.id.tv_wealth);
        wealthNumberText = (TextView)rootView.findViewById(R.id.tv_wealth_number);
        svipNumberText = (TextView)rootView.findViewById(R.id.tv_svip_number);
        distributeButton = (Button)rootView.findViewById(R.id.btn_disctribut);
        boxContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_box_content);

        rightButton = (ImageButton)rootView.findViewById(R.id.ib_right);
        leftButton = (ImageButton)rootView.findViewById(R.id.ib_left);

        distributeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        setupBox();
    }

    @Override
    public void onClick(View v)
    {
        // Clicks on views hidden with GONE are ignored, such as the arrow that setArrowVisibility
        // removes at either end.
        if(v.getVisibility()==View.GONE)
            return;
        switch (v.getId()){
            case R.id.btn_disctribut:
                Intent intent = new Intent(getActivity(), FamilyRewardAssActivity.class);
                // The activity starts only if the system resolves the intent.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
                break;
            case R.id.ib_right:
                if(switchListener != null)
                {
                    // Right reports 2 and left reports 1.
                    switchListener.onSwitch(2);
                }
                break;

            case R.id.ib_left:
                if(switchListener != null)
                {
                    switchListener.onSwitch(1);
                }
                break;
        }
    }

    private void setupBox()
    {
        // Type must be applied before the bean, because bindBoxBean compares the bean's type with
        // boxType.
        if(boxType != 0) {
            applyBoxType(boxType);
            bindBoxBean(boxBean);
        }
    }

    /**
     * Per type, sets the image, name, level range, counts for diamond VIP, wealth and SVIP, and
     * the wealth row. For example, type 2 gives the range "60~79", counts 1, 3 and 10, and a
     * wealth line ending in 5000. Type 1 hides the wealth row.
     */
    private void applyBoxType(int type)
    {
        switch (type)
        {
            case 1:
                setBoxImage(R.drawable.iv_bronze_box);
                setBoxName(LanguageUtil.getStringById(context, R.string.family_reward_bronze_box));
                setBoxExplain("40~59");
                setRewardNumbers(1, 0, 5);
                setWealthVisible(false);
                break;

            case 2:
                setBoxImage(R.drawable.iv_silver_box);
                setBoxName(LanguageUtil.getStringById(context, R.string.family_reward_silver_box));
                setBoxExplain("60~79");
                setRewardNumbers(1, 3, 10);
                setWealthVisible(true);
                setWealthText("5000");
                break;

            case 3:
                setBoxImage(R.drawable.iv_gold_box);
                setBoxName(LanguageUtil.getStringById(context, R.string.family_reward_gold_box));
                setBoxExplain("80~99");
                setRewardNumbers(3, 3, 15);
                setWealthVisible(true);
                setWealthText("10000");
                break;
        }
        // Runs for every type. A type outside 1 to 3 changes no arrow.
        setArrowVisibility(type);
    }

    private void bindBoxBean(FamilyMassRewardBoxBean bean)
    {
        // The box counts as active only for a non-null bean with a non-zero box id whose type
        // matches this page. For example, a silver bean on the gold page is shown as inactive.
        if(bean != null && bean.getBoxId() != 0 && bean.getBoxType() == boxType)
        {
            setContentHighlight(true);

            distributeButton.setVisibility(View.VISIBLE);
            // Undistributed boxes get label one for the family host and label two for others.
            // Distributed boxes get label three.
            if(bean.isBoxUnDestribusted())
            {
                if(bean.isFamilyHost())
                {
                    distributeButton.setText(LanguageUtil.getStringById(context, R.string.family_reward_disctrut_one));
                }else
                {
                    distributeButton.setText(LanguageUtil.getStringById(context, R.string.family_reward_disctrut_two));
                }
            }else
            {
                distributeButton.setText(LanguageUtil.getStringById(context, R.string.family_reward_disctrut_third));
            }
        }else
        {
            // INVISIBLE keeps the button's space, so the layout does not shift between active and
            // inactive boxes.
            distributeButton.setVisibility(View.INVISIBLE);
            setContentHighlight(false);
        }
    }

    /**
     * Switches the top strip colour and the content background between the active and grey
     * inactive looks.
     */
    private void setContentHighlight(boolean hightLight)
    {
        if(hightLight)
        {
            topView.setBackgroundColor(context.getResources().getColor(R.color.family_mass_reward_box_content_bg_color));
            boxContentLayout.setBackgroundResource(R.drawable.family_mass_reward_box_has_content_bg);
        }else
        {
            topView.setBackgroundColor(context.getResources().getColor(R.color.gray_1));
            boxContentLayout.setBackgroundResource(R.drawable.family_mass_reward_box_no_content_bg);
        }
    }

    private void setBoxImage(int drawableRes)
    {
        boxImage.setImageResource(drawableRes);
    }

    private void setBoxName(String boxName)
    {
        boxNameText.setText(boxName);
    }

    /**
     * Colours only the range, then appends the localized level text. For example, "40~59" is
     * coloured and followed by that suffix.
     */
    private void setBoxExplain(String level)
    {
        SpannableString levelSpan = new SpannableString(level);
        levelSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor
                (R.color.family_mass_reward_box_family_level_number_tv_color)),
                0, levelSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder(levelSpan);
        builder.append(LanguageUtil.getStringById(context, R.string.family_reward_box_level));
        boxExplainText.setText(builder);
    }

    /**
     * Each count is written as a number with a unit suffix. Type 1 still writes 0 wealth, though
     * its row is hidden.
     */
    private void setRewardNumbers(int diamondVipCount, int wealthCount, int severVipCount)
    {
        setNumberText(diamondVipNumberText, "" + diamondVipCount);
        setNumberText(wealthNumberText, "" + wealthCount);
        setNumberText(svipNumberText, "" + severVipCount);
    }

    /**
     * Only the digits get the number colour. For example, "15" is coloured and the localized part
     * suffix is appended uncoloured.
     */
    private void setNumberText(TextView textView, String text)
    {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.family_mass_reward_box_content_number_tv_color)),
                0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);
        builder.append(LanguageUtil.getStringById(context, R.string.family_reward_part));
        textView.setText(builder);
    }

    private void setWealthVisible(boolean visible)
    {
        if(visible)
        {
            wealthLayout.setVisibility(View.VISIBLE);
        }else
        {
            wealthLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plain text, with no span: the localized wealth prefix followed by the amount.
     */
    private void setWealthText(String wealthCount)
    {
        StringBuilder builder = new StringBuilder(LanguageUtil.getStringById(context, R.string.family_reward_wealth));
        builder.append(wealthCount);
        wealthText.setText(builder);
    }

    /**
     * Type 1 shows only left, type 2 shows both, and type 3 shows only right.
     */
    private void setArrowVisibility(int type)
    {
        switch (type)
        {
            case 1:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.GONE);
                break;

            case 2:
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;

            case 3:
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Receives 1 for a left arrow click and 2 for a right arrow click.
     */
    public interface BoxSwitchListener
    {
        void onSwitch(int direction);
    }
}
