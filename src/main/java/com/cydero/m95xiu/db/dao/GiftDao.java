/*
 * Stores and reads gift definitions in gifts_table through the shared handle that TableManager
 * passes in. insert maps one bean to one positional row, queryByType rebuilds beans for a single
 * giftType, count reports the total rows, and clear empties the table. When TableManager reports
 * the database closed, each method does nothing or returns an empty list or zero.
 */
package com.cydero.m95xiu.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydero.m95xiu.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftDao {

	private SQLiteDatabase database;

	public GiftDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * The bean's position is written into the versionCode column, and queryByType reads it back
	 * from there. The eleven placeholders follow the column order after the auto id. Nothing
	 * checks for duplicates, so each call adds a new row.
	 */
	public void insert(com.cydero.m95xiu.db.bean.GiftBean bean) {
		if (TableManager.isClosed() || database == null || bean == null) {
			return;
		}
		LogUtil.log("aaaa", "insert animIntervals:"+bean.getAnimIntervals());
		database.execSQL(
				"INSERT INTO  gifts_table VALUES(null,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { bean.getPosition(), bean.getGiftType(),
						bean.getGiftId(), bean.getGiftName(),
						bean.getPrice(), bean.getGiftImage(),
						bean.getAnimIntervals(), bean.getAnimsCount(),
						bean.getAnimType(), bean.getAnimValue(),
						bean.getAnimAudio() });
	}

	public void clear() {
		if (TableManager.isClosed() || database == null) {
			return;
		}
		database.delete("gifts_table", null, null);
	}

	public List<com.cydero.m95xiu.db.bean.GiftBean> queryByType(
			int giftType) {
		List<com.cydero.m95xiu.db.bean.GiftBean> beans = new ArrayList<com.cydero.m95xiu.db.bean.GiftBean>();
		Cursor c = null;
		try {
			if (TableManager.isClosed() || database == null) {
				return beans;
			}
			// giftType is bound as text, so 3 becomes "3". Because the column has INTEGER
			// affinity, SQLite converts the bound value to a number before comparing.
			c = database.rawQuery(
							"select * from gifts_table where giftType = ?",
							new String[] { giftType + "" });
			// Every matching row becomes one bean, with each field looked up by column name rather
			// than by position.
			while (c.moveToNext()) {
				com.cydero.m95xiu.db.bean.GiftBean bean = new com.cydero.m95xiu.db.bean.GiftBean();
				bean.setPosition(c.getInt(c.getColumnIndex("versionCode")));
				bean.setGiftType(c.getInt(c.getColumnIndex("giftType")));
				bean.setGiftId(c.getInt(c.getColumnIndex("giftId")));
				bean.setGiftName(c.getString(c.getColumnIndex("giftName")));
				bean.setPrice(c.getInt(c.getColumnIndex("giftPrice")));
				bean.setGiftImage(c.getString(c.getColumnIndex("giftImgUrl")));
				bean.setAnimIntervals(c.getString(c.getColumnIndex("giftAnimIntervals")));
				bean.setAnimsCount(c.getInt(c.getColumnIndex("giftAnimCount")));
				bean.setAnimType(c.getInt(c.getColumnIndex("animType")));
				bean.setAnimValue(c.getInt(c.getColumnIndex("animValue")));
				bean.setAnimAudio(c.getString(c.getColumnIndex("animAudio")));

				beans.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return beans;
	}

	public int count() {
		int count = 0;
		Cursor c = null;
		try {
			if (TableManager.isClosed() || database == null) {
				return count;
			}
			// The count is the row count of a cursor over the whole table, not a COUNT(*) query.
			c = database.rawQuery("select * from gifts_table", null);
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
