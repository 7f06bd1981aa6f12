/*
 * Delayed task that destroys the billing handler when the five-minute wait after a silent
 * inventory query ends.
 */
package com.cj.xinhai.show.pay.handler;

class RetryQueryRunnable implements Runnable{
	
	final QueryInventoryListener queryListener ;
	RetryQueryRunnable( QueryInventoryListener queryListener ){
		this.queryListener = queryListener ;
	}
	
	@Override
	public void run() {
		queryListener.owner.onDestroy();
	}
	
}
