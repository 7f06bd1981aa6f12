/*
 * Runs a two-step connection to a chat server. The constructor creates a d_2 for the gate host and
 * passes the queryEntry route with the session id to it. QueryEntryCallback then calls enter with
 * the chat host and port. enter creates a new d_2, registers an EventCallback for every name in
 * EVENTS plus a DisconnectCallback, and passes the enter request with room, user and device
 * fields. Results reach the package-private callback field, which the helper callbacks read
 * directly. close() nulls socket and callback, so later replies reach no one and request() becomes
 * a no-op.
 */
package com.cydero.m95xiu.live.chat;

import com.b.a.d_2;
import com.cydero.m95xiu.util.AppConfig;
import com.cydero.m95xiu.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PomeloClient {

    private String host;

    private int port;

    private String sessionId;

    private String userId;
    /**
     * Like sessionId and userId, it is used only to build the enter request.
     */
    String roomId;

    /**
     * The helper callbacks read this directly, and every one of them checks it for null, so after
     * close() clears it they stay silent.
     */
    Callback callback = null;

    /**
     * Each name here gets its own EventCallback in enter(); all of them feed the same onMessage,
     * so the event name itself is not passed on.
     */
    public static final String[] EVENTS = {//
            "onNoTalking",//禁言
            "onKicking",//被踢
            "onBroadcast",//房间广播
            "onSunlight",//阳光普照
            "onSend",
            "onAudienceList",
            "onFansMonthList",
            "onFansAllList",
            "onCheckUserStatus",
            "onSetGuard",//开通骑士的消息
            "onUnsetGuard",  //取消骑士的消息
            "onSendSunlight",//赠送阳光礼物返回接口
            "onSendGift",//送礼物
            "onGrabSeat",//抢座广播
            "onLeave",//离开
            "onChat",//普通消息
            "onWelcome",//进入房间
            "OnShopMsg", //兑换完成
            "onTopThree", //每日前几
            "onBroadcastUpgrade", //等级提升广播
            "onFreeTalking", //能说话
            "onBroadcastTop",//重磅消息
            "onCloseAnchor",//关闭房间
            "onOnlineList",//用户在线用户列表
            "onThreeList",//前三名用户列表
            "onLiveMessage",// 底部消息
            "onSetRoomLevel",//设置房间级别
            "onSystemBroadcast", //系统公告
            "onSendFreeGift",    //免费礼物
            "onGuessGameResponse" ,//猜拳回调
            "onFreeGiftTime",//免费礼物  time: 时间:返回的是秒
            "onSystemRodRed",//系统广播红包
            "onRodRed", //红包回调
            "onSendSystemGift",//系统广播赠送礼物
            "onGangmass",//系统广播赠送帮派开销
            "onFamilyMass",//帮派集资情况
            "onSmashingEggs",//猜蛋游戏
            "onUpdateStatus",//刷新个人状态
            "onHeadlinesTop",//头条置顶消息
            "onKnightList",//骑士榜
            "onBuyGuard",//商城购买骑士回调接口(且该用户已是骑士)
            "onAnchorPk", //pk消息接口
            "onGameStatus", //全部猜蛋结束开奖后 全部通知接口
            "onResultInChat", //"头条开奖结果",
            "onWinScore", //"头条开奖中奖信息",
            "onAnchorCdn", // 主播热村消息接口
            "onGameSendGold" //水果机消息通知接口
    };

    /**
     * Any exception while setting up the gate step is only logged, so a failed start produces no
     * callback; callback stays null until setCallback.
     */
    public PomeloClient(String host, int port, String url, String uid, String rid, boolean isGame) {
        this.host = host;
        this.port = port;
        // The url argument is kept as sessionId and sent as sid to both the gate route and the
        // enter route.
        this.sessionId = url;
        this.roomId = rid;
        this.userId = uid;
        LogUtil.i("pomeloTag", "mSessionId-----> ");

        try {
        	
            // This first socket serves only the gate query; enter() replaces the field with a
            // socket for the chat host.
            this.socket = new d_2(this.host, this.port);
            this.socket.a();
            
            queryEntry(sessionId, isGame);
        } catch (Exception e) {
        	LogUtil.i("pomeloTag", "LivePomeloClientException-----> "+e.toString());
            e.printStackTrace();
        }
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }
    

    //请求入口
    private void queryEntry(String url,boolean isGame) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("sid", url);
            socket.a("gate.gateHandler.queryEntry",msg,new QueryEntryCallback(this, isGame));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The body is built first; a JSONException there is only printed, and the request goes out
     * with whichever fields were already put.
     */
    final void enter(final String host, int port, boolean isGame){
        JSONObject msg = new JSONObject();
		try {
			msg.put("sid", sessionId);
			msg.put("rid", roomId);
			msg.put("userid", userId);
			msg.put("imei", AppConfig.imei);
			msg.put("brand", AppConfig.brand);
			msg.put("cores", AppConfig.cores);
			msg.put("memory", AppConfig.memory);
			msg.put("screen", AppConfig.screen);
			// The game key is present only for game connections, and its value is the literal
			// string game.
			if(isGame){msg.put("game", "game");}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			// Replaces the gate socket in the field; QueryEntryCallback has already called b() on
			// the old one.
			socket = new d_2(host, port);
			socket.a();

			// subscribe returns early while socket is null, so it must follow the assignment
			// above; the event and disconnect handlers are both registered before the enter
			// request is passed on.
			subscribe(EVENTS);

	        socket.a("disconnect", new  DisconnectCallback(this));
	         
			    socket.a("sioconnector.entryHandler.enter", msg,new  EnterCallback(this));
		} catch (Exception e) {
			// A failure here is logged and reported to the callback as a disconnect.
			LogUtil.i("pomeloTag", "enter Exception-->");
			if (callback != null) {
				callback.onDisconnected();
			}
		}
    }



    /**
     * Does nothing when the name list or the socket is null; every name gets a separate
     * EventCallback that forwards to onMessage.
     */
    public void subscribe(String[] eventNames) {
        if (eventNames == null || socket == null) {
            return;
        }
        for (String eventName : eventNames) {
            socket.a(eventName, new EventCallback(this, eventName));
        }
    }

    d_2 socket;


    /**
     * socket is nulled in finally even if b() throws, so request() and QueryEntryCallback stop
     * using it; callback is cleared last, so nothing from close reaches the caller.
     */
    public void close() {
       try{
    	   if (socket != null) {
               socket.b();
           }
       }catch(Exception e){
    	   e.printStackTrace();
    	   LogUtil.i("pomeloTag", "-----------------close exception-----------");
       }finally{
           socket = null;
           LogUtil.i("pomeloTag", "-----------------LivePomelo disconnect()-----------");	   
       }
       
       callback = null;
    }
    


    /**
     * Does nothing before a socket exists or after close. onRequestSent fires before the request
     * is passed on, a null body becomes an empty object, and each request gets a RecvCallback
     * tagged with its route.
     */
    public void request(String route, JSONObject msg) {
        if (socket != null) {
           if (callback != null) {
        	   callback.onRequestSent(route);
           }
            if(msg == null){
            	msg = new JSONObject();
            }
            socket.a(route, msg, new RecvCallback(this, route));
        }
    }

    /**
     * LiveWebSocket implements this and re-posts each call through its handler.
     */
    public interface Callback {
    	
    	 public void onMessage(JSONObject msg);
    	 
         public void onRequestSent(String route);

         public void onEventReceived(String event);
         
         public void onEntered();
         
         public void onDisconnected();
         
         
        public void onWebsocketDisabled();
    }
}
