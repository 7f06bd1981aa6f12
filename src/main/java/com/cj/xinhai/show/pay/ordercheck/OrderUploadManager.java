/*
 * Lazy singleton that reads every stored order from the local database and starts one upload per
 * order. Each upload gets its own LocalOrderUploadListener, which deletes that order once its
 * upload succeeds.
 */
package com.cj.xinhai.show.pay.ordercheck;

import android.content.Context;

import com.cj.xinhai.show.pay.db.PayOrder;
import com.cj.xinhai.show.pay.db.PayOrderDao;
import com.cj.xinhai.show.pay.upload.PayOrderUploader;
import com.cj.xinhai.show.pay.prompt.Logger;

import java.util.List;

/**
 * 检测本地订单,如果有，上传本地订单
 * 确认步骤：
 * 获取订单列表--> 遍历进行请求uploadOrder()
 * -->each PayOrder, 如果请求成功，通过 onResult(boolean result, Object obj)删除,如果失败，不动。
 * */
public class OrderUploadManager{
    private static OrderUploadManager instance = null;
    
    
    public static OrderUploadManager getInstance(){
        if (instance == null){
            instance = new OrderUploadManager();
        }
        return instance;
    }

    private OrderUploadManager(){

    }

    /**
     * 上传本地订单数据
     */
    public void uploadLocalOrders(Context context){
        // 连接数据库拿到本地所有订单数据
        PayOrderDao dao = new PayOrderDao(context);
        List<PayOrder> queryAll = dao.queryAll();
        // The DAO is closed before uploads start; each listener opens its own DAO to delete.
        dao.close();
        if ((queryAll != null) && (queryAll.size() > 0)){
            Logger.log("本地的订单数量：" + queryAll.size() + ",准备上传。");
            // Uploads are started without waiting, so calling again before replies arrive resends
            // orders that are still stored.
            for (PayOrder payOrder : queryAll){
                // 逐一上传本地订单数据
                PayOrderUploader.uploadOrder(payOrder, new LocalOrderUploadListener(this,context));
            }
        } else{
            Logger.log("上传本地的订单,本地没有订单");
        }
    }

    



}
