/*
 * Banner strip that fills a ViewPager with image pages from a JSON array and advances one page
 * every five seconds when there is more than one. update parses each element's "pic" and "url"
 * into the list shared with BannerPagerAdapter, then restarts the timer on mHandler. clear, also
 * run on detach, cancels pending posts and nulls the handler, which ends the self-reposting loop.
 * A delete icon forwards taps to the registered BannerChangeListener.
 */
package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.callback.BannerChangeListener;
import com.cj.xinhai.show.pay.model.BannerBean;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerView extends FrameLayout{
	private ViewPager viewpager;
	private CirclePageIndicator indicator;
	private List<BannerBean> mList;
	private BannerPagerAdapter mAdapter;
	Handler mHandler;
	private Context mContext;
	BannerChangeListener mBannarViewListener;

	public void setBannarChangeListener(BannerChangeListener l){
		mBannarViewListener = l;
	}
	
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BannerView(Context context) {
		super(context);
		init(context);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Stops the auto-scroll and removes the child views when the banner leaves the window.
		clear();
		super.onDetachedFromWindow();
	}


	private void init(Context context){
		removeAllViews();
		mContext = context;
		View root = inflate(context, R.layout.banner_page,this);
		root.findViewById(R.id.iv_delected).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) 
			{
				if (mBannarViewListener != null)
					mBannarViewListener.onBannarChangeListener();
			}
		});
		mHandler = new Handler();
		viewpager = (ViewPager) root.findViewById(R.id.viewPager);
		indicator = (CirclePageIndicator) root.findViewById(R.id.cpi_bannar);
		
		mList = new ArrayList<BannerBean>();
		// The adapter keeps this same list, so update only has to refill it and notify.
		mAdapter = new BannerPagerAdapter(mContext, mList);
		viewpager.setAdapter(mAdapter);
		indicator.setViewPager(viewpager);
	}
	
	public void clear(){

		removeAllViews();
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
	}
	
	public void update(JSONArray arr){
		// Null or empty input keeps the current pages and sets the default banner as the pager
		// background.
		if(arr == null || arr.toString().equals("") || arr.toString().equals("[]")){
			viewpager.setBackgroundResource(R.drawable.banner_default);
			return;
		}
		// Cancels any running loop so repeated updates do not stack timers.
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
		}
		
		int length = arr.length();
		mList.clear();
		for (int i = 0; i < length; i++) {
			BannerBean bannerBean = new BannerBean();
			JSONObject json = arr.optJSONObject(i);
			bannerBean.setPic(json.optString("pic", ""));
			bannerBean.setUrl(json.optString("url", ""));
			mList.add(bannerBean);
		}
		if(mAdapter != null && mList.size() > 0){
			mAdapter.notifyDataSetChanged();
		}
		
		if(mList.size() > 1){
			// clear may have set the handler to null, so a fresh one is made here.
			if(mHandler == null) {
				mHandler = new Handler();
			}
			mHandler.postDelayed(new Runnable() {

				public void run() {
					loopBannar();
					// Reposting only while the handler exists is what lets clear stop the loop.
					if(mHandler != null){
						mHandler.postDelayed(this, 5000);
					}
				}
			}, 5000);
			
		
		}

	}
	
	final void loopBannar() {
		int index = viewpager.getCurrentItem() + 1;
		// Wraps back to the first page: with 3 banners, page 2 moves to (2 + 1) % 3 = 0.
		viewpager.setCurrentItem(index % mList.size());
	}
}
