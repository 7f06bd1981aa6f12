/*
 * Lists the members of one family in a pull-to-refresh list and lets a family manager act on them.
 * Member pages come from the server through loadMembers, and the result is handed to
 * FamilyMemberLoadListener. onCreate decides isManager, and that flag controls two things: whether
 * the tips row is shown and whether a long press does anything. A long press goes through
 * onItemLongClick, then manageMember, then either an action-sheet menu or a confirm dialog. Those
 * dialogs receive this activity and call back into kickMember, appointDeputy or quitDeputy. Each
 * of these posts a request whose listener also receives the activity.
 */
package com.cydero.m95xiu;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.dongby.android.mmshow.inter.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.View.FamilyManagerViewItem;
import com.cydero.m95xiu.View.LoadingGuideHolder;
import com.cydero.m95xiu.View.AppNormalDialog;
import com.cydero.m95xiu.View.TitleBar;
import com.cydero.m95xiu.adapter.FamilyMemberAdapter;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.RoomNavigator;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族成员管理
 */
public class FamilyMemberManageActivity extends BaseListPullRefreshActivity<FamilyMemberBean> implements FamilyManagerViewItem.ItemLongClickListener, FamilyMemberAdapter.OnMemberClickListener {
    /**
     * Taken from the "family_id" intent extra. It is sent with every member-list request and
     * compared with the signed-in user's own family id to set isManager.
     */
    private String familyId;
    private TextView tipsView;
    private View tipsDivider;
    FamilyMemberAdapter memberAdapter;

    /**
     * Page number sent as page_index. A forced load (refreshData) resets it to 1, while loadMore
     * sends whatever value it currently holds.
     */
    int pageIndex = 1;
    boolean hasMore = true;
    boolean canRefresh = true;
    /**
     * Both lists are created in initViews and given to the adapter, so they must exist before any
     * load result arrives.
     */
    List<FamilyMemberBean> allMembers;
    List<FamilyMemberBean> displayMembers;
    /**
     * True only when the user's family is non-null, has status 1 and has the same id as familyId.
     * Every other case leaves it false.
     */
    private boolean isManager = false;//当前用户是否属于该家族

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getExtras();
        // With no extras the activity closes without calling init, so no views or requests are
        // ever set up.
        if (extra == null) {
            finish();
        } else {
            familyId = extra.getString("family_id");
            // Example: the user's family has id "88" and status 1 and the extra is "88", so
            // isManager is true. With status 0, or an extra of "90", it is false.
            if (AppPrefs.getInstance().getUser().getUserFamily() != null
                    && AppPrefs.getInstance().getUser().getUserFamily().getFamilyStatus() == 1) {
                if (!TextUtils.isEmpty(familyId)
                        && familyId.equals(AppPrefs.getInstance().getUser().getUserFamily().getId())) {
                    isManager = true;
                } else {
                    isManager = false;
                }
            } else {
                isManager = false;
            }
            // isManager is settled before init() because initViews reads it when the views are
            // built to pick the tips row's visibility.
            init();
        }
    }

    @Override
    protected String getPageName() {
        // The page name is the localized screen name, then "-", then the fully qualified class
        // name.
        String appName = LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.cydero_m95xiu_familymembermanageactivity_1);
        return appName + "-com.cydero.m95xiu.FamilyMemberManageActivity";
    }


    @Override
    protected void refreshData() {
        // A pull-down refresh forces page 1.
        loadMembers(true);
    }

    @Override
    protected void loadMore() {
        // Loads using the current pageIndex without resetting it.
        loadMembers(false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_notification);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitles(LanguageUtil.getStringById(this, R.string.family_manage_return), LanguageUtil.getStringById(this, R.string.family_manage_title));
        listView = (PullToRefreshListView) findViewById(R.id.prt_notification);
        allMembers = new ArrayList<>();
        displayMembers = new ArrayList<>();
        // The adapter is given the list of shown members and the full list together.
        memberAdapter = new FamilyMemberAdapter(this, displayMembers, allMembers);
        memberAdapter.setMemberListener(this);
        memberAdapter.setRankListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(memberAdapter);
        // Pulling from both ends is enabled, so both the refresh and the next-page load can be
        // triggered.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        emptyView = new LoadingGuideHolder(this);

        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsDivider = (View) findViewById(R.id.line_below_tips);
        //根据当前用户是否属于该家族，判断是否显示tips
        if (isManager) {
            tipsView.setVisibility(View.VISIBLE);
            tipsDivider.setVisibility(View.VISIBLE);

            // The tip is three localized pieces joined together. Only the middle piece, the
            // long-press hint, gets the family tips colour.
            SpannableStringBuilder builder = new SpannableStringBuilder(LanguageUtil.getStringById(this, R.string.family_manage_or_assistant));
            SpannableString txt2 = new SpannableString(LanguageUtil.getStringById(this, R.string.family_manage_long_press));
            txt2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.family_tips_textview_color)),
                    0, txt2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(txt2);
            SpannableString txt3 = new SpannableString(LanguageUtil.getStringById(this, R.string.family_manage_can_manage));
            builder.append(txt3);
            tipsView.setText(builder);
        } else {
            tipsView.setVisibility(View.GONE);
            tipsDivider.setVisibility(View.GONE);
        }

        listView.setOnScrollListener(new FamilyMemberScrollListener(this));
    }

    /**
     * isForce does two jobs: it resets pageIndex to 1 and it is passed on to the load listener.
     * The request carries the family id, page, uid, session and a fixed u_type of "2".
     */
    void loadMembers(final boolean isForce) {
        if (isForce) {
            pageIndex = 1;
        }
        User user = AppPrefs.getInstance().getUser();
        RequestParams params = new RequestParams();
        params.addParam("family_id", familyId);
        params.addIntParam("page_index", pageIndex);
        params.addIntParam("uid", user.getuId());
        params.addParam("session_id", user.getuSessionId());
        params.addParam("u_type", "2");
        ApiClient.requestWithCommon("/app/family/family_member.php", params, new FamilyMemberLoadListener(this, isForce));
    }

    /**
     * 踢出家族成员。
     */
    final void kickMember(FamilyMemberBean memberBean) {
        if (memberBean != null) {
            User user = AppPrefs.getInstance().getUser();
            RequestParams requestParams = new RequestParams();
            requestParams.addIntParam("uid", user.getuId());
            requestParams.addParam("session_id", user.getuSessionId());
            // The family id is read from the user's own family, not from familyId. On the
            // long-press path isManager guarantees the two ids are equal.
            requestParams.addParam("family_id", user.getUserFamily().getId());
            requestParams.addIntParam("kicked_uid", memberBean.memberId);
            Log.i("FamilyMember", "asyncFireMember RQ: kicked_uid=" + memberBean.memberId);
            ApiClient.postWithCommon("/app/family/familymemberkick.php", requestParams, new FamilyMemberDeleteListener(this, memberBean));
        }
    }

    /**
     * 任命助手。
     */
    final void appointDeputy(FamilyMemberBean memberBean) {
        if (memberBean != null) {
            User user = AppPrefs.getInstance().getUser();
            RequestParams requestParams = new RequestParams();
            requestParams.addIntParam("uid", user.getuId());
            requestParams.addParam("session_id", user.getuSessionId());
            requestParams.addParam("family_id", user.getUserFamily().getId());
            requestParams.addIntParam("deputy_uid", memberBean.memberId);
            ApiClient.postWithCommon("/app/family/familydeputyleader.php", requestParams, new FamilyAssistantAppointListener(this, memberBean));
        }
    }

    /**
     * 解除助手。
     */
    final void quitDeputy(FamilyMemberBean memberBean) {
        if (memberBean != null && !memberBean.equals("")) {
            User user = AppPrefs.getInstance().getUser();
            RequestParams requestParams = new RequestParams();
            requestParams.addIntParam("uid", user.getuId());
            requestParams.addParam("session_id", user.getuSessionId());
            requestParams.addParam("family_id", user.getUserFamily().getId());
            // The target goes out as deputyleader_id. Unlike kick and appoint, the listener
            // receives only the activity and not the member.
            requestParams.addIntParam("deputyleader_id", memberBean.memberId);
            ApiClient.postWithCommon("/app/family/deputyleaderquite.php", requestParams, new FamilyDismissManagerListener(this));
        }
    }

    /**
     * 根据家族类型（族员，助手，族长）分别执行不同的操作！
     */
    private void manageMember(FamilyMemberBean memberBean) {
        // getUserFamily() is called without a null check. The isManager check done before
        // onItemLongClick reaches here ensures the family is non-null.
        switch (AppPrefs.getInstance().getUser().getUserFamily().getMemberType()) {
            case 0:
                ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.family_manage_only_manager_assistant_do));
                break;
            case 1:
                showTargetMenu(memberBean);
                break;
            case 2:
                // Example: a type-2 user long-presses a type-0 member and sees the remove dialog.
                // The same user pressing a type-1 or type-2 member only gets a toast.
                if (memberBean.getMemberType() != 2 && memberBean.getMemberType() != 1) { //助手无法踢其他助手和族长
                    showRemoveDialog(memberBean, 3, LanguageUtil.getStringById(this, R.string.family_manage_remove_out_family));
                } else {
                    ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.family_manage_assistant_cannot_do));
                }
                break;
            default:
                ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.family_manage_only_manager_assistant_do));
                break;
        }
    }

    private void showTargetMenu(FamilyMemberBean memberBean) {
        // This repeats the self check from onItemLongClick. A type-2 target gets the menu with the
        // dismiss-assistant entry, and any other type gets the menu with the appoint-assistant
        // entry.
        if (AppPrefs.getInstance().getUser().getuId() != memberBean.memberId) {
            if (memberBean.getMemberType() == 2) {
                showAssistantMenu(memberBean);
            } else {
                showMemberMenu(memberBean);
            }
        } else {
            ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.family_manage_youself));
        }
    }

    /**
     * 如果当前操作为族长，对其他成员的操作（人员）
     */
    private void showMemberMenu(FamilyMemberBean memberBean) {
        // The menu receives the activity and the member. Its entries, a title, two actions and
        // their two icons, are supplied by setItems.
        ActionSheetDialog memberMenu = new ManagerMemberMenuDialog(this, this, memberBean);
        memberMenu.setItems(LanguageUtil.getStringById(FamilyMemberManageActivity.this, R.string.family_manage_member_manage),
                LanguageUtil.getStringById(FamilyMemberManageActivity.this, R.string.family_manage_appointe_assistant),
                LanguageUtil.getStringById(FamilyMemberManageActivity.this, R.string.family_manage_remove_out_family),
                R.drawable.assistant_manager,
                R.drawable.fire_famaily_member);
        memberMenu.show();
    }

    /**
     * 如果当前操作为族长，对助手的操作
     */
    private void showAssistantMenu(FamilyMemberBean memberBean) {
        ActionSheetDialog assistantMenu = new AssistantMemberMenuDialog(this, this, memberBean);
        assistantMenu.setItems(LanguageUtil.getStringById(FamilyMemberManageActivity.this, R.string.family_manage_member_manage),
                LanguageUtil.getStringById(FamilyMemberManageActivity.this, R.string.family_manage_dismiss_assistant),
                LanguageUtil.getStringById(FamilyMemberManageActivity.this, R.string.family_manage_remove_out_family),
                R.drawable.dismiss_family_manager,
                R.drawable.fire_famaily_member);
        assistantMenu.show();
    }

    /**
     * The dialog's title is the given text and its body is the member's nickname. The nickname is
     * kept to a single line, and a long name is cut with an ellipsis at the end.
     */
    final void showRemoveDialog(FamilyMemberBean memberBean, int mode, String title) {
        final AppNormalDialog removeDialog = new FamilyMemberActionDialog(this, this, mode, memberBean);
        removeDialog.getNormalTitleView().setText(title);
        removeDialog.getExplainView().setText(memberBean.memberNickName);
        removeDialog.getExplainView().setEllipsize(TextUtils.TruncateAt.END);
        removeDialog.getExplainView().setSingleLine(true);
        removeDialog.show();
    }

    @Override
    public void onMemberClick(FamilyMemberBean member) {
        // Opens the tapped member's user page by id. A null member is ignored.
        if (member != null) {
            RoomNavigator.openUserById(this, member.memberId);
        }
    }


    /**
     * FamilyManagerViewItem的长按事件
     */
    @Override
    public void onItemLongClick(FamilyMemberBean item) {
        // Long presses are ignored silently for a null item or when the user does not manage this
        // family. A press on the user's own row only shows a toast.
        if (item == null || !isManager) {
            return;
        }
        if (AppPrefs.getInstance().getUser().getuId() == item.memberId) {//是自己
            ToastUtil.showToast(this, LanguageUtil.getStringById(this, R.string.family_manage_youself));
        } else {
            manageMember(item);
        }
    }
}
