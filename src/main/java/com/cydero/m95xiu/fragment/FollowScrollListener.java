/*
 * Follows the scrolling of AttenDynamicFragment's list. It turns the adapter's attention display
 * off while the list moves, and turns it back on with a redraw when the list stops. Near the
 * bottom it allows only one redraw per arrival. onScroll keeps mIsLastItem current, and
 * mNeedNotify is re-armed whenever the list leaves the bottom.
 */
package com.cydero.m95xiu.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

class FollowScrollListener implements OnScrollListener {

	final AttenDynamicFragment owner;
	
	/**
	 * Whether the last onScroll put the list at, or one row short of, the bottom.
	 */
	private boolean mIsLastItem = false;
	/**
	 * Allows the single redraw at the bottom; cleared once that redraw is done.
	 */
	private boolean mNeedNotify = true;
	
	FollowScrollListener(AttenDynamicFragment owner){
		this.owner=owner;
		mIsLastItem=false;
		mNeedNotify=true;
	}
	
	@Override
	public void onScrollStateChanged(final AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:// 滚动停止
			if (owner.adapter != null) {
				owner.adapter.setShowAttention(true);
			}
			LogUtil.debug("test", ">>>mIsLastItem: " + mIsLastItem);
			// Away from the bottom, every stop redraws and re-arms the bottom redraw.
			if (!mIsLastItem) {
				// 还原变量
				mNeedNotify = true;
				owner.adapter.notifyDataSetChanged();
			} else {
				// 到达底部时只刷新一次
				if (mNeedNotify) {
					mNeedNotify = false;
					owner.adapter.notifyDataSetChanged();
					LogUtil.info("test",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_attenddynamicfragment__3));
				}
			}
			LogUtil.debug("test", ">>>SCROLL_STATE_IDLE");
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:// 正在滚动
			if (owner.adapter != null) {
				owner.adapter.setShowAttention(false);
			}
			LogUtil.debug("test", "SCROLL_STATE: " + scrollState);
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		boolean lastItem = mIsLastItem;
		// One row of slack: with 20 rows, first visible 12 and 7 visible, 20 <= 20, so the list
		// counts as at the bottom.
		mIsLastItem = (totalItemCount <= (firstVisibleItem + visibleItemCount + 1));
		// Leaving the bottom re-arms the redraw for the next time the list reaches it.
		if (lastItem && !mIsLastItem) {
			mNeedNotify = true;
		}
		LogUtil.debug("test", "mIsLastItem: " + mIsLastItem);
	}

}
