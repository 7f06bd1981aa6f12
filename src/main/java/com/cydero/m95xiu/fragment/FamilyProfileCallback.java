/*
 * Handles the family profile reply for FamilyDetailFragment. It writes the parsed lists and a new
 * detail bean straight into the fragment's package-private fields, then calls bindFamilyDetail to
 * draw them. Each of the four arrays replaces its list only when present and non-empty; otherwise
 * the earlier contents stay. The page is drawn only when result is 1 and family_info exists. A
 * failed request or another result shows a toast, and a missing family_info leaves the page
 * unchanged.
 */
package com.cydero.m95xiu.fragment;

import android.app.Activity;
import android.content.SharedPreferences;

import com.cj.lib.app.http.HttpManager.HttpCallback;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyDetailBean;
import com.cydero.m95xiu.bean.HonerUserBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FamilyProfileCallback implements HttpCallback
{
    /**
     * The fragment whose lists, familyDetail and activity this callback reads and writes.
     */
    final FamilyDetailFragment fragment;

    FamilyProfileCallback(FamilyDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onHttpListener(boolean isSucceed, Object jObject)
    {
        // The reply object is cast to JSONObject before handling.
        handleResponse(isSucceed, (JSONObject) jObject);
    }

    public void handleResponse(boolean isSucceed, JSONObject jsonObject)
    {
        LogUtil.log("family", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.m95xiu_fragment_familydetailfragment__3)+jsonObject.toString());
        if(isSucceed)
        {
            // optInt returns 0 when "result" is missing, which goes to the unknown-error toast.
            int result = jsonObject.optInt("result");
            if(result == 1)
            {
                JSONArray array = jsonObject.optJSONArray("elite");
                // A missing or empty array leaves the list as it was. On the first load that is
                // the empty list made in initViews.
                if(array != null && array.length()>0)
                {
                    fragment.eliteUsers.clear();
                    for(int i=0; i<array.length(); i++)
                    {
                        HonerUserBean user = new HonerUserBean(array.optJSONObject(i));
                        fragment.eliteUsers.add(user);
                    }
                }

                array = jsonObject.optJSONArray("reputation");
                if(array != null && array.length()>0)
                {
                    fragment.reputationUsers.clear();
                    for(int i=0; i<array.length(); i++)
                    {
                        HonerUserBean user = new HonerUserBean(array.optJSONObject(i));
                        fragment.reputationUsers.add(user);
                    }
                }

                array = jsonObject.optJSONArray("intelligent");
                if(array != null && array.length()>0)
                {
                    fragment.intelligentUsers.clear();
                    for(int i=0; i<array.length(); i++)
                    {
                        HonerUserBean user = new HonerUserBean(array.optJSONObject(i));
                        fragment.intelligentUsers.add(user);
                    }
                }

                array = jsonObject.optJSONArray("mass");
                if(array != null && array.length()>0)
                {
                    fragment.massRecords.clear();
                    for(int i=0; i<array.length(); i++)
                    {
                        // Records are kept as plain strings. FamilyDetailFragment shows them as
                        // text rows.
                        String mass = array.optString(i);
                        fragment.massRecords.add(mass);
                    }
                }

                JSONObject familyInfo = jsonObject.optJSONObject("family_info");
                // Without family_info nothing is bound, so the loading view stays and the lists
                // updated above are not drawn.
                if(familyInfo != null)
                {
                    fragment.familyDetail = new FamilyDetailBean(familyInfo);
                    JSONObject extra = jsonObject.optJSONObject("others");
                    if(extra != null)
                    {
                        // Values from "others" overwrite bean fields. Any missing key gives 0, or
                        // false for the sign-in flag, which is true only when hassign_today is 1.
                        fragment.familyDetail.setFamilyRank(extra.optInt("order_count"));
                        fragment.familyDetail.setSignCount(extra.optInt("sign_count"));
                        fragment.familyDetail.setApplyCount(extra.optInt("pushnews_count"));
                        fragment.familyDetail.setHasSign(extra.optInt("hassign_today") == 1);
                        fragment.familyDetail.setBoxCount(extra.optInt("box_own"));

                        SharedPreferences sp = fragment.activity.getSharedPreferences("tips", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor ed = sp.edit();
                        int esign = extra.optInt("etime");
                        // When the stored etime differs from the new one, hasClick is reset to
                        // false. With no stored value, 0 is compared. For example, stored 0 and
                        // new 5 reset hasClick; stored 5 and new 5 leave it.
                        if(esign != sp.getInt("etime", 0)){
                            ed.putBoolean("hasClick",false);
                        }
                        ed.putInt("etime",esign);
                        // commit writes the preference synchronously before binding goes on.
                        ed.commit();
                    }

                    // Rendering uses the lists filled above, so binding has to come after the
                    // arrays are parsed.
                    fragment.bindFamilyDetail(fragment.familyDetail);
                }
            }else
            {
                ToastUtil.showToast(fragment.activity, R.string.unknow_err);
            }
        }else
        {
            // Shown when the request itself failed.
            ToastUtil.showToast(fragment.activity, R.string.title_outline);
        }
    }
}
