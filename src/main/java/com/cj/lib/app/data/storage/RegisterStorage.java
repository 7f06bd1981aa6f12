package com.cj.lib.app.data.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cj.lib.app.data.model.RegisterInfo;

/**
 * 激活记录的本地存储：一张只存一行的表。
 */
public class RegisterStorage extends SQLiteOpenHelper {

    private static final String DB_NAME = "cj_register.db";
    private static final String TABLE = "register_info";

    public RegisterStorage(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, guid TEXT, imei TEXT, state INTEGER, flag INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 保存的记录；没有时为null。
     */
    public RegisterInfo getRegisterInfo() {
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            RegisterInfo info = new RegisterInfo();
            info.setGuid(cursor.getString(cursor.getColumnIndex("guid")));
            info.setImei(cursor.getString(cursor.getColumnIndex("imei")));
            info.setState(cursor.getInt(cursor.getColumnIndex("state")));
            info.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));
            return info;
        } finally {
            cursor.close();
        }
    }

    public void insert(RegisterInfo info) {
        getWritableDatabase().insert(TABLE, null, toValues(info));
    }

    /**
     * 覆盖已保存的记录；表为空时插入。
     */
    public void update(RegisterInfo info) {
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE, toValues(info), null, null) == 0) {
            db.insert(TABLE, null, toValues(info));
        }
    }

    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private ContentValues toValues(RegisterInfo info) {
        ContentValues values = new ContentValues();
        values.put("guid", info.getGuid());
        values.put("imei", info.getImei());
        values.put("state", info.getState());
        values.put("flag", info.getFlag());
        return values;
    }
}
