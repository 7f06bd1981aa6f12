/*
 * Posted by SessionResponseListener after a failed request; calls verify() on that listener's
 * session to send the request again.
 */
package com.cydero.m95xiu.login2;

class RetryLoginOnHttpError implements Runnable {

    final SessionResponseListener listener;
    RetryLoginOnHttpError(SessionResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.session.verify();
    }
}
