/*
 * Wraps a PomeloClient for one live room. The public send methods build a JSON body and queue it
 * by route on UiUtils.executor. The PomeloClient.Callback methods turn replies and pushes into a
 * what/arg1/obj triple, post it to a MessageHandler, and that handler hands it to the Listener.
 * The connected flag gates each specific send method, though send() itself does not check it; the
 * flag becomes true on onEntered or any onMessage and false on onDisconnected. disconnect() closes
 * the client and nulls both pomeloClient and handler, so later posts and late queued sends are
 * dropped.
 */
package com.cydero.m95xiu.live.chat;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.bean.WSBackPkgGiftBean;
import com.cydero.m95xiu.bean.WSGGCoinBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GameMessage;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.SeatGrabBean;
import com.cydero.m95xiu.live.roombean.SunLightBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveWebSocket implements PomeloClient.Callback {
	/**
	 * Package-private so that WebSocketSendTask reads it at run time rather than when the task is
	 * queued; it is null after disconnect().
	 */
	PomeloClient pomeloClient;

	/**
	 * MessageHandler reads this on every message; while it is null, posted messages are consumed
	 * and discarded.
	 */
	Listener listener = null;
	
	/**
	 * Starts false, so every send method except send() is a no-op until the first onEntered or
	 * onMessage.
	 */
	private boolean connected;
	
	/**
	 * Built with Handler's no-argument constructor, so it is bound to the looper of the thread
	 * that constructs LiveWebSocket; disconnect() sets it to null, which turns postMessage into a
	 * no-op.
	 */
	protected Handler handler = new MessageHandler(this);

	/**
	 * PomeloClient's constructor already starts the gate query before setCallback runs, and isGame
	 * is always false for this class.
	 */
	public LiveWebSocket(String host, int port, String url, String uid, String rid) {
		// 需要 入场

		pomeloClient = new PomeloClient(host, port, url, uid, rid, false);
		pomeloClient.setCallback(this);
		connected = false;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public boolean isConnected(){
		Log.i("rrrr", "socket mIsConneted..." + connected);
		return connected;
	}
	
	/**
	 * While not connected, nothing is sent and nothing is reported; a JSONException from put is
	 * only printed.
	 */
	public void sendChat(String content, String uid, String target) {
		if (connected) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("content", content);
				msg.put("target", target);
				msg.put("uid", uid);
				send("chat.chatHandler.send", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Numeric arguments go out as strings (id 5 becomes "5"), and uid is sent under the session_id
	 * key.
	 */
	public void sendGift(int id, int acount, String uid,int touid) {
		Log.i("bqt",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__1));
		if (connected) {
			JSONObject msg = new JSONObject();

			try {
				msg.put("gift_id", id + "");
				msg.put("acount", acount + "");
				msg.put("session_id", uid);
				msg.put("touid", touid + "");
				send("chat.chatHandler.sendGift", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the same body as sendGift plus isweb 0, but on the sendBackpackGift route.
	 */
	public void sendBackpackGift(int id, int acount, String uid,int touid){
		if (connected) {
			JSONObject msg = new JSONObject();

			try {
				msg.put("isweb", 0);
				msg.put("gift_id", id + "");
				msg.put("acount", acount + "");
				msg.put("session_id", uid);
				msg.put("touid", touid + "");
				send("chat.chatHandler.sendBackpackGift", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Type 1 asks for onlineList and type 2 for threeList; any other value sends nothing.
	 */
	public void requestList(int type) {
		if (connected) {
			switch (type) {
			case 1:
				JSONObject msg = new JSONObject();
				send("chat.chatHandler.onlineList", msg);
				break;
			case 2:
				JSONObject msg2 = new JSONObject();
				send("chat.chatHandler.threeList", msg2);
				break;
			}
		}
	}

	/**
	 * The integer uid is sent as a string.
	 */
	public void checkUserStatus(int uid) {
		if (connected) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("uid", uid + "");
				send("chat.chatHandler.checkUserStatus", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void freeGiftTime(int heart) {
		if (connected) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("heart", heart + "");
				send("chat.chatHandler.freeGiftTime", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void broadcastGold(String width) {
		if (connected) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("content", width + "");
				send("chat.chatHandler.BroadcastGold", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * freeacount is sent under type and acount under number, both as strings.
	 */
	public void grabSeat(int freeacount, int acount) {
		if (connected) {
			JSONObject msg = new JSONObject();
			LogUtil.i("flyer",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__2));
			try {
				msg.put("type", freeacount + "");
				msg.put("number", acount + "");
				send("chat.chatHandler.GrabSeat", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Takes session_id from the user stored in AppPrefs rather than from an argument, and sends
	 * the red-packet id as redid and Id as gift_id.
	 */
	public void rodRed(String redId, String Id) {
		if (connected) {

			JSONObject msg = new JSONObject();
			try {
				msg.put("session_id", AppPrefs.getInstance().getUser()
						.getuSessionId());
				msg.put("isweb", 0);
				msg.put("redid", redId);
				msg.put("gift_id", Id);
				send("chat.chatHandler.rodRed", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 手动拉取个人信息
	 */
	public void refreshUserinfo() {
		if (connected) {
			JSONObject msg = new JSONObject();
			send("chat.chatHandler.refreshUserinfo", msg);
		}
	}

	/**
	 * 更新背包信息
	 */
	public void updateBackpackGift() {
		// Also requires a logged-in user in AppPrefs, so a guest sends nothing even while
		// connected.
		if (connected) {
			if (AppPrefs.getInstance().isLogin()) {
				JSONObject msg = new JSONObject();
				send("chat.chatHandler.updateBackpackGift", msg);
			}
		}
	}

	/**
	 * 兑换完成 消息
	 */
	public void shopMsg(String pay_id) {
		if (connected) {
			JSONObject msg = new JSONObject();
			try {
				msg.put("pay_id", pay_id);
				send("chat.chatHandler.shopMsg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取前三列表 
	 */
	public void getTopThree() {
		if (connected) {
			JSONObject msg = new JSONObject();
			send("chat.chatHandler.getTopThree", msg);
		}
	}

	//猜蛋请求
	public void gameRequest(JSONObject msg) {
		// A null body is replaced by an empty object; this route goes to guessHandler, not
		// chatHandler.
		if (connected) {
			if (msg == null) msg = new JSONObject();
			send("chat.guessHandler.gameRequest", msg);
		}
	}

	/**
	 * Requests run on the shared executor instead of the caller's thread; a send made after
	 * disconnect() finds pomeloClient null inside WebSocketSendTask and is dropped.
	 */
	public void send(String route, JSONObject msg) {
		UiUtils.executor.execute(new WebSocketSendTask(this, msg, route));
	}

	@Override
	public void onMessage(JSONObject obj) {
		JSONObject jsonObject = null;
		// Any delivered message marks the socket connected, even when no onEntered came before it.
		connected = true;
		try {
			if (obj!=null){
				LogUtil.i("bqt",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__3)+ obj.toString());
				JSONObject body = obj.getJSONObject("body");
				if (body!=null){
					// A missing msgType defaults to 1, which posts what 1 with no payload.
					int msgType = body.optInt("msgType", 1);
					// For most types body.msg is an object, but types 24 and 44 hold an array
					// there, so jsonObject stays null for those two and their cases read body
					// directly.
					if (null != body && !(msgType == 24 || msgType == 44)) {
						jsonObject = body.getJSONObject("msg");
					}
					LogUtil.i("gggame",body.toString());
					// Each case posts what equal to its message type, with arg1 set per case to 0
					// or 1 and a parsed bean or raw JSON as obj; unknown types are dropped. A
					// JSONException from any required field aborts the whole message and is only
					// logged below.
					switch (msgType) {
					// Type 0 posts three messages in order: what 0 with status, -3 with
					// mAnchorFreeAcount, then -5 with the user parsed from mReciever.
					case 0:
					{
						int status = jsonObject.optInt("status",0);
						postMessage(0, 0, status);//vip房间
						// 主播进入房间
						LiveUser user = LiveUser.parseFromJson(jsonObject.optJSONObject("mReciever"));
						int fanscomein = jsonObject.optInt("mAnchorFreeAcount",0);
						postMessage(-3, 0, fanscomein);
						postMessage(-5, 0, user);
					}
						break;
					case 2:
						// 用户进入房间
						LiveUser user = LiveUser
								.parseFromJson(jsonObject.getJSONObject("mSender"));
						postMessage(2, 0, user);
						break;
					case 8:
						//抢座通知
						postMessage(8, 1, new SeatGrabBean(jsonObject));
						break;
					case 3:
						postMessage(3, 1, new GiftRecord(jsonObject));
						break;
					case 9:
						postMessage(9, 0, new GuardRecord(jsonObject));
						break;
					case 16:
						postMessage(16, 1,
								new GoodsRecord(jsonObject));
						break;
					case 1:
						postMessage(1, 0, null);
						break;
					case 14:
						// 阳光普照
						postMessage(14, 1,
								new SunLightBean(jsonObject));
						break;
					case 12:
						// 新的背包赠送礼物
						BackpackBean backpack = BackpackBean.parseFromJson(jsonObject);
						backpack.setType(4);
						postMessage(12, 1, backpack);
						break;
					case 13:
						// 用户列表
						postMessage(13, 0,
								new AudienceListBean(jsonObject
										.getJSONObject("mAudienceBean")));
						break;
					case 15:
						// 用户退出房间
						postMessage(15, 0, LiveUser
								.parseFromJson(jsonObject
										.getJSONObject("mSender")));
						break;
					// Types 19 and 10 build GiftTransferBean from the whole body, not from
					// body.msg.
					case 19:
						// 有人操作的回调
						postMessage(19, 0, new GiftTransferBean(body));
						break;
					case 10:
						// 赠送礼物
						postMessage(10, 0, new GiftTransferBean(body));
						break;
					case 4:
						// 用户开通骑士
						postMessage(4, 0, new KnightMessage(jsonObject));
						break;
					case 22:
						// 前3个用户列表
						postMessage(22, 0,
								new AudienceListBean(jsonObject
										.getJSONObject("mAudienceBean")));
						break;
					// Types 5, 6 and 7 share one handler and keep their own type as what.
					case 5:
					case 6:
					case 7:
						// 禁言，被踢，等常见消息
						postMessage(msgType, 0, new GagRecord(
								jsonObject));
						break;
					case 23:
						// 前3个用户列表
						postMessage(23, 0, AudienceList.parseFromJson(jsonObject));
						break;
					// Type 24 bundles several messages in an array. Only entries with msgType 3
					// are unpacked, each posted as what 3 with arg1 0, whereas a single type 3
					// uses arg1 1. Entries of other types are skipped.
					case 24:
						// compound message
						JSONArray mArray = body.optJSONArray("msg");
						if(mArray!=null){
							int count = mArray.length();
							JSONObject itemJson;
							int itemType;
							for(int i = 0; i < count; i++){
								// optJSONObject yields null for an element that is not an object,
								// so such elements are skipped.
								itemJson = mArray.optJSONObject(i);
								if(itemJson==null||itemJson.equals("{}")){
									continue;
								}
								itemType = itemJson.optInt("msgType",1);
								switch (itemType) {
								case 3:
									// getJSONObject throws if an entry lacks msg, and since the
									// catch sits outside the loop, the remaining entries are
									// abandoned too.
									postMessage(3, 0, new GiftRecord(itemJson.getJSONObject("msg")));
									break;
								default:
									break;
								}
								itemJson = null;
								itemType = 0;
							}	
						}
						mArray = null;
						break;
					case 25:
						// 排名等级
						postMessage(25, 0, jsonObject.optInt("level",0));
						break;
					case 26: 
						//桌子礼物转赠
						postMessage(26, 1, new GiftRecord(jsonObject));
						LogUtil.i("flyer",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket_1)+ jsonObject.toString());
						break;
					case 27:
						//下雨 免费礼物
						LogUtil.i("flyer",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__5)+ jsonObject.toString());
						FreeGiftChangeBean freeGiftChangeBean =new FreeGiftChangeBean(jsonObject);

						postMessage(27, 1, freeGiftChangeBean);
						break;
					case 28:
						//背包礼物有效期即使更新
						postMessage(28, 1,new WSBackPkgGiftBean(jsonObject));
						break;
					case 17:
						// 房间关闭
						postMessage(17, 0, jsonObject.toString());
						break;
					case 21:
						//用户等级更新
						postMessage(21, 0, jsonObject);
						break;
					case 11:
						// 自身的背包礼物
						postMessage(11, 0,
								BackpackBean.parseFromBody(body));
						break;
					case 33:
						LogUtil.i("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__7)+ jsonObject.toString());
						LiveUser u = LiveUser.parseFromJson(jsonObject.optJSONObject("mSender"));
						// The post is skipped when parseFromJson returns null.
						if(null!=u) postMessage(33, 1, u);
						break;
					case 40:
						LogUtil.i("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__8)+ jsonObject.toString());
						postMessage(40, 1, jsonObject);
						break;
					// Each array element becomes its own what-44 post, so an array of three red
					// packets yields three onData calls; an empty or missing array posts nothing.
					case 44:
						LogUtil.i("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__9)+ body.toString());
						JSONArray jsonArray = body.optJSONArray("msg");
						if (jsonArray != null && !jsonArray.toString().equals("[]")){
							for (int i = 0; i<jsonArray.length();i++){
								postMessage(44, 0, new RedPacketBean(jsonArray.optJSONObject(i)));
							}
						}
						break;
					case 45:
						LogUtil.i("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__10)+ jsonObject.toString());
						postMessage( 45, 1,new RedPacketBean(jsonObject));
						break;
					case 46:
						LogUtil.i("web_sock",LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(),R.string.live_socket_liveggwebsocket__10)+ jsonObject.toString());
						postMessage(46,1, new RedPacketBean(jsonObject));
						break;
					// Cases -23, -10, -9 and -8 hand the outer message obj, not body.msg, to the
					// listener or parser.
					case -23:
						//猜蛋超额
						LogUtil.i("fruit_game","---猜蛋超额---"+obj.toString());
						postMessage(-23,0,obj);
						break;
					case -10:
						String result = jsonObject.optString("content","");
						Log.i("bqt","11++++++"+obj.toString());
						GameMessage gameMessage = GameMessage.parse(obj);
						postMessage(-10,0,gameMessage);
						Log.i("bqt","22++++++"+gameMessage.toString());
						break;
					case  -9:
						//水果礼物
						WSGGCoinBean wsggCoinBean = new WSGGCoinBean();
						int resultG = jsonObject.optInt("result", 0);
						JSONObject dataContent = jsonObject.optJSONObject("dataContent");
						// dataContent comes from optJSONObject; if it is missing, coins defaults
						// to 0.
						int coins = dataContent != null ? dataContent.optInt("gold_now", 0) : 0;
						wsggCoinBean.setResult(resultG);
						wsggCoinBean.setCoins(coins);
						wsggCoinBean.setBodyJSon(obj);
						postMessage(-9,0,wsggCoinBean);
						break;
					case -8:
						//猜蛋奖池变动
						postMessage(-8,0,obj);
						break;
					default:
						break;

					}
				}

			}
		} catch (JSONException e) {
			LogUtil.e("pomeloTag","onMessageListener()-->"+e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onEntered() {
		connected = true;
		postMessage(-2, 0, null);// 服务成功接入回掉
	}

	/**
	 * -1 covers both a failed entry and a dropped connection; connected goes false first, so the
	 * send methods stop at once.
	 */
	@Override
	public void onDisconnected() {
		connected = false;
		postMessage(-1, 0, null);// 进入房间失败，网络中断
	}

	@Override
	public void onRequestSent(String route) {
		// Posted as -6, and likewise -7 below, so that MessageHandler routes these to
		// onRequestSent or onEventReceived instead of onData.
		postMessage(-6, 0, route);
	}

	@Override
	public void onEventReceived(String event) {
		postMessage(-7, 0, event);
	}

	@Override
	public void onWebsocketDisabled() {
		// what -20 carries no payload, and connected keeps its current value.
		postMessage(-20, 0, null);
	}

	/**
	 * 通过 handler 把回调消息投递给监听器
	 * 
	 * @param msgType
	 *            消息类型
	 * @param type
	 *            附加参数
	 * @param obj
	 *            消息内容
	 */
	private void postMessage(int msgType, int type, Object obj) {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = msgType;
			msg.arg1 = type;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

	/**
	 * onData receives every what except -6 and -7; type is arg1 and obj is the payload that the
	 * posting callback chose.
	 */
	public interface Listener {
		public void onData(int msgType, int type, Object obj);

		public void onRequestSent(String route);

		public void onEventReceived(String event);

	}
	
	/**
	 * close() also clears PomeloClient's callback, so no further replies reach this object;
	 * removeCallbacksAndMessages(null) discards posts not yet delivered, and nulling handler stops
	 * new ones.
	 */
	public void disconnect(){
		if(pomeloClient!=null){
			pomeloClient.close();
		}
		pomeloClient = null;
		if(handler!=null){
			handler.removeCallbacksAndMessages(null);
		}
		handler = null;
	}

}
