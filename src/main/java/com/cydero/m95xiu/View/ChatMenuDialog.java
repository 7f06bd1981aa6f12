/*
 * Builds a centred action menu for one live-room user. The header shows the target's circular
 * avatar, badge and nickname, and a grid below lists actions chosen in initView. When the target
 * is the logged-in user the grid holds three self entries; for anyone else it holds seven or
 * eight, depending on the viewer's knight type. Tapping a cell reports that cell's drawable id and
 * the target to ChatItemListener and closes the dialog, while the cancel icon only closes it.
 * Dismissing clears the listener, so a dialog instance reports at most one choice.
 */
package com.cydero.m95xiu.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.ChatDialogData;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.live.adapter.ChatDialogAdapter;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatMenuDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Must be an Activity, because initView casts it to get the layout inflater; any other Context
     * throws ClassCastException.
     */
    private Context context;
    private RelativeLayout root;
    private RelativeLayout.LayoutParams layoutParams;
    private TextView nameText;
    private GridView grid;

    private ImageView cancelButton;
    private ImageView head;
    private BadgeView badge;
    /**
     * May be null; then the grid stays empty and the header keeps the layout's defaults.
     */
    private LiveUser target;
    /**
     * Grid entries in display order; the adapter and onItemClick both index into this same list.
     */
    private List<ChatDialogData> items;
    private ChatItemListener listener;

    public ChatMenuDialog(Context context, LiveUser target, ChatItemListener listener) {
        super(context, R.style.HeadlineGiftDialogTheme);

        this.context = context;
        this.target = target;
        items = new ArrayList<ChatDialogData>();
        this.listener = listener;
        initView();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Dropping the listener first means any later item click finds it null, so it neither
        // reports nor dismisses again.
        if (listener != null) {
            listener = null;
        }
        super.dismiss();
    }

    private void initView() {
        // Inflated with no parent, so the root's size comes from the MATCH_PARENT params set on it
        // below.
        View dialog = ((Activity) context).getLayoutInflater().inflate(R.layout.live_chat_dialog_old, null);
        root = (RelativeLayout) dialog.findViewById(com.cj.xinhai.show.pay.R.id.ll_root);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nameText = (TextView) dialog.findViewById(R.id.tv_chat_name);
        grid = (GridView) dialog.findViewById(R.id.gv_chat);
        cancelButton = (ImageView) dialog.findViewById(R.id.iv_chat_cancel);
        head = (ImageView) dialog.findViewById(R.id.iv_head);
        badge = (BadgeView) dialog.findViewById(R.id.view_badge);
        if (target != null) {
            // Compares the target's id with the logged-in user's id held in AppPrefs to pick the
            // three-entry self menu.
            if (target.getUserId() == AppPrefs.getInstance().getUser().getuId()) {
                items.add(new ChatDialogData(R.drawable.chat_my_money,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_1)));
                items.add(new ChatDialogData(R.drawable.chat_my_attend,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_2)));
                items.add(new ChatDialogData(R.drawable.chat_my_alter_nickname,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_3)));
            } else {
                items.add(new ChatDialogData(R.drawable.ichat_talking_data,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview__1)));
                items.add(new ChatDialogData(R.drawable.ichat_talking_public,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview__2)));
                items.add(new ChatDialogData(R.drawable.ichat_talking_private,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview__3)));
                items.add(new ChatDialogData(R.drawable.ichat_talking_send_gift,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview__4)));
                items.add(new ChatDialogData(R.drawable.ichat_talking_kick,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_4)));
                // Exactly one entry of the gag pair is added, picked by the target's current
                // isGagged state.
                if (target.isGagged()) {
                    items.add(new ChatDialogData(R.drawable.ichat_talking_cancle_gag,
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_5)));
                } else {
                    items.add(new ChatDialogData(R.drawable.ichat_talking_gag,
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_6)));
                }
                // Depends on the viewer's knight type, not the target's; when it applies the list
                // has eight entries instead of seven.
                if (AppPrefs.getInstance().getUser().getKnightType() == 2) {//贵族（直播间）
                    items.add(new ChatDialogData(R.drawable.ic_chat_menu_guard,
                            LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_7)));
                }
                items.add(new ChatDialogData(R.drawable.ichat_talking_inform,
                        LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_view_liveaudiencepopupview_8)));
            }
            // img_user_icon is the default image handed to the loader for the avatar.
            ImageLoadHelper.displayCircleImage(target.getAvatarUrl(), head, R.drawable.img_user_icon);
            badge.setBadgeInfo(target);
            nameText.setText(target.getNickName());
        }
        // Built after the list is filled; with a null target it gets an empty list.
        grid.setAdapter(new ChatDialogAdapter(items, context));
        root.setLayoutParams(layoutParams);
        setContentView(root, layoutParams);
        // A touch outside the window also closes the dialog through dismiss, so the listener is
        // cleared on that path too.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        // Centres the window by editing its attributes and writing them back.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        cancelButton.setOnClickListener(this);
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_chat_cancel) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener gets the item's drawable id, not its position, so callers tell actions
        // apart by id; for another user, position 0 reports R.drawable.ichat_talking_data. With no
        // listener the tap is ignored and the dialog stays open.
        if (items != null && !items.isEmpty() && items.get(position) != null) {
            if (listener != null) {
                listener.onItemChosen(items.get(position).resid, target);
                dismiss();
            }
        }
    }

    /**
     * Receives the chosen entry's drawable resource id together with the user the menu was opened
     * for.
     */
    public interface ChatItemListener {
        public void onItemChosen(int resid, LiveUser target);
    }
}
