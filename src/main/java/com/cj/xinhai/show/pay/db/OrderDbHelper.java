package com.cj.xinhai.show.pay.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地订单库，表pay_order_table的列顺序与PayOrderDao.insert一致。
 */
public class OrderDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "pay_order.db";

    public OrderDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pay_order_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT, orderId TEXT,"
                + " appId TEXT, imei TEXT, imsi TEXT, channel TEXT, simType INTEGER, payCode TEXT, payTime TEXT,"
                + " consumeType INTEGER, phone TEXT, money TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public void closeDatabase() {
        close();
    }
}
