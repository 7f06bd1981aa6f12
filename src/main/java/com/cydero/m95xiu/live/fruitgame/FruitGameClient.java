/*
 * Connects to a live room's chat and fruit-game server through a PomeloClient and gives the rest
 * of the app one place to send requests and receive parsed events. Each outbound method checks the
 * connection flag, builds a JSONObject and hands it to sendRequest, which queues a RouteSendTask
 * on ToastUtil.executor to call client.request off the caller's thread. Inbound frames arrive in
 * onMessage, are sorted by msgType into bean objects and go through postMessage onto the handler,
 * whose thread then calls the listener. The shared mIsConneted flag is raised by onEntered or any
 * received message, cleared by onDisconnected, and gates every send. After release, both client
 * and handler are null, so queued sends and later callbacks are dropped.
 */
package com.cydero.m95xiu.live.fruitgame;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.bean.WSBackPkgGiftBean;
import com.cydero.m95xiu.bean.WSGGCoinBean;
import com.cydero.m95xiu.live.chat.PomeloClient;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.FruitOverLimitBean;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.SeatGrabBean;
import com.cydero.m95xiu.live.roombean.SunLightBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the game and chat socket. PomeloClient callbacks are turned into Handler messages and
 * delivered to the Listener through FruitGameClientHandler. Negative message types are local events
 * or game results, and non-negative ones mirror the server's msgType.
 */
public class FruitGameClient implements PomeloClient.Callback {
	/**
	 * Callbacks run on the handler's thread; onBroadcast receives type -6, onShopResult receives
	 * type -7, and onResult receives every other type with its arg1 and payload.
	 */
	public interface Listener {
		public void onResult(int messageType, int arg1, Object obj);
		public void onBroadcast(String roomId);
		public void onShopResult(String shopId);
	}
	/**
	 * Set to null by release, after which postMessage does nothing.
	 */
	protected Handler handler;
	/**
	 * Read by FruitGameClientHandler each time it handles a message, so a message handled while
	 * this is null is lost rather than kept for later.
	 */
	Listener mListener = null;
	/**
	 * Package-visible so RouteSendTask can reach it on the executor thread; that task returns
	 * early once release has set this to null.
	 */
	PomeloClient client;
	/**
	 * Gates every send method below; set by onEntered and by any onMessage call, cleared only by
	 * onDisconnected.
	 */
	private boolean mIsConneted;
	public FruitGameClient(String host, int port, String projectName, String roomId, String sessionId) {
		// FruitGameClientHandler calls the no-argument Handler constructor, which binds to the
		// calling thread's Looper, so the client must be built on a Looper thread and all listener
		// callbacks later run on that thread.
		handler = new FruitGameClientHandler(this);
		client = new PomeloClient(host, port, projectName, roomId, sessionId, true);
		client.setCallback(this);
		// Stays false until the socket reports onEntered or delivers its first message, so sends
		// made right after construction are ignored.
		mIsConneted = false;
	}

	/**
	 * May be set after construction; messages that the handler processes before a listener is set
	 * are dropped.
	 */
	public void setListener(Listener listener) {
		mListener = listener;
	}

	public boolean isConnected() {
		Log.i("rrrr", "socket mIsConneted..."+mIsConneted);
		return mIsConneted;
	}


	/**
	 * 发送一个水果机消息
	 * @param content
	 * @param uid
	 * @param target
	 */
	public void sendGameMessage(String content, String uid, String target) {
		// While disconnected, the call returns without sending and without telling the caller; a
		// JSONException only prints a stack trace.
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				message.put("content", content);
				message.put("target", target);
				message.put("uid", uid);
				sendRequest("game.gameHandler.send", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
	/**
	 * 发送礼品消息
	 * @param giftId
	 * @param giftNum
	 * @param mySession
	 * @param roomers
	 */
	public void sendGift(int giftId, int giftNum, String mySession, int roomers) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				// Numeric arguments are sent as strings, e.g. giftId 12 and giftNum 3 become "12"
				// and "3".
				message.put("gift_id", giftId + "");
				message.put("acount", giftNum + "");
				message.put("session_id", mySession);
				message.put("touid", roomers + "");
				sendRequest("chat.chatHandler.sendGift", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 赠送背包中的礼物
	 * @param giftid
	 * @param giftnum
	 * @param sessionId
	 * @param anchorid 房主id
	 *
	 */
	public void sendBackpackGift(int giftid, int giftnum, String sessionId, int anchorid) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				// Unlike sendGift, this adds an integer isweb of 0 and uses the sendBackpackGift
				// route; the other fields are built the same way.
				message.put("isweb", 0);
				message.put("gift_id", giftid + "");
				message.put("acount", giftnum + "");
				message.put("session_id", sessionId);
				message.put("touid", anchorid + "");
				sendRequest("chat.chatHandler.sendBackpackGift", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 观众列表
	 * 三天的星光榜
	 * @param type
	 */
	public void requestList(int type) {
		if (mIsConneted) {
			// Only types 1 and 2 send anything; any other value falls through the empty default
			// and sends nothing.
			switch (type) {
				case 1:		//观众列表
					sendRequest("game.gameHandler.reqAudienceList", new JSONObject());
					break;
				case 2:		//星光榜
					sendRequest("chat.chatHandler.threeList", new JSONObject());
					break;
				default:
			}
		}
	}
	/**
	 * 查询用户状态
	 * @param roomers uid
	 */
	public void checkUserStatus(int roomers) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				message.put("uid", roomers + "");
				sendRequest("chat.chatHandler.checkUserStatus", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 请求免费礼物
	 * @param heart
	 */
	public void requestFreeGiftTime(int heart) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				message.put("heart", heart + "");
				sendRequest("chat.chatHandler.freeGiftTime", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 金币飞屏广播
	 * @param laba
	 */
	public void broadcastGold(String laba) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				message.put("content", laba + "");
				sendRequest("chat.chatHandler.BroadcastGold", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 抢占座位
	 * @param type
	 * @param number
	 */
	public void grabSeat(int type, int number) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			LogUtil.debug("flyer",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__1));
			try {
				message.put("type", type + "");
				message.put("number", number + "");
				sendRequest("chat.chatHandler.GrabSeat", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 发送红包
	 * @param acount  红包id
	 * @param giftId
	 */
	public void sendRedEnvelope(String acount, String giftId) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				// The session id comes from the stored user at call time, not from a parameter as
				// in sendGift and sendBackpackGift.
				message.put("session_id", AppPrefs.getInstance().getUser().getuSessionId());
				message.put("isweb", 0);
				message.put("redid", acount);
				message.put("gift_id", giftId);
				sendRequest("chat.chatHandler.rodRed", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 刷新信息
	 */
	public void refreshUserInfo() {
		if (mIsConneted) {
			sendRequest("chat.chatHandler.refreshUserinfo", new JSONObject());
		}
	}

	/**
	 * 更新背包里的礼物
	 */
	public void updateBackpackGift() {
		// Needs both a live socket and a logged-in user; if either is missing, nothing is sent.
		if (mIsConneted && AppPrefs.getInstance().isLogin()) {
			sendRequest("chat.chatHandler.updateBackpackGift", new JSONObject());
		}
	}

	/***
	 * 调用商城
	 * @param payid
	 */
	public void sendShopMessage(String payid) {
		if (mIsConneted) {
			JSONObject message = new JSONObject();
			try {
				message.put("pay_id", payid);
				sendRequest("chat.chatHandler.shopMsg", message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求前三名信息
	 */
	public void getTopThree() {
		if (mIsConneted) {
			sendRequest("chat.chatHandler.getTopThree", new JSONObject());
		}
	}

	/**
	 * 发送消息
	 * @param object
	 */
	public void requestInit(JSONObject object) {
		if (mIsConneted) {
			// A null argument is replaced by an empty object so the reqInit route always gets a
			// body.
			if(object == null){
				object = new JSONObject();
			}
			sendRequest("game.gameHandler.reqInit",object);
		}
	}


	public void sendBet(int type,int number,int count){
		if(mIsConneted){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("result",type);
				jsonObject.put("score",count);
				jsonObject.put("client_side","2");
				// Joins the bet type and score with a comma, e.g. type 3 and count 50 give "3,50".
				jsonObject.put("identifierOrder", type + "," + count);
				sendRequest("game.gameHandler.reqBet", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The bet array and identifierOrder are sent as the caller built them; only client_side is
	 * added here.
	 */
	public void repeatBet(JSONArray bet,String identifierOrder){
		if(mIsConneted){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("bet", bet );
				jsonObject.put("client_side","2");
				jsonObject.put("identifierOrder", identifierOrder);
				sendRequest("game.gameHandler.reqRepeat",jsonObject);
			} catch (JSONException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * 请求前五名
	 */
	public void requestTop5(){
		if(mIsConneted){
			// Unlike requestInit, the null body is passed on unchanged to client.request.
			sendRequest("game.gameHandler.reqTop5",null);
		}
	}

	/**
	 * 请求兑换金币
	 * @param gold
	 */
	public void exchangeScore(int gold){
		if(mIsConneted){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("exchange",gold);
				// type is fixed at 2 and client_side at "2", the same client_side value that
				// sendBet and repeatBet send.
				jsonObject.put("type",2);
				jsonObject.put("client_side","2");
				sendRequest("game.gameHandler.reqSocreGoldExchage",jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 客户端向服务端发送消息
	 *
	 * @param route
	 * @param msg   json数据
	 */
	public void sendRequest(String route, JSONObject msg) {
		// The actual request runs later on the shared executor, never on the caller's thread; if
		// release has run by then, RouteSendTask sees a null client and skips it.
		ToastUtil.executor.execute(new RouteSendTask(this, route,msg));
	}

	/**
	 * 接收的服务器传过来的消息
	 */
	@Override
	public void onMessage(JSONObject arg0) {
		// Any received frame counts as proof of connection, even one that arrives before
		// onEntered.
		mIsConneted = true;
		JSONObject msgBody = null;
		try {
			if (arg0 != null) {
				LogUtil.debug("rgy_websocket", "websocket receive -->" + arg0.toString());
				JSONObject body = arg0.optJSONObject("body");
				if (body != null) {
					// A body without msgType is handled as type 1, the room-popularity case.
					int msgType = body.optInt("msgType", 1);
					// Types 24 and 44 carry "msg" as an array, so msgBody stays null for them and
					// their cases read body.optJSONArray instead.
					if (body != null && msgType != 24 && msgType != 44) {
						msgBody = body.optJSONObject("msg");
					}
					switch (msgType) {
						case -23:
							LogUtil.debug("fruit_game", "---\u6c34\u679c\u673a\u8d85\u989d---" + arg0.toString());
							// Over-limit results arrive with a body and a negative type, unlike
							// the other fruit-game types, which come without a body and are
							// handled in the else branch.
							postMessage(msgType, 0,new FruitOverLimitBean(msgBody));
							break;
						case -16:
							LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__10)+arg0.toString());
							postMessage(msgType, 0,arg0);
							break;
						case -12:
							LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__9)+arg0.toString());
							postMessage(msgType, 0,arg0);
							break;
						case -11:
							LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__8)+arg0.toString());
							postMessage(msgType, 0,arg0);
							break;
						case -10:
							// An absent content field yields an empty string as the payload.
							String content = msgBody.optString("content", "");
							postMessage(msgType, 0,content);
							break;
						case -9:
							WSGGCoinBean coinBean = new WSGGCoinBean();
							int result  = msgBody.optInt("result", 0);
							// If "dataContent" is missing, optJSONObject returns null and the
							// coin count falls back to 0.
							JSONObject dataContent = msgBody.optJSONObject("dataContent");
							int gold_now = dataContent != null ? dataContent.optInt("gold_now", 0) : 0;
							coinBean.setResult(result);
							coinBean.setCoins(gold_now);
							coinBean.setBodyJSon(arg0);
							postMessage(msgType,0,coinBean);
							break;
						case -8:
							postMessage(msgType, 0,arg0);
							break;
						case 0:      //登录成功标志
							// A login frame posts three messages in this order through the same
							// queue: type 0 with the status, -3 with mAnchorFreeAcount (default
							// 0), and -5 with the parsed user, so the listener receives them in
							// that order.
							postMessage(msgType, 0,msgBody.optInt("status", 0));
							LiveUser user = LiveUser.parseFromJson(msgBody.optJSONObject("mReciever"));
							postMessage(-3, 0,msgBody.optInt("mAnchorFreeAcount", 0));
							postMessage(-5, 0,user);   //用户金币数等信息更新
			 				break;
						case 1:         //房间人气
							postMessage(msgType, 0, null);
							break;
						case 2:         //进入房间通知信息
							// getJSONObject throws when mSender is absent; the catch at the end of
							// this method logs it, and nothing is posted for this frame.
							LiveUser sender = LiveUser.parseFromJson(msgBody.getJSONObject("mSender"));
							postMessage(msgType, 0,sender);
							break;
						case 3:         //送礼物通知信息
							GiftRecord giftRecord = new GiftRecord(msgBody);
							// arg1 is 1 for some types and 0 for others; it is only passed through
							// to onResult.
							postMessage(msgType, 1,giftRecord);
							break;
						case 4:         //骑士信息
							KnightMessage knightMessage = new KnightMessage(msgBody);
							postMessage(msgType, 0,knightMessage);
							break;
						case 5:         //禁言与解禁信息
						case 6:
						case 7:
							GagRecord gag = new GagRecord(msgBody);
							postMessage(msgType, 0,gag);
							break;
						case 8:         //抢麦光排队信息
							SeatGrabBean seatGrabBean = new SeatGrabBean(msgBody);
							postMessage(msgType, 1,seatGrabBean);
							break;
						case 9:         //房间守护信息
							GuardRecord guardRecord = new GuardRecord(msgBody);
							postMessage(msgType, 0,guardRecord);
							break;
						case 10:        //转赠信息
							// Types 10 and 11 parse the whole body, while type 19 builds the same
							// bean from msg alone.
							GiftTransferBean transferBean = new GiftTransferBean(body);
							postMessage(msgType, 0,transferBean);
							break;
						case 11:        //背包信息
							BackpackBean backpackBean = BackpackBean.parseFromBody(body);
							postMessage(msgType, 0,backpackBean);
							break;
						case 12:        //房间更新背包信息
							BackpackBean updateBackpackBean = BackpackBean.parseFromJson(msgBody);
							// The parsed bean's type is set to 4 before it is posted.
							updateBackpackBean.setType(4);
							postMessage(msgType, 1,updateBackpackBean);
							break;
						case 13:        //房间红包更新信息
							AudienceListBean audienceListBean =new AudienceListBean(msgBody.optJSONObject("mAudienceBean"));
							postMessage(msgType, 0,audienceListBean);
							break;
						case 14:        //麦序转盘开始通知
							SunLightBean sunLightBean = new SunLightBean(msgBody);
							postMessage(msgType, 1,sunLightBean);
							break;
						case 15:        //获取临时麦序
							LiveUser senderUser = LiveUser.parseFromJson(msgBody.optJSONObject("mSender"));
							postMessage(msgType, 0,senderUser);
							break;
						case 16:        //抽奖信息
							GoodsRecord goodsRecord = new GoodsRecord(msgBody);
							postMessage(msgType, 1,goodsRecord);
							break;
						case 17:        //888金币礼物通知
							postMessage(msgType, 0,msgBody.toString());
							break;
						case 19:        //房间礼物转赠
							GiftTransferBean liveTransferBean = new GiftTransferBean(msgBody);
							postMessage(msgType, 0,liveTransferBean);
							break;
						case 21:        //等级升级心跳通知甜心值变化
							postMessage(msgType, 0,msgBody);
							break;
						case 22:        //观众列表，守护排行更新
							AudienceListBean audienceListBeans =new AudienceListBean(msgBody.optJSONObject("mAudienceBean"));
							postMessage(msgType, 0,audienceListBeans);
							break;
						case 23:        // 所有人信息更新（包括抱人信息更新）
							List<AudienceList> audienceList = AudienceList.parseFromJson(msgBody);
							postMessage(msgType, 0,audienceList);
							break;
						case 24:        //房间礼物批量排队信息增速
							// Each element with msgType 3 is posted as its own type 3 message with
							// arg1 0, unlike a single type 3 frame, which uses arg1 1; elements of
							// any other type are skipped.
							JSONArray roomGiftArray = body.optJSONArray("msg");
							if (roomGiftArray != null) {
								int leng = roomGiftArray.length();
								for (int i = 0; i < leng; i++) {
									JSONObject tempObjects = roomGiftArray.optJSONObject(i);
									if (tempObjects != null && !tempObjects.equals("{}")) {
										int tempMsgTypes = tempObjects.optInt("msgType", 1);
										if (tempMsgTypes == 3) {
											GiftRecord roomGiftrecord = new GiftRecord(tempObjects.optJSONObject("msg"));
											postMessage(tempMsgTypes, 0,roomGiftrecord);
										}
									}
								}
							}
							break;
						case 25:    //customChanged等级和经验变化
							postMessage(msgType, 0,msgBody.optInt("level", 0));
							break;
						case 26:    //临时麦序进入房间3s后再送花出现
							GiftRecord rGift = new GiftRecord(msgBody);
							postMessage(msgType, 1,rGift);
							LogUtil.debug("flyer",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket_1)+msgBody.toString());
							break;
						case 27:    //免费礼物赠送用户或主播服务
							LogUtil.debug("flyer",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__3)+msgBody.toString());
							FreeGiftChangeBean freeGiftChange = new FreeGiftChangeBean(msgBody);
							postMessage(msgType, 1,freeGiftChange);
							break;
						case 28:  //背包中的礼物同步  WSBackPkgGiftBean
							WSBackPkgGiftBean wSBackPkgGiftBean = new WSBackPkgGiftBean(msgBody);
							postMessage(msgType, 1,wSBackPkgGiftBean);
							break;
						case 33:    //麦序临时上麦
							LogUtil.debug("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__4)+msgBody.toString());
							LiveUser grabMicUser = LiveUser.parseFromJson(msgBody.optJSONObject("mSender"));
							// Posted only when parsing returns a user.
							if (grabMicUser != null)
								postMessage(msgType, 1,grabMicUser);
							break;
						case 40:	//禁播通知
							LogUtil.debug("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__5)+msgBody.toString());
							postMessage(msgType, 1,msgBody);
							break;

						case 44: //批量红包信息
							LogUtil.debug("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__6)+body.toString());
							JSONArray array_44 = body.optJSONArray("msg");
							// An absent or empty array posts nothing; otherwise each element
							// becomes its own type 44 message, so three packets give three
							// messages.
							if (array_44 != null && !array_44.toString().equals("[]")) {
								for (int i = 0; i < array_44.length(); i++) {
									RedPacketBean bean = new RedPacketBean(array_44.optJSONObject(i));
									postMessage(msgType, 0,bean);
								}
							}
							break;
						case 45://广播单个红包消息
						// Types 45 and 46 are parsed alike; the listener tells them apart only by
						// messageType.
						case 46://广播单个红包消息
							LogUtil.debug("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__7)+msgBody.toString());
							RedPacketBean bean = new RedPacketBean(msgBody);
							postMessage(msgType, 1,bean);
							break;
						default:
							break;
					}
				} else {
					//水果机信息
					JSONObject resultBody = arg0.optJSONObject("content");
					// Frames without a body hold fruit-game data under content, and msgType is
					// read from the top level instead.
					if (resultBody != null) {
						int msgType = arg0.optInt("msgType", 1);
						LogUtil.debug("fruit_game", "msg type " + msgType + "\n" + arg0.toString());
						switch (msgType) {
							case -13:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__11)+arg0.toString());
								postMessage(msgType, 0,arg0);
								break;
							case -14:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__12)+arg0.toString());
								postMessage(msgType, 0,arg0);
								break;
							case -15:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__13)+arg0.toString());
								postMessage(msgType, 0,arg0);
								break;
							case -17:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__14)+arg0.toString());
								FruitGameAudience audience=new FruitGameAudience(resultBody);
								postMessage(msgType, 0,audience);
								break;
							case -18:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__15)+arg0.toString());
								// For type -18 with an object content, only the content object is
								// posted; the array form below posts the whole frame.
								postMessage(msgType, 0,resultBody);
								break;
							case -19:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__16)+arg0.toString());
								postMessage(msgType, 0,new FruitGameStatus(resultBody));
								break;
							default:
								break;
						}
					}
					// Checked independently of the object case above, because content may also be
					// an array.
					if (arg0.optJSONArray("content") != null) {
						int msgType = arg0.optInt("msgType", 1);
						LogUtil.debug("fruit_game", "msg type " + msgType + "\n" + arg0.toString());
						switch (msgType) {
							case -18:
								LogUtil.debug("fruit_game",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_fruitgame_livefruitgamewebsocket__17)+arg0.toString());
								postMessage(msgType, 0,arg0);
								break;
							default:
								break;
						}
					}
				}
			}
		} catch (JSONException e) {
			// Parsing stops at the first JSONException; messages already posted for this frame
			// stay queued.
			LogUtil.error("pomeloTag", "onMessageListener()-->" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onEntered() {
		mIsConneted = true;
		// Fixed local codes: -2 connected, -1 disconnected, -20 websocket disabled.
		postMessage(-2, 0, null);
	}

	@Override
	public void onDisconnected() {
		mIsConneted = false;
		postMessage(-1, 0, null);
	}

	@Override
	public void onRequestSent(String roomId) {
		// Type -6 is routed by the handler to onBroadcast with the room id string.
		postMessage(-6, 0, roomId);
	}

	@Override
	public void onEventReceived(String payId) {
		// Type -7 is routed by the handler to onShopResult with the pay id string.
		postMessage(-7, 0, payId);
	}

	@Override
	public void onWebsocketDisabled() {
		postMessage(-20, 0, null);
	}

	private void postMessage(int messageType, int what,Object obj) {
		// Once release has nulled the handler, every callback is silently dropped.
		if(handler != null){
			Message msg = handler.obtainMessage();
			msg.what = messageType;
			// The what parameter is carried in arg1; msg.what holds the event type.
			msg.arg1 = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Closes the socket first, then clears the queue; nothing in this class recreates client or
	 * handler, so later sends and callbacks have no effect.
	 */
	public void release() {
		if (client != null) {
			client.close();
		}
		client = null;
		
		if(handler != null){
			// Passing null removes every pending message, so the listener receives nothing that
			// was queued before release.
			handler.removeCallbacksAndMessages(null);	
		}
		handler = null;
	}
}
