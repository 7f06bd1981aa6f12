/*
 * Callback through which a dialog reports an integer result code.
 */
package com.teltavik.dialog;

public interface ResultListener {
	void onResult(int out);
}
