/*
 * Receives the reply to the family box request, logs it, and on a good reply stores the parsed box
 * data on the fragment and redraws it; any other reply leaves the fragment as it was, with its
 * loading guide still showing.
 */
package com.cydero.m95xiu.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.cydero.m95xiu.bean.FamilyMassRewardBoxBean;

import org.json.JSONObject;

class FamilyMassRewardCallback implements HttpManager.HttpCallback {
    final FamilyMassRewardFragment fragment;

    FamilyMassRewardCallback(FamilyMassRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHttpListener(boolean success, Object response) {
        // The response must be a JSONObject or null; any other type fails this cast with a
        // ClassCastException.
        handleResponse(success, (JSONObject) response);
    }

    public void handleResponse(boolean success, JSONObject response) {
        String msg;
        if (response == null) {
            msg = "";
        } else {
            msg = response.toString();
        }
        Log.i(FamilyMassRewardFragment.TAG, "family mass reward RS :  " + msg);
        // All three checks must pass: a failed request, a code other than 1 or a missing data
        // object leaves massBoxBean unset.
        if (success && response != null && response.optInt("code") == 1) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                this.fragment.massBoxBean = new FamilyMassRewardBoxBean(data);
                this.fragment.refreshView();
            }
        }
    }
}
