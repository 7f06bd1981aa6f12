/*
 * Lists recommended apps with an icon, description, size and download button, and starts downloads
 * through DownloadRecommdAppService. A tap reads the bean stored in the button's tag, sends it to
 * the service, marks it as downloading and adds it to pendingDownloads. A broadcast receiver is
 * registered when the first pending download begins. It gets completion broadcasts carrying the
 * bean, resets that bean's status and removes it from the pending set, unregistering once the set
 * is empty. getView draws each row from the bean's status, so status changes appear after
 * notifyDataSetChanged.
 */
package com.cydero.m95xiu.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.RecommdAppBean;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.server.DownloadRecommdAppService;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RecommdAppAdapter extends BaseAdapter implements OnClickListener {

    private Context context;

    private List<RecommdAppBean> appList;
    private RecommdAppViewHolder holder;

    /**
     * 存放未完成下载的集合
     */
    private Set<RecommdAppBean> pendingDownloads;
    /**
     * Names of apps treated as already downloaded. When set and non-empty, getView gives status 2
     * to any row whose app name equals one of them; matching uses String.equals, so case and
     * spacing must agree exactly.
     */
    ArrayList<String> downloadedAppNames;

    public RecommdAppAdapter(Context context, List<RecommdAppBean> list) {
        this.appList = list;
        this.context = context;
        // Starts empty; its emptiness is what tells startDownload whether a receiver must be
        // registered.
        pendingDownloads = new HashSet<RecommdAppBean>();
    }

    @Override
    public int getCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated once with their child views cached in a holder kept as the view's
        // tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new RecommdAppViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.recommd_app_item, null);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_app_name);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.iv_app_icon);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_app_content);
            holder.sizeView = (TextView) convertView
                    .findViewById(R.id.tv_app_size);
            holder.downloadView = (TextView) convertView
                    .findViewById(R.id.tv_app_download);
            convertView.setTag(holder);
        } else {
            holder = (RecommdAppViewHolder) convertView.getTag();
        }
        RecommdAppBean bean = appList.get(position);
        if (bean != null) {
            holder.nameView.setText(bean.getRecAppName());
            ImageLoadHelper.displayImage(bean.getRecAppImageUrl(),
                    holder.iconView, R.drawable.img_user_icon);
            holder.contentView.setText(bean.getRecAppDecri());
            holder.sizeView.setText(bean.getRecAppSize());
            // This check writes status 2 into the bean itself, so the row keeps the downloaded
            // state even if the name list later changes.
            if (downloadedAppNames != null && downloadedAppNames.size() > 0) {
                for (String s : downloadedAppNames) {
                    if (s.equals(bean.getRecAppName())) {
                        bean.setDownloadStatus(2);

                    }
                }
            }

            // Status 1 (downloading) and 2 (downloaded) get a gray, disabled button. Status 0 and
            // any other value fall to default, which shows the enabled download button with its
            // icon. Example: after a completion broadcast the receiver sets 0, so the row shows
            // the enabled button again.
            switch (bean.getDownloadStatus()) {
                default:
                    holder.downloadView
                            .setText(LanguageUtil
                                    .getStringById(
                                            LokApp.getInstance().getApplicationContext(),
                                            R.string.m95xiu_adapter_recommdappadapter_3));
                    holder.downloadView.setTextColor(context.getResources()
                            .getColor(com.cj.xinhai.show.pay.R.color.main_color));
                    holder.downloadView.setBackgroundDrawable(context
                            .getResources().getDrawable(
                                    R.drawable.bg_main_color_empty));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(R.drawable.download_recommd_app_selector);
                    // Bounds are set to the intrinsic size because setCompoundDrawables draws
                    // nothing for a drawable without bounds.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight());
                    holder.downloadView.setCompoundDrawables(drawable, null,
                            null, null);
                    // Re-enabling is needed because a recycled row may come from a disabled status
                    // 1 or 2 row.
                    holder.downloadView.setEnabled(true);
                    break;
                case 1:
                    holder.downloadView
                            .setText(LanguageUtil
                                    .getStringById(
                                            LokApp.getInstance().getApplicationContext(),
                                            R.string.m95xiu_adapter_recommdappadapter_1));
                    holder.downloadView.setBackgroundResource(context
                            .getResources().getColor(R.color.transparent));
                    holder.downloadView.setTextColor(context.getResources()
                            .getColor(R.color.gray_1));
                    holder.downloadView.setCompoundDrawables(null, null, null,
                            null);
                    holder.downloadView.setEnabled(false);
                    break;
                case 2:
                    holder.downloadView
                            .setText(LanguageUtil
                                    .getStringById(
                                            LokApp.getInstance().getApplicationContext(),
                                            R.string.m95xiu_adapter_recommdappadapter_2));
                    holder.downloadView.setBackgroundResource(context
                            .getResources().getColor(R.color.transparent));
                    holder.downloadView.setTextColor(context.getResources()
                            .getColor(R.color.gray_1));
                    holder.downloadView.setCompoundDrawables(null, null, null,
                            null);
                    holder.downloadView.setEnabled(false);
                    break;
            }

            // The bean is stored as the button's tag so onClick knows which app was tapped without
            // tracking positions; this adapter is the click listener for every row.
            holder.downloadView.setTag(bean);
            holder.downloadView.setOnClickListener(this);
        }

        return convertView;
    }

    private class RecommdAppViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private TextView contentView;//描述
        private TextView sizeView;
        private TextView downloadView;
    }

    @Override
    public void onClick(View v) {
        // Only the download button's id is handled. A null tag shows a toast instead of starting a
        // download.
        switch (v.getId()) {
            case R.id.tv_app_download:
                RecommdAppBean bean = (RecommdAppBean) v.getTag();
                if (bean != null) {
                    startDownload(bean);
                } else {
                    ToastUtil
                            .showToast(context,
                                    LanguageUtil
                                            .getStringById(
                                                    LokApp.getInstance().getApplicationContext(),
                                                    R.string.m95xiu_adapter_recommdappadapter_4));
                }
                break;
        }
    }

    /**
     * 开始下载
     */
    private void startDownload(RecommdAppBean bean) {
        // This toast appears before the bean is checked, so a bean without a name or URL shows it
        // and then the toast in the else branch.
        Toast.makeText(context,
                LanguageUtil
                        .getStringById(
                                LokApp.getInstance().getApplicationContext(),
                                R.string.m95xiu_adapter_recommdappadapter_5),
                Toast.LENGTH_SHORT).show();
        // Both the app name and the download URL must be non-null and non-empty; otherwise nothing
        // is started and no status or pending state changes.
        if (bean.getRecAppName() != null && !bean.getRecAppName().equals("")
                && bean.getRecAppDownloadUrl() != null
                && !bean.getRecAppDownloadUrl().equals("")) {
            Intent intent = new Intent(context, DownloadRecommdAppService.class);
            // The bean goes to the service under "download_bean", the same key the receiver reads
            // back with getSerializable.
            intent.putExtra("download_bean", bean);
            context.startService(intent);
            updateDownloadStatus(bean, true);// 更新下载状态
            // A single receiver is registered while any download is pending; it handles the
            // completion broadcast for every pending download.
            if (pendingDownloads.isEmpty()) {
                // Example: starting A registers a receiver and leaves {A}. Starting B while A is
                // pending registers nothing and leaves {A, B}. The broadcast for A leaves {B}, and
                // the one for B empties the set and unregisters.
                DownloadCompleteReceiver receiver = new DownloadCompleteReceiver();
                IntentFilter filter = new IntentFilter();
                // Only broadcasts with this action reach onReceive.
                filter.addAction("com.cydero.m95xiu.server.downloadCompleteReceiver");
                context.registerReceiver(receiver, filter);
            }
            // The bean is added after the isEmpty check, so that check sees the state before this
            // download; a HashSet keeps one entry per equal bean.
            pendingDownloads.add(bean);
        } else {
            ToastUtil.showToast(context,
                    LanguageUtil
                            .getStringById(
                                    LokApp.getInstance().getApplicationContext(),
                                    R.string.m95xiu_adapter_recommdappadapter_6));
        }
    }

    /**
     * 更新下载状态
     */
    private void updateDownloadStatus(RecommdAppBean downloadBean,
                                      boolean downloading) {
        // Scans all of appList and updates every entry whose getRecAppID matches by ==, calling
        // notifyDataSetChanged once per match. A null bean only shows a toast.
        if (downloadBean != null) {
            for (RecommdAppBean bean : appList) {
                if (downloadBean.getRecAppID() == bean.getRecAppID()) {
                    // indexOf finds the first element equal to bean, and set writes the same
                    // object back there. set is not a structural change, so the enhanced for loop
                    // over appList keeps going.
                    int idx = appList.indexOf(bean);
                    if (downloading) {//下载中
                        bean.setDownloadStatus(1);
                    } else {
                        bean.setDownloadStatus(0);
                    }
                    appList.set(idx, bean);
                    notifyDataSetChanged();
                }
            }
        } else {
            ToastUtil.showToast(context,
                    LanguageUtil
                            .getStringById(
                                    LokApp.getInstance().getApplicationContext(),
                                    R.string.m95xiu_adapter_recommdappadapter_7));
        }
    }

    /**
     * Handles completion broadcasts for all of this adapter's pending downloads; startDownload
     * registers a new instance only when the pending set is empty.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                // The extras must carry the bean under "download_bean". Matching below uses
                // getRecAppID rather than the set's own equality.
                RecommdAppBean downloadBean = (RecommdAppBean) bundle
                        .getSerializable("download_bean");
                updateDownloadStatus(downloadBean, false);// 下载成功-更新
                if (pendingDownloads != null && downloadBean != null) {
                    // Iterator.remove lets entries be dropped during iteration without a
                    // ConcurrentModificationException; every pending entry with the same ID is
                    // removed.
                    Iterator<RecommdAppBean> it = pendingDownloads.iterator();
                    while (it.hasNext()) {
                        if (it.next().getRecAppID() == downloadBean.getRecAppID()) {
                            it.remove();
                        }
                    }
                    // Unregisters through the Context given to onReceive once no download is
                    // pending; the next startDownload then registers a new receiver.
                    if (pendingDownloads.size() == 0) {
                        context.unregisterReceiver(this);
                        pendingDownloads.clear();
                    }
                }
            }

        }

    }
}
