/*
 * Keeps a most-recent-first list of room ids as a JSON array string under lastAccess in the app
 * preferences, and exposes it as comma-joined text.
 */
package com.cydero.m95xiu.util;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecentAccessStore {
	public void addRecent(int roomId){
		List<Integer> list = loadList();
		  if(list.contains(roomId)){
			  for(int i=0;i<list.size();i++){
				  if(list.get(i)==roomId){
					  list.remove(i);
				  }
			  }
		  }
	  // When more than ten ids are stored, the last one is dropped before the new id goes in
	  // front; with eleven stored, the list stays at eleven.
	  if(list.size()>10){
		  list.remove(list.size()-1);
	  }
	  list.add(0,roomId);
	  saveList(new JSONArray(list));
	    
		
	}
	public String getIdsString(){
		List<Integer> ids = loadList();
		StringBuilder builder = new StringBuilder();
		for(Integer i:ids){
			builder.append(i);
			builder.append(",");
		}
		// Each id is followed by a comma, so [5, 3] gives "5,3," and an empty list gives "".
		return builder.toString();
	}
	private List<Integer> loadList() {
		List<Integer> list = new ArrayList<Integer>();
		if(loadRaw()!=null&&!loadRaw().equals("")){			
			try {
				JSONArray array = new JSONArray(loadRaw());
				for (int i=0;i<array.length();i++) {
					list.add((Integer) array.get(i));
				}
			} catch (JSONException e) {
				// A stored string that is not valid JSON yields an empty list.
				e.printStackTrace();
			}
		}
		return list;
	    
	   }

	private void saveList(final JSONArray list) {
		SharedPreferences.Editor editor = AppPrefs.getInstance().getPrefs().edit();
		editor.putString("lastAccess", list==null?"":list.toString());
		editor.commit();
    }
	private String loadRaw(){
		return AppPrefs.getInstance().getPrefs().getString("lastAccess", "");
	}

}
