/*
 * Handles the HTTP reply to an AnchorSongFragment song-list request by parsing songs into that
 * fragment's items and advancing its page counter. The refresh flag, fixed at construction,
 * decides whether the list is replaced or appended to. A reply that reaches the end, whether it
 * succeeded, failed or hit a parse error, stops the fragment's pull-to-refresh indicator and
 * updates its empty state.
 */
package com.cydero.m95xiu.live.fragment;

import com.cj.lib.app.http.HttpManager;
import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.SongBean;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AnchorSongCallback implements HttpManager.HttpCallback {
    final AnchorSongFragment fragment;
    final boolean refresh;

    AnchorSongCallback(AnchorSongFragment anchorSongFragment, boolean isPullToRefresh) {
        this.fragment = anchorSongFragment;
        this.refresh = isPullToRefresh;
    }

    @Override
    public void onHttpListener(boolean success, Object result) {
        // The cast assumes the HTTP layer hands back a JSONObject; any other type throws
        // ClassCastException before the list is touched.
        handleResponse(success, (JSONObject)result);
    }

    public void handleResponse(boolean success, JSONObject result) {
        if (success) {
            try {
                JSONArray regArray = result.getJSONArray("song_list");
                // A refresh empties the list even when its page is empty. An empty page leaves
                // pageIndex unchanged; the toast appears only past the first page.
                if (refresh)
                    fragment.items.clear();
                if (regArray != null && regArray.length() > 0) {
                    if (refresh) {
                        // A refresh puts one empty SongBean ahead of the parsed songs, so a
                        // refresh returning three songs leaves four items.
                        fragment.items.add(new SongBean());
                    }
                    for (int i = 0; i < regArray.length(); i++) {
                        JSONObject obj = (JSONObject) regArray.get(i);
                        SongBean song = new SongBean();
                        song.setId(obj.getString("id"));
                        song.setPrice(obj.getString("price"));
                        song.setSong_name(obj.getString("name"));
                        song.setStatus(obj.getString("status"));
                        fragment.items.add(song);
                    }
                    // The counter moves on only when songs arrived; for example a non-empty reply
                    // while pageIndex is 1 leaves it at 2.
                    fragment.pageIndex += 1;
                } else if (fragment.pageIndex != 1) {
                    ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_anchorsongfragment_2));
                }
                if (fragment.songAdapter != null) {
                    fragment.songAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                // A malformed entry stops parsing there: songs added before it stay in the list,
                // pageIndex is not advanced and the adapter is not notified, but the refresh still
                // completes below.
                e.printStackTrace();
            }
        } else {
                ToastUtil.showToast(fragment.activity, LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_fragment_anchorsongfragment_3));
        }


        fragment.listView2.onRefreshComplete();
        fragment.updateEmptyState(fragment.items);
    }
}
