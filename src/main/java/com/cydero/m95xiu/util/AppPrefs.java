/*
 * Keeps the app's persistent state in one SharedPreferences file, reached through a lazily created
 * singleton that also holds an in-memory User and SettingBean mirroring the stored keys. Login
 * code builds a User from a server JSON reply with parseUser or updateUser, saveUser writes each
 * field under its own key, and loadUser reads them back while the isLogin flag is set; clearUser
 * overwrites the same keys with defaults and resets the in-memory user. setLogin(true) copies the
 * current user's id, session id and register type into PayConfig, so the in-memory user must
 * already hold the right id. Other methods store small flags, hour ranges, traffic counters,
 * comma-separated id lists and a twice-daily gift window, and a few static helpers post nickname
 * and follow requests.
 */
package com.cydero.m95xiu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cj.lib.app.http.HttpManager.RequestParams;
import com.cj.xinhai.show.pay.prompt.PayConfig;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FamilyBean;
import com.cydero.m95xiu.bean.SettingBean;
import com.cydero.m95xiu.bean.User;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.db.bean.ItemBean;
import com.cydero.m95xiu.db.dao.UserDao;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs
{

	/**
	 * Process-wide counters filled from a server reply by setCounts and zeroed again by logout.
	 */
	private static int playCount = 0;
	private static int weiboCount = 0;

	/**
	 * Name of the single preferences file that every key in this class is read from and written
	 * to.
	 */
	private String prefsName = "com.cydero.android.gamemarket.mmshow_preferences";
	private SharedPreferences prefs = null;
	private User user = null;
	private SettingBean settings = null;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static AppPrefs instance;

	private AppPrefs()
	{
		// The preferences are opened through the application object, so construction does not
		// depend on any activity; the user starts empty and is filled later by getUser or
		// loadUser, while settings are loaded right away.
		prefs = LokApp.getInstance().getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS + Context.MODE_PRIVATE);
		user = new User();
		settings = new SettingBean();
		loadSettings();
	}

	public static void setCounts(JSONObject data)
	{
		// A null object or one whose text is empty resets both counters; a missing key also gives
		// 0 through optInt's default.
		if (data != null && !data.toString().equals(""))
		{
			try
			{
				playCount = data.optInt("isplay_count", 0);
				weiboCount = data.optInt("nweibo_count", 0);
			} catch (Exception e)
			{
				e.printStackTrace();
				playCount = 0;
				weiboCount = 0;
			}
		} else
		{
			playCount = 0;
			weiboCount = 0;
		}
	}

	public static AppPrefs getInstance()
	{
		if (instance == null)
			instance = new AppPrefs();
		return instance;
	}

	/**
	 * True only for a positive id that matches the stored user while the logged-in flag is set, so
	 * uid 0 is never treated as the current user even if the in-memory id is also 0.
	 */
	public static boolean isCurrentUser(int uid)
	{
		return uid > 0 && getInstance().isLogin() && uid == getInstance().getUser().getuId();
	}

	/**
	 * Whether the comma list of ids holds the id as a whole entry, so that 12 is not found in "123".
	 */
	public static boolean idListContains(String ids, String id)
	{
		// Wrapping both sides in commas makes only whole entries match: ids "5,12,30" with id "12"
		// checks ",5,12,30," for ",12," and finds it, while id "3" looks for ",3," and does not.
		return ("," + ids + ",").contains("," + id + ",");
	}

	/**
	 * Returns the cached user, refilling it from storage when the logged-in flag is set but the
	 * object has not been loaded; when logged out the cached object is returned as it is.
	 */
	public User getUser()
	{
		if (user == null)
		{
			user = new User();
			if (this.isLogin())
			{
				loadUser();
			}
		} else
		{
			if (this.isLogin())
			{
				// An id of 0 marks an object that was never loaded or was reset, so only then are
				// the stored fields read back.
				if (user.getuId() == 0)
					loadUser();
			}
		}
		return user;
	}

	public SharedPreferences getPrefs()
	{
		return prefs;
	}

	public SettingBean getSettings()
	{
		if (settings == null)
		{
			settings = new SettingBean();
		}
		return settings;
	}

	public void setLivingTitle(JSONArray value)
	{
		// A null array leaves the previously stored title untouched instead of clearing it.
		if (value != null)
			prefs.edit().putString("living_title", value.toString()).commit();
	}

	/**
	 * Returns null until setLivingTitle has stored something.
	 */
	public String getLivingTitle()
	{
		return prefs.getString("living_title", null);
	}

	/**
	 * Writes the four switch values under the same keys loadSettings reads; the is...On methods
	 * only see the in-memory settings, so a change made there is lost on restart unless this runs.
	 */
	public void saveSettings()
	{
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("Set_audio_switch", settings.getSet_audio_switch());
		editor.putInt("Set_car_anim_switch", settings.getSet_car_anim_switch());
		editor.putInt("Set_gift_anim_switch", settings.getSet_gift_anim_switch());
		editor.putInt("set_anchor_living_switch", settings.getSet_anchor_living_switch());
		editor.commit();
	}

	public void loadSettings()
	{
		// Makes sure settings is not null before the setters below run.
		getSettings();
		// Each switch defaults to 1, so every feature is on until a different value is saved; the
		// is...On checks compare with exactly 1, so any other value counts as off.
		settings.setSet_audio_switch(prefs.getInt("Set_audio_switch", 1));
		settings.setSet_car_anim_switch(prefs.getInt("Set_car_anim_switch", 1));
		settings.setSet_gift_anim_switch(prefs.getInt("Set_gift_anim_switch", 1));
		settings.setSet_anchor_living_switch(prefs.getInt("set_anchor_living_switch", 1));
	}

	public void setPushEnabled(boolean push)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isPush", push);
		editor.commit();
	}

	public boolean isCarAnimOn()
	{
		return getSettings().getSet_car_anim_switch() == 1;
	}

	public boolean isAudioOn()
	{
		return getSettings().getSet_audio_switch() == 1;
	}

	public boolean isGiftAnimOn()
	{
		return getSettings().getSet_gift_anim_switch() == 1;
	}

	public boolean isFirstLaunch()
	{
		// Tests only whether the key exists, so calling setFirstStart with either true or false
		// ends the first launch.
		return !prefs.contains("isFirstStart");
	}

	public void setFirstStart(boolean isFirst)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isFirstStart", isFirst);
		editor.commit();
	}

	public void setBadgeIcons(JSONArray value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		// Stored as the array's JSON text; getBadgeIcons returns that text, or null when nothing
		// was ever stored.
		editor.putString("badge_icon_infos", value.toString());
		editor.commit();
	}

	public String getBadgeIcons()
	{
		return prefs.getString("badge_icon_infos", null);
	}

	public long getPersonalTime()
	{
		// Returns 0 when no time has been stored.
		return prefs.getLong("persional_time", 0);
	}

	public void setPersonalTime(long time)
	{
		prefs.edit().putLong("persional_time", time).commit();
	}

	public boolean isHomeGuide()
	{
		// Both guide flags default to true, so each guide counts as pending until it is set to
		// false.
		return prefs.getBoolean("home_guide", true);
	}

	public void setHomeGuide(boolean homeGuide)
	{
		prefs.edit().putBoolean("home_guide", homeGuide).commit();
	}

	public boolean isLivingRoomGuide()
	{
		return prefs.getBoolean("living_room_guide", true);
	}

	public void setLivingRoomGuide(boolean livingRoomGuide)
	{
		prefs.edit().putBoolean("living_room_guide", livingRoomGuide).commit();
	}

	public boolean isHttpOldUser()
	{
		// Defaults to false until setHttpOldUser stores a value.
		return prefs.getBoolean("http_old_user", false);
	}

	public void setHttpOldUser(boolean isOldUser)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("http_old_user", isOldUser);
		editor.commit();
	}

	/**
	 * 设置起始时间
	 *
	 * @param hour
	 * @param minute
	 */
	public void setStartTime(int hour, int minute)
	{
		// Hour and minute go under separate keys and are read back independently by getStartHours
		// and getStartMinute, which both default to 0.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("start_hours", hour);
		editor.putInt("start_minute", minute);
		editor.commit();
	}

	public int getStartHours()
	{
		return prefs.getInt("start_hours", 0);
	}

	public int getStartMinute()
	{
		return prefs.getInt("start_minute", 0);
	}

	/**
	 * 设置截止时间
	 *
	 * @param hour
	 * @param minute
	 */
	public void setEndTime(int hour, int minute)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("end_hours", hour);
		editor.putInt("end_minute", minute);
		editor.commit();
	}

	/**
	 * Defaults to 12 while the other three range values default to 0, so an unset range reads as
	 * 00:00 to 12:00.
	 */
	public int getEndHours()
	{
		return prefs.getInt("end_hours", 12);
	}

	public int getEndMinute()
	{
		return prefs.getInt("end_minute", 0);
	}

	public boolean hasGiftPack()
	{
		// Logs the stored flag behind a localized label, then reads the same key again for the
		// result.
		LogUtil.log("gift_pack", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_01) + prefs.getBoolean("xiu_gift_pack", false));
		return prefs.getBoolean("xiu_gift_pack", false);
	}

	public void setGiftPack(boolean send)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("xiu_gift_pack", send);
		editor.commit();
	}

	public void setGprsYesterday(long value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("gprs_yesterday", value);
		editor.commit();
	}

	/**
	 * The daily and monthly traffic values are kept as longs under separate keys; the monthly
	 * getters return 0 when nothing was stored.
	 */
	public long getGprsMonth()
	{
		return prefs.getLong("gprs_month", 0);
	}

	public void setGprsMonth(long value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("gprs_month", value);
		editor.commit();
	}

	public void setWifiYesterday(long value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("wifi_yesterday", value);
		editor.commit();
	}

	public long getWifiMonth()
	{
		return prefs.getLong("wifi_month", 0);
	}

	public void setWifiMonth(long value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("wifi_month", value);
		editor.commit();
	}

	public void setVipData(String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("vipdata", value);
		editor.commit();
	}

	public String getVipData()
	{
		// Returns an empty string, not null, when nothing was stored.
		return prefs.getString("vipdata", "");
	}

	public boolean isLogin()
	{
		// This flag is the single test for being logged in; getUser and restoreUser decide whether
		// to read the stored user from it.
		return prefs.getBoolean("isLogin", false);
	}

	public void setLogin(boolean login)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("isLogin", login);
		editor.commit();
		// The flag is committed first, so getUser inside this branch sees the user as logged in
		// and reloads the stored fields when the cached id is 0.
		if (login)
		{
			PayConfig.setPayType(getInstance().getUser().getuId());
			PayConfig.setPayOrderId(getInstance().getUser().getuSessionId());
			PayConfig.setPayMode(getInstance().getUser().getuRegisterType());
		} else
		{
			// Logging out resets the payment config to 0, an empty order id and mode 0.
			PayConfig.setPayType(0);
			PayConfig.setPayOrderId("");
			PayConfig.setPayMode(0);
		}
	}

	/**
	 * 已中奖活动id
	 *
	 * @param ids
	 */
	public void addHitEggPlayId(String ids)
	{
		// Appends one id to a comma list; an empty argument clears the list. For a stored "4,7",
		// adding "9" stores "4,7,9", while adding "7" returns before commit and leaves the list
		// unchanged.
		SharedPreferences.Editor editor = prefs.edit();
		if (TextUtils.isEmpty(ids))
		{
			editor.putString("hit_egg_play_ids", "");
		} else
		{
			String id = prefs.getString("hit_egg_play_ids", "");
			// With nothing stored yet the id is written alone, so the list never starts with a
			// comma.
			if (!TextUtils.isEmpty(id))
			{
				if (!idListContains(id, ids))
					ids = id + "," + ids;
				else
					return;
			}
			editor.putString("hit_egg_play_ids", ids);
		}
		editor.commit();
	}

	public String getHitEggPlayIds()
	{
		return prefs.getString("hit_egg_play_ids", "");
	}

	public void addHitEggRequestId(String ids)
	{
		// Same append, clear and duplicate rules as addHitEggPlayId, kept under a separate key.
		SharedPreferences.Editor editor = prefs.edit();
		if (TextUtils.isEmpty(ids))
		{
			editor.putString("hit_egg_request_ids", "");
		} else
		{
			String id = prefs.getString("hit_egg_request_ids", "");
			if (!TextUtils.isEmpty(id))
			{
				if (!idListContains(id, ids))
					ids = id + "," + ids;
				else
					return;
			}
			editor.putString("hit_egg_request_ids", ids);
		}
		editor.commit();
	}

	public String getHitEggRequestIds()
	{
		return prefs.getString("hit_egg_request_ids", "");
	}

	/**
	 * 保存点击砸蛋的数据
	 * 保存日期
	 */
	public void saveHitEggRequestData()
	{
		// Encodes today as month times 100 plus day of month, with Calendar's zero-based month:
		// March 5 gives 2 * 100 + 5 = 205. The year is not part of it, so the same date in a later
		// year gives the same value.
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int data = calendar.get(Calendar.DATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("hit_egg_request_data", month * 100 + data);
		editor.commit();
	}

	/**
	 * 检查当天用户是不是已经点击过砸蛋 ？
	 *
	 * @return
	 */
	public boolean checkHitEggRequestData()
	{
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int data = calendar.get(Calendar.DATE);
		// The default 0 can never equal a real date value, because the day of month is at least 1.
		int savedData = prefs.getInt("hit_egg_request_data", 0);
		// Logs today's month and day and the stored value behind localized labels.
		LogUtil.log("hit_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_02) + month  + LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_03) + data);
		LogUtil.log("hit_test", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_04) + savedData);
		// True only when the value saved by saveHitEggRequestData was written on today's month and
		// day.
		return savedData == month * 100 + data ? true : false;
	}

	public void setHeadlinesGiftStatus(int uId)
	{
		// An id of 0 writes nothing.
		if (uId != 0)
		{
			// Stores "slot,dayOfYear" under a key that ends with the user id. Hours 12 and 13 give
			// slot "12-13", hours 20 and 21 give "20-21", any other hour h gives "h-h"; claiming
			// at 20:30 on day 45 stores "20-21,45".
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int day = cal.get(Calendar.DAY_OF_YEAR);
			String value = "";
			if (hour >= 12 && hour <= 13)
			{
				value = "12-13,";
			} else if (hour >= 20 && hour <= 21)
			{
				value = "20-21,";
			} else
			{
				value = hour + "-" + hour + ",";
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("headlines_gift_status" + uId, value + day);
			editor.commit();
		}
	}

	public String getHeadlinesGiftStatus()
	{
		// Returns "noLogin" when the user id is 0 and null when this user has no stored status, so
		// callers must treat these two cases differently.
		int uId = getUser().getuId();
		if (uId != 0)
		{
			return prefs.getString("headlines_gift_status" + uId, null);
		}
		return "noLogin";
	}

	public Boolean canReceiveHeadlinesGift()
	{
		// The claim windows are hours 12 to 13 and 20 to 21, so 12:00 to 13:59 and 20:00 to 21:59.
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int day = cal.get(Calendar.DAY_OF_YEAR);
		// An id of 0 returns false before the status is read, so the "noLogin" marker never
		// reaches the split below.
		if (getUser().getuId() == 0)
		{
			return false;
		} else
		{
			String status = getHeadlinesGiftStatus();
			// No claim recorded yet for this user, so either window allows a claim.
			if (status == null)
			{
				if (hour >= 20 && hour <= 21)
				{
					return true;
				} else if (hour >= 12 && hour <= 13)
				{
					return true;
				} else
				{
					return false;
				}
			} else
			{
				// After a claim on the same day only the other window is open: "12-13,45" read on
				// day 45 gives true at 20:10 and false at 12:30, while on day 46 both windows give
				// true; a slot outside both windows leaves both open.
				String[] arrays = status.split(",");
				if (arrays != null)
				{
					// A status without a day part skips the date check and goes straight to the
					// slot comparison as if the claim were from today.
					if (arrays.length >= 2)
					{
						try
						{
							// 不是当天 那不管是什么时候点击领取 都可以领取
							int dayOfYear = Integer.valueOf(arrays[1]);
							if (dayOfYear != day)
							{
								if (hour >= 12 && hour <= 13)
								{
									return true;
								} else if (hour >= 20 && hour <= 21)
								{
									return true;
								} else
								{
									return false;
								}
							}
						} catch (Exception e)
						{
							// A day part that is not a number is logged and handled like a claim
							// from today.
							e.printStackTrace();
						}
					}
					// 添加领取时的时间段 判断是否在时间段内
					if (arrays[0].equals("12-13"))
					{
						if (hour >= 20 && hour <= 21)
						{
							// 开始领取
							return true;
						} else
						{
							return false;
						}
					} else if (arrays[0].equals("20-21"))
					{
						if (hour >= 12 && hour <= 13)
						{
							// 开始领取
							return true;
						} else
						{
							return false;
						}
					} else
					{
						if (hour >= 12 && hour <= 13)
						{
							// 开始领取
							return true;
						} else if (hour >= 20 && hour <= 21)
						{
							// 开始领取
							return true;
						} else
						{
							return false;
						}
					}
				} else
				{
					return false;
				}
			}
		}
	}

	public void setPayDiscount(String discount)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pay_discount", discount);
		editor.commit();
	}

	public String getPayDiscount()
	{
		// Returns null when no discount has been stored.
		return prefs.getString("pay_discount", null);
	}

	public boolean isAnimOn()
	{
		LogUtil.log("yxh", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_05) + prefs.getBoolean("anim_status", true));
		// Logs the stored flag behind a localized label, then returns it; it defaults to true.
		return prefs.getBoolean("anim_status", true);
	}

	public void setAnimStatus(boolean isInBackground)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("anim_status", isInBackground);
		editor.commit();
	}

	public void restoreUser(Context mContext)
	{
		// Only a logged-in state reloads the stored fields into the in-memory user.
		if (isLogin())
		{
			loadUser();
		}
	}

	public void logout(Context mContext)
	{
		// Wipes the stored user and session, then clears favorites and zeroes the counters.
		clearUser();
		LiveState.clearFavorites();
		playCount = 0;
		weiboCount = 0;
	}

	public void resetUser()
	{
		// An existing object is reset in place through init rather than replaced, so code still
		// holding the old reference sees the reset.
		if (user == null)
		{
			user = new User();
		} else
		{
			user.init();
		}
	}

	public void saveUser()
	{
		// Writes every field under the key loadUser reads it from; a field added to User needs
		// matching keys here, in loadUser and in clearUser.
		if (user != null)
		{
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("uId", user.getuId());
			editor.putInt("uIsLiving", user.getuIsLiving());
			editor.putInt("uType", user.getuType());
			editor.putString("uName", user.getuName());
			editor.putString("uNickName", user.getuNickName());
			editor.putString("uPhone", user.getuPhone());
			editor.putString("uQQ", user.getuQQ());
			editor.putInt("free_gift", user.getuFreeGift());
			editor.putString("uPassword", user.getuPassword());
			editor.putInt("uSex", user.getuSex());
			editor.putString("uAvatarUrl", user.getuAvatarUrl());
			editor.putInt("uStarLev", user.getuStarLev());
			editor.putInt("uWealthLev", user.getuWealthLev());
			editor.putInt("uVipType", user.getVipType());
			editor.putInt("uVipExpires", user.getVipExpires());
			editor.putInt("uRegisterType", user.getuRegisterType());
			editor.putString("uSignature", user.getuSignature());
			editor.putInt("uCoin", user.getuCoin());
			editor.putString("uAttnTags", user.getuAttnTags());
			editor.putInt("uAttnedCount", user.getuAttnedCount());
			editor.putInt("uAttnOthersCount", user.getuAttnOthersCount());
			editor.putString("uCarTime", user.getuCarTime());
			editor.putInt("uCarId", user.getuCarId());
			editor.putString("uAllCars", user.getuAllCars());
			editor.putLong("uCurStarExps", user.getuCurStarExps());
			editor.putLong("uStarLevNextExps", user.getuStarLevNextExps());
			editor.putLong("uCurWealthExps", user.getuCurWealthExps());
			editor.putLong("uWealthLevNextExps", user.getuWealthLevNextExps());
			editor.putString("uSessionId", user.getuSessionId());
			editor.putString("uAttnOthersIds", user.getuAttnOthersIds());
			editor.putString("uLivingIds", user.getuLivingIds());
			editor.putBoolean("uIsBindPhone", user.getuIsBindPhone());
			editor.putBoolean("uIsBuyTC", user.getuIsBuyTC());
			editor.putString("Third_uid", user.getThird_uid());
			editor.putString("Third_token", user.getThird_token());
			editor.putLong("Third_expires", user.getThird_expires());
			editor.putInt("chargeStatus", user.getChargeStatus());
			editor.putString("dynamicJson", user.getuDynamicJSON());
			editor.putString("albumJson", user.getuAlbumJSON());
			editor.putString("giftPackage", user.getGiftPack());
			editor.putInt("userDiamond", user.getDiamond());
			editor.putString("userBadgeIds", user.getBadgeIds());
			editor.putString("userBadgeTimes", user.getBadgeTimes());
			editor.putInt("userHideStatus", user.getHideStatus());
			// The family is stored as its JSON text, or an empty string when there is none, which
			// loadUser turns back into a null family.
			if (user.getUserFamily() != null) {
				editor.putString("familyString", user.getUserFamily().getJsonString());
			}else {
				editor.putString("familyString","");
			}
			editor.commit();

		}
	}

	public void saveSessionInfo()
	{
		if (user != null)
		{
			// The session manager receives the id as a decimal string together with the session
			// id.
			SessionManager.getInstance().setSession(user.getuId() + "", user.getuSessionId());
		}
	}

	public void clearUser()
	{
		// Defaults match loadUser's defaults (sex 1, register type 4, gift package "[]"), so
		// reading after a clear gives the same values as a first install; a few extra keys not
		// read by loadUser are reset here too.
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("login_old_user", false);
		editor.putInt("uId", 0);
		editor.putInt("uIsLiving", 0);
		editor.putInt("uType", 0);
		editor.putString("uName", "");
		editor.putString("uPassword", "");
		editor.putString("uNickName", "");
		editor.putString("uPhone", "");
		editor.putString("uQQ", "");
		editor.putInt("free_gift", 0);
		editor.putInt("uSex", 1);
		editor.putString("uAvatarUrl", "");
		editor.putInt("uStarLev", 0);
		editor.putInt("uWealthLev", 0);
		editor.putInt("uVipType", 0);
		editor.putInt("uVipExpires", 0);
		editor.putInt("uRegisterType", 4);
		editor.putString("uSignature", "");
		editor.putInt("uCoin", 0);
		editor.putString("uAttnTags", "");
		editor.putString("uTags", "");
		editor.putBoolean("uIsCanGag", false);
		editor.putBoolean("uIsCanKick", false);
		editor.putBoolean("uIsCanWhisper", false);
		editor.putInt("uMsgLenType", 0);
		editor.putInt("uAttnedCount", 0);
		editor.putInt("uAttnOthersCount", 0);
		editor.putString("uCarTime", "");
		editor.putInt("uCarId", 0);
		editor.putString("uAllCars", "");
		editor.putLong("uCurStarExps", 0);
		editor.putLong("uStarLevNextExps", 0);
		editor.putLong("uCurWealthExps", 0);
		editor.putLong("uWealthLevNextExps", 0);
		editor.putString("uSessionId", "");
		editor.putString("uAttnOthersIds", "");
		editor.putString("uLivingIds", "");
		editor.putBoolean("uIsBindPhone", false);
		editor.putBoolean("uIsBuyTC", false);
		editor.putString("Third_uid", "");
		editor.putString("Third_token", "");
		editor.putLong("Third_expires", 0);
		editor.putInt("chargeStatus", 0);
		editor.putString("dynamicJson", "");
		editor.putString("albumJson", "");
		editor.putString("giftPackage", "[]");
		editor.putInt("userDiamond", 0);
		editor.putString("familyString","");
		editor.putString("userBadgeIds", "");
		editor.putString("userBadgeTimes", "");
		editor.putInt("userHideStatus", 0);
		editor.commit();

		// Empty id and session clear the session manager's state.
		SessionManager.getInstance().setSession("", "");

		// Resets the in-memory object as well; getUser reloads it from the cleared keys only if
		// its id is 0 and the logged-in flag is still set.
		resetUser();
	}

	public User loadUser()
	{
		// Creates the object if needed so every field below can be set.
		if (user == null)
		{
			user = new User();
		}
		user.setuId(prefs.getInt("uId", 0));
		user.setuIsLiving(prefs.getInt("uIsLiving", 0));
		user.setuType(prefs.getInt("uType", 0));
		user.setuName(prefs.getString("uName", ""));
		user.setuNickName(prefs.getString("uNickName", ""));
		user.setuPhone(prefs.getString("uPhone", ""));
		user.setuQQ(prefs.getString("uQQ", ""));
		user.setuFreeGift(prefs.getInt("free_gift", 0));
		user.setuSex(prefs.getInt("uSex", 1));
		user.setuPassword(prefs.getString("uPassword", ""));
		user.setuAvatarUrl(prefs.getString("uAvatarUrl", ""));
		user.setuStarLev(prefs.getInt("uStarLev", 0));
		user.setuWealthLev(prefs.getInt("uWealthLev", 0));
		user.setVipType(prefs.getInt("uVipType", 0));
		user.setVipExpires(prefs.getInt("uVipExpires", 0));
		user.setuRegisterType(prefs.getInt("uRegisterType", 4));
		user.setuSignature(prefs.getString("uSignature", ""));
		user.setuCoin(prefs.getInt("uCoin", 0));
		user.setuAttnTags(prefs.getString("uAttnTags", ""));
		user.setuAttnedCount(prefs.getInt("uAttnedCount", 0));
		user.setuAttnOthersCount(prefs.getInt("uAttnOthersCount", 0));
		user.setuCarTime(prefs.getString("uCarTime", ""));
		user.setuCarId(prefs.getInt("uCarId", 0));
		user.setuAllCars(prefs.getString("uAllCars", ""));
		user.setuCurStarExps(prefs.getLong("uCurStarExps", 0));
		user.setuStarLevNextExps(prefs.getLong("uStarLevNextExps", 0));
		user.setuCurWealthExps(prefs.getLong("uCurWealthExps", 0));
		user.setuWealthLevNextExps(prefs.getLong("uWealthLevNextExps", 0));
		user.setuSessionId(prefs.getString("uSessionId", ""));
		user.setuAttnOthersIds(prefs.getString("uAttnOthersIds", ""));
		user.setuLivingIds(prefs.getString("uLivingIds", ""));
		user.setuIsBindPhone(prefs.getBoolean("uIsBindPhone", false));
		user.setuIsBuyTC(prefs.getBoolean("uIsBuyTC", false));
		user.setThird_uid(prefs.getString("Third_uid", ""));
		user.setThird_token(prefs.getString("Third_token", ""));
		user.setThird_expires(prefs.getLong("Third_expires", 0));
		user.setChargeStatus(prefs.getInt("chargeStatus", 0));
		user.setuDynamicJSON(prefs.getString("dynamicJson", ""));
		user.setuAlbumJSON(prefs.getString("albumJson", ""));
		user.setGiftPack(prefs.getString("giftPackage", "[]"));
		user.setDiamond(prefs.getInt("userDiamond", 0));
		user.setBadgeIds(prefs.getString("userBadgeIds", ""));
		user.setBadgeTimes(prefs.getString("userBadgeTimes", ""));
		user.setHideStatus(prefs.getInt("userHideStatus", 0));

		String familyString = prefs.getString("familyString","");
		// An empty or missing family string, or text that fails to parse as a JSON object, leaves
		// the user with a null family.
		if (familyString != null && !familyString.equals("")) {
			try {
				JSONObject GfamilyObject = new JSONObject(familyString);
				FamilyBean fb = FamilyBean.parseFromJson(GfamilyObject);
				user.setUserFamily(fb);
			} catch (JSONException e) {
				user.setUserFamily(null);
				e.printStackTrace();
			}
		}else {
			user.setUserFamily(null);
		}
		return user;
	}

	/**
	 * 将json字符串转化成user实体对象
	 *
	 * @param jsObj
	 * @return
	 */
	public static User parseUser(JSONObject jsObj)
	{
		// Returns null for a null object or an empty "{}" object; otherwise top-level fields, the
		// "msg" profile object and the "userown" object are mapped onto a new User.
		User user = null;
		if (jsObj != null && !jsObj.toString().equals("{}"))
		{
			user = new User();
			user.setVipExpires(jsObj.optInt("viptime", 0));
			user.setuAllCars(jsObj.optString("allcar", ""));
			user.setuCarTime(jsObj.optString("allcar_time", ""));
			user.updateBackPkgGiftsHashMap(jsObj.optJSONArray("backpack_gifts"));
			user.updateMineToolBeans(jsObj.optJSONArray("myvip_list"));

			// Profile fields come from the nested "msg" object; when it is absent they keep
			// whatever a fresh User holds.
			JSONObject msgObj = jsObj.optJSONObject("msg");
			if (msgObj != null)
			{
				user.setuAttnOthersIds(msgObj.optString("follow_list", ""));
				user.setuLivingIds(msgObj.optString("playremind_list", ""));

				user.setuId(msgObj.optInt("id", 0));
				user.setuIsLiving(msgObj.optInt("is_play", 0));
				user.setuType(msgObj.optInt("user_type", 0));
				user.setuName(msgObj.optString("username", ""));
				user.setuNickName(msgObj.optString("nickname", ""));
				user.setuPhone(msgObj.optString("phone", ""));
				user.setuQQ(msgObj.optString("qq", ""));
				user.setuSex(msgObj.optInt("sex", 1));
				user.setuAvatarUrl(msgObj.optString("head_image", ""));
				user.setuStarLev(msgObj.optInt("star_level", 0));
				user.setuWealthLev(msgObj.optInt("wealth_level", 0));
				user.setuRegisterType(msgObj.optInt("register_type", 4));
				user.setuSignature(msgObj.optString("signature", ""));
				user.setuCoin(msgObj.optInt("gold", 0));
				user.setuFreeGift(msgObj.optInt("free_gift", 0));
				// The server sends these flags as integers; any nonzero value counts as true.
				user.setuIsBindPhone(msgObj.optInt("is_binding", 0) != 0);
				user.setuIsBuyTC(msgObj.optInt("tc_buy", 0) != 0);
				user.setuSessionId(msgObj.optString("session_id", ""));
				user.setuAttnTags(msgObj.optString("tags", ""));
				user.setuAttnedCount(msgObj.optInt("at_follow_num", 0));
				user.setuAttnOthersCount(msgObj.optInt("follow_num", 0));
				user.setuCurStarExps(msgObj.optLong("star_integral", 0));
				user.setuStarLevNextExps(msgObj.optLong("star_next_integral", 0));
				user.setuCurWealthExps(msgObj.optLong("wealth_integral", 0));
				user.setuWealthLevNextExps(msgObj.optLong("wealth_next_integral", 0));
				user.setChargeStatus(msgObj.optInt("firstPay", 0));
				user.setuUnreadNewsCount(msgObj.optInt("news_count", 0));
				user.setDiamond(msgObj.optInt("diamond", 0));
				user.setHideStatus(msgObj.optInt("dvip_hidden"));
				user.setHideStatus(msgObj.optInt("dvip_hidden"));
			}

			// VIP type and car id come from a separate "userown" object and stay unset when it is
			// absent.
			JSONObject ownObj = jsObj.optJSONObject("userown");
			if (ownObj != null)
			{
				user.setVipType(ownObj.optInt("vip", 0));
				user.setuCarId(ownObj.optInt("car", 0));
			}

			// The dynamic object and albums array are stored as their JSON text, which saveUser
			// later persists as strings.
			user.setuDynamicJSON(jsObj.optJSONObject("dynamic").toString());
			user.setuAlbumJSON(jsObj.optJSONArray("albums").toString());

			// A login reply carries no third-party credentials, so those fields are blanked.
			user.setThird_uid("");
			user.setThird_token("");
			user.setThird_expires(0);

			user.setGiftPack(jsObj.optJSONObject("msg").optString("giftPackage95MM", "[]"));
			user.setUserFamily(FamilyBean.parseFromJson(jsObj.optJSONObject("family_info")));
		}
		return user;
	}

	/**
	 * 处理json数据
	 *
	 * @param lt
	 * @param jsObj
	 */
	public void updateUser(LoginType lt, JSONObject jsObj) throws JSONException
	{
		// Only the login, registration and purchase types replace the cached user; any other type,
		// such as pt_recharge, leaves it as it is. Nothing is written to storage here, so saveUser
		// must follow for the new values to survive a restart.
		if (user == null)
		{
			user = new User();
		}

		switch (lt)
		{
		case pt_normalLogin:
		case pt_thirdLogin:
		case pt_oneKeyReg:
		case pt_phoneReg:
		case pt_buy_goods:
			// When parseUser returns null the field becomes null, and the next getUser call
			// creates an empty user.
			user = parseUser(jsObj);
			break;
		default:
			break;
		}
	}

	public void updateUserInfo(JSONObject jsObj)
	{
		// A null or empty object changes nothing.
		if (jsObj != null && !jsObj.toString().equals("{}"))
		{
			// Makes sure the cached user exists and is loaded before the partial update overwrites
			// fields.
			getUser();
			// Keys missing from the reply overwrite the current values with 0, an empty string or
			// "[]", because optInt and optString fall back to those defaults.
			user.setChargeStatus(jsObj.optInt("firstPay", 0));
			user.setuStarLev(jsObj.optInt("star_level", 0));
			user.setuWealthLev(jsObj.optInt("wealth_level", 0));

			user.setuCoin(jsObj.optInt("gold", 0));
			user.setuFreeGift(jsObj.optInt("free_gift", 0));

			user.setuNickName(jsObj.optString("nickname", ""));

			user.setuCurStarExps(jsObj.optLong("star_integral", 0));
			user.setuStarLevNextExps(jsObj.optLong("star_next_integral", 0));
			user.setuCurWealthExps(jsObj.optLong("wealth_integral", 0));
			user.setuWealthLevNextExps(jsObj.optLong("wealth_next_integral", 0));

			user.setVipExpires(jsObj.optInt("viptime", 0));

			user.setuAllCars(jsObj.optString("allcar", ""));
			user.setuCarTime(jsObj.optString("allcar_time", ""));

			user.setGiftPack(jsObj.optString("giftPackage95MM", "[]"));
			user.setDiamond(jsObj.optInt("diamond", 0));
			try
			{
				// getJSONObject throws when "userown" is absent, so the catch keeps the previous
				// VIP type and car id.
				JSONObject userOwnObj = jsObj.getJSONObject("userown");
				user.setVipType(userOwnObj.optInt("vip", 0));
				user.setuCarId(userOwnObj.optInt("car", 0));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}

			user.updateMyDynamicNickName();

			// Persists the merged result so a reload sees the refreshed values.
			saveUser();
		}
	}

	public static void checkNickname(final Context mContext, final ActionCallback callback)
	{
		// When logged out a localized toast is shown and no request is sent.
		if (!getInstance().isLogin())
		{
			ToastUtil.show(mContext,LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_1));
			return;
		}
		// Shows a loading dialog, then posts the user id; NickNameResultListener receives the
		// reply together with the context and callback.
		DialogUtil.showLoadingDialog(mContext, "", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.m95xiu_util_appuser_2), false, null);
		RequestParams params = new RequestParams();
		params.addParam("uid", getInstance().getUser().getuId() + "");
		ApiClient.postWithCommon("/user/check_nickname.php", params, new NickNameResultListener(mContext, callback));
	}

	public static void editNickname(final Context mContext, final String nickname, final ActionCallback callback)
	{
		// Posts the user id and the new nickname; NickNameUpdateListener receives the reply with
		// the nickname and callback.
		RequestParams params = new RequestParams();
		params.addParam("uid", getInstance().getUser().getuId() + "");
		params.addParam("nickname", nickname);
		ApiClient.postWithCommon("/user/edit_nickname.php", params, new NickNameUpdateListener(nickname, callback));
	}

	public static void loadFollowDynamics()
	{
		// Requests the first page of dynamics from followed users, with isAnchor set to 0, and
		// hands the reply to UserInfoRefreshListener.
		RequestParams params = new RequestParams();
		params.addIntParam("uid", AppPrefs.getInstance().getUser().getuId());
		params.addParam("act", "follow");
		params.addIntParam("page_index", 0);
		params.addIntParam("isAnchor", 0);
		ApiClient.postWithCommon("/myprofile/person_followdynamics.php", params, new UserInfoRefreshListener());
	}

	/**
	 * 同步用户信息到本地数据库（仅在尚未保存时写入）
	 */
	public static void cacheUserToDb(Context mContext, boolean isgest)
	{
		// Rows are keyed by the user id as a string; an existing row is left unchanged.
		UserDao dao = new UserDao();
		// 用户信息保存至本地
		ItemBean iBean = dao.queryById(AppPrefs.getInstance().getUser().getuId() + "");
		if (iBean == null)
		{
			// The user's fields are mapped onto generic item columns: title holds the id, subtitle
			// the name, sort order the charge status, link the avatar URL and content the
			// password, with the count fixed at 0.
			iBean = new ItemBean();
			iBean.setTitle(AppPrefs.getInstance().getUser().getuId() + "");
			iBean.setSubtitle(AppPrefs.getInstance().getUser().getuName());
			iBean.setSortOrder(AppPrefs.getInstance().getUser().getChargeStatus());
			iBean.setCount(0);
			iBean.setLink(AppPrefs.getInstance().getUser().getuAvatarUrl());
			iBean.setContent(AppPrefs.getInstance().getUser().getuPassword());
			dao.insert(iBean);
		}
		// The DAO is closed on both paths, whether or not a row was inserted.
		dao.close();
	}

	/**
	 * Selects how updateUser treats a server reply; only pt_recharge is not among the cases that
	 * replace the cached user.
	 */
	public enum LoginType
	{
		pt_thirdLogin, pt_normalLogin, pt_oneKeyReg, pt_phoneReg, pt_recharge, pt_buy_goods
	}

}
