/*
 * Lists VIP purchase options, one row per VipBena, showing discount, months, price and a buy label
 * that becomes a renew label when the logged-in user already holds a tool of the adapter's VIP
 * type. Tapping a row's buy area checks login, reads the VipBena stored as the area's tag, and
 * starts one of three payments chosen by the type string. Each payment gets a callback holding
 * this adapter, which refreshes rows and reports to the listener on success.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.MineToolBean;
import com.cydero.m95xiu.bean.VipBena;
import com.cydero.m95xiu.callback.ActionResultListener;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;

import java.util.List;

public class VipAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Package-private so DvipPurchaseCallback can show its failure toast.
	 */
	Context context;
	private List<VipBena> vipList;
	/**
	 * Expected as "VIP", "SVIP" or "DVIP"; compared with equals, so it must not be null.
	 */
	private String vipType;
	private VipHolder holder;
	/**
	 * Package-private so the purchase callbacks can report success; may be null.
	 */
	ActionResultListener listener;

	private class VipHolder {
		private RelativeLayout buyRow;
		private TextView saveText;
		private TextView priceText;
		private TextView monthText;
		private TextView buyText;
	}

	public VipAdapter(Context ctx, List<VipBena> vips, String type) {
		this.context = ctx;
		this.vipList = vips;
		vipType = type;
	}

	public void setListener(ActionResultListener mListener) {
		this.listener = mListener;
	}

	@Override
	public int getCount() {
		return vipList == null ? 0 : vipList.size();
	}

	@Override
	public Object getItem(int position) {
		return vipList == null ? null : vipList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.vip_adapter_item, null);
			holder = new VipHolder();
			holder.buyRow = (RelativeLayout) convertView.findViewById(R.id.rl_buy);
			holder.saveText = (TextView) convertView.findViewById(R.id.tv_save);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
			holder.buyText = (TextView) convertView.findViewById(R.id.tv_buy);
			convertView.setTag(holder);
		} else {
			holder = (VipHolder) convertView.getTag();
		}
		// Listener and tag are reset on every bind because recycled rows carry the tag of the row
		// they showed before.
		holder.buyRow.setOnClickListener(this);
		holder.buyRow.setTag(vipList.get(position));
		VipBena vipBean = vipList.get(position);
		if (vipBean != null) {
			// An empty or null discount hides the save text; VISIBLE is set again otherwise
			// because a recycled row may have hidden it.
			if (TextUtils.isEmpty(vipBean.getDiscount())) {
				holder.saveText.setVisibility(View.GONE);
			} else {
				holder.saveText.setText(vipBean.getDiscount()
						+ LanguageUtil.getStringById(context,
								R.string.market_discount));
				holder.saveText.setVisibility(View.VISIBLE);
			}
			holder.monthText.setText(vipBean.getVipMonth()
					+ LanguageUtil.getStringById(context,
							R.string.market_time));
			holder.priceText.setText(vipBean.getVipPrice()
					+ LanguageUtil
							.getStringById(context, R.string.market_coins));
			// Reset to the buy label first so a recycled row does not keep a renew label from
			// another bind.
			holder.buyText.setText(LanguageUtil.getStringById(context,
					R.string.market_buy_vip));

			List<MineToolBean> mineTool = AppPrefs.getInstance().getUser()
					.getmToolBeans();
			if (mineTool != null) {
				for (int i = 0; i < mineTool.size(); i++) {
					MineToolBean toolBean = mineTool.get(i);
					if (toolBean == null)
						continue;
					// The type string maps to the tool's vipType: VIP to 1, SVIP to 2, DVIP to 3.
					// Example: type "SVIP" and a tool with vipType 2 shows the renew label.
					if ((vipType.equals("VIP") && toolBean.getVipType() == 1)
							|| (vipType.equals("SVIP") && toolBean.getVipType() == 2)
							|| (vipType.equals("DVIP") && toolBean.getVipType() == 3)) {
						holder.buyText.setText(LanguageUtil.getStringById(
								context, R.string.market_vip_renew));
					}
				}
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_buy:
			// Stops without purchasing when requireLogin returns false.
			if (!RoomNavigator.requireLogin(context)) {
				return;
			}
			VipBena vipBean = (VipBena) v.getTag();
			int gold = vipBean.getVipPrice();
			int vm = vipBean.getVipMonth();
			if (vipType.equals("VIP")) {
				purchaseVip(gold, vm);
			} else if (vipType.equals("SVIP")) {
				purchaseSvip(gold, vm);
			} else {
				purchaseDvip(gold,vm);
			}
			break;
		}
	}

	private void purchaseVip(int price, int months) {
		PayUtil.payForGold(context, price, months, new VipPurchaseCallback(this));
	}

	private void purchaseSvip(int price, int months) {
		PayUtil.payForProps(context, price, months, new SvipPurchaseCallback(this));
	}

	private void purchaseDvip(int price, int months) {
		PayUtil.payForMonth(context, price, months, new DvipPurchaseCallback(this));
	}
}
