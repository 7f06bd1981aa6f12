/*
 * Builds a family popup menu and performs each entry's action when it is tapped. Entries are
 * chosen once at construction. Only when the context is a MainActivity are create, my-family or
 * join entries added, based on the stored family's member type, create status and family status.
 * Search and introduction entries always come last. Clicks dismiss the popup given to setPopup,
 * then switch on the entry's icon resource id to start an activity, start family creation or show
 * a toast.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.FamilyDetailActivity;
import com.cydero.m95xiu.FamilyJoinActivity;
import com.cydero.m95xiu.FamilySearchActivity;
import com.cydero.m95xiu.MainActivity;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.NormalMenuBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.FamilyManager;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族菜单
 */
public class FamilyMenuAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Activity activity;

	private List<NormalMenuBean> menus;
	private MenuViewHolder holder;
	/**
	 * Optional; set through setPopup and dismissed on any menu click.
	 */
	private PopupWindow popup;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            上下文
	 */
	public FamilyMenuAdapter(Activity activity) {
		this.activity = activity;
		menus = new ArrayList<NormalMenuBean>();
		populateMenus();
	}

	/**
	 * 填充菜单
	 */
	private void populateMenus() {
		FamilyBean family = AppPrefs.getInstance().getUser().getUserFamily();
		// Outside MainActivity, only the search and introduction entries are added, which gives a
		// two-row menu.
		if (activity instanceof MainActivity) {
			if (family != null) {
				/**
				 * 不是团长才有创建家族
				 */
				if (family.getMemberType() != 1) {
					menus.add(new NormalMenuBean(LanguageUtil.getStringById(
							activity, R.string.family_creat_family),
							R.drawable.family_create));
				} else {
					// A type 1 member with create status 0, 1 or 3 gets a my-family entry here;
					// with status 2 this branch adds nothing.
					if (family.getCreateStatus() == 1
							|| family.getCreateStatus() == 3
							|| family.getCreateStatus() == 0) {
						/**
						 * 团长在这些创建状态下显示我的家族菜单
						 */
						menus.add(new NormalMenuBean(LanguageUtil
								.getStringById(activity,
										R.string.family_my_family),
								R.drawable.family_mine));
					}
				}
				/**
				 * 家族状态为我的家族时候显示
				 */
				if (family.getFamilyStatus() == 1
						&& family.getCreateStatus() == 2) {
					// This check runs for every family after the member-type branch. For example,
					// type 1 with create status 1 yields my family then join, while type 1 with
					// create status 2 and family status 1 yields a single my-family entry.
					menus.add(new NormalMenuBean(LanguageUtil.getStringById(
							activity, R.string.family_my_family),
							R.drawable.family_mine));
				} else {
					menus.add(new NormalMenuBean(LanguageUtil.getStringById(
							activity, R.string.family_join_family),
							R.drawable.family_add_icon));
				}
			} else {
				// With no family, both create and join are offered.
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_creat_family),
						R.drawable.family_create));
				menus.add(new NormalMenuBean(LanguageUtil.getStringById(
						activity, R.string.family_join_family),
						R.drawable.family_add_icon));
			}
		}
		// Appended in every case, so search and introduction are always the two bottom rows.
		menus.add(new NormalMenuBean(LanguageUtil.getStringById(activity,
				R.string.family_search_family), R.drawable.family_search));
		menus.add(new NormalMenuBean(LanguageUtil.getStringById(activity,
				R.string.family_incroduct), R.drawable.family_about));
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
			holder = new MenuViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_pop_family_control, null);
			holder.menuView = (TextView) convertView
					.findViewById(R.id.tv_menu);
			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}
		NormalMenuBean menu = menus.get(position);
		if (menu != null) {
			holder.menuView.setText(menu.getMenuName());
			holder.menuView.setCompoundDrawablesWithIntrinsicBounds(
					menu.getMenuResId(), 0, 0, 0);
			// The bean goes into the tag so that onClick can recover which entry this text view
			// stands for.
			holder.menuView.setTag(menu);
			holder.menuView.setOnClickListener(this);
		}
		/**
		 * 每个菜单项设置不同的背景
		 */
		if (position == 0) {
			// populateMenus always adds at least two entries, so the first row gets the top
			// background, the last row gets the bottom one, and any rows between are centered.
			holder.menuView.setBackgroundResource(R.drawable.list_item_selector_top);
		} else if (position == menus.size() - 1) {
			holder.menuView.setBackgroundResource(R.drawable.list_item_selector_buttom);
		} else {
			holder.menuView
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
			popup.dismiss();
		}

		// Entries are identified by icon resource id, so two entries sharing an icon would run the
		// same action.
		NormalMenuBean menu = (NormalMenuBean) v.getTag();
		if (menu != null) {
			/**
			 * 不同菜单不同点击操作
			 */
			switch (menu.getMenuResId()) {
			case R.drawable.family_create:
				// A new FamilyManager is created on each tap, using the adapter's activity.
				new FamilyManager(activity).onCreateFamilyClick();
				break;
			case R.drawable.family_add_icon:
				ToastUtil.startActivity(activity, FamilyJoinActivity.class, null);
				break;
			case R.drawable.family_about:
				Bundle bundle = new Bundle();
				// The introduction page opens in WebLoadActivity, with its address and localized
				// title passed under the web_url and web_title keys.
				bundle.putString("web_url",
						"http://api.app.example/web/active.php?id=107");
				bundle.putString("web_title", LanguageUtil
						.getStringById(activity,
								R.string.family_incroduct));
				ToastUtil.startActivity(activity, WebLoadActivity.class, bundle);
				break;
			case R.drawable.family_search:
				ToastUtil.startActivity(activity, FamilySearchActivity.class, null);
				break;
			case R.drawable.family_mine:
				// The family is read again at click time, so the action follows the current stored
				// state rather than the state at construction.
				FamilyBean family = AppPrefs.getInstance().getUser()
						.getUserFamily();
				if (family != null) {
					// Create status 2 opens the detail page for the stored family id; otherwise a
					// type 1 member starts family creation again and any other member only sees a
					// toast.
					if (family.getCreateStatus() == 2) {
						Bundle b = new Bundle();
						b.putString("family_id", AppPrefs.getInstance().getUser()
								.getUserFamily().getId());
						ToastUtil.startActivity(activity, FamilyDetailActivity.class, b);
					} else {
						if (family.getMemberType() == 1) {
							new FamilyManager(activity).onCreateFamilyClick();
						} else {
							ToastUtil
									.showToast(activity,
											LanguageUtil
													.getStringById(
															activity,
															R.string.family_no_join_toast));
						}
					}
				} else {
					// Shown when no family is stored at click time.
					ToastUtil
							.showToast(activity, LanguageUtil.getStringById(activity,
									R.string.family_no_join_toast));
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Public holder caching the single text view that shows both the icon and the label.
	 */
	public class MenuViewHolder {

		public TextView menuView;
	}
}
