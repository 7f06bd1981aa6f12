/*
 * Process-wide holder for live-listing state: game sets, titles, a pop activity, a filter, and a
 * static cache of anchors grouped by key. Anchors come in through cacheAnchors, which passes
 * parsing to AnchorCacheTask on a background executor. They go out through getAnchorRows, which
 * pairs them two per row and returns null if that task has not yet stored the key. Titles fall
 * back to a JSON string saved in AppPrefs when none have been set. A static list of favorite
 * anchor ids is kept alongside.
 */
package com.cydero.m95xiu.util;

import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.CityBean;
import com.cydero.m95xiu.bean.GameSetBean;
import com.cydero.m95xiu.bean.LiveAnchorData;
import com.cydero.m95xiu.bean.LivePopActivityBean;
import com.cydero.m95xiu.bean.ManGodBean;
import com.cydero.m95xiu.bean.TitleBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveState {

	private static LiveState instance;

	private LiveState() {
	}

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static LiveState getInstance() {
		if (instance == null) {
			instance = new LiveState();
		}
		return instance;
	}
	
	private GameSetBean recGameSet;
	private GameSetBean topGameSet;
	private GameSetBean otherGameSet;
	private GameSetBean hotGameSet;
	private GameSetBean newGameSet;
	private List<TitleBean> titles;
	private LivePopActivityBean popActivity;
	private static JSONArray cachedGameList;
	private static int liveMode;
	private LiveFilter filter = new LiveFilter();
	private ManGodBean manGod;
	
	
	/**
	 * Filter settings for the live listing. expireTime stays 0 until extendExpireTime sets it to
	 * the current time plus 60 * 1000 ms, which is one minute ahead.
	 */
	public class LiveFilter {
		private boolean loaded = false;
		private long expireTime = 0;
		
		private int pageIndex = 0;
		private CityBean city = null;
		private List<CityBean> cities = null;
		private List<AnchorBean> anchors = null;
		private List<String> tagNames = null;
		private List<String> tagIds = null;
		private boolean enabled = false;
		
		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}
		
		public CityBean getCity() {
			return city;
		}
		
		public void setCity(CityBean city) {
			this.city = city;
		}
		
		public List<CityBean> getCities() {
			return cities;
		}
		
		public void setCities(List<CityBean> cities) {
			this.cities = cities;
		}
		
		public List<AnchorBean> getAnchors() {
			return anchors;
		}
		
		public void setAnchors(List<AnchorBean> anchors) {
			this.anchors = anchors;
		}
		
		public void setTagNames(List<String> tagNames) {
			this.tagNames = tagNames;
		}
		
		public void setTagIds(List<String> tagIds) {
			this.tagIds = tagIds;
		}

		public boolean isLoaded() {
			return loaded;
		}

		public void setLoaded(boolean loaded) {
			this.loaded = loaded;
		}

		public long getExpireTime() {
			return expireTime;
		}

		public void extendExpireTime() {
			this.expireTime = System.currentTimeMillis() + 60 * 1000;
		}

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}
	
	public GameSetBean getHotGameSet() {
		return hotGameSet;
	}

	public void setHotGameSet(GameSetBean gameSet) {
		this.hotGameSet = gameSet;
	}

	public GameSetBean getNewGameSet() {
		return newGameSet;
	}

	public void setNewGameSet(GameSetBean gameSet) {
		newGameSet = gameSet;
	}

	/**
	 * Copies titlesIn into the held list instead of keeping the caller's list, so later changes to
	 * titlesIn do not show here.
	 */
	public void setTitles(List<TitleBean> titlesIn) {
		if (titles == null) {
			titles = new ArrayList<TitleBean>();
		}
		titles.clear();
		titles.addAll(titlesIn);
	}

	/**
	 * When no titles are set, rebuilds them from the saved living-title JSON. Each entry's name
	 * and type become the title name and id, and only the first entry is marked selected. If
	 * parsing fails part-way, the entries read before the error are kept, and a null string yields
	 * an empty list.
	 */
	public List<TitleBean> getTitles() {
		if ((titles == null) || (titles.size() <= 0)) {
			String str = AppPrefs.getInstance().getLivingTitle();
			titles = new ArrayList<TitleBean>();
			if(str != null) {
				try {
					JSONArray titleArray = new JSONArray(str);
					for (int i = 0; i < titleArray.length(); i++) {
						JSONObject item = titleArray.optJSONObject(i);
						TitleBean title = new TitleBean();
						if (i == 0) {
							title.setSelect(true);
						}
						title.setTitleName(item.optString("name"));
						title.setTitleId(item.optInt("type"));
						titles.add(title);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return titles;
	}

	public LivePopActivityBean getPopActivity() {
		return popActivity;
	}

	public void setPopActivity(LivePopActivityBean popActivity) {
		this.popActivity = popActivity;
	}

	public LiveFilter getFilter() {
		return filter;
	}
	
	public static JSONArray getCachedGameList() {
		return cachedGameList;
	}
	
	public static void setCachedGameList(JSONArray gamelist) {
		cachedGameList = gamelist;
	}

	public static int getLiveMode() {
		return liveMode;
	}
	
	public static void setLiveMode(int liveMode) {
		LiveState.liveMode = liveMode;
	}

	public ManGodBean getManGod() {
		return manGod;
	}

	public void setManGod(ManGodBean manGod) {
		this.manGod = manGod;
	}

	public GameSetBean getRecGameSet() {
		return recGameSet;
	}

	public void setRecGameSet(GameSetBean setBean) {
		this.recGameSet = setBean;
	}

	public GameSetBean getTopGameSet() {
		return topGameSet;
	}

	public void setTopGameSet(GameSetBean gameSet) {
		this.topGameSet = gameSet;
	}

	public GameSetBean getOtherGameSet() {
		return otherGameSet;
	}

	public void setOtherGameSet(GameSetBean gameSet) {
		this.otherGameSet = gameSet;
	}
	
	/**
	 * Anchor cache filled by AnchorCacheTask: anchors by id, and for each key the ids in array
	 * order. Both stay null until that task first runs with a non-empty key and array.
	 */
	static Map<Integer, AnchorBean> anchorsById;
	static Map<String, List<Integer>> anchorIdsByKey;
	
	/**
	 * Parsing runs on ToastUtil's executor, so the rows may not be ready when this returns.
	 */
	public void cacheAnchors(String key, JSONArray anchors) {
		ToastUtil.executor.execute(new AnchorCacheTask(this, key, anchors));
	}

	// 每行两个主播，不足时右侧为空
	public List<LiveAnchorData> getAnchorRows(String key) {

		// Returns null when nothing is cached yet, when the key is unknown, or when its group is
		// empty.
		if (anchorIdsByKey == null || anchorsById == null) {
			return null;
		}

		if (!anchorIdsByKey.containsKey(key)) {
			return null;
		}

		List<Integer> ids = anchorIdsByKey.get(key);
		int count = ids.size();
		if (ids == null || count <= 0) {
			return null;
		}

		List<LiveAnchorData> result = new ArrayList<LiveAnchorData>();
		
		if (count == 1) {
			LiveAnchorData item = new LiveAnchorData();
			item.lData = anchorsById.get(ids.get(0));
			item.rData = null;
			result.add(item);
		}else if (count > 1) {
			// Steps two ids at a time, so five ids give the rows (id0,id1), (id2,id3) and
			// (id4,null). A single id takes the branch above and gives one row with an empty right
			// side, the same result the loop would give.
			for (int i = 0; i < count; i += 2) {
				LiveAnchorData item = new LiveAnchorData();
				item.lData = anchorsById.get(ids.get(i));
				if ((i + 1) < count) {
					item.rData = anchorsById.get(ids.get(i + 1));
				} else {
					item.rData = null;
				}
				result.add(item);
			}
		}

		return result;
	}

	private static List<String> favoriteIds;

	/**
	 * Favorites hold anchor ids as strings. addFavorite does not skip duplicates, and
	 * clearFavorites empties the list but keeps it.
	 */
	public static final boolean containsFavorite(String anchorId) {
		if (favoriteIds != null) {
			return favoriteIds.contains(anchorId);
		}
		return false;
	}

	public static final void addFavorite(String anchorId) {
		if (favoriteIds == null) {
			favoriteIds = new ArrayList<String>();
		}
		favoriteIds.add(anchorId);
	}

	public static final void clearFavorites() {
		if (favoriteIds != null) {
			favoriteIds.clear();
		}
	}
}
