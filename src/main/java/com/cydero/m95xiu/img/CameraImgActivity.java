/*
 * Takes a photo with the system camera into a new file in the image cache directory and returns
 * that file's path under "return_file_path". launchCamera creates the directory and an empty file,
 * records filePath, and starts the capture with request code 1000. onActivityResult returns the
 * path when the capture succeeds and otherwise closes without a result. filePath survives
 * recreation through the saved state, so the result still names the file that was written. The
 * back button deletes the current file and retakes; the next button returns the path.
 */
package com.cydero.m95xiu.img;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;

import java.io.File;
import java.io.IOException;

public class CameraImgActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private Button nextButton;
	private ImageView preview;
	private String filePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_img_camera);
		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		preview = (ImageView) findViewById(R.id.iv_camera);
		// Only a fresh start opens the camera. A recreated activity restores filePath instead, so
		// no second capture is started.
		if (savedInstanceState == null) {
			launchCamera();
		} else {
			filePath = savedInstanceState.getString("file_path", "");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("file_path", filePath);
	}

	@Override
	protected String getPageName() {
		return LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_img_cameraimgactivity_1)+"-com.cydero.m95xiu.img.CameraImgActivity";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code or request code closes the screen without setting a result.
		if(RESULT_OK == resultCode && requestCode == 1000){
			Intent result = new Intent();
			result.putExtra("return_file_path", filePath);
			setResult(RESULT_OK, result);
			finish();
		}else{
			finish();
		}
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// 删除文图片
			deleteFile();
			// A retake writes to a new timestamped file, so the previous file is deleted first.
			launchCamera();
			break;
		case R.id.btn_next:
			// 返回拍照文件路径
			Intent intent = new Intent();
			intent.putExtra("return_file_path", filePath);
			setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}

	}

	private String createFileName() {
		// The name is built from the current time in milliseconds, for example
		// "custom1700000000000.png".
		return "custom" + System.currentTimeMillis() + ".png";
	}

	private String getDirectory() {
		return LocalImageCache.getImageCacheDir() + File.separator;
	}

	private void deleteFile() {
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			file.delete();
		}
	}

	private void launchCamera() {
		String directory = getDirectory();
		String fileName = createFileName();
		File dir = new File(directory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The directory is created first so that createNewFile has a place to write the empty
		// file.
		File imgFile = new File(directory + fileName);
		// 创建文件
		if (!imgFile.exists()) {
			try {
				imgFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		// filePath is set before the camera starts, so it names the same file that the camera
		// writes to through EXTRA_OUTPUT.
		filePath = directory + fileName;
		Intent intent= new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
		// The request code 1000 must match the check in onActivityResult.
		startActivityForResult(intent, 1000);
	}
}
