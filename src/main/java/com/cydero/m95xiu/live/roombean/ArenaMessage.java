package com.cydero.m95xiu.live.roombean;

import com.cydero.m95xiu.live.bean.PkPlayer;

import org.json.JSONObject;

/**
 * A PK between two anchors: both sides, the fire that wins, the seconds left, the state
 * (2 running, 3 over) and the winner.
 */
public class ArenaMessage {

    private int type;
    private int status;
    private int remainTime;
    private long targetFire;
    private long winnerId;
    private PkPlayer leftPlayer;
    private PkPlayer rightPlayer;

    public ArenaMessage(JSONObject json) {
        if (json == null) {
            return;
        }
        type = json.optInt("type");
        status = json.optInt("status");
        remainTime = json.optInt("remain_time");
        targetFire = json.optLong("target_fire");
        winnerId = json.optLong("winner");
        leftPlayer = PkPlayer.parseFromJson(json.optJSONObject("left"));
        rightPlayer = PkPlayer.parseFromJson(json.optJSONObject("right"));
    }

    /** Puts the room's own anchor on the left. */
    public void swapSides() {
        PkPlayer player = leftPlayer;
        leftPlayer = rightPlayer;
        rightPlayer = player;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public long getTargetFire() {
        return targetFire;
    }

    public long getWinnerId() {
        return winnerId;
    }

    public PkPlayer getLeftPlayer() {
        return leftPlayer;
    }

    public PkPlayer getRightPlayer() {
        return rightPlayer;
    }

    public PkPlayer getLeftSide() {
        return leftPlayer;
    }

    public PkPlayer getRightSide() {
        return rightPlayer;
    }
}
