/*
 * Stores payment orders in the local SQLite table pay_order_table so that an order whose upload
 * failed can be kept and read back later. Each call fetches the database from OrderDbHelper.
 * insert and deleteByPayTime return the DAO itself, so a caller can chain a write and close in one
 * expression. queryAll maps every row back to a PayOrder by column name.
 */
package com.cj.xinhai.show.pay.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cj.xinhai.show.pay.prompt.Logger;

import java.util.ArrayList;
import java.util.List;

public class PayOrderDao {

    /**
     * Owns the database connection; close releases it through closeDatabase.
     */
    private OrderDbHelper helper;

    public PayOrderDao(Context context) {
        helper = new OrderDbHelper(context);
    }

    public void close() {
        helper.closeDatabase();
    }

    public PayOrderDao insert(PayOrder order) {
        SQLiteDatabase db = helper.getDatabase();
        // The first column gets null and the twelve placeholders are bound by position, so this
        // array must follow the table's column order exactly: uid, orderId, appId, imei, imsi,
        // channel, simType, payCode, payTime, consumeType, phone, money.
        db.execSQL("INSERT INTO  pay_order_table VALUES(null,?,?,?,?,?,?,?,?,?,?,?,?)",
            new Object[] {order.getUid(), order.getOrderId(), order.getAppId(), order.getImei(), order.getImsi(), order.getChannel(), order.getSimType(), order.getPayCode(), order.getPayTime(),
                order.getConsumeType(), order.getPhone(), order.getMoney()});
        return this;
    }

    public PayOrderDao deleteByPayTime(String payTime) {
        SQLiteDatabase db = helper.getDatabase();
        // Removes every row whose payTime equals the argument, so two orders that share a
        // timestamp are deleted together.
        db.delete("pay_order_table", "payTime = ?", new String[] {payTime});
        return this;
    }

    public List<PayOrder> queryAll() {
        List<PayOrder> orders = new ArrayList<PayOrder>();
        Cursor cursor = null;
        try {
            cursor = helper.getDatabase().rawQuery("select * from pay_order_table", null);
            // A column name missing from the table makes getColumnIndex return -1 and the getter
            // throw. The catch below then ends the loop, and the orders read so far are still
            // returned.
            while (cursor.moveToNext()) {
                PayOrder order = new PayOrder();
                order.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                order.setOrderId(cursor.getString(cursor.getColumnIndex("orderId")));
                order.setAppId(cursor.getString(cursor.getColumnIndex("appId")));
                order.setImei(cursor.getString(cursor.getColumnIndex("imei")));
                order.setImsi(cursor.getString(cursor.getColumnIndex("imsi")));
                order.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
                order.setSimType(cursor.getInt(cursor.getColumnIndex("simType")));
                order.setPayCode(cursor.getString(cursor.getColumnIndex("payCode")));
                order.setPayTime(cursor.getString(cursor.getColumnIndex("payTime")));
                order.setConsumeType(cursor.getInt(cursor.getColumnIndex("consumeType")));
                order.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                order.setMoney(cursor.getString(cursor.getColumnIndex("money")));
                orders.add(order);
            }
        } catch (Exception ex) {
            Logger.error("dynamic table query error");
            ex.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return orders;
    }

}
