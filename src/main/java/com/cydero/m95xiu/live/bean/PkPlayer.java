package com.cydero.m95xiu.live.bean;

import org.json.JSONObject;

/**
 * One side of an anchor PK: the anchor and the fire (points) gathered.
 */
public class PkPlayer {

    private long id;
    private long fire;
    private String avatarUrl = "";

    /** Null when json is null. */
    public static PkPlayer parseFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PkPlayer player = new PkPlayer();
        player.id = json.optLong("uid");
        player.fire = json.optLong("fire");
        player.avatarUrl = json.optString("avatar_url");
        return player;
    }

    public long getId() {
        return id;
    }

    /** The anchor's id, as the room compares it with its anchor. */
    public int getAnchorId() {
        return (int) id;
    }

    public long getFire() {
        return fire;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
