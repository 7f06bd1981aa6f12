package com.teltavik.tools;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The mobile operator of the SIM card, which decides how a phone-bill payment runs.
 */
public class OperatorUtils {

	/** China Unicom, the operator that bills these payments to the phone. */
	private static final int UNICOM = 1;
	private static final int MOBILE = 2;
	private static final int TELECOM = 3;
	/** No SIM card ready, or an operator of another country. */
	private static final int UNKNOWN = 0;

	/** The operator of the SIM card, read from its MCC+MNC code. */
	public static int getOperatorType(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return UNKNOWN;
		}
		String operator = tm.getSimOperator();
		if (operator == null) {
			return UNKNOWN;
		}
		if (operator.equals("46001") || operator.equals("46006") || operator.equals("46009")) {
			return UNICOM;
		}
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46004")
				|| operator.equals("46007") || operator.equals("46008")) {
			return MOBILE;
		}
		if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return TELECOM;
		}
		return UNKNOWN;
	}
}
