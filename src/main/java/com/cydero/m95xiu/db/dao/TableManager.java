/*
 * Opens one writable database on first use and hands out DAOs that all share that handle. The
 * static closed flag is false once construction finishes and true after close, and every DAO
 * checks it before touching the database. close does not reset instance, so getInstance keeps
 * returning the same object afterwards and does not reopen the database.
 */
package com.cydero.m95xiu.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.db.LivingDatabaseHelper;
import com.cydero.m95xiu.util.LogUtil;

public class TableManager {
	// 单例
	private static TableManager instance = null;

	/**
	 * Static so the DAOs can check it without holding a manager reference. It stays true until the
	 * constructor has opened the database.
	 */
	private static boolean closed = true;

	private ZipDownloadDao zipDao = null;
	private GiftDao giftDao = null;
	private CarDao carDao = null;

	private LivingDatabaseHelper helper = null;

	private SQLiteDatabase database;

	private TableManager() {
		helper = new LivingDatabaseHelper(LokApp.getInstance()
				.getApplicationContext());
		database = helper.getWritableDatabase();
		zipDao = new ZipDownloadDao(database);
		giftDao = new GiftDao(database);
		carDao = new CarDao(database);

		closed = false;
	}

	/**
	 * The first call opens the database and creates the three DAOs. Later calls return that same
	 * object, even after close.
	 */
	public static TableManager getInstance() {
		if (instance == null) {
			instance = new TableManager();
			LogUtil.log("bbbb", "#######  ZipTableManager create  ###############");
		}
		return instance;
	}

	/**
	 * Setting closed before closing the handle makes the DAOs' checks fail from then on. A second
	 * call does nothing, because database is already null.
	 */
	public void close() {
		LogUtil.log("bbbb", "#######  ZipTableManager closeZipDB  ###############");
		if (database != null) {
			// 已经被关闭
			closed = true;

			database.close();
			database = null;
		}
	}

	/**
	 * The DAO fields are set in the constructor. The fallback only runs if a field is null, and it
	 * would wrap the current database field, which is null after close.
	 */
	public ZipDownloadDao getZipDao() {
		return zipDao == null ? new ZipDownloadDao(database) : zipDao;
	}

	public GiftDao getGiftDao() {
		return giftDao == null ? new GiftDao(database) : giftDao;
	}

	public CarDao getCarDao() {
		return carDao == null ? new CarDao(database) : carDao;
	}

	public static boolean isClosed() {
		return closed;
	}

}
