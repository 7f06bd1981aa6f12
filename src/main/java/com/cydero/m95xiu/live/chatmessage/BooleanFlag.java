/*
 * Holds one mutable boolean, which stays false until setEnabled changes it.
 */
package com.cydero.m95xiu.live.chatmessage;

public class BooleanFlag {

	private boolean enabled = false;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
