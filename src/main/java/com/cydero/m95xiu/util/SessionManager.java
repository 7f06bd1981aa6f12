package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.UserInforShareBean;

/**
 * The uid and session id shared with the app's other processes (stored in multi-process
 * preferences). An empty value counts as not set.
 */
public class SessionManager {

    private static final String PREFS = "share_session";
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    private SharedPreferences prefs() {
        return LokApp.getInstance().getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    public void setSession(String uid, String sessionId) {
        prefs().edit().putString("uid", uid).putString("sid", sessionId).commit();
    }

    /** The shared uid and session id; a value that is missing or empty is null. */
    public UserInforShareBean getShareInfo() {
        SharedPreferences p = prefs();
        return new UserInforShareBean(emptyToNull(p.getString("uid", null)), emptyToNull(p.getString("sid", null)));
    }

    private static String emptyToNull(String s) {
        return s == null || s.length() == 0 ? null : s;
    }
}
