/*
 * Binds a list of fruit-game audience users to rows that show an avatar, a nickname, a
 * wealth-level icon and an optional VIP icon, and opens a chat menu dialog when a row's user area
 * is tapped. getView reuses recycled rows through a holder kept in the row's tag. It also stores
 * each row's user in the clickable layout's tag so that onClick can read it back. A clickLocked
 * flag is set when a dialog opens, and the adapter itself is handed to that dialog's dismiss
 * listener.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ChatMenuDialog;
import com.cydero.m95xiu.live.chatmessage.LiveUtil;
import com.cydero.m95xiu.util.ConfigManager;

import java.util.List;

public class AudienceListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;
	private List<FruitGameAudienceUser> items;


	/**
	 * Set to true when a chat menu dialog opens from a row, and while it is true onClick ignores
	 * every tap; it is package-visible, and this class only sets it.
	 */
	boolean clickLocked;
	/**
	 * This holder is overwritten on every getView call, so after binding it points at the holder
	 * of the last row bound, not at any particular row.
	 */
	private AudienceViewHolder viewHolder;

	private int currentIndex;

	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Negative values are stored as 0, so setCurrentIndex(-2) leaves currentIndex at 0; the value
	 * is not checked against getCount().
	 */
	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex > 0 ? currentIndex : 0;
	}

	public AudienceListAdapter(Context context,
                               List<FruitGameAudienceUser> items) {
		this.context = context;
		this.items = items;
		currentIndex = 0;
	}

	@Override
	public int getCount() {
		return items.size();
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

		// A row is inflated only when the list offers no recycled view; the holder goes into the
		// view's tag so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new AudienceViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_fruit_game_audience_layout_item, null);
			viewHolder.userInfoLayout = (RelativeLayout)convertView.findViewById(R.id.rl_user_info) ;
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.vipTypeView = (ImageView) convertView.findViewById(R.id.iv_vip_type);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_audience_name);
			viewHolder.wealthLevelView = (ImageView)convertView.findViewById(R.id.iv_wealth_level);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AudienceViewHolder) convertView.getTag();
		}

		FruitGameAudienceUser item = items.get(position);
		if (item != null) {
			// The listener and the tag are set on every bind because a recycled row may still
			// carry another user; onClick reads the user back from this tag.
			viewHolder.userInfoLayout.setOnClickListener(this);
			viewHolder.userInfoLayout.setTag(item);
			com.cydero.m95xiu.img.ImageLoadHelper.displayImage(item.getHeadImage(),
					viewHolder.avatarView, R.drawable.img_user_icon);
			viewHolder.nameView.setText(item.getNickname());
			viewHolder.wealthLevelView.setImageResource(LiveUtil.getWealthLevel(item.getWealthLevel()).resId);
			// VIP levels 1, 2 and 3 show the matching configured icon, and any other level, such
			// as 0, hides the icon with GONE, which also clears an icon left on a recycled row.
			switch (item.getVipLevel()) {
			case 1:
				viewHolder.vipTypeView.setVisibility(View.VISIBLE);
				viewHolder.vipTypeView.setImageResource(ConfigManager
						.getInstance().getVipIcon(1));
				break;
			case 2:
				viewHolder.vipTypeView.setVisibility(View.VISIBLE);
				viewHolder.vipTypeView.setImageResource(ConfigManager
						.getInstance().getVipIcon(2));
				break;
			case 3:
				viewHolder.vipTypeView.setVisibility(View.VISIBLE);
				viewHolder.vipTypeView.setImageResource(ConfigManager
						.getInstance().getVipIcon(3));
				break;
			default:
				viewHolder.vipTypeView.setVisibility(View.GONE);
				break;
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		FruitGameAudienceUser item = (FruitGameAudienceUser)v.getTag();
		if (!clickLocked && item != null ) {
			// The dialog needs the context as its chat item listener; if the context does not
			// implement it, the tap does nothing and the lock stays unset.
			if (context instanceof ChatMenuDialog.ChatItemListener) {
				ChatMenuDialog dialog = new ChatMenuDialog(context, item, ((ChatMenuDialog.ChatItemListener)context));
				// The lock is set before show, so a second tap while the dialog is open is
				// ignored.
				clickLocked = true;
				dialog.setOnDismissListener(new FruitGamePanelDismissListener(this));
				dialog.show();
			}
		}
	}

	public class AudienceViewHolder {
		private RelativeLayout userInfoLayout;
		private ImageView avatarView;
		private ImageView vipTypeView;
		private TextView nameView;
		private ImageView wealthLevelView;
	}
}
