/*
 * Shows one full-size image on a pager page. newInstance puts the URL in the fragment arguments,
 * and onCreate reads it back. onActivityCreated finds the views and then starts the load, so the
 * views exist before loadImage touches them. ImageLoadCallback writes back into the
 * package-visible view fields to switch between the spinner, the image and the reload text.
 * Tapping the reload text repeats the same load.
 */
package com.cydero.m95xiu.img;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.fragment.BaseFragment;
import com.cydero.m95xiu.util.LanguageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BigImageFragment extends BaseFragment implements View.OnClickListener {
	ProgressBar progressBar;
	ScaleImageView bigImage;
	TextView reloadView;
	Bitmap bitmap;
	private String imageUrl;

	/**
	 * Passing the URL through the arguments bundle under "imgurl" lets the framework recreate the
	 * fragment with the same URL, and onCreate reads it back under that same key.
	 */
	public static BigImageFragment newInstance(String imageUrl) {
		final BigImageFragment f = new BigImageFragment();
		final Bundle arg = new Bundle();
		arg.putString("imgurl", imageUrl);
		f.setArguments(arg);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageUrl = getArguments().getString("imgurl");
	}
	
	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_bigimagefragment__1)+"-com.cydero.m95xiu.img.BigImageFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in rootView because onActivityCreated looks up all the child
		// views inside it.
		rootView = LayoutInflater.from(activity).inflate(R.layout.item_browser_big_img, null);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bigImage = (ScaleImageView) rootView.findViewById(R.id.iv_big);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb_img);
		reloadView = (TextView) rootView.findViewById(R.id.tv_reload);
		// The reload text starts hidden and only appears when ImageLoadCallback reports a failed
		// or cancelled load.
		reloadView.setVisibility(View.GONE);
		reloadView.setOnClickListener(this);
		loadImage(imageUrl);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			// A retry first returns the page to the loading state: reload text and image hidden,
			// spinner showing.
			reloadView.setVisibility(View.GONE);
			bigImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadImage(imageUrl);
			break;

		default:
			break;
		}

	}


	private void loadImage(String url) {
		bigImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// 需要加载图片
		if (url != null) {
			// The result arrives later in ImageLoadCallback, which holds this fragment. A null URL
			// starts no load and leaves the spinner showing.
			ImageLoader.getInstance().loadImage(url, new ImageLoadCallback(this));
		}

	}

}
