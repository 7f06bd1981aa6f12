/*
 * Shows a song request list in which position 0 is a header of localized column titles. Each later
 * position shows a song's number, name, requester nickname and status. The number shown is the
 * position itself, so the first song after the header reads 1. The bottom divider is made visible
 * only on the last row.
 */
package com.cydero.m95xiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.SongBean;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

public class SongRequestAdapter extends BaseAdapter {

    private Context context;
    private List<SongBean> songs;
    private SongRequestViewHolder holder;
    private LayoutInflater inflater;
    /**
     * Holds the status of the row being drawn; it is read only within the same getView call.
     */
    private String status;

    public SongRequestAdapter(Context context, List<SongBean> songs) {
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
            holder = new SongRequestViewHolder();
            convertView = inflater.inflate(R.layout.song_request_item, null);
            holder.numberView = (TextView) convertView
                    .findViewById(R.id.tv_request_song_number);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_request_song_name);
            // Max lines are set once at inflation because they are the same for every row.
            holder.nameView.setMaxLines(1);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.tv_request_song_price);
            holder.priceView.setMaxLines(1);
            holder.okView = (TextView) convertView
                    .findViewById(R.id.tv_request_song_ok);
            holder.bottomDivider = convertView
                    .findViewById(R.id.v_view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (SongRequestViewHolder) convertView.getTag();
        }
        // Position 0 is drawn as the header. All other positions come from the list entry at the
        // same index.
        if (position != 0) {
            holder.numberView.setText("" + position);
            holder.nameView.setText(songs.get(position).getSong_name());
            holder.priceView.setText(songs.get(position).getFollow_nick());
            holder.priceView.setTextColor(context.getResources().getColor(R.color.bg_tv_blue));
            status = songs.get(position).getStatus();
            // getStatus must be non-null. "2" gets blue text, "1" gets line-colour text, and any
            // other value takes the last branch with the main colour.
            if (status.equals("2")) {
                holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_1));
                holder.okView.setTextColor(context.getResources().getColor(R.color.bg_tv_blue));
            } else if (status.equals("1")) {
                holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_2));
                holder.okView.setTextColor(context.getResources().getColor(R.color.normal_line_color));
            } else {
                holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_3));
                holder.okView.setTextColor(context.getResources().getColor(com.cj.xinhai.show.pay.R.color.main_color));
            }
        } else {
            holder.numberView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_4));
            holder.nameView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_5));
            holder.priceView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_6));
            holder.priceView.setTextColor(context.getResources().getColor(
                    R.color.btn_live_login));
            holder.okView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_adapter_songrequsetadapter_7));
            // Only the header sets a background on okView.
            holder.okView.setBackgroundResource(R.color.song_item);
            holder.okView.setTextColor(context.getResources().getColor(
                    R.color.btn_live_login));
        }

        // Example: with four entries, positions 0 to 3 are drawn and only position 3 shows the
        // divider; with a single entry, the header row shows it.
        if (position == songs.size() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById.
     */
    public class SongRequestViewHolder {
        public TextView numberView;
        public TextView nameView;
        public TextView priceView;
        public TextView okView;
        private View bottomDivider;//底部分割线
    }

}
