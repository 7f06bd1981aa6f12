/*
 * HttpManager posts this to its main-thread Handler to report a failure. It calls the stored
 * callback with false and the stored payload, and skips a null callback.
 */
package com.cj.lib.app.http;

class FailureRunnable implements Runnable {
    final HttpManager manager;
    final HttpManager.HttpCallback callback;
    final Object data;
    FailureRunnable(HttpManager manager, HttpManager.HttpCallback callback, Object data) {
        this.manager = manager;
        this.callback = callback;
        this.data = data;
    }
    @Override
    public void run() {
        if (callback != null) {
            callback.onHttpListener(false, data);
        }
    }
}
