/*
 * Builds a game message from protocol JSON that has a top-level route and a body. The body holds
 * cmd and a msg object with content and game_result; only the content has a getter.
 */
package com.cydero.m95xiu.live.roombean;

import org.json.JSONObject;

public class GameMessage {
    private String route;
    private  int contentId;
    private String cmd;
    private String content;
    private int gameResult;

    public GameMessage() {
    }

    public static GameMessage parse(JSONObject protocolJson) {
        // A null protocol object yields null rather than an empty message.
        if (protocolJson == null) return null;



        GameMessage message = new GameMessage();
        JSONObject bodyJson = protocolJson.optJSONObject("body");
        message.cmd = bodyJson.optString("cmd","");
        JSONObject msgJson = bodyJson.optJSONObject("msg");
        message.content = msgJson.optString("content","");
        // -1 marks a missing game_result.
        message.gameResult = msgJson.optInt("game_result",-1);
        message.contentId = msgJson.optInt("content",-1);
        message.route = protocolJson.optString("route","");
        return message;
    }

    public String getContent() {
        return content;
    }
}
