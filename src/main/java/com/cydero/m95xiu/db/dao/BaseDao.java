package com.cydero.m95xiu.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydero.m95xiu.application.LokApp;

/**
 * Base of the DAOs on the user database, which holds user_table. Each DAO opens the database
 * through tableManager when it first needs it and closes it with close().
 */
public abstract class BaseDao {

    protected final UserTableManager tableManager = new UserTableManager();

    /** Closes the database this DAO opened; a later call opens it again. */
    public void close() {
        tableManager.close();
    }

    /** Opens the user database on demand. */
    protected static class UserTableManager {

        private UserDatabaseHelper helper;
        private SQLiteDatabase database;

        public SQLiteDatabase getInstance() {
            if (database == null || !database.isOpen()) {
                helper = new UserDatabaseHelper(LokApp.getInstance().getApplicationContext());
                database = helper.getWritableDatabase();
            }
            return database;
        }

        void close() {
            if (helper != null) {
                helper.close();
            }
            helper = null;
            database = null;
        }
    }

    /** The columns follow the order in which UserDao inserts. */
    static class UserDatabaseHelper extends SQLiteOpenHelper {

        UserDatabaseHelper(Context context) {
            super(context, "cj_living_user", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS user_table("
                    + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "userId text,"
                    + "userAccount text,"
                    + "userPwd text,"
                    + "avatarUrl text,"
                    + "chargeStatus INTEGER,"
                    + "showDialogState INTEGER"
                    + ")");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
