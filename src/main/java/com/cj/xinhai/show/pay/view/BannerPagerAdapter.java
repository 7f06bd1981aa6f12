/*
 * Pager adapter that shows each banner entry as a full-size, centre-cropped image loaded with
 * Picasso and opens the entry's link in WebLoadActivity on tap. The list is held by reference, so
 * a caller that refills it and calls notifyDataSetChanged changes the pages without building a new
 * adapter. Each image carries its entry as a tag, which onClick reads back.
 */
package com.cj.xinhai.show.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cj.xinhai.show.pay.R;
import com.cj.xinhai.show.pay.activity.WebLoadActivity;
import com.cj.xinhai.show.pay.model.BannerBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private List<BannerBean> bannerBeans;
    private Context mContext;

    public BannerPagerAdapter(Context context,List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return bannerBeans == null ? 0 : bannerBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Uses the View-typed overload, so the container is cast to ViewPager when the page is added.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BannerBean bannerBean = null;
        // A position past the end of the list leaves bannerBean null, which falls through to the
        // default image with no click handler.
        try {
            bannerBean = bannerBeans.get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(bannerBean != null){
            imageView.setTag(bannerBeans.get(position));
            imageView.setOnClickListener(this);
            // The same default drawable covers both the loading state and a failed load.
            Picasso.with(mContext).load(bannerBean.getPic()).placeholder(R.drawable.banner_default).error(R.drawable.banner_default).into(imageView);
        }else {
            imageView.setImageResource(R.drawable.banner_default);
        }
        ((ViewPager) container).addView(imageView);
        return imageView;
    }

    @Override
    public void onClick(View view) {
        BannerBean bannerBean = (BannerBean) view.getTag();
        // Entries with no url ignore taps; otherwise the url is passed to WebLoadActivity under
        // the "web_url" key.
        if(bannerBean == null || TextUtils.isEmpty(bannerBean.getUrl())) return;
            Intent intent = new Intent(mContext, WebLoadActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", bannerBean.getUrl());
            intent.putExtras(bundle);
            mContext.startActivity(intent);

    }
}
