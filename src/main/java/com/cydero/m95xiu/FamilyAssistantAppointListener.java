/*
 * Handles the server reply to appointing a member as deputy leader, and moves that member into the
 * leader list without reloading. It dismisses the loading dialog shown by
 * FamilyMemberActionDialog. On result 1 it sets the member type to 2, removes the member from
 * displayMembers, inserts it into allMembers at a position chosen by contribution, and refreshes
 * memberAdapter.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.util.DialogUtil;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class FamilyAssistantAppointListener implements HttpManager.HttpCallback {
    final FamilyMemberManageActivity activity;
    final FamilyMemberBean member;

    FamilyAssistantAppointListener(FamilyMemberManageActivity activity, FamilyMemberBean member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleAppointResult(is, (JSONObject) result);
    }

    public void handleAppointResult(boolean is, JSONObject result) {
        DialogUtil.dismissLoadingDialog();
        // When the request itself failed, only the loading dialog is dismissed and no toast is
        // shown.
        if (is) {
            int r = result.optInt("result");
            if (r == 1) {
                String msg = result.optString("msg", LanguageUtil.getStringById(activity, R.string.family_manage_appointe_success));
                ToastUtil.showToast(activity, msg);

                member.setMemberType(2);

                if (activity.displayMembers.contains(member)) {
                    activity.displayMembers.remove(member);
                }
                // allMembers holds the creator first and then the deputies. With fewer than two
                // entries, the member is appended after the creator. Otherwise index 1 is the
                // first deputy: a deputy with more contributions keeps its place and the member
                // goes to the end, else the member takes index 1. Example: deputy 500, member 300
                // → appended at index 2; member 800 → inserted at 1.
                if (activity.allMembers.size() < 2) {
                    activity.allMembers.add(member);
                } else {
                    FamilyMemberBean deputy = activity.allMembers.get(1);
                    if (deputy.memberContributes > member.memberContributes) {
                        activity.allMembers.add(member);
                    } else {
                        activity.allMembers.add(1, member);
                    }
                }
                activity.memberAdapter.notifyDataSetChanged();

            } else {
                // The server's msg is preferred, and the local failure string is used only when
                // msg is absent.
                String msg = result.optString("msg", LanguageUtil.getStringById(activity, R.string.family_manage_appointe_faile));
                ToastUtil.showToast(activity, msg);
            }
        }
    }
}
