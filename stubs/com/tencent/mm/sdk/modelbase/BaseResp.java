/*
 * Stand-in for the WeChat SDK's BaseResp, WeChat's answer (outside library, not served by any
 * registry here). errCode: 0 success, -1 failure, -2 cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
