/*
 * Lists songs that can be paid for. Position 0 is a header of localized titles. Each later row
 * shows its number, name, price with a localized suffix and an action button. The button carries
 * its SongBean as its tag and reports taps to this adapter. The adapter checks login and the
 * song's status, then calls PayUtil.payForSong with a SongPayCallback that reads this adapter's
 * context.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.SongBean;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

public class SongStateAdapter extends BaseAdapter implements OnClickListener {

    private List<SongBean> songs;
    private SongStateViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Package-private so SongPayCallback can show toasts and reach the hosting activity through
     * it.
     */
    Context context;
    public SongStateAdapter(Context context, List<SongBean> songs) {
        super();
        this.context = context;
        this.songs = songs;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count includes the header position, so songs.get(0) is never shown as a song; songs
        // must not be null.
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new SongStateViewHolder();
            convertView = inflater.inflate(R.layout.song_tiem, null);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.tv_song_number);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_song_name);
            holder.nameView.setMaxLines(1);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tv_song_price);
            holder.okView = (TextView) convertView.findViewById(R.id.tv_song_ok);
            convertView.setTag(holder);
        } else {
            holder = (SongStateViewHolder) convertView.getTag();
        }
        // Position 0 is the header. Other positions show the list entry at the same index,
        // numbered by position.
        if (position != 0) {
            holder.numberView.setText("" + position);
            holder.nameView.setText(songs.get(position).getSong_name());
            // The price text is getPrice followed directly by a localized unit suffix.
            holder.priceView.setText(songs.get(position).getPrice()+LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_1));
            holder.priceView.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color));
            // Status "0" gets the clickable selector background and selector text colours; status
            // "1" gets the non-clickable background and refuse colour.
            if (songs.get(position).getStatus().equals("0")) {
                holder.okView
                        .setBackgroundResource(R.drawable.song_request_selector);
                holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_2));
                ColorStateList colors = context.getResources()
                        .getColorStateList(
                                R.drawable.tv_white_toalph50_selector);
                holder.okView
                        .setTextColor(colors);
            } else if (songs.get(position).getStatus().equals("1")) {
                holder.okView
                        .setBackgroundResource(R.drawable.song_request_no_clik);
                holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_3));
                holder.okView.setTextColor(context.getResources().getColor(
                        R.color.song_refuse));
            }
            // The button stays enabled even for status "1"; onClick turns such taps into a toast
            // instead of a payment.
            holder.okView.setTag(songs.get(position));
            holder.okView.setOnClickListener(this);
            holder.okView.setEnabled(true);
        } else {
            holder.numberView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_4));
            holder.nameView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_5));
            holder.priceView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_6));
            holder.priceView.setTextColor(context.getResources().getColor(
                    R.color.btn_live_login));
            holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter_7));
            holder.okView.setBackgroundResource(android.R.color.transparent);
            holder.okView.setTextColor(context.getResources().getColor(
                    R.color.btn_live_login));
            // The header's button is disabled so its taps never reach onClick; song rows drawn
            // into a recycled header view re-enable it above.
            holder.okView.setEnabled(false);
        }
        return convertView;
    }

    public class SongStateViewHolder {
        public TextView numberView;
        public TextView nameView;
        public TextView priceView;
        public TextView okView;
    }

    @Override
    public void onClick(View v) {
        // Only the song button's id is handled; a null tag does nothing.
        int id = v.getId();

        switch (id) {
            case R.id.tv_song_ok:
                final SongBean song = (SongBean) v.getTag();
                if (song != null) {
                    // Logged-out users get a login toast and are sent to LoginActivity instead of
                    // paying.
                    if (AppPrefs.getInstance().isLogin()) {
                        if (song.getStatus().equals("1")) {
                            ToastUtil.showToast(context, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songstateadapter__1));
                        } else {
                            // getId and getPrice are parsed with Integer.valueOf, so both must be
                            // decimal integer strings within int range. The callback gets this
                            // adapter so it can use its context.
                            PayUtil.payForSong(context, Integer.valueOf(song.getId()), Integer.valueOf(song.getPrice()), new SongPayCallback(this));
                        }
                    } else {
                        ToastUtil.showToast(context, R.string.live_login_title);
                        ToastUtil.startActivity(context, LoginActivity.class, null);
                    }

                }
                break;
            default:
                break;
        }
    }
}
