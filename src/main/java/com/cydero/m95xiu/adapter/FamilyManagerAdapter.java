/*
 * Builds a popup menu for a user who already has a family, choosing entries once at construction
 * from the stored user's family member type. Each entry is bound to a row with its icon, a badge
 * and a background that depends on its position. Clicking a row dismisses the popup given to
 * setPopup, then passes the row's NormalMenuBean to the MenuClickListener given to setListener.
 * Both badge counts are fixed at construction, and the reward badge also depends on a
 * shared-preference flag.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已加入家族菜单
 */
public class FamilyManagerAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Activity activity;

	private List<NormalMenuBean> menus;
	private ManagerViewHolder viewHolder;
	private PopupWindow popup;
	/**
	 * Optional; when null, clicks still close the popup but nothing is selected.
	 */
	private MenuClickListener listener;
	/**
	 * Only values above zero turn a badge on, and neither count is updated after construction.
	 */
	private int checkBadgeCount = 0;
	private int rewardBadgeCount = 0;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文
	 */
	public FamilyManagerAdapter(Activity activity, int checkBadge,
			int rewardBadge) {
		checkBadgeCount = checkBadge;
		rewardBadgeCount = rewardBadge;
		this.activity = activity;
		menus = new ArrayList<NormalMenuBean>();
		// Runs only in the constructor, so the menu reflects the family data at creation time; a
		// later change needs a new adapter.
		populateMenus();
	}

	public void setListener(MenuClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 填充菜单
	 */
	private void populateMenus() {
		// If the stored user has no family, the list stays empty and getCount returns zero.
		FamilyBean family = AppPrefs.getInstance().getUser().getUserFamily();
		if (family != null) {
			/**
			 * 家族奖励
			 */
			menus.add(new NormalMenuBean(LanguageUtil.getStringById(activity,
					R.string.family_manage_family_reward),
					R.drawable.family_reward));
			/**
			 * 团长
			 */
			if (family.getMemberType() == 1) {
				// For member type 1 the list becomes reward, check, manage, edit; type 2 gets
				// those plus quit; any other type gets reward then quit.
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_check),
						R.drawable.family_check));
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_manage),
						R.drawable.family_manage));
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_edit),
						R.drawable.family_edit_icon));
			} else if (family.getMemberType() == 2) {
				/**
				 * 管理员
				 */
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_check),
						R.drawable.family_check));
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_manage),
						R.drawable.family_manage));
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_edit),
						R.drawable.family_edit_icon));
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_quite),
						R.drawable.family_exit_icon));
			} else {
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_manage_family_quite),
						R.drawable.family_exit_icon));
			}

		}
	}

	/**
	 * 设置菜单窗体
	 * 
	 * @param popup
	 *            菜单窗体
	 */
	public void setPopup(PopupWindow popup) {
		this.popup = popup;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {

		return menus == null ? 0 : menus.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {

		return menus == null ? null : menus.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			viewHolder = new ManagerViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_pop_family_manager, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_menu);
			viewHolder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_menu);
			viewHolder.tipsView = (TextView) convertView
					.findViewById(R.id.tv_tips);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ManagerViewHolder) convertView.getTag();
		}
		NormalMenuBean menu = menus.get(position);
		if (menu != null) {
			viewHolder.titleView.setText(menu.getMenuName());
			viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
					menu.getMenuResId(), 0, 0, 0);
			viewHolder.rowLayout.setTag(menu);
			// The adapter handles clicks on the whole row layout, and that layout carries the menu
			// bean in its tag.
			viewHolder.rowLayout.setOnClickListener(this);
			// Entries are told apart by icon resource id; the check badge shows whenever
			// checkBadgeCount is positive.
			if (menu.getMenuResId() == R.drawable.family_check
					&& checkBadgeCount > 0) {
				viewHolder.tipsView.setVisibility(View.VISIBLE);
			} else if (menu.getMenuResId() == R.drawable.family_reward
					&& rewardBadgeCount > 0) {
				boolean hasClick;
				// The reward badge shows only while the "hasClick" boolean in the "tips"
				// preferences is false or absent, since the default is false; mode 0 opens a
				// private preference file.
				SharedPreferences sp = activity.getSharedPreferences("tips", 0);
				hasClick = sp.getBoolean("hasClick", false);
				if (!hasClick) {
					viewHolder.tipsView.setVisibility(View.VISIBLE);
				}
			} else {
				// Rows that are neither badged entry hide the badge with INVISIBLE, which keeps
				// its space in the layout.
				viewHolder.tipsView.setVisibility(View.INVISIBLE);
			}
		} else {
			viewHolder.tipsView.setVisibility(View.INVISIBLE);
		}
		/**
		 * 每个菜单项设置不同的背景
		 */
		if (position == 0) {
			// With a single entry, position 0 wins and that row gets the top background; with four
			// rows, indices 1 and 2 get center and 3 gets bottom.
			viewHolder.rowLayout.setBackgroundResource(R.drawable.list_item_selector_top);
		} else if (position == menus.size() - 1) {
			viewHolder.rowLayout.setBackgroundResource(R.drawable.list_item_selector_buttom);
		} else {
			viewHolder.rowLayout
					.setBackgroundResource(R.drawable.list_item_selector_center);
		}
		return convertView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		/**
		 * 点击之后窗体消失
		 */
		if (popup != null && popup.isShowing()) {
			// The popup is dismissed before dispatch, so the listener runs after the menu has
			// closed.
			popup.dismiss();
		}

		// Only views with id rl_menu dispatch, and the tag set in getView supplies the selected
		// bean.
		switch (v.getId()) {
		case R.id.rl_menu:
			NormalMenuBean menu = (NormalMenuBean) v.getTag();
			if (menu != null && listener != null) {
				listener.onMenuSelected(menu);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 菜单点击回调
	 */
	public interface MenuClickListener {

		/**
		 * 点击菜单
		 * 
		 * @param menu
		 *            菜单
		 */
		void onMenuSelected(NormalMenuBean menu);
	}

	/**
	 * Caches the title, row layout and badge views found once when a row is inflated.
	 */
	private class ManagerViewHolder {

		private TextView titleView;
		private RelativeLayout rowLayout;
		private TextView tipsView;

	}
}
