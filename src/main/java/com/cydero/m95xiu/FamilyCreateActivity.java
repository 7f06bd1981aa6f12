/*
 * Lets the user fill in and submit a new family: each form row opens an editor, and the results
 * land in the row views that submit later reads. The name, badge, phone and QQ rows open dialogs,
 * the signature row goes through FamilySignatureActivity, and the icon row opens a photo sheet.
 * The icon flow runs camera or album, then a 144×144 crop, and saves the cropped bitmap to a file
 * whose path is kept in iconPath. submit checks name and badge, then posts every field plus the
 * optional image to /app/family/familyregister.php, and FamilyCreateResponseListener handles the
 * reply.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager.BytesParam;
import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.View.EditableDialog;
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.img.BitmapUtils;
import com.cydero.m95xiu.img.ImagePicker;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.DialogUtil;

import java.io.ByteArrayOutputStream;

public class FamilyCreateActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The row layouts are only tap targets; onClick tells them apart by view id.
	 */
	private RelativeLayout iconLayout, nameLayout, badgeLayout,
			signatureLayout, telLayout, qqLayout;
	private ImageView iconImage;
	/**
	 * nameText, badgeView, telText and qqText are package-private, unlike the other views, so
	 * classes in this package that are handed this activity can reach them; submit reads its
	 * values straight from these views.
	 */
	TextView nameText;
	FamilyMarkView badgeView;
	private ImageView badgeArrow;
	private TextView signatureText;
	TextView telText;
	TextView qqText;
	/**
	 * Path of the saved cropped icon, or empty when no icon is chosen; submit attaches an image
	 * only when it is non-empty.
	 */
	private String iconPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_family);
		TitleBar titleBar = new TitleBar(this);
		// Titles are looked up through LanguageUtil with the application context rather than plain
		// getString.
		titleBar.setTitles(LanguageUtil.getStringById(LokApp.getInstance()
				.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_1),
				LanguageUtil.getStringById(LokApp.getInstance()
						.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_2));

		titleBar.getRightView().setText(
				LanguageUtil.getStringById(LokApp.getInstance()
						.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_3));
		// Both title-bar views report to this activity's onClick, alongside the six form rows.
		titleBar.getRightView().setOnClickListener(this);
		titleBar.getLeftView().setOnClickListener(this);
		iconLayout = (RelativeLayout) findViewById(R.id.rl_family_icon);
		nameLayout = (RelativeLayout) findViewById(R.id.rl_family_name);
		badgeLayout = (RelativeLayout) findViewById(R.id.rl_family_badge);
		signatureLayout = (RelativeLayout) findViewById(R.id.rl_family_signature);
		telLayout = (RelativeLayout) findViewById(R.id.rl_family_tel);
		qqLayout = (RelativeLayout) findViewById(R.id.rl_family_qq);
		iconLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		badgeLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);

		iconImage = (ImageView) findViewById(R.id.iv_family_icon);
		nameText = (TextView) findViewById(R.id.tv_family_name);
		badgeView = (FamilyMarkView) findViewById(R.id.tv_family_badge);
		badgeArrow = (ImageView) findViewById(R.id.iv_family_badge_right);
		signatureText = (TextView) findViewById(R.id.tv_family_signature);
		telText = (TextView) findViewById(R.id.tv_family_tel);
		qqText = (TextView) findViewById(R.id.tv_family_qq);

		// The badge arrow is made visible here whatever the layout sets.
		badgeArrow.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored. The signature request code is checked before
		// the ImagePicker codes handled by the switch.
		if (resultCode == RESULT_OK && requestCode == 10155801) {
			// 签名
			String content = data.getStringExtra("content_public");
			// The signature screen replies under the same "content_public" key that onClick used
			// to send the current text.
			signatureText.setText(content);
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ImagePicker.REQUEST_CAMERA:
				// 完成拍摄
				if (ImagePicker.hasCaptureFile()) {
					// 截取照片
					ImagePicker.cropImage(this,
							Uri.fromFile(ImagePicker.getCaptureFile()), 144,
							144);
				} else {
					Toast.makeText(
							this,
							LanguageUtil.getStringById(LokApp.getInstance()
									.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__1),
							Toast.LENGTH_SHORT).show();
				}
				break;
			// Album picks go straight to the crop with the picked URI, at the same 144×144 size as
			// camera shots.
			case ImagePicker.REQUEST_ALBUM:
				// 从图库选取图片完成
				// 截取照片
				ImagePicker.cropImage(this, data.getData(), 144, 144);
				break;
			// The crop comes back as a Bitmap in the "data" extra; it is shown at once and saved
			// to the capture file's path, which becomes iconPath for submit.
			case ImagePicker.REQUEST_CROP:
				// 截取照片完成
				Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
				iconImage.setImageBitmap(bitmap);
				iconPath = ImagePicker.getCaptureFile().getAbsolutePath();
				BitmapUtils.saveBitmapToFile(bitmap, iconPath);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_tv:
			finish();
			break;
		case R.id.tv_send_dynamic:
			submit();
			break;

		case R.id.rl_family_icon:
			// Tapping the icon row drops any earlier choice first, so if the user then cancels,
			// submit sends no image.
			iconPath = "";
			ActionSheetDialog actionSheetDialog = new FamilyCreatePhotoDialog(
					this, this);
			actionSheetDialog
					.setItems(LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_4), LanguageUtil.getStringById(
							LokApp.getInstance().getApplicationContext(),
							R.string.cydero_m95xiu_familycreateactivity_5), LanguageUtil.getStringById(
							LokApp.getInstance().getApplicationContext(),
							R.string.cydero_m95xiu_familycreateactivity_6),
							R.drawable.ic_take_photo,
							R.drawable.ic_select_from_phone);
			actionSheetDialog.show();
			break;
		case R.id.rl_family_name:
			EditableDialog dialog1 = new FamilyNameInputDialog(this, this);
			dialog1.getTitleView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_7));
			dialog1.getContentInput().setHint(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_8));
			dialog1.getExplainView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__2));
			// The family name is limited to 7 characters.
			dialog1.getContentInput().setFilters(
					new InputFilter[] { new LengthFilter(7) });
			dialog1.show();
			break;
		case R.id.rl_family_badge:
			EditableDialog dialog2 = new FamilyNoticeInputDialog(this, this);
			dialog2.getTitleView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_9));
			dialog2.getContentInput().setHint(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_10));
			dialog2.getExplainView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__3));
			// The badge is limited to 2 characters.
			dialog2.getContentInput().setFilters(
					new InputFilter[] { new LengthFilter(2) });
			dialog2.show();
			break;
		case R.id.rl_family_signature:

			Intent intent = new Intent(this, FamilySignatureActivity.class);
			// The current signature, trimmed, is passed in so the editor starts from it; the reply
			// returns through onActivityResult under request code 10155801.
			String str = signatureText.getText().toString().trim();
			intent.putExtra("content_public", str);
			startActivityForResult(intent, 10155801);
			break;
		case R.id.rl_family_tel:
			EditableDialog dialog3 = new FamilyNameSetter(this, this);
			dialog3.getTitleView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_11));
			dialog3.getContentInput().setHint(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_12));
			dialog3.getExplainView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__4));
			// Phone entry uses a phone keypad, and the 11-character limit is given both through
			// setMaxLength and a LengthFilter.
			dialog3.getContentInput().setInputType(InputType.TYPE_CLASS_PHONE);
			dialog3.setMaxLength(11);
			dialog3.getContentInput().setFilters(
					new InputFilter[] { new LengthFilter(11) });
			dialog3.show();
			break;
		case R.id.rl_family_qq:
			EditableDialog dialog4 = new FamilyDescSetter(this, this);
			dialog4.getTitleView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__5));
			dialog4.getContentInput().setHint(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__6));
			dialog4.getExplainView().setText(
					LanguageUtil.getStringById(LokApp.getInstance()
							.getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__7));
			// QQ entry also uses the phone keypad, with a 10-character limit.
			dialog4.getContentInput().setInputType(InputType.TYPE_CLASS_PHONE);
			dialog4.getContentInput().setFilters(
					new InputFilter[] { new LengthFilter(10) });
			dialog4.show();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String name = nameText.getText().toString().trim();
		String badge = badgeView.getMarkName();
		String signature = signatureText.getText().toString().trim();
		String tel = telText.getText().toString().trim();
		String qq = qqText.getText().toString().trim();

		// The name must be non-empty after trimming. The badge must not be null, empty, a
		// full-width question mark, or the text of resource familycreateactivity_13. Failing
		// either shows a dialog and sends nothing.
		if (name == null || name.equals("") || badge == null
				|| badge.equals("") || badge.equals("？")
				|| badge.equals(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_13))) {
			AppNormalDialog dialog = new AppNormalDialog(this);
			dialog.getNormalTitleView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity_14));
			dialog.getExplainView().setText(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familycreateactivity__8));
			dialog.show();
			return;
		}

		RequestParams params = new RequestParams();
		// uid and session_id come from the stored user; signature, tel and qq are sent even when
		// empty.
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
		params.addParam("name", name);
		params.addParam("badge_name", badge);
		params.addParam("publish", signature);
		params.addParam("phone", tel);
		params.addParam("qq", qq);

		// If readCompressedImage returns null, the request still goes out, just without the
		// "image" part.
		if (iconPath != null && !iconPath.equals("")) {
			ByteArrayOutputStream baos = BitmapUtils.readCompressedImage(this,
					iconPath);
			if (baos != null) {
				// The upload name is the path from its last '/' onward, and it is sent with type
				// "image/jpg".
				String imageName = iconPath.substring(iconPath
						.lastIndexOf("/"));
				BytesParam bytesParam = new BytesParam(baos.toByteArray(),
						imageName, "image/jpg");
				params.addBytesParam("image", bytesParam);
			}
		}

		// The loading dialog goes up before the post starts. FamilyCreateResponseListener is given
		// this activity along with the reply.
		DialogUtil.showLoadingDialog(this, null, getString(R.string.requesting), false, null);
		ApiClient.postWithCommon("/app/family/familyregister.php", params,
				new FamilyCreateResponseListener(this));
	}

	@Override
	protected String getPageName() {
		return "创建帮会";
	}

}
