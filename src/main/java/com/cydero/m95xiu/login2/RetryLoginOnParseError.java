/*
 * Posted by SessionDataHandler when the reply lacks required JSON; restarts verification on the
 * same LoginSession.
 */
package com.cydero.m95xiu.login2;

class RetryLoginOnParseError implements Runnable {
    final SessionDataHandler handler;

    RetryLoginOnParseError(SessionDataHandler handler) {
        this.handler = handler;
    }


    @Override
    public void run() {
        handler.listener.session.verify();
    }
}
