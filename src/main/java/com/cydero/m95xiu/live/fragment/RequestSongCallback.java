/*
 * Handles the reply to RequestSongFragment.loadSongs, parsing each entry's name, nickname and
 * status into SongBean items. A refresh reply replaces the fragment's list, a load-more reply
 * appends to it, and only a non-empty page advances pageIndex. A reply that reaches the end stops
 * the list's refresh indicator and updates the empty-state view.
 */
package com.cydero.m95xiu.live.fragment;

import android.util.Log;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.SongBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestSongCallback implements HttpManager.HttpCallback {
    final RequestSongFragment fragment;
    final boolean refresh;

    RequestSongCallback(RequestSongFragment requestSongFragment, boolean isPullToRefresh) {
        this.fragment = requestSongFragment;
        this.refresh = isPullToRefresh;
    }

    @Override
    public void onHttpListener(boolean success, Object result) {
        handleResponse(success, (JSONObject)result);
    }

    public void handleResponse(boolean success, JSONObject result) {
        if (success) {
            // Logs the whole reply body under a resource-string tag before parsing.
            Log.i(LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_requestsongfragment_2), result.toString());
            try {
                JSONArray regArray = result.getJSONArray("song_list");
                // A refresh empties the list even when its page is empty. An empty page leaves
                // pageIndex unchanged, so the next load-more asks for the same page.
                if (refresh)
                    fragment.items.clear();
                if (regArray != null && regArray.length() > 0) {
                    if (refresh) {
                        // On refresh an empty SongBean goes first, so two songs from page 1 leave
                        // three items and pageIndex goes from 1 to 2.
                        fragment.items.add(new SongBean());
                    }
                    for (int i = 0; i < regArray.length(); i++) {
                        JSONObject obj = (JSONObject) regArray.get(i);
                        SongBean song = new SongBean();
                        song.setSong_name(obj.getString("name"));
                        song.setFollow_nick(obj.getString("nickname"));
                        song.setStatus(obj.getString("status"));
                        fragment.items.add(song);
                    }
                    fragment.pageIndex += 1;
                } else if (fragment.pageIndex != 1) {
                    // Reached when a load-more page comes back empty; since loadSongs resets
                    // pageIndex to 1 on refresh, an empty refresh shows no toast.
                    ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_requestsongfragment_3));
                }
                if (fragment.songAdapter != null) {
                    fragment.songAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A parse failure leaves songs added before it in the list without advancing
                // pageIndex or notifying the adapter, and shows an error toast.
                e.printStackTrace();
                ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_requestsongfragment_4));
            }
        } else {
            ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fragment_requestsongfragment_5));
        }

        fragment.requestListView.onRefreshComplete();
        fragment.updateEmptyState(fragment.items);
    }
}
