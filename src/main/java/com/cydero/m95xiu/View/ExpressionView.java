/*
 * Builds an emoji picker: initPager splits the full emoji list from ExpressionUtil into pages of
 * up to 27 entries plus a delete entry, each page a 7-column GridView inside a ViewPager. initDots
 * then adds one indicator dot per page along the bottom. Grid clicks reach this view through its
 * OnExpressionClickListener methods and are forwarded to the listener set with
 * setOnEmoClickListener. Page changes go to an ExpressionPageListener built around this view.
 */
package com.cydero.m95xiu.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.adapter.ExpressionAdapter.OnExpressionClickListener;
import com.cydero.m95xiu.adapter.ExpressionPagerAdapter;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpressionView extends RelativeLayout implements OnExpressionClickListener{
	private Context context;
	
	private ExpressionPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private ViewPager pager;
	private LinearLayout dotsLayout;
	
	/**
	 * Set by initPager and read by initDots; it stays 0 until the pager has been built.
	 */
	private int pageCount=0;
	
	private OnExpressionClickListener emoClickListener=null;
	
	public OnExpressionClickListener getOnEmoClickListener() {
		return emoClickListener;
	}

	public void setOnEmoClickListener(OnExpressionClickListener listener) {
		this.emoClickListener = listener;
	}

	/**
	 * Selections and deletes from every page's adapter arrive here and are dropped when no outside
	 * listener is set.
	 */
	@Override
	public void onExpressionSelected(ExpressionBean bean) {
		if(emoClickListener!=null){
			emoClickListener.onExpressionSelected(bean);
		}
	}

	@Override
	public void onExpressionDeleted(ExpressionBean bean) {
		if(emoClickListener!=null){
			emoClickListener.onExpressionDeleted(bean);
		}
	}
	
	public ExpressionView(Context context) {
		super(context);
		this.context = context;
		setup();
	}
	
	public ExpressionView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		setup();
	}
	
	/**
	 * Order matters: initPager computes pageCount, and initDots uses it to decide how many dots to
	 * create, so reversing the two calls would produce no dots.
	 */
	public void setup(){
		initPager();
		initDots();
	}
	List<ImageView> dots;
	private void initDots(){
		dots = new ArrayList<ImageView>();
		dotsLayout = new LinearLayout(context);
		dotsLayout.setId(45);
		LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT,ToastUtil.dip2px(10));
		dotsParams.addRule(ALIGN_PARENT_BOTTOM,getId());
		dotsParams.addRule(CENTER_IN_PARENT,getId());
		dotsLayout.setLayoutParams(dotsParams);
		dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// The first dot starts selected, matching the pager's initial item 0; each dot gets 10 dp
		// of padding on both sides.
		for(int i=0;i<pageCount;i++){
			int padding = ToastUtil.dip2px(10);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			
			ImageView iv = new ImageView(context);
			if (i == 0) {
				iv.setImageResource(R.drawable.dot_selected);
			}else{
				iv.setImageResource(R.drawable.dot_normal);
			}
			
			iv.setLayoutParams(lp);
			iv.setPadding(padding, 0, padding, 0);
			
			dots.add(iv);
			dotsLayout.addView(iv);
		}
		addView(dotsLayout);
	}
	
	private GridView createPageView(Context context,List<ExpressionBean> dataList,int pageNum){
		ExpressionAdapter adapter = new ExpressionAdapter(this.context, dataList,pageNum); 
		adapter.setOnExpressionClickListener(this);		
		
		GridView gridview = new GridView(this.context);
		gridview.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
		// Seven columns hold 27 emojis plus the delete entry as exactly 4 rows of 7.
		gridview.setNumColumns(7);
		gridview.setCacheColorHint(android.R.color.transparent);
		gridview.setSelector(android.R.color.transparent);
		gridview.setDescendantFocusability(GridView.FOCUS_AFTER_DESCENDANTS);
		gridview.setVerticalSpacing(ToastUtil.dip2px(10));
		gridview.setAdapter(adapter);
		return gridview;
	}
	
	private void initPager(){
		pager = new ViewPager(context);
		pager.setBackgroundResource(R.drawable.live_input_top);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pager.setPadding(0, ToastUtil.dip2px(10), 0, 0);
		pager.setLayoutParams(lp);
		int emojiSum=ExpressionUtil.getAllEmojiBeans().size();
		// Ceiling division: with 60 emojis, 60 % 27 = 6, so pageCount is 2 + 1 = 3 and the pages
		// hold 27, 27 and 6 emojis. With 54 emojis there are exactly 2 pages, and with 0 emojis
		// there are none.
		pageCount = emojiSum%27 == 0 ? (emojiSum/27) : (emojiSum/27)+1;
		pageViews = new ArrayList<View>();
		//每页最多27个表情，末尾加一个删除按钮
		for(int i=0;i<pageCount;i++){
			List<ExpressionBean> dataList=new ArrayList<ExpressionBean>();
			for(int j=0;j<27;j++){
				int index=i*27+j;
				// Ends the last page early once the global index i*27+j passes the end of the
				// list.
				if(index>=emojiSum) break;
				dataList.add(ExpressionUtil.getAllEmojiBeans().get(i*27+j));
			}
			ExpressionBean deleteIcon = new ExpressionBean();
			deleteIcon.setResId(R.drawable.delected_icon_selecotr);
			deleteIcon.setContent("delete");
			// The delete entry is appended to every page, including a short last page, so it
			// always ends the page's data list.
			dataList.add(deleteIcon);
			pageViews.add(createPageView(context, dataList, i));	
		}
		
		
		pagerAdapter = new ExpressionPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ExpressionPageListener(this));
		addView(pager);
		
	}
	

	
}
