/*
 * Displays the strings passed in the "mass_extra" extra as a list that cannot be refreshed, one
 * row per string. With no extras at all, the activity finishes before any layout is set.
 * MassAdapter inflates the rows and caches each row's text view in a ViewHolder stored as the
 * view's tag. It alternates between two backgrounds by position.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class MassActivity extends BaseActivity {

	private List<String> massList;

	private PullToRefreshListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			finish();
		} else {
			// The list can be null if the extra is absent; getCount then reports zero rows.
			massList = bundle.getStringArrayList("mass_extra");
			initViews();
		}
	}

	private void initViews() {
		setContentView(R.layout.activity_mass);
		TitleBar titleBar = new TitleBar(this);
		titleBar.setBackAndTitle(LanguageUtil.getStringById(this, R.string.mass_return), LanguageUtil.getStringById(this, R.string.mass_title));

		listView = (PullToRefreshListView) findViewById(R.id.prs_massr);
		MassAdapter massAdapter = new MassAdapter(massList);
		// Pull-to-refresh is turned off, so the view only scrolls the fixed list.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setAdapter(massAdapter);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_massactivity_1) + "-com.cydero.m95xiu.MassActivity";
	}

	class ViewHolder {
		private TextView titleView;
	}

	private class MassAdapter extends BaseAdapter {

		private List<String> items;

		ViewHolder holder;

		public MassAdapter(List<String> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// Guarded against null so that a missing extra shows an empty list.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated and given a holder as its tag only when no recycled view arrives;
			// a recycled view returns its holder through getTag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MassActivity.this).inflate(R.layout.item_mass_activity, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.tv_mass_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.titleView.setText(items.get(position));
			// 如果position是奇数的话，则加上背景色，item的背景色是纯白色和灰色相间
			if (position % 2 == 1) {
				// Rows start at position 0 with item_pressed, then white, then item_pressed again,
				// and so on.
				holder.titleView.setBackgroundColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
			} else {
				holder.titleView.setBackgroundColor(getResources().getColor(R.color.item_pressed));
			}
			return convertView;
		}
	}

}
