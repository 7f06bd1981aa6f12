/*
 * A tappable field that opens a dialog listing strings from a resource array and shows the one
 * picked. XML attributes supply the array, the dialog title (also used as the field hint) and
 * whether tapping the title clears the choice. Each tap on the text or arrow builds a new dialog
 * whose ChooseAdapter marks the current chooseItem; picking a row notifies OnChooseItemChanged,
 * stores and shows the item, and closes the dialog. The arrow rotates up while the dialog shows
 * and back down on dismiss.
 */
package com.cj.xinhai.show.pay.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.prompt.PayUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseSpinnerView extends LinearLayout implements View.OnClickListener {
	TextView tv_content;
	ImageView iv_spinner;
	ArrayList<String> data;
	ChooseAdapter adapter;
	/**
	 * The selected string, or null when nothing is chosen; rows are matched against it with
	 * equals.
	 */
	String chooseItem;
	private LayoutInflater mInflater;
	OnChooseItemChanged mOnChooseItemChanged;
	private int arrRes;
	private String title;
	/**
	 * When true, tapping the dialog title clears the current choice.
	 */
	private boolean optional;

	public interface OnChooseItemChanged {
		public void onChooseItemChanged(String item);
	}

	/**
	 * No attributes here, so arrRes stays 0 and title stays null: data is never loaded and no hint
	 * is set.
	 */
	public ChooseSpinnerView(Context context) {
		super(context);
		init();
	}

	public ChooseSpinnerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.choose_spinner);
		// Resource id 0 means no entries attribute was given.
		arrRes = ta.getResourceId(R.styleable.choose_spinner_enteriesAttr, 0);
		title = ta.getString(R.styleable.choose_spinner_cspTitle);
		optional = ta.getBoolean(R.styleable.choose_spinner_optional, false);
		// Falls back to the default prompt so a field built from XML always gets a hint.
		if (TextUtils.isEmpty(title)) {
			title = PayUtil.getString(getContext(),
					R.string.stripe_choose_defualt);
		}
		ta.recycle();
		init();
	}

	public ChooseSpinnerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.choose_spinner);
		arrRes = ta.getResourceId(R.styleable.choose_spinner_enteriesAttr, 0);
		title = ta.getString(R.styleable.choose_spinner_cspTitle);
		optional = ta.getBoolean(R.styleable.choose_spinner_optional, false);
		if (TextUtils.isEmpty(title)) {
			title = PayUtil.getString(getContext(),
					R.string.stripe_choose_defualt);
		}
		ta.recycle();
		init();
	}

	private void init() {
		// Without an array resource, data stays null.
		if (arrRes != 0)
			data = new ArrayList<String>(Arrays.asList(getResources()
					.getStringArray(arrRes)));
		mInflater = LayoutInflater.from(getContext());
		// 设置容器和内容
		View view = mInflater.inflate(R.layout.choose_spinner, this, true);
		tv_content = (TextView) view.findViewById(R.id.tv_content);
		if (!TextUtils.isEmpty(title))
			tv_content.setHint(title);
		iv_spinner = (ImageView) view.findViewById(R.id.iv_spinner);
		tv_content.setOnClickListener(this);
		iv_spinner.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_spinner || v.getId() == R.id.tv_content) {
			// 弹出对话框选择
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),
					R.style.choose_spinner_dialog);
			View view2 = mInflater.inflate(R.layout.dialog_choose, null);
			final ListView listView = (ListView) view2
					.findViewById(R.id.lv_list);
			TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
			tv_title.setText(title);
			builder.setView(view2);
			final AlertDialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialogInterface) {
					selector(true, iv_spinner);
					// With fewer than 10 rows the list shrinks to fit its content; longer lists
					// keep the height from the layout.
					if (data != null && data.size() < 10) {
						ViewGroup.LayoutParams params = listView.getLayoutParams();
						if (params != null) {
							params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
							listView.setLayoutParams(params);
						}
					}
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					selector(false, iv_spinner);
				}
			});
			adapter = new ChooseAdapter();
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						int position, long id) {
					// The listener runs before chooseItem is updated, so getChooseItem inside the
					// callback still returns the old value.
					if (mOnChooseItemChanged != null) {
						mOnChooseItemChanged.onChooseItemChanged(data
								.get(position));
					}
					chooseItem = data.get(position);
					tv_content.setText(chooseItem);
					// Refreshes the check mark, although the dialog closes right after.
					adapter.notifyDataSetChanged();
					dialog.dismiss();
				}
			});
			if (optional) {
				// Clearing through the title does not notify OnChooseItemChanged.
				tv_title.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View titleView) {
						chooseItem = null;
						tv_content.setText("");
						dialog.dismiss();
					}
				});
			}
			dialog.show();

		}
	}

	public String getChooseItem() {
		return chooseItem;
	}

	public void setChooseItem(String chooseItem) {
		this.chooseItem = chooseItem;
		tv_content.setText(this.chooseItem);
	}

	/**
	 * Returns the field to its empty state with the title shown as hint.
	 */
	public void setChooseItemHint() {
		chooseItem = null;
		if (!TextUtils.isEmpty(title))
			tv_content.setHint(title);
		tv_content.setText("");
	}

	/**
	 * A null or non-numeric choice yields defaultValue, because Integer.parseInt throws
	 * NumberFormatException for both.
	 */
	public int getChooseItemAsInt(int defaultValue) {
		int value;
		try {
			value = Integer.parseInt(chooseItem);
		} catch (NumberFormatException e) {
			value = defaultValue;
		}
		return value;
	}

	public void setOnChooseItemChanged(OnChooseItemChanged listener) {
		this.mOnChooseItemChanged = listener;
	}

	/**
	 * Rows for the dialog list, reading data and chooseItem from the outer view on each getView
	 * call.
	 */
	class ChooseAdapter extends BaseAdapter {

		private ViewHolder mViewHolder;

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder in its tag, so findViewById runs once per row view.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.choose_spinner_list_item, null);
				mViewHolder = new ViewHolder();
				mViewHolder.tv_item = (TextView) convertView
						.findViewById(R.id.tv_item);
				mViewHolder.iv_selected = (ImageView) convertView
						.findViewById(R.id.iv_selected);
				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}
			mViewHolder.tv_item.setText(data.get(position));
			// The row equal to the current choice gets the text colour and the check icon; all
			// other rows get the hint colour and the icon is removed.
			if (!TextUtils.isEmpty(chooseItem)
					&& data.get(position).equals(chooseItem)) {
				mViewHolder.tv_item.setTextColor(getResources().getColor(
						R.color.stripe_txt));
				mViewHolder.iv_selected.setVisibility(View.VISIBLE);
			} else {
				mViewHolder.tv_item.setTextColor(getResources().getColor(
						R.color.stripe_hint));
				mViewHolder.iv_selected.setVisibility(View.GONE);
			}
			return convertView;
		}

		private class ViewHolder {
			TextView tv_item;
			ImageView iv_selected;
		}

	}

	/**
	 * 上下翻转效果
	 */
	final void selector(boolean up, View view) {
		// Stops any running rotation before starting the new one.
		view.clearAnimation();
		if (up)
			PayUtil.rotateUp(view, true, null);
		else
			PayUtil.rotateDown(view, true, null);
	}
}
