package com.cydero.m95xiu.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.VipBena;
import com.cydero.m95xiu.util.LanguageUtil;

import java.util.List;

/**
 * Dialog with a title and a list of VIP offers above a cancel button.
 * A tap on a choice goes to the listener the caller gives.
 */
public class ListDialog extends Dialog implements View.OnClickListener {
    private List items;

    public ListDialog(Context context, String title, List items, AdapterView.OnItemClickListener listener) {
        super(context, R.style.DialogTheme);
        this.items = items;
        setContentView(R.layout.dialog_list);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener(listener);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onCancelClick(v);
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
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
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_dialog, parent, false);
            }
            VipBena vip = (VipBena) items.get(position);
            String text = String.format(LanguageUtil.getStringById(getContext(), R.string.list_dialog_vip_item),
                    vip.getVipMonth(), vip.getVipPrice());
            ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(text);
            return convertView;
        }
    }
}
