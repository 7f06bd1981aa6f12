/*
 * Holds the car catalogue, the car categories and the badge icons, and drives the fetch, download
 * and unzip cycle for the car resource package. loadRecord starts the chain: a background task
 * loads the saved record, then a main-looper handler calls checkUpdate. The server response is
 * parsed on the executor, which then leads to a download, an unzip or nothing. The helper tasks
 * read and write the package-private fields downloadRecord, handler, hasUpdated and listeners, so
 * those fields are the state shared between this class and the tasks.
 */
package com.cydero.m95xiu.live.gift;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.BadgeIconBean;
import com.cydero.m95xiu.bean.TitleBean;
import com.cydero.m95xiu.callback.AnimationListener;
import com.cydero.m95xiu.db.bean.CarBean;
import com.cydero.m95xiu.db.bean.CarDownloadRecord;
import com.cydero.m95xiu.db.dao.TableManager;
import com.cydero.m95xiu.util.ApiClient;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarManager {

	private ConcurrentHashMap<Integer, CarBean> carMap;

	private List<Integer> carIds;

	private List<TitleBean> categories;
	
	private List<Integer> badgeIds;
	
	private Map<Integer, BadgeIconBean> badgeIcons;

	private static CarManager instance;

	public static String logTag = "car_test";

	/**
	 * Set by UpdateCallback once a response succeeds; after that, checkUpdate sends no further
	 * request.
	 */
	boolean hasUpdated;

	// true while the car package is being downloaded
	public static boolean downloading;

	@SuppressLint("HandlerLeak")
	private CarManager() {
	}

	public static CarManager getInstance() {
		if (instance == null) {
			instance = new CarManager();
		}
		return instance;
	}

	/**
	 * Loaded from the database by LoadRecordTask and replaced by ParseResponseTask; while it is
	 * null, checkDownloadRecord does nothing.
	 */
	CarDownloadRecord downloadRecord;

	public ConcurrentHashMap<Integer, CarBean> getCarMap() {
		if (carMap == null)
			carMap = new ConcurrentHashMap<Integer, CarBean>();

		return carMap;
	}

	public List<Integer> getCarIds() {
		if (carIds == null)
			carIds = new ArrayList<Integer>();

		return carIds;
	}

	public List<TitleBean> getCategories() {
		if (categories == null)
			categories = new ArrayList<TitleBean>();

		return categories;
	}
	
	/**
	 * On first use, while the field is still null, builds the map from the JSON stored in
	 * preferences. It returns a new HashMap copy, so callers can change the result without
	 * touching the stored map; an empty or unparsable cache gives an empty map.
	 */
	public Map<Integer, BadgeIconBean> getBadgeIcons() {
		if (badgeIcons == null) {
			String json = AppPrefs.getInstance().getBadgeIcons();
			if(!TextUtils.isEmpty(json)){
				try {
					JSONArray badges = new JSONArray(json);
					parseBadges(badges);
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Map<Integer, BadgeIconBean> map = new HashMap<Integer, BadgeIconBean>();
		if(badgeIcons != null && !badgeIcons.isEmpty()){
			map.putAll(badgeIcons);
		}

		return map;
	}

	public List<Integer> getBadgeIds() {
		if (badgeIds == null)
			badgeIds = new ArrayList<Integer>();
		
		return badgeIds;
	}

	/**
	 * Bound to the main looper, so the update check that LoadRecordTask triggers runs on the UI
	 * thread.
	 */
	Handler handler = new UpdateHandler(this, Looper.getMainLooper());

	public void loadRecord() {
		UiUtils.executor.execute(new LoadRecordTask(this));
	}

	final void checkUpdate() {
		if(!hasUpdated){
			ApiClient.requestWithCommon("/car/update_car.php", null,
					new UpdateCallback(this));
		}
	}

	/**
	 * Replaces the category list only when the array has entries; a null or empty array leaves the
	 * previous categories in place.
	 */
	final void parseCategories(JSONArray array) {
		if (array != null && array.length() > 0) {
			categories = new ArrayList<TitleBean>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				if (obj != null) {
					TitleBean bean = new TitleBean(obj.optString("name"),
							obj.optInt("id"));
					categories.add(bean);
				}
			}
		}
	}

	/**
	 * Saves a non-empty array to the same preference that getBadgeIcons reads from. Entries are
	 * added to the existing map and id list rather than replacing them.
	 */
	public void parseBadges(JSONArray array) {
		LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__1)
				+ String.valueOf(array));
		if (badgeIcons == null)
			badgeIcons = new HashMap<Integer, BadgeIconBean>();
		
		if (badgeIds == null)
			badgeIds = new ArrayList<Integer>();
		
		if (array != null && array.length() > 0) {
			AppPrefs.getInstance().setBadgeIcons(array);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.optJSONObject(i);
				BadgeIconBean bean = new BadgeIconBean(obj);
				badgeIcons.put(bean.getId(), bean);
				badgeIds.add(bean.getId());
			}
		}
	}

	/**
	 * Chooses the next step from the saved record. Equal non-zero counts, such as 2048 of 2048,
	 * mean the package is complete, so it unzips only when the car assets are not ready. Anything
	 * else, such as 0 of 0 or 1500 of 4096, restarts the download from the record's URL.
	 */
	final void checkDownloadRecord() {
		LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_1));
		if (downloadRecord == null)
			return;
		
		// the package has been downloaded completely
		if (downloadRecord.getDownloaded() != 0
				&& downloadRecord.getTotal() != 0
				&& downloadRecord.getDownloaded() == downloadRecord.getTotal()) {
			LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__2));
			if (ResourceFileManager.getInstance().isCarReady()) {
				LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__4));
			} else {
				LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__3));
				unzipCarPackage();
			}

		} else {
			LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager_2));
			downloadCarPackage(downloadRecord.getUrl());
		}
	}

	void parseResponse(final JSONObject response) {
		UiUtils.executor.execute(new ParseResponseTask(this, response));

	}

	/**
	 * An empty array is detected by comparing its text with "[]". Otherwise each car is added to
	 * the in-memory map and id list, and the car table is cleared and rewritten with only this
	 * batch.
	 */
	final void parseCars(JSONArray array) {
		if (array != null && !array.toString().equals("[]")) {
			int len = array.length();
			List<CarBean> carBeans = new ArrayList<CarBean>();

			if (carMap == null)
				carMap = new ConcurrentHashMap<Integer, CarBean>();

			if (carIds == null)
				carIds = new ArrayList<Integer>();

			for (int i = 0; i < len; i++) {
				JSONObject obj = array.optJSONObject(i);
				CarBean car = CarBean.fromJson(obj);
				carIds.add(car.getCarId());
				carMap.put(car.getCarId(), car);
				carBeans.add(car);
			}

			if (carBeans != null && carBeans.size() > 0) {

				TableManager.getInstance().getCarDao().clear();
				TableManager.getInstance().getCarDao().insertAll(carBeans);
			}
		}
	}

	/**
	 * New records start at 0 of 0 under the fixed table name that LoadRecordTask looks up.
	 */
	final CarDownloadRecord createRecord(String url, int version) {
		CarDownloadRecord record = new CarDownloadRecord();
		record.setTableName("car_download_record");
		record.setDownloaded(0);
		record.setTotal(0);
		record.setUrl(url);
		record.setVersion(version);
		return record;
	}

	void downloadCarPackage(final String url) {
		// Skipped while the static flag is set; CarDownloadListener.onPrepare raises the flag and
		// onComplete clears it.
		if (!downloading) {
			LogUtil.log(logTag, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_manager_caraessetmanager__7) + url);
			UiUtils.executor.execute(new DownloadTask(this, url));
		}
	}

	final void unzipCarPackage() {
		UiUtils.executor.execute(new UnzipTask(this));

	}

	/**
	 * UnzipTask calls onSuccess on each listener after extraction, or onFailure after an
	 * extraction error.
	 */
	List<AnimationListener> listeners;
}
