/*
 * Lets a family member edit the family's icon, name and description, starting from the family
 * stored in AppPrefs. A new icon goes camera or album, then crop, then onActivityResult, which
 * saves the cropped bitmap to the picker's photo file and keeps its path in iconPath. The
 * description is edited in FamilySignatureActivity and comes back under the "content_public"
 * extra. A click on the view with id tv_send_dynamic sends icon and description together in
 * submitFamilyInfo. A name change goes by itself through requestRename, which first checks the
 * uCoin balance. Each request opens a loading dialog first and hands this activity to its result
 * listener.
 */
package com.cydero.m95xiu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager.BytesParam;
import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.View.EditableDialog;
import com.cydero.m95xiu.View.FamilyMarkView;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.img.BitmapUtils;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.img.ImagePicker;
import com.cydero.m95xiu.live.chatmessage.PayUtil;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.ApplicationUtil;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.HttpUtil;
import com.cydero.m95xiu.util.ResourceUtil;

import java.io.ByteArrayOutputStream;

public class FamilyAlterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView familyIconView;

    private RelativeLayout familyIconLayout;

    private RelativeLayout familyNameLayout;

    TextView familyNameView;

    private FamilyMarkView familyBadgeView;

    private ImageView familyBadgeRightView;

    private RelativeLayout familySignatureLayout;

    private TextView familySignatureView;

    private LinearLayout qqTelLayout;

    /**
     * Holds the path of the cropped icon saved in onActivityResult, and an empty value means there
     * is no new icon. submitFamilyInfo attaches an image only when this is non-empty. It is
     * cleared on every tap of the icon row, so a cancelled pick leaves nothing to upload even if
     * an earlier crop was saved.
     */
    private String iconPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step reads the user's family without a null check, so the screen closes
        // before building its views when the user has none.
        if (AppPrefs.getInstance().getUser().getUserFamily() == null) {
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_creat_family);
        TitleBar titleBar = new TitleBar(this);
        titleBar.initTitle(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_2), ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_3));
        titleBar.getRightView().setText(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_4));
        titleBar.getRightView().setOnClickListener(this);

        familyIconLayout = (RelativeLayout) findViewById(R.id.rl_family_icon);
        familyNameLayout = (RelativeLayout) findViewById(R.id.rl_family_name);
        familySignatureLayout = (RelativeLayout) findViewById(R.id.rl_family_signature);
        qqTelLayout = (LinearLayout) findViewById(R.id.ll_qq_tel);
        // The ll_qq_tel row of this layout is hidden and is never filled on this screen.
        qqTelLayout.setVisibility(View.GONE);

        familyIconLayout.setOnClickListener(this);
        familyNameLayout.setOnClickListener(this);
        familySignatureLayout.setOnClickListener(this);

        familyIconView = (ImageView) findViewById(R.id.iv_family_icon);
        familyNameView = (TextView) findViewById(R.id.tv_family_name);
        familyBadgeView = (FamilyMarkView) findViewById(R.id.tv_family_badge);
        familyBadgeRightView = (ImageView) findViewById(R.id.iv_family_badge_right);
        familySignatureView = (TextView) findViewById(R.id.tv_family_signature);
        // INVISIBLE rather than GONE keeps the arrow's space in the row, and the badge row gets no
        // click listener here.
        familyBadgeRightView.setVisibility(View.INVISIBLE);
        // This is the same family that onCreate checked for null. Fields are filled from the
        // stored copy in AppPrefs, with no server fetch.
        FamilyBean familyBean = AppPrefs.getInstance().getUser().getUserFamily();
        familyNameView.setText(familyBean.getFamilyName());
        familySignatureView.setText(familyBean.getDescription());
        familyBadgeView.setMark(familyBean.getFamilyLevel(), familyBean.getBadgeName());
        // family_create_icon is passed to displayImage as the fallback drawable for the family
        // image URL.
        ImageLoadHelper.displayImage(familyBean.getFamilyUrl(), familyIconView, R.drawable.family_create_icon);
    }

    @Override
    protected String getPageName() {
        return ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_1) + "-com.cydero.m95xiu.FamilyAlterActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10015641 is the request code onClick uses to launch FamilySignatureActivity, so this
        // branch handles an edited description. It is tested before the picker request codes.
        if (resultCode == RESULT_OK && requestCode == 10015641) {
            if (data != null) {
                String desc = "";
                try {
                    desc = data.getStringExtra("content_public");
                } catch (Exception e) {
                    // fall back to an empty description
                }
                // Only the view changes here. submitFamilyInfo later compares this text with the
                // stored description to decide whether to send it.
                familySignatureView.setText(desc);
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImagePicker.REQUEST_CAMERA:
                    // A camera result counts only once the photo file is ready, and then it goes
                    // to a 144 x 144 crop. Otherwise a toast is shown and iconPath stays empty.
                    if (ImagePicker.isPhotoFileReady()) {
                        ImagePicker.startCrop(this, Uri.fromFile(ImagePicker.getPhotoFile()), 144, 144);
                    } else {
                        Toast.makeText(this, ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__1),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ImagePicker.REQUEST_ALBUM:
                    // The album result carries the picked image's URI in data, which goes straight
                    // to the same 144 x 144 crop.
                    ImagePicker.startCrop(this, data.getData(), 144, 144);
                    break;
                case ImagePicker.REQUEST_CROP:
                    // The crop returns its bitmap in the "data" extra. It is shown at once and
                    // written to the picker's photo file, and that path then marks an icon upload
                    // as pending.
                    Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                    familyIconView.setImageBitmap(bitmap);
                    iconPath = ImagePicker.getPhotoFile().getAbsolutePath();
                    BitmapUtils.saveBitmapToFile(bitmap, iconPath);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the three rows and the submit view, chosen by view id; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.rl_family_icon:
                // This drops any earlier crop before the picker dialog opens. A new path is
                // recorded only when REQUEST_CROP returns RESULT_OK.
                iconPath = "";
                ActionSheetDialog dialog = new FamilyAlterPhotoDialog(this, this);
                dialog.setItems(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_5), ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_6), ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_7),
                        R.drawable.ic_take_photo,
                        R.drawable.ic_select_from_phone);
                dialog.show();
                break;
            case R.id.rl_family_name:
                EditableDialog dialog1 = new FamilyAlterSaveDialog(this, this);
                dialog1.getTitleView().setText(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_8));
                dialog1.getContentInput().setHint(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_9));
                dialog1.getExplainView().setText(ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__2));
                // The name input is capped at 7 characters by a LengthFilter.
                dialog1.getContentInput().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                dialog1.show();
                break;
            case R.id.rl_family_signature:
                Intent intent = new Intent(this, FamilySignatureActivity.class);
                // The current description is sent under the same key that onActivityResult reads
                // the edited text from.
                intent.putExtra("content_public", familySignatureView.getText().toString().trim());
                startActivityForResult(intent, 10015641);
                break;
            case R.id.tv_send_dynamic:
                submitFamilyInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The balance is checked before the name. Below 3000 uCoin it shows a toast and opens payment,
     * and no request is sent, so the user has to try again afterwards. With enough coins, a null
     * name or one equal to the stored name only shows a toast. Any other name opens the loading
     * dialog and sends the request. Example: a balance of 2999 always goes to payment, even for an
     * unchanged name.
     */
    final void requestRename(String name) {
        if (AppPrefs.getInstance().getUser().getuCoin() < 3000) {
            ApplicationUtil.showToast(this, ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__3));
            PayUtil.startPay(this, new FamilyAlterNoOpCallback(this));
        } else {
            String oldName = AppPrefs.getInstance().getUser().getUserFamily().getFamilyName();
            if (name == null || name.equals(oldName)) {
                ApplicationUtil.showToast(this, ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity_10));
            } else {
                DialogUtil.showLoadingDialog(this, null, getString(R.string.requesting), false, null);
                sendRenameRequest(name);
            }
        }
    }

    private void sendRenameRequest(final String name) {
        // This sends the same uid, session_id and family_id as every family request here, plus the
        // new name. The listener also gets the name.
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", AppPrefs.getInstance().getUser().getUserFamily().getId());
        params.addParam("name", name);

        Log.i("--dev", ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__4));
        HttpUtil.sendRequest("/app/family/familyname_edit.php", params, new FamilyAlterResultListener(this, name));
    }

    /**
     * Sends one request that carries only what changed. publish is added when the trimmed
     * description differs from the stored one, and image when a crop path is pending and readable.
     * With neither change it still sends the identity params. Example: unchanged text and an empty
     * iconPath send just uid, session_id and family_id.
     */
    private void submitFamilyInfo() {
        RequestParams params = new RequestParams();
        params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
        params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
        params.addParam("family_id", AppPrefs.getInstance().getUser().getUserFamily().getId());
        String sign = familySignatureView.getText().toString().trim();
        if (sign != null && !sign.equals(AppPrefs.getInstance().getUser().getUserFamily().getDescription())) {
            params.addParam("publish", sign);
        }
        if (iconPath != null && !iconPath.equals("")) {
            // The saved crop is read back compressed. If that gives null, the image is left out
            // and the rest is still sent.
            ByteArrayOutputStream baos = BitmapUtils.readCompressedImage(this, iconPath);
            if (baos != null) {
                // The upload file name is cut from iconPath starting at its last "/".
                String img_name = iconPath.substring(iconPath.lastIndexOf("/"));
                params.addBytesParam("image", new BytesParam(baos.toByteArray(), img_name, "image/jpg"));
            }
        }
        DialogUtil.showLoadingDialog(this, null, getString(R.string.requesting), false, null);
        Log.i("--dev", ResourceUtil.getString(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familyalteractivity__6));
        HttpUtil.sendRequest("/app/family/familygangeditinfo.php", params, new FamilyCreateResultListener(this));
    }
}
