/*
 * Writes car records into user_car_table through the shared database handle from TableManager.
 * Every method skips all work once TableManager reports the database closed. insertAll batches
 * single-row inserts in one transaction, and clear deletes every row.
 */
package com.cydero.m95xiu.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;

import java.util.List;

public class CarDao {
	private SQLiteDatabase database;

	public CarDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * A null or empty list returns before any transaction starts. Any exception inside the loop
	 * skips setTransactionSuccessful, so endTransaction rolls back the whole batch and the
	 * exception is swallowed.
	 */
	public void insertAll(List<com.cydero.m95xiu.db.bean.CarBean> beans) {
		if (TableManager.isClosed() || database == null
				|| beans == null || beans.size() <= 0) {
			return;
		}
		try {
			database.beginTransaction();
			for (int i = 0; i < beans.size(); i++) {
				insert(beans.get(i));
			}
			LogUtil.log("car_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.db_table_carbeantablecontrol__1) + beans.size());
			database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			database.endTransaction();
		}
	}

	public void clear() {
		if (TableManager.isClosed() || database == null) {
			return;
		}
		database.delete("user_car_table", null, null);
	}

	/**
	 * Values bind by position after the null id, into carId, carType, carName, carSound, carPrice,
	 * carUrl and carIsShock. So getType fills carType, getTitle fills carName and getShake fills
	 * carIsShock.
	 */
	private void insert(com.cydero.m95xiu.db.bean.CarBean bean) {
		database.execSQL(
				"INSERT INTO  user_car_table VALUES(null,?,?,?,?,?,?,?)",
				new Object[] { bean.getCarId(), bean.getType(),
						bean.getTitle(), bean.getSound(), bean.getPrice(),
						bean.getThumbUrl(), bean.getShake() });
	}

}
