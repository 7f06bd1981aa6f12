/*
 * Shows one family's profile page. The fragment reads a family id from its arguments, inflates and
 * wires its views, then posts a profile request. FamilyProfileCallback fills the fragment's four
 * lists and its familyDetail field, then calls bindFamilyDetail. bindFamilyDetail draws the
 * header, three elite slots, a paged strip of reputation users three per page, the
 * intelligent-user row and up to three records, then swaps the loading view for the scroll view.
 * The lists are created in initViews, so the request is sent only from onActivityCreated, after
 * onCreateView has built the views.
 */
package com.cydero.m95xiu.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyMemberManageActivity;
import com.cydero.m95xiu.FamilySupportAnchorActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.MassActivity;
import com.cydero.m95xiu.View.FamilyHeadView;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.NormalRankViewItem;
import com.cydero.m95xiu.View.NormalUserItem;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyDetailBean;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 公会详情fragment
 */
public class FamilyDetailFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Built on the root view in initViews; bindFamilyDetail calls showGuide(false) on it once data
     * is drawn.
     */
    private LoadingGuideHolder loadingHelper;
    private ScrollView scrollView;

    private FamilyHeadView familyHeadView;

    //精华成员
    private NormalRankViewItem[] eliteItems;
    private TextView eliteAllText;
    /**
     * Package-private so FamilyProfileCallback can refill it. It is created empty in initViews and
     * stays null until the view exists.
     */
    List<HonerUserBean> eliteUsers;

    //荣耀主播
    private ViewPager anchorPager;
    private AnchorPagerAdapter anchorAdapter;
    private CirclePageIndicator pageIndicator;
    /**
     * Feeds AnchorPagerAdapter three users per page. Its size also decides whether the page
     * indicator and the anchor "all" link are shown.
     */
    List<HonerUserBean> reputationUsers;
    private TextView anchorAllText;

    // 聪明明星
    private LinearLayout starLayout;
    List<HonerUserBean> intelligentUsers;

    // 公会记录
    private LinearLayout recordLayout;
    /**
     * Only the first three entries are drawn inline. The whole list goes to MassActivity from the
     * record "all" link.
     */
    List<String> massRecords;
    private TextView recordAllText;

    /**
     * Read from the "family_id" argument. It is sent with the profile request and passed on to the
     * member and anchor screens.
     */
    private String familyId;

    /**
     * The id is kept in the argument Bundle rather than a field, so onCreate can read it back when
     * the fragment is recreated.
     */
    public static FamilyDetailFragment newInstance(String familyId)
    {
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        Bundle args = new Bundle();
        args.putString("family_id", familyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, familyId stays null and the request is built with a null family id.
        if(bundle != null)
        {
            familyId = bundle.getString("family_id");
        }
    }

    @Override
    protected String getPageName()
    {
        // Joins a localized title with the fully qualified class name.
        return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familydetailfragment__1)+"-com.cydero.m95xiu.fragment.FamilyDetailFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the layout's root params are not resolved against the
        // container.
        rootView=inflater.inflate(R.layout.fragment_family_detailv2, null);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Sent before super, once onCreateView has already created the views and lists that the
        // callback writes into and binds.
        loadFamilyDetail();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        // Re-applies the cached header data each time the page resumes, for example after
        // returning from another screen. It is skipped until the first successful response sets
        // familyDetail.
        if(familyHeadView !=null&&familyDetail!=null){
            familyHeadView.setFamilyInfo(familyDetail);
        }
        super.onResume();

    }
    protected void initViews()
    {
        loadingHelper = new LoadingGuideHolder(rootView);
        if (activity instanceof MainActivity) {
            // The flag given to showLoading depends only on whether the host activity is
            // MainActivity.
            loadingHelper.showLoading(false);
        } else {
            loadingHelper.showLoading(true);
        }

        scrollView = (ScrollView)rootView.findViewById(com.cj.xinhai.show.pay.R.id.scrollview);

        //公会头信息
        familyHeadView = (FamilyHeadView)rootView.findViewById(R.id.view_family);

        //精华成员
        eliteAllText = (TextView)rootView.findViewById(R.id.tv_elite_all);
        anchorAllText = (TextView)rootView.findViewById(R.id.tv_anchor_all);
        recordAllText = (TextView)rootView.findViewById(R.id.tv_record_all);

        anchorPager = (ViewPager)rootView.findViewById(R.id.vp_anchor);
        pageIndicator = (CirclePageIndicator)rootView.findViewById(R.id.cvpi);

        starLayout = (LinearLayout)rootView.findViewById(R.id.ll_star);
        recordLayout = (LinearLayout)rootView.findViewById(R.id.ll_record);

        // Three fixed elite slots. bindFamilyDetail fills them in order from eliteUsers, passing
        // rank indexes 0 to 2.
        eliteItems = new NormalRankViewItem[3];
        eliteItems[0] = (NormalRankViewItem)rootView.findViewById(R.id.first_elite);
        eliteItems[1] = (NormalRankViewItem)rootView.findViewById(R.id.second_elite);
        eliteItems[2] = (NormalRankViewItem)rootView.findViewById(R.id.third_elite);

        eliteUsers = new ArrayList<>();
        reputationUsers = new ArrayList<>();
        intelligentUsers = new ArrayList<>();
        massRecords = new ArrayList<>();

        // The adapter starts over an empty reputationUsers, so getCount returns 1 and one page of
        // three empty items shows until data arrives.
        anchorAdapter = new AnchorPagerAdapter();
        anchorPager.setAdapter(anchorAdapter);
        pageIndicator.setCentered(true);
        pageIndicator.setRadius(7);
        pageIndicator.setPageColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
        pageIndicator.setFillColor(activity.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color));
        pageIndicator.setStrokeWidth(0);
        pageIndicator.setViewPager(anchorPager);

        //设置监听
        anchorAllText.setOnClickListener(this);
        eliteAllText.setOnClickListener(this);
        recordAllText.setOnClickListener(this);
    }

    /**
     * Sends the signed-in user's uid and session id from AppPrefs, plus familyId. The callback
     * keeps this fragment so it can fill its fields on reply.
     */
    private void loadFamilyDetail()
    {
        HttpManager.RequestParams params = new HttpManager.RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", familyId);

        LogUtil.log("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familydetailfragment__2)+params.toString());
        ApiClient.postWithCommon("/app/family/familyprofile.php", params, new FamilyProfileCallback(this));
    }

    /**
     * Set by FamilyProfileCallback just before bindFamilyDetail. It is read again in onResume.
     */
    FamilyDetailBean familyDetail;
    /**
     * Redraws every section from the lists the callback has just filled. It may run more than
     * once, so the dynamic rows are cleared first.
     */
    void bindFamilyDetail(FamilyDetailBean detail)
    {
        // These two layouts get new child views on every bind. Clearing them keeps a second
        // response from stacking duplicate rows.
        starLayout.removeAllViews();
        recordLayout.removeAllViews();
        //填公会头部信息
        familyHeadView.setFamilyInfo(detail);
        //填精华成员信息
        HonerUserBean elite1 = null, elite2 = null, elite3 = null;
        // With two elite users, get(2) throws and is caught, so elite3 stays null and the third
        // slot gets null. With none, all three get null.
        try
        {
            elite1 = eliteUsers.get(0);
            elite2 = eliteUsers.get(1);
            elite3 = eliteUsers.get(2);
        }catch (Exception e){
            // 不足三个时其余保持为空
        }
        eliteItems[0].setUserRank(elite1, 0);
        eliteItems[1].setUserRank(elite2, 1);
        eliteItems[2].setUserRank(elite3, 2);

        // Re-setting the adapter and notifying, with getItemPosition returning POSITION_NONE,
        // rebuilds every page from the current reputationUsers.
        anchorPager.setAdapter(anchorAdapter);
        anchorAdapter.notifyDataSetChanged();

        // More than three users means more than one page. For example, four users give two pages,
        // so the indicator and the "all" link appear; three or fewer hide both.
        if(reputationUsers.size() > 3)
        {
            pageIndicator.setVisibility(View.VISIBLE);
            anchorAllText.setVisibility(View.VISIBLE);
        }else
        {
            pageIndicator.setVisibility(View.GONE);
            anchorAllText.setVisibility(View.GONE);
        }

        if(intelligentUsers != null && intelligentUsers.size() != 0)
        {
            for(int i=0; i<intelligentUsers.size(); i++)
            {
                NormalUserItem userItem = new NormalUserItem(activity);
                // Every item except the last goes through setUserInfo. The last goes through
                // bindUser with true. For example, with three users, indexes 0 and 1 use
                // setUserInfo and index 2 uses bindUser.
                if(i!=intelligentUsers.size()-1)
                {
                    userItem.setUserInfo(intelligentUsers.get(i));
                }else
                {
                    userItem.bindUser(intelligentUsers.get(i), true);
                }
                starLayout.addView(userItem);
            }
        }else
        {
            // Placeholder row when there are no intelligent users, with 20dp left and top margins
            // and a 28dp bottom margin.
            TextView tv = new TextView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ToastUtil.dip2px(20), ToastUtil.dip2px(20), 0, ToastUtil.dip2px(28));
            tv.setLayoutParams(params);
            tv.setTextSize(12);
            tv.setTextColor(activity.getResources().getColor(R.color.about_call_friend_color));
            tv.setText(LanguageUtil.getStringById(activity, R.string.family_no_start));
            starLayout.addView(tv);
        }


        if(massRecords != null && massRecords.size() != 0)
        {
            // At most three rows are drawn. For example, five records give three rows, and because
            // 5 > 3 the "all" link is shown.
            int count = Math.min(3, massRecords.size());
            for(int i=0; i<count; i++)
            {
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                tv.setTextSize(14);
                tv.setTextColor(activity.getResources().getColor(R.color.about_call_friend_color));
                tv.setText(massRecords.get(i));

                recordLayout.addView(tv);
            }

            if(massRecords.size() > 3)
            {
                recordAllText.setVisibility(View.VISIBLE);
            }else
            {
                recordAllText.setVisibility(View.GONE);
            }
        }else
        {
            // With no records, the "all" link is hidden and a single placeholder line is shown
            // instead.
            recordAllText.setVisibility(View.GONE);
            TextView tv = new TextView(activity);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setText(LanguageUtil.getStringById(activity, R.string.family_no_record));
            tv.setTextSize(12);
            tv.setTextColor(activity.getResources().getColor(R.color.about_call_friend_color));

            recordLayout.addView(tv);
        }

        // Runs only at the end of a bind, so the scroll view stays hidden until data from a
        // successful response has been drawn.
        loadingHelper.showGuide(false);

        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View vId)
    {
        Bundle bundle;
        // Each "all" link opens its own screen. Elite and anchor pass the family id, and records
        // pass the full record list.
        switch (vId.getId())
        {
            case R.id.tv_elite_all:
                bundle = new Bundle();
                bundle.putString("family_id", familyId);
                ToastUtil.startActivity(activity, FamilyMemberManageActivity.class, bundle);
                break;

            case R.id.tv_anchor_all:
                bundle = new Bundle();
                bundle.putString("family_id", familyId);
                ToastUtil.startActivity(activity, FamilySupportAnchorActivity.class, bundle);
                break;

            case R.id.tv_record_all:
                bundle = new Bundle();
                // The cast holds because massRecords is only ever created as an ArrayList in
                // initViews; the callback only clears and adds to it.
                bundle.putStringArrayList("mass_extra", (ArrayList<String>) massRecords);
                ToastUtil.startActivity(activity, MassActivity.class, bundle);
                break;
        }
    }

    /**
     * Pages reputationUsers in groups of three. Each page is a horizontal row of three equally
     * weighted items built fresh on demand.
     */
    class AnchorPagerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            // Pages = ceil(size / 3) when size > 3, else 1. For example, 7 users give 7/3+1 = 3
            // pages, 6 give 2, and 0 to 3 give 1.
            return reputationUsers.size() > 3 ? reputationUsers.size()%3 == 0 ? reputationUsers.size()/3 : reputationUsers.size()/3+1 : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o)
        {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            if(object instanceof View)
            {
                container.removeView((View)object);
            }
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page instead of
            // keeping stale ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // All three items share one LayoutParams with weight 1, so they split the row width
            // equally.
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);

            NormalRankViewItem firstItem = new NormalRankViewItem(activity);
            NormalRankViewItem secondItem = new NormalRankViewItem(activity);
            NormalRankViewItem thirdItem = new NormalRankViewItem(activity);
            HonerUserBean firstUser = null, secondUser = null, thirdUser = null;

            // Indexes start at position*3. For example, with 7 users, page 2 gets index 6; get(7)
            // then throws, so the second and third items get null.
            try
            {
                firstUser = reputationUsers.get(position * 3 + 0);
                secondUser = reputationUsers.get(position * 3 + 1);
                thirdUser = reputationUsers.get(position * 3 + 2);
            }catch (Exception e){
                // 本页不足三个时其余保持为空
            }

            firstItem.setAnchorInfo(firstUser);
            secondItem.setAnchorInfo(secondUser);
            thirdItem.setAnchorInfo(thirdUser);

            firstItem.setLayoutParams(params);
            secondItem.setLayoutParams(params);
            thirdItem.setLayoutParams(params);

            layout.addView(firstItem);
            layout.addView(secondItem);
            layout.addView(thirdItem);

            container.addView(layout);

            return layout;
        }
    }
}
