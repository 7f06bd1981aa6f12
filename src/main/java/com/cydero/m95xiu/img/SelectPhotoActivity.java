/*
 * Lets the user pick photos from a grid of device images and returns the picked paths to the
 * caller. Paths already chosen arrive under "return_img_urls". The grid adapter shares the
 * allPhotos and selectedPhotos lists, and MediaLoader scans images with SelectPhotoCallback while
 * the progress bar spins. onImageSelected toggles a path in and out of the selection. finish is
 * overridden so any call to it sends selectedPhotos back under the same key. capturePath is made
 * at startup and given to the adapter; a successful activity result adds it to the selection.
 */
package com.cydero.m95xiu.img;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.ImagePickerAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * GridView显示包括拍照和系统图片
 * 
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener , ImagePickerAdapter.OnImageSelectedListener {

	ImagePickerAdapter photoAdapter;
	ProgressBar progressBar;
	List<String> allPhotos;
	// 已选中的图片
	private List<String> selectedPhotos;
	private String capturePath = "";

	private GridView grid;
	private TextView countView;
	private TextView fileView;
	private TextView selectButton;
	private Handler handler;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		selectedPhotos = new ArrayList<String>();
		ArrayList<String> returnImgUrls = getIntent().getStringArrayListExtra("return_img_urls");
		// The incoming paths are copied into a fresh list, which the adapter, onImageSelected and
		// finish all share.
		if (returnImgUrls != null && returnImgUrls.size() > 0) {
			selectedPhotos.addAll(returnImgUrls);
		}

		setContentView(R.layout.activity_img_gridview);

		initViews();
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_selectphotoactivity_1)+"-com.cydero.m95xiu.img.SelectPhotoActivity";
	}

	/**
	 * 将数据放在return_img_urls
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		// The cast holds because selectedPhotos is created as an ArrayList in onCreate.
		intent.putStringArrayListExtra("return_img_urls", (ArrayList<String>) selectedPhotos);
		setResult(RESULT_OK, intent);
		// Drops anything still queued on the handler. The null check lets finish run more than
		// once without failing.
		if(handler != null){
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.finish();
	}

	private void initViews() {
		allPhotos = new ArrayList<String>();
		handler = new Handler();
		// The path is built from the current time at startup, so each opening of the screen gets a
		// new file name in the image cache directory.
		capturePath = LocalImageCache.getImageCacheDir() + File.separator
				+ createFileName();

		grid = (GridView) findViewById(R.id.gv_imgs);
		progressBar = (ProgressBar) findViewById(R.id.pg_bar);
		TitleBar titleBar = new TitleBar(this);	
		titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_selectphotoactivity_2), LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_selectphotoactivity_3));
		selectButton = titleBar.getLeftView();
		countView = titleBar.getRightView();
		
		selectButton.setOnClickListener(this);
		countView.setOnClickListener(this);
		
		fileView = (TextView) findViewById(R.id.tv_file);

		countView.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		fileView.setOnClickListener(this);

		photoAdapter = new ImagePickerAdapter(SelectPhotoActivity.this,
				allPhotos, selectedPhotos);
		photoAdapter.setOnImageSelectedListener(this);
		// The adapter receives capturePath as its label.
		photoAdapter.setLabel(capturePath);
		grid.setAdapter(photoAdapter);
		progressBar.setIndeterminate(true);
		progressBar.setVisibility(View.VISIBLE);
		MediaLoader.scanImages(SelectPhotoActivity.this, new SelectPhotoCallback(this));
		// The label shows the prefix text plus the selection size over 3. For example, two
		// preselected paths show "2/3". onImageSelected adds paths without checking this number.
		countView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_selectphotoactivity_4)+selectedPhotos.size() + "/3");
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result, whatever the request code, adds capturePath to the selection and closes
		// the screen through the overridden finish.
		if (resultCode == RESULT_OK) {
			selectedPhotos.add(capturePath.toString());
			finish();
		}
	}

	private String createFileName() {
		return "custom" + System.currentTimeMillis() + ".png";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_tv:
			 finish();
			 break;
		case R.id.tv_send_dynamic:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onImageSelected(String path) {
		// Tapping a path toggles it: a second tap on the same path removes it, so a path is never
		// added twice here.
		if (selectedPhotos.contains(path)) {
			selectedPhotos.remove(path);
		} else {
			selectedPhotos.add(path);
		}
		// The adapter holds the same selectedPhotos list, so refreshing it redraws the selection
		// marks. The label is then rebuilt with the new count.
		photoAdapter.notifyDataSetChanged();
		countView.setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_selectphotoactivity_5)+selectedPhotos.size() + "/3");
	}

}
