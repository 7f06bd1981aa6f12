/*
 * Runnable posted on BootService's handler; each run calls fetchRemindList when tryRemind allows
 * it, then reposts itself ten minutes later for as long as the service's handler is non-null.
 */
package com.cydero.m95xiu.server;

class BootRefreshTask implements Runnable {

    final BootService service;

    BootRefreshTask(BootService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.tryRemind()) {
            service.fetchRemindList();
        }
        if (service.handler != null)
            service.handler.postDelayed(this, 10 * 60 * 1000);
    }

}
