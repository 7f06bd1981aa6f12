package com.cj.xinhai.show.pay.callback;

/**
 * 订单上传的结果：成功时obj为null，失败时为未上传的订单。
 */
public interface OrderUploadResultCallback {
    void onResult(boolean success, Object obj);
}
