/*
 * Handles the result of a song payment started by a SongStateAdapter and uses that adapter's
 * context. On success it shows a toast. When the context is a SongActivity and data is present, it
 * returns the paid song id to the caller and finishes, and in either case it refreshes the
 * activity's fragment. On failure it shows the "msg" field of the JSONObject in data, or a
 * localized default.
 */
package com.cydero.m95xiu.adapter;

import android.app.Activity;
import android.content.Intent;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.SongActivity;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.callback.ActionCallback;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.ToastUtil;

import org.json.JSONObject;

class SongPayCallback implements ActionCallback {
    final SongStateAdapter songAdapter;

    SongPayCallback(SongStateAdapter songAdapter) {
        this.songAdapter = songAdapter;
    }

    @Override
    public void onAction(boolean state, String message, Object data) {
        if (state) {
            ToastUtil
                    .showToast(songAdapter.context,
                            LanguageUtil
                                    .getStringById(
                                            LokApp.getInstance().getApplicationContext(),
                                            R.string.m95xiu_adapter_songstateadapter_8));
            if (songAdapter.context instanceof SongActivity) {
                if (data != null) {
                    Intent intent = new Intent();
                    // On success, data must be a String; it is returned under "pay_song_id" with
                    // RESULT_OK.
                    intent.putExtra("pay_song_id", (String) data);
                    ((SongActivity) songAdapter.context).setResult(Activity.RESULT_OK, intent);
                    ((SongActivity) songAdapter.context).finish();
                }
                ((SongActivity) songAdapter.context).refreshFragment(true);
            }
        } else {
            // On failure, data is expected to be a JSONObject; with null data no toast is shown.
            JSONObject obj = null;
            if (data != null) {
                obj = (JSONObject) data;
            }
            if (obj != null) {
                // optString falls back to the localized text when "msg" is absent.
                ToastUtil
                        .showToast(songAdapter.context,
                                obj.optString(
                                        "msg",
                                        LanguageUtil
                                                .getStringById(
                                                        LokApp.getInstance().getApplicationContext(),
                                                        R.string.m95xiu_adapter_songstateadapter_9)));
            }
        }
    }
}
