/*
 * Screen for editing the logged-in user's profile. Avatar, gender, QQ and phone are edited here
 * and sent in one request, while nickname, signature and phone binding open other screens.
 * initView wires the views, and fillUserInfo copies the cached AppPrefs user into them on every
 * onResume. Edits stay in fields such as gender and avatarUrl until submitUserInfo posts them with
 * UserInfoSaveCallback. Leaving goes through confirmExit, which finishes or shows
 * UserInfoSaveDialog. A new avatar flows from onClick through ImagePicker's camera or album and
 * crop results in onActivityResult to setAvatar.
 */
package com.cydero.m95xiu.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.lib.app.http.HttpManager.BytesParam;
import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.BaseActivity;
import com.cydero.m95xiu.View.CustomEditText;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.img.BitmapUtils;
import com.cydero.m95xiu.img.ImageLoadHelper;
import com.cydero.m95xiu.img.ImagePicker;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;
import com.cydero.m95xiu.util.ValidateUtil;

import java.io.ByteArrayOutputStream;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout modifyAvatarLayout;
    private RelativeLayout modifyNickNameLayout;
    private RelativeLayout signatureLayout;
    private TextView accountView;
    private TextView signatureView;
    private TextView maleView;
    private TextView femaleView;
    /**
     * When true, confirmExit finishes at once without comparing fields or asking to save.
     */
    boolean skipConfirm;
    /**
     * Path of the newly cropped avatar file. An empty value means no new avatar, which both
     * confirmExit and submitUserInfo rely on.
     */
    private String avatarUrl = "";
    TextView nicknameView;
    TextView bindView;
    CustomEditText phoneEdit;
    private CustomEditText qqEdit;
    /**
     * Current gender choice, 1 for male and 2 for female. It is sent on submit but only compared
     * with the cached sex before that.
     */
    int gender;
    private ImageView avatarView;
    private boolean pendingFlag=false;
    /**
     * False until the first fillUserInfo. After that, refills keep the gender, QQ and unbound
     * phone the user has already changed.
     */
    private boolean filled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected String getPageName() {
        return LanguageUtil.getStringById(LokApp
                .getInstance()
                .getApplicationContext(), R.string.m95xiu_login_userinfoactivity_1)
                + "-com.cydero.m95xiu.login.UserInfoActivity";
    }

    private void initView() {
        setContentView(R.layout.activity_user_info);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackAndTitle(LanguageUtil.getStringById(this, R.string.user_info_return), LanguageUtil.getStringById(this, R.string.user_info_title));
        titleBar.getRightView().setText(LanguageUtil.getStringById(this, R.string.user_info_save));
        titleBar.getRightView().setOnClickListener(this);
        titleBar.getBackView().setOnClickListener(this);
        modifyAvatarLayout = (RelativeLayout) findViewById(R.id.rl_modify_avatar);
        modifyNickNameLayout = (RelativeLayout) findViewById(R.id.rl_modify_nick_name);
        signatureLayout = (RelativeLayout) findViewById(R.id.rl_signature);
        avatarView = (ImageView) findViewById(R.id.iv_user_head);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        accountView = (TextView) findViewById(R.id.tv_account);
        bindView = (TextView) findViewById(R.id.tv_bind);
        signatureView = (TextView) findViewById(R.id.tv_signature);
        qqEdit = (CustomEditText) findViewById(R.id.edt_qq);
        phoneEdit = (CustomEditText) findViewById(R.id.edt_pbone);
        maleView = (TextView) findViewById(R.id.tv_male);
        femaleView = (TextView) findViewById(R.id.tv_female);
        qqEdit.getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        qqEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        qqEdit.getEditText().setPadding(0, 27, 0, 27);
        phoneEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEdit.getEditText().setBackgroundColor(getResources().getColor(R.color.transparent));
        phoneEdit.getEditText().setPadding(0, 27, 0, 27);

        modifyAvatarLayout.setOnClickListener(this);
        modifyNickNameLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        // The avatar is loaded once here rather than in fillUserInfo, so returning to the screen
        // does not overwrite a newly picked bitmap.
        ImageLoadHelper.displayImage(AppPrefs.getInstance().getUser().getuAvatarUrl(), avatarView, R.drawable.img_user_icon);
    }

    @Override
    protected void onResume() {
        // fillUserInfo runs on every resume, so changes made on the nickname, signature or bind
        // screens show up when the user comes back.
        fillUserInfo();
        super.onResume();
        // A bound phone cannot be edited and its clear icon is hidden. An unbound phone is
        // editable.
        if (AppPrefs.getInstance().getUser().getuIsBindPhone()){
            phoneEdit.getEditText().setEnabled(false);
            phoneEdit.getIvClean().setVisibility(View.GONE);
        }else {
            phoneEdit.getEditText().setEnabled(true);
        }
    }

    /**
     * Copies the cached user into the views; gender, QQ and an unbound phone are taken from the
     * cache only on the first fill, so unsaved choices are kept.
     */
    private void fillUserInfo() {
        User user = AppPrefs.getInstance().getUser();
        nicknameView.setText(user.getuNickName());
        accountView.setText(user.getuName());
        signatureView.setText(user.getuSignature());
        // On the first fill the cached sex decides and later the current choice decides. Any value
        // other than 1 shows female and sets gender to 2; for example, a cached sex of 0 yields
        // gender 2.
        if (filled ? gender == 1 : user.getuSex() == 1) {
            maleView.setTextColor(getResources().getColor(R.color.red));
            femaleView.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
            gender=1;
        } else {
            maleView.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
            femaleView.setTextColor(getResources().getColor(R.color.red));
           gender=2;
        }
        // The cached QQ is written only on the first fill. Later fills just reset the hint and
        // leave typed text in place.
        if(!filled&&user.getuQQ()!=null&&!user.getuQQ().equals("")){
            qqEdit.getEditText().setText(user.getuQQ());
            qqEdit.getEditText().setSelection(qqEdit.getEditText().getText().length());
        }else {
            qqEdit.getEditText().setHint(LanguageUtil.getStringById(this, R.string.user_info_input_qq_hint));
        }
        if(user.getuPhone()!=null&&!user.getuPhone().equals("")){
            // An unbound phone is taken from the cache only on the first fill, but a bound one
            // always overwrites the field. That shows a number bound on another screen.
            if (!filled || user.getuIsBindPhone()) {
                phoneEdit.getEditText().setText(user.getuPhone());
                phoneEdit.getEditText().setSelection(phoneEdit.getEditText().getText().length());
            }
            // Register types 2, 3 and 5 hide the bind button, the same rule PhoneInputWatcher
            // applies while typing.
            if (user.getuRegisterType()==3||user.getuRegisterType()==5||user.getuRegisterType()==2){
                bindView.setVisibility(View.GONE);
            }else {
                bindView.setVisibility(View.VISIBLE);
                if (user.getuIsBindPhone()){
                    bindView.setText(LanguageUtil.getStringById(this, R.string.user_info_rebind_phone));
                }else {
                    bindView.setText(LanguageUtil.getStringById(this, R.string.user_info_bind_phone));
                }
            }
        }else {
            phoneEdit.getEditText().setHint(LanguageUtil.getStringById(this, R.string.user_info_input_phone_hint));
        }

        // The watcher updates bindView as the phone text changes, using the same register-type and
        // bind-flag rules as above.
        phoneEdit.getEditText().addTextChangedListener(new PhoneInputWatcher(this));
        filled = true;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored. Each successful step feeds the next: camera or
        // album leads to a 144x144 crop, and the crop result leads to setAvatar.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImagePicker.REQUEST_CAMERA:
                    // 判断存储卡是否可以用，可用进行存储
                    if (ImagePicker.isSdCardAvailable()) {

                        ImagePicker.cropImage(this, Uri.fromFile(ImagePicker.getTempAvatarFile()), 144, 144);
                    } else {

                        Toast.makeText(UserInfoActivity.this, LanguageUtil.getStringById(this, R.string.user_info_no_sd_card_tips), Toast.LENGTH_SHORT)
                                .show();
                    }

                    break;
                case ImagePicker.REQUEST_ALBUM:
                    // The album result supplies the picked image's Uri in data, while the camera
                    // writes to the shared temp avatar file instead.
                    ImagePicker.cropImage(this, data.getData(), 144, 144);
                    break;
                case ImagePicker.REQUEST_CROP:
                    // The crop activity returns the cropped bitmap in the "data" extra.
                    setAvatar((Bitmap) data.getParcelableExtra("data"));
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // confirmExit returns true only when it has shown the save dialog, and then the default
        // back handling is skipped. Otherwise it has already called finish.
        if (!confirmExit())
            super.onBackPressed();
    }

    /**
     * Returns true when the phone, QQ, avatar or gender differs from the cached user. In that case
     * it shows the save dialog instead of finishing. An empty phone or QQ field never counts as a
     * change here.
     */
    private boolean confirmExit() {
        boolean isSave = false;
        if (skipConfirm) {
            finish();
        } else {
            String phone = phoneEdit.getEditText().getText().toString().trim();
            User user = AppPrefs.getInstance().getUser();
            if (phone != null && !phone.equals("") && !phone.equals(user.getuPhone())) {
                isSave = true;
            }
            String qq = qqEdit.getEditText().getText().toString().trim();
            if (qq != null && !qq.equals("") && !qq.equals(user.getuQQ())) {
                isSave = true;
            }
            if (!avatarUrl.equals("") && !avatarUrl.equals(AppPrefs.getInstance().getUser().getuAvatarUrl())) {
                isSave = true;
            }
            if (gender != AppPrefs.getInstance().getUser().getuSex()) {
                isSave = true;
            }

            if (isSave) {
                AppNormalDialog mDialog = new UserInfoSaveDialog(this, this);
                mDialog.show();
                mDialog.getNormalTitleView().setText(LanguageUtil.getStringById(this, R.string.user_info_dialog_tips));
                mDialog.getExplainView().setText(LanguageUtil.getStringById(this, R.string.user_info_dialog_content));
                mDialog.getOkView().setText(LanguageUtil.getStringById(this, R.string.user_info_save));
                mDialog.setCancelable(true);
                // Cancelling the dialog, rather than pressing one of its buttons, also finishes
                // the screen and drops the edits.
                mDialog.setOnCancelListener(new UserInfoCancelListener(this));

            } else {
                finish();
            }
        }
        return isSave;
    }

    /**
     * Runs from the save click and from the save dialog's OK. It sends nothing when nothing
     * changed or when the QQ or phone fails validation, showing a toast instead.
     */
    final void submitUserInfo() {

        String qq = qqEdit.getEditText().getText().toString().trim();
        String phone = phoneEdit.getEditText().getText().toString().trim();
        User user = AppPrefs.getInstance().getUser();
        // The no-change test needs all four to match. For example, switching gender from 1 to 2
        // with nothing else touched still sends a request.
        if (gender == user.getuSex() && avatarUrl.equals("") &&  qq.equals(user.getuQQ())
                && phone.equals(user.getuPhone())) {
            ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.user_info_no_change_toast));
        } else {
            // An empty QQ or phone skips validation, so clearing a field is not rejected here.
            if (qq != null && !qq.equals("") && !ValidateUtil.isValidQQ(qq)) {
                Toast.makeText(UserInfoActivity.this, LanguageUtil.getStringById(this, R.string.user_info_input_normal_qq_toast), Toast.LENGTH_SHORT).show();
            } else if (phone != null && !phone.equals("") && !ValidateUtil.isValidPhone(phone)) {
                Toast.makeText(UserInfoActivity.this, LanguageUtil.getStringById(this, R.string.user_info_input_normal_phone_toast), Toast.LENGTH_SHORT).show();
            } else {

                DialogUtil.showLoadingDialog(UserInfoActivity.this, null, getString
                        (R.string.requesting), false, null);

                RequestParams params = new RequestParams();
                params.addParam("uid", "" + AppPrefs.getInstance().getUser().getuId());
                params.addParam("session_id", AppPrefs.getInstance().getUser().getuSessionId());
                // QQ and phone are sent only when they differ from the cache, while uid,
                // session_id and gender are always sent.
                if (qq != null && !qq.equals(AppPrefs.getInstance().getUser().getuQQ())) {
                    params.addParam("qq", qq);
                }
                if (phone != null && !phone.equals(AppPrefs.getInstance().getUser().getuPhone())) {
                    params.addParam("phone", phone);
                }
                params.addParam("gender", "" + gender);
                if (avatarUrl != null && !avatarUrl.equals("")) {
                    Log.i("result_user_img", "url:" + avatarUrl);
                    ByteArrayOutputStream bytebuff = BitmapUtils.readCompressedImage(this, avatarUrl);
                    // If the avatar file cannot be read and compressed, the loading dialog is
                    // closed and no request is sent, with no toast.
                    if (bytebuff == null) {
                        DialogUtil.dismissLoadingDialog();
                        return;
                    }
                    // The upload name keeps the leading slash, so a path of /cache/tmp.jpg is sent
                    // as "/tmp.jpg".
                    String lastName = avatarUrl.substring(avatarUrl.lastIndexOf("/"));
                    params.addBytesParam("image", new BytesParam(bytebuff.toByteArray(), lastName, "image/*"));
                }
                // The callback is given the submitted QQ and phone.
                ApiClient.postWithCommon("/myprofile/editinfo.php", params, new
                        UserInfoSaveCallback(this, (qq), (phone)));
            }
        }
    }

    /**
     * The bitmap is written to the temp avatar file and its path is kept in avatarUrl, so
     * submitUserInfo can read it back for upload.
     */
    private void setAvatar(Bitmap imgbitmap) {
        avatarView.setImageBitmap(imgbitmap);
        avatarUrl = ImagePicker.getTempAvatarFile().getAbsolutePath();
        BitmapUtils.saveBitmapToFile(imgbitmap, avatarUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_avatar:
                // Any earlier picked avatar is dropped first, so only a crop finished after this
                // tap is uploaded.
                avatarUrl = "";
                ActionSheetDialog actionSheetDialog = new AvatarSelectDialog(this, this);
                actionSheetDialog.setItems(LanguageUtil.getStringById(this, R.string.user_info_upload_image),LanguageUtil.getStringById(this, R.string.user_info_take_picture),LanguageUtil.getStringById(this, R.string.user_info_select_album),
                        R.drawable.ic_take_photo,R.drawable.ic_select_from_phone);
                actionSheetDialog.show();
                break;
            case R.id.rl_modify_nick_name:
                AppPrefs.checkNickname(this, new NickNameRefreshListener(this));
                break;
            case R.id.rl_signature:
                ToastUtil.openActivity(this, UserSignatureEditActivity.class, null);
                break;
            case R.id.tv_male:
                // The gender choice only changes the field and the colours. It reaches the server
                // only through submitUserInfo.
                gender = 1;
                maleView.setTextColor(getResources().getColor(R.color.red));
                femaleView.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
                break;
            case R.id.tv_female:
                gender = 2;

                maleView.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.tips_custom));
                femaleView.setTextColor(getResources().getColor(R.color.red));
                break;
            case R.id.tv_bind:

                // A bound phone opens the rebind screen. Otherwise the bind screen gets the
                // currently typed number as the "phone" extra.
                if (AppPrefs.getInstance().getUser().getuIsBindPhone()){
                    bindView.setText(LanguageUtil.getStringById(this, R.string.user_info_rebind_phone));
                    ToastUtil.openActivity(this, ReBindPhoneActivity.class, null);
                }else {
                    bindView.setText(LanguageUtil.getStringById(this, R.string.user_info_bind_phone));
                    Intent intentPhone=new Intent(this,BindPhoneActivity.class);
                    intentPhone.putExtra("phone",phoneEdit.getEditText().getText().toString().trim());
                    startActivity(intentPhone);
               }
                break;
            case R.id.back_tv:
               // The back_tv click uses the same unsaved-changes check as the back key.
               confirmExit();
                break;

            case R.id.tv_send_dynamic:
                submitUserInfo();
                break;
        }
    }
}
