package com.cydero.m95xiu.live.bean;

import org.json.JSONObject;

/**
 * The body of a game message that is passed on to the whisper list.
 */
public class GameBodyResult {

    public JSONObject body;

    public GameBodyResult(JSONObject body) {
        this.body = body;
    }
}
