/*
 * Parses one page of the family member reply into the activity's two lists: the creator and deputy
 * leaders go into allMembers in that order, and plain members go into displayMembers. With
 * clearFirst true, both lists start over; otherwise the page is appended. The reply's family info
 * is saved onto the stored user. Whatever the outcome, the refresh view is completed, the empty
 * guide is toggled and the adapter is notified.
 */
package com.cydero.m95xiu;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.FamilyMemberBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FamilyMemberLoadListener implements HttpManager.HttpCallback {
    final FamilyMemberManageActivity activity;
    final boolean clearFirst;

    FamilyMemberLoadListener(FamilyMemberManageActivity activity, boolean clearFirst) {
        this.activity = activity;
        this.clearFirst = clearFirst;
    }

    @Override
    public void onHttpListener(boolean is, Object result) {
        this.handleMemberListResult(is, (JSONObject) result);
    }

    public void handleMemberListResult(boolean is, JSONObject result) {
        LogUtil.log("family", "---ManageFamilyMember" + result.toString());
        if (is) {
            int r = result.optInt("result");
            if (r == 1) {
                if (clearFirst) {
                    activity.allMembers.clear();
                    activity.displayMembers.clear();
                }

                JSONObject familyInfo = result.optJSONObject("family_info");
                // An empty family_info object is skipped, so it never overwrites the family
                // already stored on the user.
                if (familyInfo != null && !familyInfo.toString().equals("{}")) {
                    FamilyBean family = FamilyBean.parseFromJson(familyInfo);
                    AppPrefs.getInstance().getUser().setUserFamily(family);
                    AppPrefs.getInstance().saveUser();
                }

                JSONObject creator = result.optJSONObject("creator");// 族长
                // The creator goes in first, so index 0 of allMembers is the leader and deputies
                // follow from index 1. FamilyAssistantAppointListener and ManagerMemberMenuDialog
                // both read the list with this layout.
                if (creator != null && !creator.toString().equals("") && !creator.toString().equals("{}")) {
                    activity.allMembers.add(new FamilyMemberBean(creator));
                }

                JSONArray deputyleader = result.optJSONArray("deputyleader");// 副族长
                if (null != deputyleader && deputyleader.length() > 0) {
                    int length = deputyleader.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject obj = deputyleader.optJSONObject(j);
                        // Null or empty objects inside the array are skipped rather than turned
                        // into blank members.
                        if (obj != null && !obj.toString().equals("") && !obj.toString().equals("{}"))
                            activity.allMembers.add(new FamilyMemberBean(obj));
                    }
                }
                JSONArray member = result.optJSONArray("member");// 族员
                if (null != member && member.length() > 0) {
                    int length = member.length();
                    for (int j = 0; j < length; j++) {
                        JSONObject obj = member.optJSONObject(j);
                        if (obj != null && !obj.toString().equals("") && !obj.toString().equals("{}"))
                            activity.displayMembers.add(new FamilyMemberBean(obj));
                    }
                }

                // A missing member array counts the same as an empty one. Example: member [] or
                // absent → canRefresh false; member with one entry → true.
                if (member == null || member.toString().equals("[]")) {
                    activity.canRefresh = false;// 当族员个数为0时设置不可以刷新列表
                } else {
                    activity.canRefresh = true;
                }

            } else {
                String msg = result.optString("msg", LanguageUtil.getStringById(activity, R.string.family_manage_get_date_faile));
                ToastUtil.showToast(activity, msg);
            }
            // pageIndex advances on any reply the HTTP layer delivered, including result values
            // other than 1, but not when the request failed.
            activity.pageIndex++;

        } else {
            ToastUtil.showToast(activity, R.string.unknow_err);
        }
        // These steps run after both the success and failure branches, so the refresh indicator
        // stops in every case.
        activity.listView.onRefreshComplete();
        // The guide depends only on allMembers, so a family with a creator but no plain members
        // still hides it.
        if (activity.allMembers.size() < 1) {
            activity.emptyView.showGuide(true);
        } else {
            activity.emptyView.showGuide(false);
        }
        activity.memberAdapter.notifyDataSetChanged();
    }
}
