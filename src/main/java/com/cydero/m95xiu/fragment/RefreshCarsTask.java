/*
 * Runs on the UI thread after LoadCarsTask fills the list, and redraws the car grid.
 */
package com.cydero.m95xiu.fragment;

class RefreshCarsTask implements Runnable {
    final LoadCarsTask task;

    @Override // java.lang.Runnable
    public void run() {
        task.fragment.carAdapter.notifyDataSetChanged();
    }

    RefreshCarsTask(LoadCarsTask task) {
        this.task = task;
    }
}
