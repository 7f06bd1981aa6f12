package com.cydero.m95xiu.util;

/**
 * Callback of the permission and confirmation helpers (MediaLoader): onSuccess once granted,
 * onFailure when refused, onCallback when the user confirms. Subclasses override the ones they use.
 */
public abstract class ActionCallback {

    public void onSuccess() {
    }

    public void onFailure(String reason) {
    }

    public void onCallback() {
    }

    public void onCallback(String value) {
    }
}
