/*
 * Builds the in-page login panel. It inflates the layout, pre-fills the account field from the
 * first saved account not flagged isOther, and routes every click through onClick to password
 * login, QQ, WeChat or Facebook sign-in, sign-up, password reset or settings. Password login posts
 * the trimmed credentials to the login endpoint. Third-party logins fill the shared AppPrefs user,
 * which registerThirdParty posts to the register endpoint; replies go to the response handler
 * classes and the shared handler. The constructor must run findViews, initInputs and
 * setClickListeners in that order, because each uses fields the previous step set.
 */
package com.cydero.m95xiu.View;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.lib.app.device.SimInfo;
import com.dongby.android.mmshow.inter.R;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.cydero.m95xiu.MyAccountsActivity;
import com.cydero.m95xiu.SettingActivity;
import com.cydero.m95xiu.adapter.AccountPopupAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AccountBean;
import com.cydero.m95xiu.callback.TextChangeListener;
import com.cydero.m95xiu.login.ForgetPassWordActivity;
import com.cydero.m95xiu.login.LoginActivity;
import com.cydero.m95xiu.login.SignUpOneKeyActivity;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * Acts as its own click, layout-change, text-change and account-popup listener, so every one of
 * these events lands in a method of this class.
 */
public class MineLoginView extends FrameLayout implements View.OnClickListener, View.OnLayoutChangeListener, TextChangeListener, AccountPopupAdapter.AccountActionListener {

    Context context;
    /**
     * Set to true once WeChat authorization starts; initInputs checks it to decide whether to
     * schedule InitVisibleRectRunnable after 2 seconds.
     */
    boolean wechatPending = false;
    private ImageButton loginButton;

    /**
     * Registered with the login manager in the constructor and fed activity results by
     * onActivityResult_fb.
     */
    private com.facebook.k callbackManager;

    /**
     * Lets the host react when resetAccountState clears the form.
     */
    public interface LoginInterface {
        void onReset();
    }

    /**
     * Shared by the delayed popup display, the Facebook success message and the input-init
     * runnable, so resetAccountState can cancel all of them in one call.
     */
    Handler handler = new LoginHandler(this);
    private ImageView closeButton;
    private ImageView settingButton;
    private RelativeLayout loginLayout;
    private TextView qqLoginText;
    private TextView wechatLoginText;
    TextView tipsText;
    private TextView loginText;
    private TextView signupText;
    private TextView forgetText;
    ImageView accountMoreButton;
    public MineLoginEditText accountEdit;
    public MineLoginEditText passwordEdit;
    //底布局
    private LinearLayout thirdLoginLayout;
    // 底层的主布局
    RelativeLayout rootLayout;
    //需要传递回来的主播Id
    String anchorMessage;
    /**
     * Window-frame height reference for onLayoutChange; while it is null, layout changes are
     * ignored.
     */
    Rect initialFrame;
    int popupOffset;
    /**
     * Created lazily on the first showAccountPopup and reused afterwards, so its adapter is built
     * from the accounts loaded at that first call.
     */
    PopupWindow accountPopup;

    private LoginInterface loginInterface;

    public void setLoginInterface(LoginInterface loginInterface) {
        this.loginInterface = loginInterface;
    }

    public ImageView getIvAccountMore() {
        return accountMoreButton;
    }

    public MineLoginEditText getEtAccount() {
        return accountEdit;
    }

    /**
     * Cancels every pending handler callback and message first, so a delayed popup or login
     * message cannot fire on the cleared form. It then notifies the host, clears both inputs and
     * re-adds the current user. setLoginInterface must have been called before this runs.
     */
    void resetAccountState(boolean showInit) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        loginInterface.onReset();
        accountEdit.reset();
        passwordEdit.reset();
        MyAccountsActivity.addCurrentUser(showInit);
    }

    private void showAccountPopup() {
        if (accountPopup == null) {
            View pView = LayoutInflater.from(context).inflate(R.layout.mine_more_account_pop, null);
            ListView listView = (ListView) pView.findViewById(R.id.lv_pop);
            LinkedList<AccountBean> list = MyAccountsActivity.loadAccounts();
            AccountPopupAdapter adapter = new AccountPopupAdapter(context, list);
            adapter.setListener(this);
            listView.setAdapter(adapter);
            // The popup is full width and a fixed 165 dp tall, focusable and outside-touchable,
            // with a fully transparent background drawable.
            accountPopup = new PopupWindow(pView, LayoutParams.MATCH_PARENT, ToastUtil.dpToPx(165));
            accountPopup.setFocusable(true);
            accountPopup.setOutsideTouchable(true);
            accountPopup.setBackgroundDrawable(new ColorDrawable(0x00));
            accountPopup.getContentView().setClickable(true);
            accountPopup.setOnDismissListener(new PopupDismissListener(this));
            accountPopup.getContentView().setOnKeyListener(new BackKeyDismissListener(this));
        }
        // Hides the soft keyboard first and shows the popup 100 ms later through the handler, so
        // the keyboard has begun closing before the popup appears. The cast requires the context
        // to be an Activity.
        View focusView = ((Activity) context).getCurrentFocus();
        if (focusView != null) {
            ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        handler.postDelayed(new ShowPopupRunnable(this), 100);
    }

    public ImageView getIv_close() {
        return closeButton;
    }

    public void setIv_close(ImageView iv_close) {
        this.closeButton = iv_close;
    }

    public ImageView getIv_set() {
        return settingButton;
    }

    public void setIv_set(ImageView iv_set) {
        this.settingButton = iv_set;
    }

    public TextView getTv_signup() {
        return signupText;
    }

    public void setTv_signup(TextView tv_signup) {
        this.signupText = tv_signup;
    }

    //触发事件
    public void triggerClick(int position) {
        // Simulates a tap for a caller-supplied position: 5 clicks the QQ login text and 8 clicks
        // the Facebook login button. Any other value does nothing, and a null view is skipped.
        switch (position) {
            case 5:
                if (qqLoginText != null) {
                    qqLoginText.performClick();
                }
                break;
            case 8:
                if (loginButton != null) {
                    loginButton.performClick();
                }

        }
    }

    public MineLoginView(Context context) {
        this(context, null);
    }

    public MineLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(this.context, R.layout.login_view_layout, this);
        findViews();
        initInputs();
        setClickListeners();
        // Runs after initInputs, so the defaults set here override it: the account field's forget
        // label ends at width 0, not the 45 dp initInputs gave it.
        LinkedList<AccountBean> list = MyAccountsActivity.loadAccounts();
        // Starts from the no-account state, with the more button hidden and 4 dp clean-icon
        // padding on each side. The loop then switches to the account state for the first saved
        // account whose isOther is false. For example, the list [other, A, B] pre-fills A and
        // widens the clean icon's right padding to 49 dp.
        accountMoreButton.setVisibility(View.GONE);
        accountEdit.getTv_forget().setWidth(0);
        accountEdit.getIvClean().setPadding(ToastUtil.dpToPx(4), 0, ToastUtil.dpToPx(4), 0);
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isOther) {
                    accountMoreButton.setVisibility(View.VISIBLE);
                    accountEdit.setVisibility(View.VISIBLE);
                    accountEdit.getIvClean().setPadding(ToastUtil.dpToPx(4), 0, ToastUtil.dpToPx(49), 0);
                    accountEdit.getEditText().setText(list.get(i).account);
                    break;
                }
            }
        }

        com.facebook.u_2.a(this.context.getApplicationContext());
        // The Facebook login button is looked up here rather than in findViews, and its clicks go
        // to onClick's login_button case.
        loginButton = (ImageButton) findViewById(R.id.login_button);
        loginButton.setOnClickListener(this);
        callbackManager = com.facebook.k.a_2.a();
        com.facebook.login.y.c().a(callbackManager, new FacebookLoginCallback(this));

    }

    /**
     *  FB登录回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult_fb(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);
    }

    /**
     * FB登录成功之后处理
     */
    final void loginWithFacebook() {
        // Clears the current stored login before writing the profile data, so the Facebook
        // identity replaces the previous user. Sex is fixed at 1 because no gender is read from
        // the profile.
        DialogUtil.dismissLoadingDialog();
        String avatar_url = "";
        Profile profile = Profile.a();
        if (profile != null) {
            AppPrefs.getInstance().setLogin(false);
            AppPrefs.getInstance().logout(context);
            AppPrefs.getInstance().getUser().setThird_uid(profile.c());//获取identity
            AppPrefs.getInstance().getUser().setuNickName(profile.d());//获取name
            AppPrefs.getInstance().getUser().setuSex(1);//获取sex
            AppPrefs.getInstance().getUser().setuRegisterType(8);//8代表FB登录
            // The avatar URL is the Graph picture endpoint for the profile id, requesting the
            // large size.
            avatar_url = "http://graph.facebook.com/" + profile.c() + "/picture?type=large";
            LogUtil.print("rgy_facebook", "头像" + avatar_url);
            LogUtil.print("rgy_facebook","++++++"+profile.c()+"--"+profile.d()+"--"+1);
            AppPrefs.getInstance().getUser().setuAvatarUrl(avatar_url);
            // Continues on the handler's thread; message 6 is handled by LoginHandler.
            handler.obtainMessage(6).sendToTarget();

        }else {
            ToastUtil.showToast(getContext(),R.string.login_faile);
        }
    }
    /**
     初始化表单
     */
    private void initInputs() {
        // Only schedules InitVisibleRectRunnable when a WeChat authorization is already pending at
        // call time.
        if (wechatPending) {
            if (handler != null) {
                handler.postDelayed(new InitVisibleRectRunnable(this), 2000);
            }
        }
        // 账号输入框
        accountEdit.setTextChangeListener(this);
        accountEdit.getEditText().setHint("请输入账号");
        accountEdit.getTv_forget().setVisibility(View.INVISIBLE);
        accountEdit.getTv_forget().setWidth(ToastUtil.dpToPx(45));
        // 密码输入框
        passwordEdit.setTextChangeListener(this);
        forgetText = passwordEdit.getTv_forget();
        passwordEdit.getEditText().setHint("请输入密码");
        closeButton.setVisibility(View.INVISIBLE);
        // Masks the password characters as they are typed.
        passwordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        rootLayout.post(new DismissLoadingRunnable(this));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_signup:
                Bundle bundle;
                // When an anchor id is set, it is forwarded to sign-up under the key anchor_msg;
                // otherwise no extras are passed.
                if (anchorMessage != null) {
                    bundle = new Bundle();
                    bundle.putString("anchor_msg", anchorMessage);
                } else {
                    bundle = null;
                }
                ToastUtil.startActivity(context, SignUpOneKeyActivity.class, bundle);
                break;
            case R.id.tv_forget:
                ToastUtil.startActivity(context, ForgetPassWordActivity.class, null);
                break;
            case R.id.iv_set:
                Bundle bundle1 = new Bundle();
                bundle1.putString("mine", "mine");
                ToastUtil.startActivity(context, SettingActivity.class, bundle1);
                break;
            case R.id.tv_qq_login:
                qqLogin();
                break;
            case R.id.tv_wechat_login:
                wechatLogin_new();
                break;
            case R.id.iv_account_more:
                // Toggles the popup: a tap while it is showing dismisses it, otherwise the arrow
                // icon is changed and the popup opens.
                if (accountPopup != null && accountPopup.isShowing()) accountPopup.dismiss();
                else {
                    accountMoreButton.setImageResource(R.drawable.mine_down);
                    showAccountPopup();
                }
                break;
            case R.id.tv_login:
                doLogin();
                break;
            case R.id.login_button:
                //FB登录
                AccessToken accessToken = AccessToken.a();
                // Starts a fresh Facebook login with only the public_profile permission when there
                // is no access token, the token's j() is true, or no profile is cached. Otherwise
                // the cached profile is used directly.
                if (accessToken == null || accessToken.j() || Profile.a() == null) {
                    com.facebook.login.y.c().a((Activity)getContext(), Arrays.asList("public_profile"));
                } else {
                    loginWithFacebook();
                }
                break;

        }
    }

    /**
     登录操作
     */
    private void doLogin() {
        // Both values are trimmed, so " abc " is sent as "abc". A value that is empty after
        // trimming stops with a toast before any dialog or request.
        String account = accountEdit.getEditText().getText().toString().trim();
        String pass = passwordEdit.getEditText().getText().toString().trim();
        if (account == null || account.trim().length() == 0) {
            ToastUtil.showToast(context, "请输入账号或手机号", Toast.LENGTH_SHORT);
            return;
        }
        if (pass == null || pass.trim().length() == 0) {
            ToastUtil.showToast(context, "请输入密码", Toast.LENGTH_SHORT);
            return;
        }
        DialogUtil.showLoadingDialog(context, null, "登录中...", false, null);
        // The existing login is cleared before the request only when hosted inside LoginActivity.
        if (context instanceof LoginActivity) {
            AppPrefs.getInstance().setLogin(false);
            AppPrefs.getInstance().logout(context);
        }
        RequestParams params = new RequestParams();
        params.addParam("user", account);
        params.addParam("pass", pass);
        params.addParam("imsi", SimInfo.getImsi(context));
        // The trimmed password is also handed to LoginResponseHandler along with this view.
        ApiClient.postWithCommon("/user/loginv2.php", params, new LoginResponseHandler(this,pass));
    }


    /**
     *  QQ登录
     */
    public void qqLogin() {
        // Dismisses any open loading dialog before showing a new one, so repeated taps do not
        // stack dialogs.
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showLoadingDialog(context, null, context.getString(R.string.requesting), false, null);
        if (context instanceof LoginActivity) {
            AppPrefs.getInstance().setLogin(false);
            AppPrefs.getInstance().logout(context);
        }
        // ShareSDK is initialised before the platform object is created. showUser(null) then
        // starts the QQ authorization, and results are delivered to QZoneLoginCallback.
        LokApp.getInstance().getAppManager().initShareSdk(LokApp.getInstance().getApplicationContext());

        QZone qZone = new QZone(context);
        qZone.setPlatformActionListener(new QZoneLoginCallback(this));
        qZone.showUser(null);
    }
    /**
     * 微信授权
     */
    private void wechatLogin_new() {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showLoadingDialog(context, null, context.getString(R.string.requesting), false, null);
        if (context instanceof LoginActivity) {
            AppPrefs.getInstance().setLogin(false);
            AppPrefs.getInstance().logout(context);
        }
        // Marked before WeChat is launched, so initInputs can tell that an authorization is in
        // progress.
        wechatPending = true;
        LokApp.getInstance().getAppManager().initShareSdk(LokApp.getInstance().getApplicationContext());
        Wechat wechat = new Wechat(context);
        wechat.setPlatformActionListener(new ThirdLoginCallback(this));
        wechat.showUser(null);
    }


    /**
     * Sends the third-party fields of the stored AppPrefs user to the register endpoint. Numeric
     * sex and register type are sent as strings, e.g. 1 and 8 become "1" and "8".
     */
    final void registerThirdParty() {
        DialogUtil.dismissLoadingDialog();
        DialogUtil.showLoadingDialog(context, null, "同步中…", false, null);
        RequestParams params = new RequestParams();
        params.addParam("open_id", AppPrefs.getInstance().getUser().getThird_uid());  //获取openid
        params.addParam("nickname", AppPrefs.getInstance().getUser().getuNickName());  //获取name
        params.addParam("sex", AppPrefs.getInstance().getUser().getuSex() + "");//获取sex
        params.addParam("register_type", AppPrefs.getInstance().getUser().getuRegisterType() + "");
        params.addParam("head_image", AppPrefs.getInstance().getUser().getuAvatarUrl());//获取avatar_url
        params.addParam("imsi", SimInfo.getImsi(context));

        Log.v("ql","第三方---："+ params.toString());

        ApiClient.postWithCommon("/user/registerv4.php", params, new ThirdLoginResponseHandler(this));
    }


    @Override
    public void onTextChanged() {
        String account = accountEdit.getEditText().getText().toString().trim();
        String pwd = passwordEdit.getEditText().getText().toString().trim();
        boolean dis1 = (account == null || account.length() < 6 || account.length() > 12);
        boolean dis2 = (pwd == null || pwd.length() < 6 || pwd.length() > 20);
        if (dis1 || dis2) {
            loginText.setTextColor(getResources().getColor(R.color.white_alph_50));
        } else {
            loginText.setTextColor(getResources().getColor(com.cj.xinhai.show.pay.R.color.white));
        }
    }


    /**
     * Must run after initInputs, which assigns forgetText from the password field; before that,
     * forgetText is still null.
     */
    private void setClickListeners() {
        accountMoreButton.setOnClickListener(this);
        qqLoginText.setOnClickListener(this);
        wechatLoginText.setOnClickListener(this);
        loginText.setOnClickListener(this);
        signupText.setOnClickListener(this);
        forgetText.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        accountEdit.setOnClickListener(this);
        passwordEdit.setOnClickListener(this);
    }

    /**
     * Resolves every view field except forgetText and loginButton, which are assigned later in
     * construction.
     */
    private void findViews() {
        accountMoreButton = (ImageView) findViewById(R.id.iv_account_more);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        settingButton = (ImageView) findViewById(R.id.iv_set);
        qqLoginText = (TextView) findViewById(R.id.tv_qq_login);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        wechatLoginText = (TextView) findViewById(R.id.tv_wechat_login);
        thirdLoginLayout = (LinearLayout) findViewById(R.id.ll_third_login);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        loginLayout = (RelativeLayout) findViewById(R.id.rl_login);
        signupText = (TextView) findViewById(R.id.tv_signup);
        loginText = (TextView) findViewById(R.id.tv_login);
        accountEdit = (MineLoginEditText) findViewById(R.id.et_account);
        passwordEdit = (MineLoginEditText) findViewById(R.id.et_pass);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Detaches this view as the root layout's layout-change listener, so it stops reacting
        // once it leaves the window.
        rootLayout.removeOnLayoutChangeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * Disables the third-party texts first. It then returns early if the login block is already
     * shifted, so repeated layout changes do not restart the animation. Otherwise it moves the
     * block up 80 dp while fading the third-party row out over 400 ms.
     */
    private void slideLoginUp() {
        qqLoginText.setClickable(false);
        wechatLoginText.setClickable(false);
        float tranY = -(loginLayout.getTranslationY());
        if (Math.abs(tranY) > 0) return;
        ObjectAnimator anim = ObjectAnimator.ofFloat(loginLayout, "translationY", 0, -ToastUtil.dpToPx(80));
        anim.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator tAnim1 = ObjectAnimator.ofFloat(thirdLoginLayout, "alpha", 1, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim, tAnim1);
        animSet.setDuration(400);
        animSet.start();
    }

    /**
     * Re-enables the third-party texts and animates the block from its current offset back to 0,
     * with the third-party row fading in over 400 ms.
     */
    private void slideLoginDown() {
        qqLoginText.setClickable(true);
        wechatLoginText.setClickable(true);
        ObjectAnimator anim = ObjectAnimator.ofFloat(loginLayout, "translationY", loginLayout.getTranslationY(), 0);
        anim.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator tAnim1 = ObjectAnimator.ofFloat(thirdLoginLayout, "alpha", 0, 1);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(anim, tAnim1);
        animSet.setDuration(400);
        animSet.start();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the visible window height with initialFrame. A shrink of more than 50 px, e.g.
        // 1920 to 1100 (diff 820), as when a soft keyboard covers the screen, slides the form up.
        // A shrink of 50 px or less, e.g. 1920 to 1890, slides it down.
        Rect rect = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(rect);
        if (initialFrame != null) {
            int diff = initialFrame.height() - rect.height();
            if (diff > 50) {
                slideLoginUp();
            } else {
                slideLoginDown();
            }
        }
    }

    @Override
    public void onAccountRemove(int position) {
        // Persists the removal, reloads the list and rebuilds the field state the same way the
        // constructor does. When no saved account has isOther false, the popup is dismissed,
        // because no account is left to pick.
        MyAccountsActivity.saveAccounts();
        LinkedList<AccountBean> list = MyAccountsActivity.loadAccounts();
        accountMoreButton.setVisibility(View.GONE);
        accountEdit.getTv_forget().setWidth(0);
        accountEdit.getIvClean().setPadding(ToastUtil.dpToPx(4), 0, ToastUtil.dpToPx(4), 0);
        if (null != list && list.size() > 0) {
            boolean hasRegister = false;
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isOther) {
                    accountMoreButton.setVisibility(View.VISIBLE);
                    accountEdit.getIvClean().setPadding(ToastUtil.dpToPx(4), 0, ToastUtil.dpToPx(49), 0);
                    accountEdit.getEditText().setText(list.get(i).account);
                    hasRegister = true;
                    break;
                }
            }
            if (!hasRegister) {
                if (accountPopup != null && accountPopup.isShowing())
                    accountPopup.dismiss();
            }
        } else {
            if (accountPopup != null && accountPopup.isShowing())
                accountPopup.dismiss();
        }
    }

    @Override
    public void onAccountSelect(int position) {
        // Reloads the saved list so the adapter position indexes the same order. The account at
        // that index fills the field and the popup closes.
        LinkedList<AccountBean> list = MyAccountsActivity.loadAccounts();
        accountEdit.getEditText().setText(list.get(position).account);
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
    }

    private void get() {
    }
}
