/*
 * Runs the egg-smashing panel in the live room: the player picks one or ten hits and taps an egg,
 * and the panel checks coins, sends a hit type over the chat socket and swings a tool over the
 * egg. HitEggHandler repeats the swing while resultReady is false; setHitResult sets it, and
 * hideTool then hands off through ToolHideListener, ResetEggsRunnable and ResultAnimatorListener
 * to showResult. The animating and ready flags gate egg taps and the next buttons so that one hit
 * runs at a time. setPage shows the egg page for 0 and hides the panel for any other value,
 * cancelling pending animation and handler work when it hides.
 */
package com.cydero.m95xiu.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.LiveRoomActivity;
import com.cydero.m95xiu.View.HitEggView;
import com.cydero.m95xiu.View.SkewTextView;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.EggBean;
import com.cydero.m95xiu.bean.HitEggBean;
import com.cydero.m95xiu.db.bean.GiftBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.adapter.HitEggAdapter;
import com.cydero.m95xiu.live.gift.GiftManager;
import com.cydero.m95xiu.live.roombean.HitEggResultBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HitEggPanel
    implements android.view.View.OnClickListener, com.cydero.m95xiu.View.HitEggView.HitListener
{

    /**
     * Root frame found on the activity; the panel layout is inflated into it, and setPage slides
     * it in and out.
     */
    ViewGroup container;
    private android.view.ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ImageView titleImage;
    RelativeLayout selectCountLayout;
    private RelativeLayout resultLayout;
    private RelativeLayout eggLayout;
    private ImageView closeView;
    private TextView backText;
    private ImageView oneButton;
    private ImageView tenButton;
    private ImageView resultGiftImage;
    private EggBean selectedEgg;
    private TextView resultNameText;
    /**
     * Rotation pivot for the tool, 46 dp across and 110 dp down (pivotY is set in the
     * constructor), so every swing step turns about that point rather than the view's centre.
     */
    private float pivotX = ToastUtil.dpToPx(46F);
    private float pivotY;
    private TextView tipsText;
    private RelativeLayout nextLayout;
    private ImageView nextOneButton;
    private ImageView nextTenButton;
    private TextView wealthText;
    /**
     * True while a hit or page transition runs; onEggHit and the next buttons ignore taps while it
     * is set.
     */
    boolean animating;
    /**
     * Must be true before egg taps or the next buttons do anything; it starts false.
     */
    boolean ready = false;
    Handler hitHandler;
    LiveRoomActivity activity;
    /**
     * Set by setHitResult when the server answer arrives; HitEggHandler reads it to choose between
     * another swing and hideTool.
     */
    boolean resultReady;
    GridView resultGrid;
    ImageView toolImage;
    private SkewTextView countText;
    /**
     * Either 1 or 10, taken from the ten button's selection in tryStartHit.
     */
    private int eggCount;
    private int eggPrice;
    /**
     * Integral from the last non-null result, appended to the wealth text in showResult.
     */
    private long bonusAmount;
    /**
     * Measured width of the free egg, refreshed by WidthLayoutListener on each layout and used to
     * place the tool.
     */
    float eggWidth;
    HitEggView freeEgg;
    HitEggView firstEgg;
    HitEggView secondEgg;
    private HitEggAdapter resultAdapter;
    /**
     * Gift list behind resultAdapter; it is cleared and refilled in place so the adapter keeps the
     * same list.
     */
    private List<HitEggBean> results;
    /**
     * Egg chosen by tryStartHit; showToolAnimation reads its screen position, so a successful
     * tryStartHit must come first.
     */
    private HitEggView targetEgg;
    /**
     * Current tool swing set, kept so that setPage can cancel it when the panel hides.
     */
    private AnimatorSet eggAnimator;
    private boolean locked;

    /**
     * Looks up the frame on the activity, so the activity's own layout must already be set; then
     * inflates and wires the panel.
     */
    public HitEggPanel(LiveRoomActivity Activity)
    {
        pivotY = ToastUtil.dpToPx(110F);
        activity = Activity;
        container = (ViewGroup)activity.findViewById(R.id.fl_egg);
        initViews();
    }

    public void setLocked(boolean flag)
    {
        locked = flag;
    }

    /**
     * Inflates with attachToRoot true, so the views are added to container and looked up through
     * it. Starts with the one-hit button selected, sends button clicks to onClick and egg taps to
     * onEggHit, and registers the width listener that release removes later.
     */
    private void initViews()
    {
        LayoutInflater.from(activity).inflate(R.layout.live_hit_egg_layout, container, true);
        selectCountLayout = (RelativeLayout)container.findViewById(R.id.rl_select_count);
        resultLayout = (RelativeLayout)container.findViewById(R.id.rl_result);
        eggLayout = (RelativeLayout)container.findViewById(R.id.rl_hit_egg);
        nextLayout = (RelativeLayout)container.findViewById(R.id.rl_hit_next);
        closeView = (ImageView)container.findViewById(R.id.iv_close);
        titleImage = (ImageView)container.findViewById(R.id.iv_title);
        toolImage = (ImageView)container.findViewById(R.id.iv_tool_first);
        resultGiftImage = (ImageView)container.findViewById(R.id.iv_result_gift);
        oneButton = (ImageView)container.findViewById(R.id.iv_hit_one);
        oneButton.setSelected(true);
        tenButton = (ImageView)container.findViewById(R.id.iv_hit_ten);
        tenButton.setSelected(false);
        backText = (TextView)container.findViewById(R.id.tv_back);
        resultNameText = (TextView)container.findViewById(R.id.tv_result_name);
        tipsText = (TextView)container.findViewById(R.id.tv_tips);
        resultGrid = (GridView)container.findViewById(R.id.gv_result);
        freeEgg = (HitEggView)container.findViewById(R.id.egg_free);
        firstEgg = (HitEggView)container.findViewById(R.id.egg_first);
        secondEgg = (HitEggView)container.findViewById(R.id.egg_second);
        wealthText = (TextView)container.findViewById(R.id.tv_add_wealth);
        nextOneButton = (ImageView)container.findViewById(R.id.iv_next_one);
        nextTenButton = (ImageView)container.findViewById(R.id.iv_next_ten);
        countText = (SkewTextView)container.findViewById(R.id.tv_count);
        results = new ArrayList<HitEggBean>();
        resultAdapter = new HitEggAdapter(activity, results);
        resultGrid.setAdapter(resultAdapter);
        freeEgg.setHitListener(this);
        firstEgg.setHitListener(this);
        secondEgg.setHitListener(this);
        closeView.setOnClickListener(this);
        backText.setOnClickListener(this);
        // The listener makes the container clickable, so taps on empty areas land in onClick's
        // default branch instead of reaching views under the panel.
        container.setOnClickListener(this);
        nextOneButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        tenButton.setOnClickListener(this);
        nextTenButton.setOnClickListener(this);
        layoutListener = new WidthLayoutListener(this);
        freeEgg.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Created here so the message-1 loop and the delayed egg reset have somewhere to post.
        hitHandler = new HitEggHandler(this);
    }

    /**
     * Ends the swing once a result is in. It stops the target egg's hit animation, then over 400
     * ms moves the tool 80 px right of its current translation, fades it out and turns it to 45
     * degrees, with ToolHideListener taking over at the end. Starting from the current translation
     * and rotation lets the exit begin wherever the swing left the tool.
     */
    final void hideTool()
    {
        if(targetEgg != null)
        {
            targetEgg.stopHitAnimation();
        }
        PropertyValuesHolder translationXHolder = PropertyValuesHolder.ofFloat("translationX", new float[] {
            toolImage.getTranslationX(), 80F + toolImage.getTranslationX()
        });
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", new float[] {
            1.0F, 0.0F
        });
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofFloat("rotation", new float[] {
            toolImage.getRotation(), 45F
        });
        ObjectAnimator toolHideAnimator = ObjectAnimator.ofPropertyValuesHolder(toolImage, new PropertyValuesHolder[] {
            alphaHolder, translationXHolder, rotationHolder
        });
        toolHideAnimator.setInterpolator(new AccelerateInterpolator());
        toolHideAnimator.setDuration(400L);
        toolHideAnimator.addListener(new ToolHideListener(this));
        toolHideAnimator.start();
    }

    /**
     * Close hides the panel with the slide; back slides the results out and reopens the egg page.
     * The one and ten buttons only toggle selection, which tryStartHit reads later. The next
     * buttons set the matching count, mark the panel busy and slide the results out, and next-one
     * then reopens the page with an automatic hit through NextAnimatorListener.
     */
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.iv_close:
            setPage(8, true, false);
            break;

        case R.id.tv_back:
            animateOut(new BackAnimatorListener(this));
            break;

        case R.id.iv_hit_one:
            oneButton.setSelected(true);
            tenButton.setSelected(false);
            break;

        case R.id.iv_hit_ten:
            tenButton.setSelected(true);
            oneButton.setSelected(false);
            break;

        case R.id.iv_next_one:
            // Both checks stop a second tap from starting another slide-out while one is running.
            if(!animating && ready)
            {
                animating = true;
                oneButton.setSelected(true);
                tenButton.setSelected(false);
                animateOut(new NextAnimatorListener(this));
            }
            break;

        case R.id.iv_next_ten:
            if(!animating && ready)
            {
                animating = true;
                tenButton.setSelected(true);
                oneButton.setSelected(false);
                animateOut(new BarSlideEndListener(this));
            }
            break;

        default:
            break;
        }
    }

    /**
     * Swings the tool over targetEgg. The tool fades in while sliding along x from eggWidth-80 to
     * eggWidth/2 past the egg's left screen edge, then rotates 15 to 75, 75 to -15 and -15 to 0
     * degrees in sequence. For example, an egg at x 100 with width 200 gives a slide from 220 to
     * 200, and the steps take 160, 160, 120 and 120 ms, 560 ms in all. Clearing resultReady here
     * means only a result that arrives after this start ends the loop.
     */
    final void showToolAnimation()
    {
        int ai[] = new int[2];
        targetEgg.getLocationOnScreen(ai);
        animating = true;
        resultReady = false;
        long stepDuration = 160L;
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(toolImage, "alpha", new float[] {
            0.0F, 1.0F
        }).setDuration(stepDuration);
        ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(toolImage, "x", new float[] {
            (float)ai[0] + eggWidth - 80F, (float)ai[0] + eggWidth / 2.0F
        }).setDuration(stepDuration);
        float swingDownAngles[] = new float[2];
        swingDownAngles[0] = 15F;
        swingDownAngles[1] = 75F;
        ObjectAnimator swingDownAnimator = ObjectAnimator.ofFloat(toolImage, "rotation", swingDownAngles).setDuration(stepDuration);
        swingDownAnimator.setInterpolator(new DecelerateInterpolator());
        float swingBackAngles[] = new float[2];
        swingBackAngles[0] = 75F;
        swingBackAngles[1] = -15F;
        ObjectAnimator swingBackAnimator = ObjectAnimator.ofFloat(toolImage, "rotation", swingBackAngles).setDuration(120L);
        swingBackAnimator.setInterpolator(new AccelerateInterpolator());
        float settleAngles[] = new float[2];
        settleAngles[0] = -15F;
        settleAngles[1] = 0.0F;
        ObjectAnimator settleAnimator = ObjectAnimator.ofFloat(toolImage, "rotation", settleAngles).setDuration(120L);
        // This line sets the interpolator on swingBackAnimator again; settleAnimator keeps its
        // default interpolator.
        swingBackAnimator.setInterpolator(new AccelerateInterpolator());
        // The pivot is set before the set starts so that all three rotation steps turn about the
        // same point.
        toolImage.setPivotX(pivotX);
        toolImage.setPivotY(pivotY);
        eggAnimator = new AnimatorSet();
        eggAnimator.playTogether(new Animator[] {
            fadeInAnimator, slideInAnimator
        });
        // Each rotation step is chained after the previous one, so the swing starts only once the
        // slide-in has finished.
        eggAnimator.play(swingDownAnimator).after(slideInAnimator);
        eggAnimator.play(swingBackAnimator).after(swingDownAnimator);
        eggAnimator.play(settleAnimator).after(swingBackAnimator);
        eggAnimator.addListener(new BarAnimatorListener(this));
        eggAnimator.start();
    }

    /**
     * Stores the server answer. It records the user's id in AppPrefs, sets resultReady so the next
     * handler check hides the tool, and refills results with the gifts. A null bean or an empty
     * gift list leaves results empty, and a null bean also keeps the previous bonusAmount.
     */
    public void setHitResult(HitEggResultBean hiteggresultbean)
    {
		AppPrefs.getInstance().addHitEggPlayId(AppPrefs.getInstance().getUser().getuId()+"");
        resultReady = true;
        if(results != null)
        {
            results.clear();
            if(hiteggresultbean != null)
            {
                if(hiteggresultbean.getGifts() != null && !hiteggresultbean.getGifts().isEmpty())
                    results.addAll(hiteggresultbean.getGifts());
                bonusAmount = hiteggresultbean.getIntegral();
            }
        }
    }

    /**
     * Switches to the result page if any gift came back. One gift shows its image, name and count,
     * looked up by gift id in GiftManager; these slide in together, with tips and the next buttons
     * 200 ms late. Several gifts show the grid with its per-cell animation and bring wealth, tips
     * and next in after 800 ms. With no gifts the page is left as it is, and in every case both
     * flags are cleared so the next hit can start.
     */
    final void showResult()
    {
        if(results != null && results.size() > 0)
        {
            eggLayout.setVisibility(8);
            resultLayout.setVisibility(0);
            titleImage.setImageResource(R.drawable.title_ongratulation);
            backText.setVisibility(0);
            oneButton.setVisibility(8);
            tenButton.setVisibility(8);
            // The wealth line is the localized label followed directly by bonusAmount.
            wealthText.setText((new StringBuilder(String.valueOf(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg__1)))).append(bonusAmount).toString());
            if(results.size() == 1)
            {
                HitEggBean hiteggbean = results.get(0);
                if(hiteggbean != null)
                {
                    GiftBean giftbean = (GiftBean)GiftManager.getInstance().getGiftBeans().get(hiteggbean.getGiftId());
                    // If the gift id is not found in GiftManager, the layout still switches but no
                    // detail views animate in.
                    if(giftbean != null)
                    {
                        ImageLoadHelper.displayImage(giftbean.getGiftImage(), resultGiftImage, R.drawable.show_result_gift_default);
                        resultNameText.setText(giftbean.getGiftName());
                        countText.setText((new StringBuilder("X")).append(hiteggbean.getGiftCount()).toString());
                        // The grid is hidden for a single gift so that only the detail views show.
                        resultGrid.clearAnimation();
                        resultGrid.setVisibility(8);
                        ObjectAnimator countAnimator = RoomNavigator.createSlideFadeAnimator(countText, true, 500);
                        ObjectAnimator nameAnimator = RoomNavigator.createSlideFadeAnimator(resultNameText, true, 500);
                        ObjectAnimator giftImageAnimator = RoomNavigator.createSlideFadeAnimator(resultGiftImage, true, 500);
                        ObjectAnimator wealthAnimator = RoomNavigator.createSlideFadeAnimator(wealthText, true, 500);
                        ObjectAnimator tipsAnimator = RoomNavigator.createSlideFadeAnimator(tipsText, true, 500);
                        tipsAnimator.setStartDelay(200L);
                        ObjectAnimator nextAnimator = RoomNavigator.createSlideFadeAnimator(nextLayout, true, 500);
                        nextAnimator.setStartDelay(200L);
                        AnimatorSet resultSet = new AnimatorSet();
                        resultSet.playTogether(new Animator[] {
                            countAnimator, nameAnimator, giftImageAnimator, wealthAnimator, tipsAnimator, nextAnimator
                        });
                        resultSet.start();
                    }
                }
            } else if(results.size() > 1)
            {
                countText.clearAnimation();
                countText.setVisibility(8);
                resultNameText.clearAnimation();
                resultNameText.setVisibility(8);
                resultGiftImage.clearAnimation();
                resultGiftImage.setVisibility(8);
                resultGrid.setVisibility(0);
                resultGrid.setAlpha(1.0F);
                animateResultGrid();
                // The adapter is notified after the layout animation is set, so the refreshed
                // cells are laid out with it in place.
                resultAdapter.notifyDataSetChanged();
                ObjectAnimator wealthAnimator = RoomNavigator.createSlideFadeAnimator(wealthText, true, 500);
                ObjectAnimator tipsAnimator = RoomNavigator.createSlideFadeAnimator(tipsText, true, 500);
                ObjectAnimator nextAnimator = RoomNavigator.createSlideFadeAnimator(nextLayout, true, 500);
                AnimatorSet resultSet = new AnimatorSet();
                resultSet.setStartDelay(800L);
                resultSet.playTogether(new Animator[] {
                    tipsAnimator, nextAnimator, wealthAnimator
                });
                resultSet.start();
            }
        }
        animating = false;
        resultReady = false;
    }

    /**
     * Slides the result views out over 500 ms and calls the given listener when the whole set
     * ends; a null listener just hides them. With the grid visible, the grid leaves 200 ms after
     * tips, next and wealth. Otherwise wealth, count, name and gift image leave 200 ms after tips
     * and next.
     */
    private void animateOut(android.animation.AnimatorListenerAdapter animatorlisteneradapter)
    {
        ObjectAnimator wealthAnimator = RoomNavigator.createSlideFadeAnimator(wealthText, false, 500);
        ObjectAnimator tipsAnimator = RoomNavigator.createSlideFadeAnimator(tipsText, false, 500);
        ObjectAnimator nextAnimator = RoomNavigator.createSlideFadeAnimator(nextLayout, false, 500);
        AnimatorSet hideSet = new AnimatorSet();
        if(resultGrid.getVisibility() == 0)
        {
            ObjectAnimator gridAnimator = RoomNavigator.createSlideFadeAnimator(resultGrid, false, 500);
            gridAnimator.setStartDelay(200L);
            hideSet.playTogether(new Animator[] {
                tipsAnimator, nextAnimator, wealthAnimator, gridAnimator
            });
        } else
        {
            wealthAnimator.setStartDelay(200L);
            ObjectAnimator countAnimator = RoomNavigator.createSlideFadeAnimator(countText, false, 500);
            countAnimator.setStartDelay(200L);
            ObjectAnimator nameAnimator = RoomNavigator.createSlideFadeAnimator(resultNameText, false, 500);
            nameAnimator.setStartDelay(200L);
            ObjectAnimator giftImageAnimator = RoomNavigator.createSlideFadeAnimator(resultGiftImage, false, 500);
            giftImageAnimator.setStartDelay(200L);
            hideSet.playTogether(new Animator[] {
                tipsAnimator, nextAnimator, wealthAnimator, countAnimator, nameAnimator, giftImageAnimator
            });
        }
        if(animatorlisteneradapter != null)
        {
            hideSet.addListener(animatorlisteneradapter);
        }
        hideSet.start();
    }

    /**
     * Page 0 shows the egg-choosing view, and any other value hides the panel. flag slides the
     * container up first, with ToggleAnimationListener taking over; otherwise the egg intro starts
     * at once. flag1 asks for an automatic hit after the intro and is also stored in animating,
     * which blocks taps until that hit ends.
     */
    public void setPage(int i, boolean flag, boolean flag1)
    {
        if(i == 0)
        {
            container.setVisibility(0);
            eggLayout.setVisibility(0);
            oneButton.setVisibility(0);
            tenButton.setVisibility(0);
            resultLayout.setVisibility(8);
            titleImage.setImageResource(R.drawable.title_hit_egg);
            backText.setVisibility(8);
            toolImage.clearAnimation();
            toolImage.setVisibility(8);
            animating = flag1;
            resultReady = false;
            if(flag)
            {
                RoomNavigator.animateSlideUp(container, new ToggleAnimationListener(this, flag1));
            } else
            {
                startEggIntro(flag1);
            }
        } else
        {
            // Hiding sets every result and egg view invisible and clears both flags before the
            // slide-down, so the next open starts from a blank page.
            toolImage.clearAnimation();
            toolImage.setVisibility(8);
            nextLayout.setVisibility(4);
            selectCountLayout.setVisibility(4);
            resultGrid.setVisibility(4);
            wealthText.setVisibility(4);
            resultNameText.setVisibility(4);
            tipsText.setVisibility(4);
            countText.setVisibility(4);
            resultGiftImage.setVisibility(4);
            animating = false;
            resultReady = false;
            freeEgg.setAllVisibility(4);
            firstEgg.setAllVisibility(4);
            secondEgg.setAllVisibility(4);
            selectCountLayout.setVisibility(4);
            // Cancelling the swing and dropping all queued handler work, including message-1
            // repeats and a posted ResetEggsRunnable, keeps anything from running on the hidden
            // panel.
            if(eggAnimator != null)
            {
                eggAnimator.cancel();
            }
            if(hitHandler != null)
            {
                hitHandler.removeCallbacksAndMessages(null);
            }
            RoomNavigator.animateSlideDown(container, new HitEggPanelHideListener(this, container));
        }
    }

    /**
     * Gives each egg its drawables and two localized strings, plays the three entrance animations,
     * and slides the count selector in after 660 ms. When flag is set, AutoHitAnimatorListener
     * starts a hit once the selector is in, reusing selectedEgg, so an earlier hit must have set
     * it.
     */
    final void startEggIntro(boolean flag)
    {
        freeEgg.setEggInfo(new EggBean(100, R.drawable.icon_egg_free_selector, R.drawable.icon_egg_result_free, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_01), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_02)));
        firstEgg.setEggInfo(new EggBean(500, R.drawable.icon_egg_first_selector, R.drawable.icon_egg_result_first, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_03), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_04)));
        secondEgg.setEggInfo(new EggBean(250, R.drawable.icon_egg_second_selector, R.drawable.icon_egg_result_second, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_05), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_06)));
        freeEgg.playEnterAnimation(null);
        firstEgg.playEnterAnimation(null);
        secondEgg.playEnterAnimation(new EmptyAnimatorListener(this));
        ObjectAnimator selectCountAnimator = RoomNavigator.createSlideFadeAnimator(selectCountLayout, true, 500);
        selectCountAnimator.setInterpolator(new DecelerateInterpolator());
        if(flag)
        {
            selectCountAnimator.addListener(new AutoHitAnimatorListener(this));
        }
        selectCountAnimator.setStartDelay(660L);
        selectCountAnimator.start();
    }

    /**
     * Entry point for a tapped egg. It does nothing while busy, before ready, or for a null egg;
     * otherwise it stores the egg and starts the swing if tryStartHit sent the request.
     */
    @Override
    public void onEggHit(EggBean eggbean)
    {
        if(!animating && ready && eggbean != null)
        {
            selectedEgg = eggbean;
            eggPrice = selectedEgg.getPrice();
            if(tryStartHit())
            {
                resultReady = false;
                showToolAnimation();
            }
        }
    }

    /**
     * Stops the view animations and removes the width listener with the method the SDK level
     * offers, using the older name before API 16. Nulling the listener makes a second call skip
     * the removal.
     */
    @SuppressLint("NewApi")
    public void release()
    {
        if(toolImage != null)
        {
            toolImage.clearAnimation();
        }
        if(resultGiftImage != null)
        {
            resultGiftImage.clearAnimation();
        }
        if(freeEgg != null && layoutListener != null)
        {
            if(android.os.Build.VERSION.SDK_INT >= 16)
            {
                freeEgg.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else
            {
                freeEgg.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            layoutListener = null;
        }
    }

    /**
     * Checks coins and sends the hit. Price times count (1, or 10 with the ten button selected)
     * must not exceed the user's coins: for example, price 250 with ten selected needs 2500, so
     * 2000 coins opens recharge, shows a toast and returns false. On success it clears results,
     * picks targetEgg and the hit type from the egg's selector drawable, and sends smashEggs if a
     * chat socket exists. It returns true even when there is no socket. selectedEgg must be set
     * before this is called.
     */
    final boolean tryStartHit()
    {
        boolean flag = true;
        eggPrice = selectedEgg.getPrice();
        if(tenButton.isSelected())
        {
            eggCount = 10;
        } else
        {
            eggCount = 1;
        }
        if(AppPrefs.getInstance().getUser().getuCoin() < eggPrice * eggCount)
        {
            activity.openRecharge();
            ToastUtil.showToast(activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_live_livehitegg_1));
            flag = false;
        } else
        {
            int i;
            results.clear();
            i = 0;
            // hit type sent to the server: 1-3 for a single hit, 4-6 for ten hits
            switch(selectedEgg.getResIcon())
            {
            case R.drawable.icon_egg_first_selector: 
                if(eggCount == 10)
                {
                    i = 6;
                } else
                {
                    i = 3;
                }
                targetEgg = firstEgg;
                break;

            case R.drawable.icon_egg_second_selector: 
                if(eggCount == 10)
                {
                    i = 5;
                } else
                {
                    i = 2;
                }
                targetEgg = secondEgg;
                break;

            case R.drawable.icon_egg_free_selector: 
                if(eggCount == 10)
                {
                    i = 4;
                } else
                {
                    i = 1;
                }
                targetEgg = freeEgg;
                break;
            }
            if(activity != null && activity.getChatSocket() != null)
            {
                activity.getChatSocket().smashEggs(i);
            }
        }
        return flag;
    }

    /**
     * Builds the per-cell entrance for the gift grid, scaled about each cell's own centre. One
     * scale goes from 2.6x to 0.88x over 200 ms, a second goes from 0.88x to 1x over 60 ms
     * starting at 200 ms, and a fade-in lasts 260 ms. As parts of one AnimationSet sharing the
     * accelerate interpolator, their transforms combine.
     */
    private void animateResultGrid()
    {
        ScaleAnimation scaleanimation = new ScaleAnimation(2.6F, 0.88F, 2.6F, 0.88F, 1, 0.5F, 1, 0.5F);
        scaleanimation.setDuration(200L);
        ScaleAnimation scaleanimation1 = new ScaleAnimation(0.88F, 1.0F, 0.88F, 1.0F, 1, 0.5F, 1, 0.5F);
        scaleanimation1.setDuration(60L);
        scaleanimation1.setStartOffset(200L);
        AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
        alphaanimation.setStartOffset(0L);
        alphaanimation.setDuration(260L);
        AnimationSet animationset = new AnimationSet(true);
        animationset.setInterpolator(new AccelerateInterpolator());
        animationset.addAnimation(scaleanimation);
        animationset.addAnimation(scaleanimation1);
        animationset.addAnimation(alphaanimation);
        LayoutAnimationController layoutanimationcontroller = new LayoutAnimationController(animationset);
        // Cells start in normal order, each delayed by 0.54 of the animation duration after the
        // previous one.
        layoutanimationcontroller.setOrder(0);
        layoutanimationcontroller.setDelay(0.54F);
        resultGrid.setLayoutAnimation(layoutanimationcontroller);
    }
}
