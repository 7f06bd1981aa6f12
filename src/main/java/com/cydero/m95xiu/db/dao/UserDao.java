/*
 * Reads and writes rows of user_table through the object returned by tableManager.getInstance(), a
 * field inherited from BaseDao. User columns are carried in ItemBean's generic fields. The write
 * methods return this so calls can be chained.
 */
package com.cydero.m95xiu.db.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.cydero.m95xiu.db.bean.ItemBean;

public class UserDao extends BaseDao {

	/**
	 * A null bean skips the insert but still returns this. The six values bind by position after
	 * the null id, taking the same bean fields that queryById fills from userId, userAccount,
	 * userPwd, avatarUrl, chargeStatus and showDialogState.
	 */
	public UserDao insert(ItemBean bean) {
		if (bean != null)
			tableManager.getInstance().execSQL(
					"INSERT INTO  user_table VALUES(null,?,?,?,?,?,?)",
					new Object[] { bean.getTitle(), bean.getSubtitle(),
							bean.getContent(), bean.getLink(),
							bean.getSortOrder(), bean.getCount() });
		return this;
	}

	/**
	 * Only the first matching row is read. The result is null when no row matches or the query
	 * throws.
	 */
	public ItemBean queryById(String userId) {
		ItemBean bean = null;
		Cursor c = null;
		try {
			c = tableManager
					.getInstance()
					.rawQuery("select * from user_table where userId = ?",
							new String[] { userId });
			if (c.moveToNext()) {
				bean = new ItemBean();
				// title carries userId, subtitle carries userAccount, content carries userPwd,
				// link carries avatarUrl, sortOrder carries chargeStatus and count carries
				// showDialogState.
				bean.setTitle(c.getString(c.getColumnIndex("userId")));
				bean.setSubtitle(c.getString(c.getColumnIndex("userAccount")));
				bean.setContent(c.getString(c.getColumnIndex("userPwd")));
				bean.setLink(c.getString(c.getColumnIndex("avatarUrl")));
				bean.setSortOrder(c.getInt(c.getColumnIndex("chargeStatus")));
				bean.setCount(c.getInt(c.getColumnIndex("showDialogState")));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bean;
	}

	/**
	 * userId is bound as text, so 42 becomes "42". this is returned whether or not any row
	 * changed.
	 */
	public UserDao updateAvatar(int userId, String url) {
		ContentValues values = new ContentValues();
		values.put("avatarUrl", url);
		tableManager.getInstance().update("user_table", values,
				"userId = ?", new String[] { userId + "" });
		return this;
	}

	/**
	 * Same matching as updateAvatar, but it rewrites only userPwd, with the string exactly as
	 * given.
	 */
	public UserDao updatePassword(int userId, String password) {
		ContentValues values = new ContentValues();
		values.put("userPwd", password);
		tableManager.getInstance().update("user_table", values,
				"userId = ?", new String[] { userId + "" });
		return this;
	}
}
