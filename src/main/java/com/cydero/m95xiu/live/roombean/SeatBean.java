/*
 * Reads one seat from JSON: a price count from acount and the seated user from a nested user
 * object. The caller assigns seatIndex later through setSeatIndex, and getPrice returns the same
 * count as getCount.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatBean {
    private int count;
    private LiveUser user;//上麦用户
    private int seatIndex;
    private int occupied;//是否有用户

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }
    public LiveUser getUser() {
        return user;
    }
    public int getCount() {
        return count;
    }

    public SeatBean(JSONObject json) {
        // An empty object is detected by its serialized text, so {} leaves every field at 0 or
        // null.
        if(json == null || json.toString().equals("{}")) return;
        count = json.optInt("acount",0);
        try {
            user = LiveUser.parse(json.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // occupied is derived, not read: 1 when LiveUser.parse gave a user, 0 when the key was
        // missing, parsing threw or parse returned null.
        occupied = user != null ? 1 : 0;
    }

    public int getPrice() {
        return count;
    }
}
