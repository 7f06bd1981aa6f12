/*
 * Stand-in for the Facebook SDK's LoginManager under the shortened name the code uses (y.c() is
 * getInstance(), a(manager, callback) is registerCallback, a(activity, permissions) is
 * logInWithReadPermissions). Outside library, not served by any registry here. It opens no
 * connection: every login answers cancelled, so the user stays not signed in.
 */
package com.facebook.login;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.k;

import java.util.Collection;

public final class y {
    private static final y INSTANCE = new y();

    private FacebookCallback<LoginResult> callback;

    private y() {
    }

    public static y c() {
        return INSTANCE;
    }

    public void a(k callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void a(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
