/*
 * Reopens the comment keyboard when run, but only if isPop is set; the shown comment callback sets
 * isPop after a successful post.
 */
package com.cydero.m95xiu;

class DynamicDetailRefreshTask implements Runnable {
    final DynamicDetailActivity activity;

    DynamicDetailRefreshTask(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isPop) {
            activity.inputView.showKeyboard();
        }
    }
}
