/*
 * Stand-in for the WeChat SDK's BaseReq, a request to WeChat (outside library, not served by any
 * registry here).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
