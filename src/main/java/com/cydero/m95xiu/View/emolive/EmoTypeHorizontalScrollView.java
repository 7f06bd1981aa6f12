/*
 * Horizontal tab bar of category icons. setData builds a scroll view holding a row of 60 dp image
 * tabs, each followed by a 1 px divider. Each tab carries its index as a tag and uses this view as
 * its click listener. A click goes to selectTab, which restyles the old and new tabs, stores the
 * new selectedIndex and scrolls the row by the amount computeScrollGap derives. The category
 * listener is told only when the selection actually changed. setData must run before selectTab,
 * because selectTab reads the tab list, types and scroll view that setData creates.
 */
package com.cydero.m95xiu.View.emolive;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cj.xinhai.show.pay.R;
import com.cydero.m95xiu.callback.OnCategorySelectedListener;
import com.cydero.m95xiu.bean.EmoTypeViewBean;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 表情类型选择器
 *
 */
public class EmoTypeHorizontalScrollView extends RelativeLayout implements View.OnClickListener {


	private HorizontalScrollView scrollView;
	private LinearLayout linearLayout;
	/**
	 * The width is fixed when the class loads. computeScrollGap assumes every tab has exactly this
	 * width.
	 */
	private static final int ITEM_WIDTH = UiUtils.dpToPx(60f);
	private List<ImageView> listImageView;
	/**
	 * This field is kept across setData calls, so rebuilt tabs highlight the previously selected
	 * index.
	 */
	private int selectedIndex = 0;
	private OnCategorySelectedListener listener = null;
	private int normalColor;
	private int selectedColor;
	/**
	 * Index-aligned with listImageView, so the same index gives a tab's bean and its image view.
	 */
	private List<EmoTypeViewBean> types;

	public OnCategorySelectedListener getOnLiveGiftCategorySelectedListener() {
		return listener;
	}

	public void setOnLiveGiftCategorySelectedListener(
			OnCategorySelectedListener listener) {
		this.listener = listener;
	}

	public EmoTypeHorizontalScrollView(Context context) {
		super(context);
	}

	public EmoTypeHorizontalScrollView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public EmoTypeHorizontalScrollView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer index set on each tab in setData.
		int index = (Integer) v.getTag();
		if(selectTab(index)){
			if(listener != null)
				listener.onCategorySelected(selectedIndex);
		}
	}

	/**
	 * 
	 * @desc:scroll view需要移动到中间位置时需要传递的位置参数
	 * @return int
	 */
	private int computeScrollGap(int selectedIndex){

		// Returns 0 when the content fits the visible width. Example with a visible width of 300,
		// content of 600, tabs of 60 and a scrollX of 0: tab 1 has centre 90, which is at most
		// 150, so the result is -300. scrollBy then clamps that to the start of the row. For tab 3
		// the centre is 210 and the result is 60; for tab 6 the centre is 390 and the result is
		// 240. In both of those cases the tab's centre lands at 150, the middle of the view.
		if(linearLayout!=null){
			int scrollViewWidth; //可视区域宽度
			int eachItemWidth = ITEM_WIDTH;//每项宽度
			int linearLayoutWidth = linearLayout.getWidth();//内容宽度
			scrollViewWidth = scrollView.getWidth();
			int gap = linearLayoutWidth - scrollViewWidth;//内容超出可视区域的宽度
			int half = scrollViewWidth / 2;

			HorizontalScrollView view = scrollView;
			int scrollViewScrollX = view.getScrollX(); //已经偏移值
			if(linearLayoutWidth > scrollViewWidth){
				// The tab's centre within the row, counting only tab widths and not the 1 px
				// dividers.
				int boundary = ((selectedIndex + 1) * eachItemWidth - eachItemWidth / 2);
				if(boundary <= half){
					//item center within the first half of the visible width
					return -gap;
				}else if(boundary / scrollViewWidth > 0){
					// With an even width, this and the branch below both work out to boundary −
					// scrollX − half. That is the distance needed to bring the tab's centre to the
					// middle of the visible area.
					int scrollGap = boundary + (-scrollViewScrollX) - scrollViewWidth + half;

					return scrollGap;
				}else{
					//move the item center to the middle of the visible width
					int scrollGap = (-scrollViewScrollX)  + half -(scrollViewWidth - boundary);


					return scrollGap;
				}
			}
		}

		return 0;
	}

	/**
	 * 设置列表数据
	 */
	public void setData(Context context,int normalBackground,int selectedBackground,List<EmoTypeViewBean> items) {
		// Each call rebuilds the bar from scratch. A null or empty list leaves the bar with no
		// children.
		removeAllViews();
		types = items;
		normalColor = normalBackground;
		selectedColor = selectedBackground;
		if (types != null && types.size() > 0) {
			int horizontalCount = types.size(); // 水平方向item个数
			
			scrollView = new HorizontalScrollView(context);
			LayoutParams scrollbarParam = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			scrollView.setLayoutParams(scrollbarParam);
			scrollView.setHorizontalScrollBarEnabled(false);
			addView(scrollView);
			linearLayout = new LinearLayout(context);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams param = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			linearLayout.setLayoutParams(param);
			scrollView.addView(linearLayout);

			listImageView = new ArrayList<ImageView>();
			for(int i = 0;i<horizontalCount;i++){
				EmoTypeViewBean type = types.get(i);
				ImageView img = new ImageView(context);
				img.setTag(i);
				img.setScaleType(ImageView.ScaleType.CENTER);
				img.setOnClickListener(EmoTypeHorizontalScrollView.this);
				if(i == selectedIndex){
					img.setImageResource(type.getSelectedDrawableId());
					// getColor takes resource ids, so both background arguments of setData must be
					// color resource ids.
					img.setBackgroundColor(getResources().getColor(selectedColor));
				}else{
					img.setImageResource(type.getNormalDrawableId());
					img.setBackgroundColor(getResources().getColor(normalColor));

				}

				LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
						ITEM_WIDTH, LayoutParams.FILL_PARENT);

        layParams.gravity = Gravity.CENTER;
				img.setLayoutParams(layParams);
				View view =  new View(context);
				view.setId(i+5000);
				view.setBackgroundColor(context.getResources().getColor(R.color.line_divider));

				// A 1 px divider follows every tab, the last one included.
				view.setLayoutParams(new LinearLayout.LayoutParams(1,LayoutParams.FILL_PARENT));
				linearLayout.addView(img);
				linearLayout.addView(view);
				listImageView.add(img);
			}
		}

	}

	/**
	 * 
	 * @param index
	 * @return 选中项是否发生了改变
	 */
	public boolean selectTab(int index) {
		// Returns false when there are no tabs, when the index is out of range, or when the index
		// is already selected. A repeated click on the current tab therefore never notifies the
		// listener.
		if (listImageView == null || listImageView.size() <= 0) {
			return false;
		}
		if (index < 0 || index >= listImageView.size()) {
			return false;
		}

		if (index == selectedIndex) {
			return false;
		}

		// The old tab is restored before selectedIndex changes, because the lookups use the old
		// index.
		listImageView.get(selectedIndex).setImageResource(types.get(selectedIndex).getNormalDrawableId());
		listImageView.get(selectedIndex).setBackgroundColor(getResources().getColor(normalColor));

		selectedIndex = index;

		listImageView.get(selectedIndex).setImageResource(types.get(selectedIndex).getSelectedDrawableId());
		listImageView.get(selectedIndex).setBackgroundColor(getResources().getColor(selectedColor));

		// The scroll is computed after the new index is stored, from the row's current widths and
		// scroll offset.
		int scollGap = computeScrollGap(selectedIndex);
		scrollView.scrollBy(scollGap, 0);
		Log.v("ffff","gap: "+scollGap);

		return true;
	}

}
