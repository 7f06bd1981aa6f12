/*
 * Shows a family's level, a tip about which reward box it can earn, a seven-step row of gathering
 * days and a three-page box pager. onCreateView inflates and binds the views and posts a task that
 * builds the seven day labels once the row can report its width. onActivityCreated then sends the
 * box request, whose callback sets massBoxBean and calls refreshView. refreshView fills every part
 * from the user's family level and massBoxBean, hides the loading guide and reveals the content,
 * while the box pages call back through onSwitch to move the pager.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.FamilyMassRewardBoxBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.AppUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Description : 群奖励领取大礼包fg类
 * 
 */
public class FamilyMassRewardFragment extends BaseFragment implements FamilyRewardBoxFragment.BoxSwitchListener {
	
	
	/**
	 * Content container that stays hidden until refreshView makes it visible.
	 */
	private LinearLayout massLayout;
	private TextView tvFamilyLevel,tvMassTips;
	/**
	 * Package-private so MassTimesLayoutTask can read its width.
	 */
	RelativeLayout massTimesLayout;
	private ProgressBar massTimesBar;
	private ViewPager boxPager;
	private CirclePageIndicator boxIndicator;
	
	/**
	 * Shared log tag, also used by FamilyMassRewardCallback and MassTimesLayoutTask.
	 */
	static final String TAG = "family_mass_reward";
	/**
	 * The seven day labels, where index i holds day i+1.
	 */
	private ArrayList<TextView> massTimesViews;
	/**
	 * Set by FamilyMassRewardCallback just before it calls refreshView; read by refreshView and
	 * passed to every box page.
	 */
	FamilyMassRewardBoxBean massBoxBean;
	private LoadingGuideHolder loadingView;
	
	
	public static FamilyMassRewardFragment newInstance() {
		return new FamilyMassRewardFragment();
	}
	@Override
	protected String getPageName() {
		// Localized page title joined with the class name.
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familymassrewardfragment_1)+"-com.cydero.m95xiu.fragment.FamilyMassRewardFragment";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		// The request is sent after onCreateView has run, so the views its callback fills are
		// already bound.
		loadBoxes();
		
	
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_framily_mass_reward, null);
		
		
		
		initViews();
		return rootView;
	}
	
	@Override
	public void onDestroy() {

		// massTimesViews is created only when the posted layout task runs. If the fragment is
		// destroyed before that, it is still null.
		if(massTimesViews!=null) massTimesViews.clear();

		super.onDestroy();
	}

	/**
	 * Posts the stored user's session id and uid to the boxes endpoint; FamilyMassRewardCallback
	 * handles the reply.
	 */
	private void loadBoxes(){
		HttpManager.RequestParams params = new HttpManager.RequestParams();
		User user = AppPrefs.getInstance().getUser();
		params.addParam("session_id", user.getuSessionId());
		params.addIntParam("uid", user.getuId());
		Log.i(TAG, "family mass reward RQ:  "+params.toString());
		ApiClient.postWithCommon("/app/family/boxes.php",params,new FamilyMassRewardCallback(this));
	}
	
	private void initViews(){
		
		massLayout=(LinearLayout) rootView.findViewById(R.id.ll_family_mass_reward);
		tvFamilyLevel=(TextView) rootView.findViewById(R.id.tv_family_level);
		tvMassTips=(TextView) rootView.findViewById(R.id.tv_family_current_mass_tips);
		massTimesLayout=(RelativeLayout) rootView.findViewById(R.id.rl_family_mass_times);
		massTimesBar=(ProgressBar) rootView.findViewById(R.id.pb_mass_times);
		boxPager=(ViewPager) rootView.findViewById(R.id.vp_box);
		boxIndicator=(CirclePageIndicator) rootView.findViewById(R.id.cvpi);
		
		// Label creation is deferred to the row's message queue so the task can read the row's
		// laid-out width instead of the zero it reports while views are still being bound.
		postMassTimesLayout();
		
		loadingView = new LoadingGuideHolder(rootView);
		
		
		
	}
	
	
	private void postMassTimesLayout() {
		this.massTimesLayout.post(new MassTimesLayoutTask(this));
	}

	

	/**
	 * Builds seven 16dp labels numbered 1 to 7, each with id i+1 and the unreached background,
	 * spaced avreageDistance dp apart. With a distance of 50 the left margins are 0, 50, 100 and
	 * so on up to 300 dp, each converted to px, so label 7 ends at 316 dp.
	 */
	final void initMassTimesViews(int avreageDistance) {
		massTimesViews=new ArrayList<TextView>();
		
		
		for(int i=0;i<7;i++){
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AppUtil.dpToPx(16),ViewGroup.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.START_OF);
		
			TextView tv =new TextView(activity);
			tv.setText(""+(i+1));
			tv.setId(i+1);
			tv.setTextColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_family_unmass));
			tv.setGravity(Gravity.CENTER);
			// The first label gets no margin, so it sits at the row's left edge.
			if(i!=0){
				lp.leftMargin=AppUtil.dpToPx(avreageDistance)*i;
			}
			
			massTimesLayout.addView(tv,lp);
			massTimesViews.add(tv);
		}
		
	}
	
	
	/**
	 * massBoxBean must be non-null here, because getFamilyMassDays is read from it without a
	 * check.
	 */
	final void refreshView(){
		int userFamilyLevel=getUserFamilyLevel();
		
		Log.i(TAG, "userFamilyLevel "+userFamilyLevel);
		
	
		showLevelText(""+userFamilyLevel);
		
		showTipsByLevel(userFamilyLevel);
		
	
		updateMassTimes(massBoxBean.getFamilyMassDays());
		
		initBoxPager();
		
		// Only after every part is filled is the loading guide dismissed and the content shown.
		loadingView.showGuide(false);
		massLayout.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 显示当前群聚天数
	 * @param familyMassDays
	 */
	private void updateMassTimes(int familyMassDays) {
		updateProgress(familyMassDays);
		highlightMassTimes(familyMassDays);
	}

	
	
	/**
	 * 设置特定progress
	 * @param current
	 */
	private void updateProgress(int current) {
		// A max of 60 splits the bar into six 10-unit steps between the seven labels: day 1 gives
		// 0, day 4 gives 30 and day 7 gives 60.
		massTimesBar.setMax(60);
		massTimesBar.setProgress((current-1)*10);
	}

	
	
	/**
	 * 群num从1到7亮相应的背景
	 * @param current
	 */
	private void highlightMassTimes(int current) {
		Log.i(TAG, "setFamilyMassCurrentTimes "+current);
		// Returns early if the posted layout task has not built the labels yet; in that case only
		// the bar shows the days.
		if(massTimesViews==null||massTimesViews.isEmpty()) return ;
		// Labels 1 to current get the reached background; for example, current 3 lights labels 1,
		// 2 and 3.
		for(int i=0;i<current;i++){
			TextView tv=massTimesViews.get(i);
			if(tv!=null){
				tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_family_mass));
			}
		}
	}
	
	
	
	private void showLevelText(String levelText){
		// The level number is tinted and drawn at 1.5 times the text size, then the localized
		// level suffix is appended without styling.
		SpannableString numberStr=new SpannableString(levelText);
		numberStr.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.family_mass_reward_box_distribute_btn_bg_color)), 0, numberStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		numberStr.setSpan(new RelativeSizeSpan(1.5f), 0, numberStr.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannableStringBuilder level = new SpannableStringBuilder(numberStr);
		level.append(LanguageUtil.getStringById(getActivity(),R.string.family_reward_level));
		
		tvFamilyLevel.setText(level);
	}
	
	private void showTipsByLevel(int userFamilyLevel){
		if(userFamilyLevel<40){//等级低于40级时，跟其他箱子的显示逻辑不同，单独将相关指定文字显色
			showNoBoxTips();
		}else{
			showHasBoxTips(userFamilyLevel);
		}
	}

	/**
	 * The tip is made of the first localized part, the number 40 tinted, and the second localized
	 * part.
	 */
	private void showNoBoxTips() {
		SpannableStringBuilder level = new SpannableStringBuilder(LanguageUtil.getStringById(getActivity(),R.string.family_reward_no_box_tips_one));
		SpannableString levelNum = new SpannableString("40");
		levelNum.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.family_mass_reward_box_distribute_btn_bg_color)), 0, levelNum.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		level.append(levelNum);
		level.append(LanguageUtil.getStringById(getActivity(),R.string.family_reward_no_box_tips_two));
		tvMassTips.setText(level);
	}
	
	/**
	 * The tip is made of the first part, a tinted "7", the second part, and then the tinted box
	 * name for this level.
	 */
	private void showHasBoxTips(int userFamilyLevel){
		SpannableStringBuilder level = new SpannableStringBuilder(LanguageUtil.getStringById(getActivity(),R.string.family_reward_has_box_tips_one));
		SpannableString massTimes = new SpannableString("7");
		massTimes.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.family_mass_reward_box_distribute_btn_bg_color)), 0, massTimes.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		level.append(massTimes);
		level.append(LanguageUtil.getStringById(getActivity(),R.string.family_reward_has_box_tips_two));
		String boxStr=boxNameForLevel(userFamilyLevel);
		SpannableString boxSName = new SpannableString(boxStr);
		boxSName.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.family_mass_reward_box_distribute_btn_bg_color)), 0, boxSName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		level.append(boxSName);
		tvMassTips.setText(level);
	}
	
	/**
	 * Levels 40–59 map to bronze, 60–79 to silver and 80–99 to gold; any other level, such as 100,
	 * keeps the bronze default.
	 */
	private String boxNameForLevel(int userFamilyLevel){
		String boxNameStr=LanguageUtil.getStringById(getActivity(),R.string.family_reward_bronze_box);//默认铜箱子
		if(userFamilyLevel>=40&&userFamilyLevel<=59){//铜箱子
			boxNameStr=LanguageUtil.getStringById(getActivity(),R.string.family_reward_bronze_box);
		}else if(userFamilyLevel>=60&&userFamilyLevel<=79){//银箱子
			boxNameStr=LanguageUtil.getStringById(getActivity(),R.string.family_reward_silver_box);
		}else if(userFamilyLevel>=80&&userFamilyLevel<=99){//金箱子
			boxNameStr=LanguageUtil.getStringById(getActivity(),R.string.family_reward_gold_box);
		}
		return boxNameStr;
	}
	
	
	/**
	 * Returns 0 when there is no stored user or family, which showTipsByLevel treats as below 40.
	 */
	private int getUserFamilyLevel(){
		int level=0;
		User user=AppPrefs.getInstance().getUser();
		if(user!=null){
			FamilyBean family=user.getUserFamily();
			if(family!=null){
				level=family.getFamilyLevel();
			}
		}
		return level;
	}
	
	private void initBoxPager(){
		// A new adapter is set on each refresh; the child fragment manager makes this fragment the
		// owner of the box pages.
		boxPager.setAdapter(new BoxPagerAdapter(getChildFragmentManager()));
		boxIndicator.setCentered(true);
        boxIndicator.setRadius(5);
        boxIndicator.setPageColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
        boxIndicator.setFillColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color));
        boxIndicator.setStrokeWidth(0);
        boxIndicator.setViewPager(boxPager);
        
        
		
		// Pages 0, 1 and 2 show box types 3, 2 and 1, so boxType 1 selects page 2, type 2 selects
		// page 1 and type 3 selects page 0; boxType 0, any other value, or no bean at all selects
		// page 0.
		if(massBoxBean!=null && massBoxBean.getBoxType()!=0){
			int pagerCur = 0;//第几个Page
			Log.i(TAG, "initFamilyMassBoxView boxType "+ massBoxBean.getBoxType());
			if(massBoxBean.getBoxType()!=1){
				if(massBoxBean.getBoxType()==2){
					pagerCur = 1;
				}else if(massBoxBean.getBoxType()==3){
					pagerCur = 0;
				}
			}else{
				pagerCur = 2;
			}
			boxPager.setCurrentItem(pagerCur);
		}else{
			boxPager.setCurrentItem(0);
		}
		
	}
	
	/**
	 * Three pages in descending type order; each page receives massBoxBean, its box type and this
	 * fragment as its switch listener.
	 */
	class BoxPagerAdapter extends FragmentPagerAdapter{

		public BoxPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			FamilyRewardBoxFragment fragment =null;
			switch (position) {
			case 0:
				fragment = FamilyRewardBoxFragment.newInstance(massBoxBean,3,FamilyMassRewardFragment.this);
				break;
			case 1:
				fragment = FamilyRewardBoxFragment.newInstance(massBoxBean,2,FamilyMassRewardFragment.this);
				break;
			case 2:
				fragment = FamilyRewardBoxFragment.newInstance(massBoxBean,1,FamilyMassRewardFragment.this);
				break;
			default:
				// Any position outside 0–2 gets a page with no bean and type 1.
				fragment = FamilyRewardBoxFragment.newInstance(null,1,FamilyMassRewardFragment.this);
				break;
			}
			
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			CharSequence pageTitle=null;
			
			return pageTitle;
		}
		
	}
	
	
	@Override
	public void onSwitch(int from) {
		int current=boxPager.getCurrentItem();
		if(from == 1&&current!=0){
			boxPager.setCurrentItem(--current);
		}else if(current!=2){
			boxPager.setCurrentItem(++current);
		}
		
	}
	
	
	
	
}
