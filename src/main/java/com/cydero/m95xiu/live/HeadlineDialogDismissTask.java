/*
 * Closes the panel's current headline dialog if it is still showing; it is posted ten seconds
 * after each dialog opens.
 */
package com.cydero.m95xiu.live;

class HeadlineDialogDismissTask implements Runnable {
	final AnchorLevelPanel owner;

	HeadlineDialogDismissTask(AnchorLevelPanel anchorLevelPanel) {
		owner = anchorLevelPanel;
	}

	public void run() {
		if (owner.popDialog != null && owner.popDialog.isShowing()) {
			owner.popDialog.close();
		}
	}
}
