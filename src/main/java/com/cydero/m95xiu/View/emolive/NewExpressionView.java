/*
 * Expression keyboard: a 40 dp category tab bar along the bottom, with one EmoPageView panel per
 * category stacked above it and only the current panel visible. Panel 0 uses ExpressionAdapter
 * grids of up to 14 emojis plus a delete cell; its taps arrive as onExpressionSelected or
 * onExpressionDeleted. Panel 1 uses EmoItemAdapter grids of up to 7 emojis plus a delete cell; its
 * taps arrive as onActionSelected. Both kinds of event are forwarded to listeners the caller sets.
 * Panel 0's pages are built at construction, and panel 1's are built when GiftCategoryListener
 * first selects it.
 */
package com.cydero.m95xiu.View.emolive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.adapter.ExpressionAdapter;
import com.cydero.m95xiu.bean.ActionPackageBean;
import com.cydero.m95xiu.bean.EmoTypeViewBean;
import com.cydero.m95xiu.bean.ExpressionBean;
import com.cydero.m95xiu.util.ExpressionUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class NewExpressionView extends RelativeLayout implements EmoActionListener, ExpressionAdapter.OnExpressionClickListener {
	private Context context;
	private EmoTypeHorizontalScrollView emoTypeView;
	/**
	 * Shared with GiftCategoryListener. Panel index i matches tab index i.
	 */
	List<EmoPageView> pageViews;
	private ExpressionAdapter.OnExpressionClickListener emoClickListener;
	private EmoActionListener pageItemListener;

	@Override
	public void onExpressionSelected(ExpressionBean expressionBean) {
		// When no listener is set, the event is dropped.
		if(emoClickListener != null)
			emoClickListener.onExpressionSelected(expressionBean);
	}

	@Override
	public void onExpressionDeleted(ExpressionBean expressionBean) {
		if(emoClickListener != null)
			emoClickListener.onExpressionDeleted(expressionBean);
	}

	/**
	 * Starts at 0 to match the tab bar's initial selection of 0, so the highlighted tab and the
	 * visible panel agree.
	 */
	int currentPage = 0;
	@Override
	public void onActionSelected(ActionPackageBean coin) {
		if(pageItemListener != null)
			pageItemListener.onActionSelected(coin);
	}

	public ExpressionAdapter.OnExpressionClickListener getOnEmoClickListener() {
		return emoClickListener;
	}

	public void setOnEmoClickListener(ExpressionAdapter.OnExpressionClickListener listener) {
		this.emoClickListener = listener;
	}
	public void setOnPageItemListener(EmoActionListener listener){

		this.pageItemListener = listener;
	}



	public NewExpressionView(Context context) {
		super(context);
		initViews(context);
	}

	public NewExpressionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public NewExpressionView(Context context, AttributeSet attrs,
							 int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * 
	 * @desc:视图初始化
	 */
	private void initViews(Context context) {

		this.context = context;

		emoTypeView = new EmoTypeHorizontalScrollView(this.context);
		emoTypeView.setBackgroundResource(R.drawable.live_input_top);
		// The id lets each panel be laid out above the tab bar.
		emoTypeView.setId(1);
		RelativeLayout.LayoutParams emoTypeScrollViewParams = new LayoutParams(
				LayoutParams.FILL_PARENT, UiUtils.dpToPx(40f));
		emoTypeScrollViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		emoTypeView.setLayoutParams(emoTypeScrollViewParams);
		
		List<EmoTypeViewBean> types = new ArrayList<EmoTypeViewBean>();

		// Each tab uses the same drawable for its normal and selected states, so selection shows
		// only through the background colour.
		types.add(new EmoTypeViewBean(R.drawable.ichat_expression_free_usual,R.drawable.ichat_expression_free_usual));
		types.add(new EmoTypeViewBean(R.drawable.ichat_tab_vip,R.drawable.ichat_tab_vip));

		// Normal tabs get a transparent background; the selected tab gets emo_type_selected_color.
		emoTypeView.setData(this.context,R.color.transparent, R.color.emo_type_selected_color,types);
		addView(emoTypeView);

		
		pageViews = new ArrayList<EmoPageView>();
		// The loop builds 2 panels, one per tab type added above.
		for(int index = 0;index < 2 ;index ++){
			EmoPageView emoPageView = new EmoPageView(this.context);
			emoPageView.setId(index + 400);
			LayoutParams emoPageViewParam = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			emoPageView.setLayoutParams(emoPageViewParam);
			// The ABOVE rule is added after setLayoutParams, but to the same params object the
			// view keeps, so it still applies.
			emoPageViewParam.addRule(RelativeLayout.ABOVE, emoTypeView.getId());
			emoPageView.setVisibility(GONE);

			// Every panel starts hidden except the one at currentPage.
			if(currentPage == index)
				emoPageView.setVisibility(VISIBLE);
			
			addView(emoPageView);
			pageViews.add(emoPageView);

		}
		
		int size = pageViews.size();

		// Only the current panel gets its pages now; the others wait for their tab to be selected.
		setViewPagerAdpater(currentPage);

		// pageCount for the listener is the number of panels, which is 2.
		emoTypeView.setOnLiveGiftCategorySelectedListener(new GiftCategoryListener(this, size));
		
	}

	/**
	 * 加载表情分页
	 */
	final void setViewPagerAdpater(int index) {
		// Index 0 loads the normal emoji pages and index 1 the VIP pages. The hasAdapter check
		// keeps a revisited panel from rebuilding its pages and re-adding its children.
		if (index >= 0 && index < pageViews.size()) {
			EmoPageView realpageViewPager = pageViews.get(index);
			if (index == 0) {
				if (!realpageViewPager.hasAdapter()) {
					realpageViewPager.setEmoPagerAdapter(new EmoPagerAdapter(getNomalEmoExpressionViews()));
				}

			} else if (index == 1) {
				if (!realpageViewPager.hasAdapter()) {
					realpageViewPager.setEmoPagerAdapter(new EmoPagerAdapter(getSpecialVIPExpressionViews()));
				}

			}

		}
	}
	/**
	 * 构建显示的grid
	 * 
	 * @return
	 */
	private GridView createBaseGrid() {
		GridView grid = null;
		LayoutParams layoutParams;
		// 13 dp is used both as the top padding and as the spacing between rows.
		int SPACING = UiUtils.dpToPx(13f);
		grid = new GridView(getContext());
		layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);

		grid.setLayoutParams(layoutParams);
		grid.setPadding(0, SPACING, 0, 0);

		grid.setCacheColorHint(android.R.color.transparent);
		grid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		grid.setVerticalScrollBarEnabled(false);
		// With 4 columns, a full VIP page of 7 emojis plus the delete cell fills exactly two rows.
		grid.setNumColumns(4);
		grid.setVerticalSpacing(SPACING);
		grid.setSelector(android.R.color.transparent);
		grid.setFadingEdgeLength(0);


		return grid;
	}
	/**
	 * 设置GridView参数
	 * 
	 * @param list 本页的表情
	 * @param type 页码
	 * @return
	 */
	private GridView createExpressionGrid(final Context context, List<ExpressionBean> list,
			int type) {
		// The page index passed as type goes to ExpressionAdapter, and this view receives that
		// adapter's clicks.
		final ExpressionAdapter adapter = new ExpressionAdapter(getContext(), list, type);
		adapter.setOnExpressionClickListener(this);

		GridView view = new GridView(getContext());
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		int SPACING = UiUtils.dpToPx(13f);

		view.setLayoutParams(params);
		view.setPadding(0, SPACING, 0, 0);
		// With 5 columns, a full normal page of 14 emojis plus the delete cell fills three rows.
		view.setNumColumns(5);
		view.setVerticalSpacing(SPACING);
		view.setFadingEdgeLength(0);
		view.setCacheColorHint(android.R.color.transparent);
		view.setSelector(android.R.color.transparent);
		view.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		view.setAdapter(adapter);
		view.setVerticalScrollBarEnabled(false);

		return view;
	}

	private List<GridView> getSpecialVIPExpressionViews(){
		List<GridView> views = new ArrayList<GridView>();

		int beanCount = ExpressionUtil.getEmojiBeans().size();
		// Ceiling division: 20 beans give 2 + 1 = 3 pages, holding 7, 7 and 6. With 0 beans, no
		// pages are built.
		int pageCounts = beanCount / 7 + (beanCount % 7 == 0 ? 0 : 1);

		for(int i = 0;i<pageCounts;i++){
			List<ExpressionBean> list = new ArrayList<>();
			// 每页7个表情，最后追加一个删除按钮
			for(int m = 0; m< 7; m++){

				int length = i * 7 + m;

				// This stops the last page early when the beans run out.
				if(length >= beanCount)
					break;

				list.add(ExpressionUtil.getEmojiBeans().get(length));

			}

			// Every page ends with a delete cell. Its "delete" content is what EmoItemAdapter and
			// ExpressionItemClickListener test for.
			ExpressionBean e = new ExpressionBean();

			e.setResId(R.drawable.delected_vip_icon_selecotor);
			e.setContent("delete");
			list.add(e);

			GridView view = createBaseGrid();
			// Compact mode gives emojis 54 dp icons and the delete cell a 40 dp icon.
			EmoItemAdapter adapter = new EmoItemAdapter(context, list,true);
			view.setAdapter(adapter);

			view.setOnItemClickListener(new ExpressionItemClickListener(this));


			views.add(view);

		}
		return views;
	}


	/**
	 * 表情转换成View
	 */
	private List<GridView> getNomalEmoExpressionViews() {
		// 每个表情布局都有一个GridView
		// 每个Pager的表情数目，7x2
		List<GridView> views = new ArrayList<GridView>();
		int pageSize = 14;
		int beanCount = ExpressionUtil.getAllEmojiBeans().size();

		// Ceiling division: 30 beans give 2 full pages and a third page holding 2.
		int pageCounts = (beanCount % pageSize == 0 ? beanCount
				/ pageSize : beanCount / pageSize + 1);

		List<ExpressionBean> list = null;
		for (int i = 0; i < pageCounts; i++) {
			list = new ArrayList<ExpressionBean>();
			// 每页最后追加一个删除按钮
			for (int j = 0; j < pageSize; j++) {
				int length = (i * pageSize) + j;
				if (length >= beanCount) {
					break;
				}
				// The list is fetched again for each item; the catch ends the page if that list
				// comes back shorter than beanCount.
				try {
					list.add(ExpressionUtil.getAllEmojiBeans().get(length));
				} catch (IndexOutOfBoundsException exception) {
					// 上面加载的表情可能会不够14个，所以捕获这个异常
					exception.printStackTrace();
					break;
				}
			}

			ExpressionBean e = new ExpressionBean();

			e.setResId(R.drawable.delected_icon_selecotr);
			e.setContent("delete");
			list.add(e);
			// The page index i becomes the adapter's type.
			views.add(createExpressionGrid(getContext(), list, i));

		}
		return views;
	}

	
}
