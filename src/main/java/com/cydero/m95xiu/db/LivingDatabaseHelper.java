/*
 * Defines the SQLite schema for one database file that holds gift definitions, zip download
 * progress and user car records. onCreate builds the three tables. onUpgrade drops all three and
 * calls onCreate again, so any change to the schema version discards every stored row.
 */
package com.cydero.m95xiu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LivingDatabaseHelper extends SQLiteOpenHelper {

	public LivingDatabaseHelper(Context context) {
		// Version 5: raising this number makes existing installs run onUpgrade, which wipes all
		// three tables.
		super(context, "cj_living_zip", null, 5);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters here because the DAOs insert with positional VALUES lists that
		// start with null for the auto id.
		db.execSQL("CREATE TABLE IF NOT EXISTS gifts_table("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "versionCode INTEGER," 
				+ "giftType INTEGER," 
				+ "giftId INTEGER,"
				+ "giftName text," 
				+ "giftPrice INTEGER," 
				+ "giftImgUrl text,"
				+ "giftAnimIntervals text," 
				+ "giftAnimCount INTEGER,"
				+ "animType INTEGER,"
				+ "animValue INTEGER,"
				+ "animAudio text" 
				+ ")");
		db.execSQL("CREATE TABLE IF NOT EXISTS zip_downLoad_table("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, " 
				+ "curSize INT8, "
				+ "totalSize INT8, " 
				+ "downLoadUrl text, " 
				+ "zipName text," 
				+ "versionCode INTEGER" 
				+ ")");
		// carSound is declared without a type, so SQLite gives it no affinity and stores each
		// value exactly as it is bound.
		db.execSQL("CREATE TABLE IF NOT EXISTS user_car_table("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT," 
				+ "carId varchar,"
				+ "carType varchar," 
				+ "carName varchar,"
				+ "carSound," 
				+ "carPrice varchar,"
				+ "carUrl varchar,"
				+ "carIsShock varchar" 
				+ ")");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists gifts_table");
		db.execSQL("drop table if exists zip_downLoad_table");
		db.execSQL("drop table if exists user_car_table");
		onCreate(db);
	}
}
