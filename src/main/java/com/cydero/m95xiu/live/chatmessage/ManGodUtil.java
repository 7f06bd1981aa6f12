/*
 * Checks a member id against the ManGodBean currently held in the shared LiveState instance.
 */
package com.cydero.m95xiu.live.chatmessage;

import com.cydero.m95xiu.bean.ManGodBean;
import com.cydero.m95xiu.util.LiveState;

public class ManGodUtil {

	public static boolean isManGod(int memberId) {
		ManGodBean bean = LiveState.getInstance().getManGod();
		// With no ManGodBean set, every id yields false.
		if (bean != null && memberId == bean.getManGodId()) {
			return true;
		}
		return false;
	}
}
