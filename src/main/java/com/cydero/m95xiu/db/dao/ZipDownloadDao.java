/*
 * Tracks download progress for zip archives in zip_downLoad_table, with rows found by zipName.
 * insert adds a row, update rewrites every field of the rows that share the record's zipName,
 * queryByName reads one match, deleteByName removes all matches, and count gives the row total.
 * Each method first checks TableManager.isClosed and the handle. insert and deleteByName return
 * this for chaining.
 */
package com.cydero.m95xiu.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ZipDownloadDao {
	private SQLiteDatabase database;

	public ZipDownloadDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * zipName is not unique, so inserting the same name twice creates two rows. queryByName then
	 * reads only one of them, while update and deleteByName affect both.
	 */
	public ZipDownloadDao insert(com.cydero.m95xiu.db.bean.CarDownloadRecord record) {
		if (TableManager.isClosed() || database == null || record == null) {
			return this;
		}
		database.execSQL(
				"INSERT INTO  zip_downLoad_table VALUES(null,?,?,?,?,?)",
				new Object[] { record.getCurSize(), record.getTotalSize(),
						record.getDownLoadUrl(), record.getZipName(),
						record.getVersionCode() });
		return this;
	}

	/**
	 * Removes every row whose zipName matches. If nothing matches, nothing is deleted and no error
	 * is raised.
	 */
	public ZipDownloadDao deleteByName(String zipName) {
		if (TableManager.isClosed() || database == null) {
			return this;
		}
		database.delete("zip_downLoad_table", "zipName = ?",
				new String[] { zipName });
		return this;
	}

	/**
	 * Returns null when the database is closed, when no row matches, or when the read throws.
	 */
	public com.cydero.m95xiu.db.bean.CarDownloadRecord queryByName(String zipName) {
		if (TableManager.isClosed() || database == null) {
			return null;
		}
		com.cydero.m95xiu.db.bean.CarDownloadRecord record = null;
		Cursor c = null;
		try {
			c = database.rawQuery(
					"select * from zip_downLoad_table where zipName = ?",
					new String[] { zipName });
			if (c.moveToNext()) {
				record = new com.cydero.m95xiu.db.bean.CarDownloadRecord();
				// curSize and totalSize are read as long to match their INT8 columns, so sizes
				// above the int range survive the round trip.
				record.setCurSize(c
						.getLong(c.getColumnIndex("curSize")));
				record.setTotalSize(c.getLong(c
						.getColumnIndex("totalSize")));
				record.setDownLoadUrl(c.getString(c
						.getColumnIndex("downLoadUrl")));
				record.setZipName(c.getString(c
						.getColumnIndex("zipName")));
				record.setVersionCode(c.getInt(c
						.getColumnIndex("versionCode")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return record;
	}

	/**
	 * Rows are matched by the record's own zipName, so update cannot rename a row. If no row
	 * matches, nothing is written and no row is created, so a record must be inserted first. For
	 * example, a record with curSize 500 and totalSize 2000 overwrites both sizes on every row
	 * with that name.
	 */
	public void update(com.cydero.m95xiu.db.bean.CarDownloadRecord record) {
		if (TableManager.isClosed() || database == null || record == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("curSize", record.getCurSize());
		values.put("totalSize", record.getTotalSize());
		values.put("downLoadUrl", record.getDownLoadUrl());
		values.put("zipName", record.getZipName());
		values.put("versionCode", record.getVersionCode());
		database.update("zip_downLoad_table", values, "zipName = ?",
				new String[] { record.getZipName() });
	}

	public int count() {
		int count = 0;
		Cursor c = null;
		try {
			if (TableManager.isClosed() || database == null) {
				return count;
			}
			// The count is the row count of a cursor over the whole table. It stays 0 if the query
			// throws.
			c = database.rawQuery("select * from zip_downLoad_table", null);
			count = c.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return count;
	}
}
