/*
 * Stand-in for the Alipay SDK's PayTask (outside library, not served by any registry here). It
 * opens no connection and takes no money: every payment answers "cancelled by the user" (6001).
 * Only a test may set another answer, through answerForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    /** Blocks as the real call does; answers in Alipay's "resultStatus={..};memo={..};result={..}" form. */
    public String pay(String orderInfo) {
        return answer;
    }

    /** For tests only: the answer pay() gives from now on; null restores the cancelled answer. */
    public static void answerForTests(String result) {
        answer = result == null ? CANCELLED : result;
    }
}
