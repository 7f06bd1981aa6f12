/*
 * Wraps a PomeloClient connection for a live room chat. Request methods build JSON payloads and
 * pass them to sendRaw, which queues a ChatClientSendTask on UiUtils.executor to call
 * client.request. Server pushes arrive in onMessage, which reads body.msgType, parses the msg
 * payload into a bean and posts it with dispatch as an Android Message whose what is the type.
 * Connection callbacks post negative what codes the same way, and ChatHandler hands every Message
 * to the MessageListener. The connected flag gates most requests, and after release both sends and
 * dispatches do nothing.
 */
package com.cydero.m95xiu.live.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dongby.android.mmshow.inter.R;
import com.cydero.m95xiu.application.LokApp;
import com.cydero.m95xiu.bean.AnchorBean;
import com.cydero.m95xiu.bean.CollectionAnimaBean;
import com.cydero.m95xiu.bean.FreeGiftChangeBean;
import com.cydero.m95xiu.bean.HitEggSwitch;
import com.cydero.m95xiu.bean.WSBackPkgGiftBean;
import com.cydero.m95xiu.live.roombean.AudienceInfo;
import com.cydero.m95xiu.live.roombean.AudienceList;
import com.cydero.m95xiu.live.roombean.AudienceListBean;
import com.cydero.m95xiu.live.roombean.ArenaMessage;
import com.cydero.m95xiu.live.roombean.BackpackBean;
import com.cydero.m95xiu.live.roombean.BuyGuardBean;
import com.cydero.m95xiu.live.roombean.FamilyBadge;
import com.cydero.m95xiu.live.roombean.FamilyRankList;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.HitEggResultBean;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RankUpdate;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.SeatGrabBean;
import com.cydero.m95xiu.live.roombean.StreamModeBean;
import com.cydero.m95xiu.live.roombean.SunLightBean;
import com.cydero.m95xiu.util.AppPrefs;
import com.cydero.m95xiu.util.LanguageUtil;
import com.cydero.m95xiu.util.LogUtil;
import com.cydero.m95xiu.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatClient implements PomeloClient.Callback {

	/**
	 * Created in a field initializer, so the no-argument Handler constructor binds it to the
	 * Looper of the thread that constructs LiveChatClient. That thread must have a Looper, and
	 * every listener call runs on it. release sets this to null.
	 */
	protected Handler handler = new ChatHandler(this);
	/**
	 * Package-private so that ChatClientSendTask can read it when its task runs; it is null after
	 * release.
	 */
	PomeloClient client;
	/**
	 * False until onEntered or any onMessage arrives, and false again after onDisconnected. The
	 * request methods check it and silently drop the call while it is false.
	 */
	private boolean connected;

	public LiveChatClient(String host, int port, String deviceKey, String userId, String security) {
		client = new PomeloClient(host, port, deviceKey, userId, security, false);
		// Registers this object so that connection events and server pushes come back through the
		// Callback methods below.
		client.setCallback(this);
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Sends content, target and uid to the send route; userJson is stored under the uid key
	 * exactly as given.
	 */
	public void sendChatMessage(String msg, String userJson, String target) {
		if(!connected)
			return;
		JSONObject obj = new JSONObject();
		try {
			obj.put("content", msg);
			obj.put("target", target);
			obj.put("uid", userJson);
			sendRaw("chat.chatHandler.send", obj);                       // 发送聊天信息
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void kickUser(String uid) {
		if(!connected)
			return;

		JSONObject obj = new JSONObject();
		try {
			obj.put("kuid", uid);
			sendRaw("chat.chatHandler.kicking", obj);                       // 踢人
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void muteUser(String uid) {
		if(!connected)
			return;
		JSONObject obj = new JSONObject();
		try {
			obj.put("guid", uid);
			sendRaw("chat.chatHandler.NoTalking", obj);                       // 禁言
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void unmuteUser(String uid) {
		if(!connected)
			return;
		JSONObject obj = new JSONObject();
		try {
			obj.put("guid", uid);
			sendRaw("chat.chatHandler.FreeTalking", obj);                       // 解除禁言
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Numeric arguments are sent as decimal strings. For example, giftId 12, count 3 and toUid 500
	 * become gift_id "12", acount "3" and touid "500", while session_id goes as given.
	 */
	public void sendGift(int giftId, int count, String sessionId, int toUid) {
		if(!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			msg.put("gift_id", giftId + "");
			msg.put("acount", count + "");
			msg.put("session_id", sessionId);
			msg.put("touid", toUid + "");
			sendRaw("chat.chatHandler.sendGift", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发送背包送委礼物
	 * @param giftId	礼物id
	 * @param count		送出数量
	 * @param sessionId	session
	 * @param toUid		送给uid
	 */
	public void sendBackpackGift(int giftId, int count, String sessionId, int toUid) {
		if(!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// isweb is sent here as the integer 0, while sendFreeGift sends it as the string "0".
			msg.put("isweb", 0);
			msg.put("gift_id", giftId + "");
			msg.put("acount", count + "");
			msg.put("session_id", sessionId);
			msg.put("touid", toUid + "");
			sendRaw("chat.chatHandler.sendBackpackGift", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void sendFreeGift(int heart) {
		if(!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// The heart count goes under the acount key as a string, so 5 becomes "5".
			msg.put("acount", heart + "");
			msg.put("isweb", "0");
			sendRaw("chat.chatHandler.sendFreeGift", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * This request and the two list requests below send an empty object, not null, as their
	 * params.
	 */
	public void requestKnightList() {
		if(!connected) {
			return;
		}
		sendRaw("chat.chatHandler.knightList", new JSONObject());
	}

	public void requestThreeList() {
		if(!connected) {
			return;
		}
		sendRaw("chat.chatHandler.threeList", new JSONObject());
	}
	public void requestOnlineList() {
		if(!connected) {
			return;
		}
		sendRaw("chat.chatHandler.onlineList", new JSONObject());
	}


	public void checkUserStatus(int uid) {
		if(!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// The uid is sent as a string, so 42 becomes "42".
			msg.put("uid", uid + "");
			sendRaw("chat.chatHandler.checkUserStatus", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 上报免费礼物时间
	 *
	 * @param freeTime
	 *            免费礼物时间
	 */
	public void reportFreeGiftTime(int freeTime) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// The free time goes under the heart key as a string.
			msg.put("heart", freeTime + "");
			sendRaw("chat.chatHandler.freeGiftTime", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 广播公会消息
	 */
	public void sendGangMass() {
		// Unlike the other requests, this one neither checks connected nor builds a payload, so
		// params reaches client.request as null.
		sendRaw("chat.chatHandler.Gangmass", null);
	}


	/**
	 * 广播金币
	 * @param content 内容
	 */
	public void broadcastGold(String content) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// Appending "" turns a null content into the text "null" rather than leaving the key
			// unset.
			msg.put("content", content + "");
			sendRaw("chat.chatHandler.BroadcastGold", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 抢麦，上麦，下麦
	 */
	public void grabSeat(int type, int number) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// Both values are sent as decimal strings.
			msg.put("type", type + "");
			msg.put("number", number + "");
			sendRaw("chat.chatHandler.GrabSeat", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 向服务器请求更新守卫状态
	 * @param uid 所请求的用户id
	 */
	public void sendGuard(int uid) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			msg.put("uid", uid + "");
			sendRaw("chat.chatHandler.setGuard", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 广播商城数据
	 * @param pay_id
	 */
	public void sendShopMessage(String pay_id) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			msg.put("pay_id", pay_id);
			sendRaw("chat.chatHandler.shopMsg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 抢红包
	 * @param redId 红包id
	 */
	public void grabRedPacket(String redId, String giftId) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// The session id is read from AppPrefs at call time rather than passed in by the
			// caller.
			msg.put("session_id", AppPrefs.getInstance().getUser().getuSessionId());
			msg.put("isweb", 0);
			msg.put("redid", redId);
			msg.put("gift_id", giftId);
			sendRaw("chat.chatHandler.rodRed", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求更新用户信息
	 */
	public void refreshUserInfo() {
		if (!connected)
			return;
		sendRaw("chat.chatHandler.refreshUserinfo", new JSONObject());
	}

	/**
	 * 更新背包礼物
	 */
	public void updateBackpackGift() {
		if (!connected)
			return;
		// This method also requires a logged-in user according to AppPrefs. onMessage calls it for
		// type 39, so both checks apply there too.
		if (!AppPrefs.getInstance().isLogin())
			return;
		sendRaw("chat.chatHandler.updateBackpackGift", new JSONObject());
	}
	/**
	 * 频道前三
	 */
	public void requestTopThree() {
		if (!connected)
			return;
		sendRaw("chat.chatHandler.getTopThree", new JSONObject());
	}

	public void switchGame() {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// Sends the fixed values game 4 and client 2. Any exception from building the payload
			// is swallowed without logging.
			msg.put("game", 4);
			msg.put("client", 2);
			sendRaw("chat.chatHandler.gameSwitch", msg);
		} catch (Exception e) {

		}
	}


	/**
	 * 请求随机主播
	 */
	public void requestRandomAnchors() {
		if (!connected)
			return;
		sendRaw("chat.chatHandler.getRandomAnchors", new JSONObject());
	}

	/**
	 * Does no connected check of its own, so callers must guard it. It only queues the task and
	 * returns; client.request runs later, when the executor runs the task.
	 */
	public void sendRaw(final String action, final JSONObject params) {

		UiUtils.executor.execute(new ChatClientSendTask(this, params, action));

	}

	/**
	 * 砸蛋
	 */
	public void smashEggs(int type) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// egg_type is sent as an integer, unlike the string-encoded ids in most other
			// requests; session_id is read from AppPrefs at call time.
			msg.put("egg_type", type);
			msg.put("session_id", AppPrefs.getInstance().getUser().getuSessionId());
			sendRaw("chat.chatHandler.smashingEggs", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 小头条
	 */
	public void setHeadlinesTop(int type) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			// The type argument is sent under the status key as an integer.
			msg.put("status", type);
			sendRaw("chat.chatHandler.headlinesTop", msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 获取pk信息
	 */
	public void requestAnchorPk(){
		if(!connected){
			return;
		}
		sendRaw("chat.chatHandler.anchorPk", new JSONObject());
	}

	/**
	 * 购买守护
	 */
	public void buyGuard(int month) {
		if (!connected)
			return;
		try {
			JSONObject msg = new JSONObject();
			msg.put("session_id", AppPrefs.getInstance().getUser().getuSessionId());
			// The month is sent as a string, so 3 becomes "3"; session_id comes from AppPrefs.
			msg.put("month", month + "");
			sendRaw("chat.chatHandler.buyGuard", msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取主播cdn
	public void requestAnchorCdn(){
		// Uses the same connected guard as the other requests, only written the positive way
		// round.
		if(connected){
			sendRaw("chat.chatHandler.getAnchorCdn", new JSONObject());
		}
	}
	/**
	 * 监听器
	 */
	MessageListener listener = null;
	
	/**
	 * The listener is read on the handler's thread each time a message is handled, so swapping it
	 * affects only messages not yet handled.
	 */
	public void setListener(MessageListener listener) {
		this.listener = listener;
	}
	@Override
	public void onMessage(JSONObject obj) {
		// Any incoming push counts as proof that the connection is up, so requests are allowed
		// even if onEntered has not fired yet.
		connected = true;
		try {
			if (obj != null) {
				// getJSONObject throws when body is missing, which jumps to the catch at the end
				// and dispatches nothing.
				JSONObject body = obj.getJSONObject("body");
				// A body without msgType is treated as type 1.
				int msgType = body.optInt("msgType", 1);
				JSONObject msgBody = null;
				// Types 24 and 44 carry msg as an array, so msgBody stays null for them and their
				// cases read body directly.
				if(body != null && msgType != 24 && msgType != 44) {
					msgBody = body.optJSONObject("msg");
				}
				// There is no default branch, so types with no case here, such as 18, 20, 29, 30,
				// 36 and 49, are ignored.
				switch (msgType) {
				case 0:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__1) + body.toString());
					// Posts three messages in this order: what 0 with status, -3 with
					// mAnchorFreeAcount and -5 with the parsed mReciever user. The handler queue
					// delivers them in that order, and missing numbers default to 0.
					int status = msgBody.optInt("status", 0);
					dispatch(0, 0, status);
					LiveUser liveUser = LiveUser.parseFromJson(msgBody.optJSONObject("mReciever"));
					int freeGiftTime = msgBody.optInt("mAnchorFreeAcount", 0);
					dispatch(-3, 0, freeGiftTime);
					dispatch(-5, 0, liveUser);
					break;
				case 1:
					// Type 1, which also covers bodies with no msgType, only signals the listener
					// and carries no payload.
					dispatch(msgType, 0, null);
					break;
				case 2:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__2) + body.toString());
					LiveUser user = LiveUser
							.parseFromJson(msgBody.optJSONObject("mSender"));
					// A null parsed sender skips the dispatch; hidden is true only when the field
					// equals 1.
					if (user != null) {
						user.setHidden(msgBody.optInt("hidden") == 1);
						dispatch(msgType, 1, user);
					}
					
					break;
					
				case 3:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__3) + body.toString());
					dispatch(msgType, 1, new GiftRecord(msgBody));
					break;
					
				case 4:
					dispatch(msgType, 0, new KnightMessage(msgBody));
					break;
					
					
				case 5:
				case 6:
				case 7:
					// Types 5, 6 and 7 share one GagRecord parse, and the listener tells them
					// apart by what.
					dispatch(msgType, 0, new GagRecord(msgBody));
					break;
					
				case 8:
					dispatch(msgType, 1, new SeatGrabBean(msgBody));
					break;
				case 9:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__5) + msgBody.toString());
					dispatch(msgType, 0, new GuardRecord(msgBody));
					break;

				case 10:
					dispatch(msgType, 0, new GiftTransferBean(msgBody));
					break;
				
				case 11:
					// Parses from the whole body rather than from msg, unlike the cases around it.
					dispatch(msgType, 0, BackpackBean.parseBody(body));
					break;
				case 12:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__6) + msgBody.toString());
					BackpackBean backpackBean = BackpackBean.parseFromJson(msgBody);
					backpackBean.setMode(4);
					dispatch(msgType, 1, backpackBean);
					break;
				case 13:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__7) + body.toString());
					dispatch(msgType, 0, new AudienceListBean(msgBody.optJSONObject("mAudienceBean")));
					break;
				case 14:
					dispatch(msgType, 1, new SunLightBean(msgBody));
					break;
				case 15:
					dispatch(msgType, 0, LiveUser.parseFromJson(msgBody.optJSONObject("mSender")));
					break;
				case 16:
					dispatch(msgType, 1, new GoodsRecord(msgBody));
					break;
				case 17:
					// The listener receives the JSON text of msg, not the object.
					dispatch(msgType, 0, msgBody.toString());
					break;
				case 19:
					dispatch(msgType, 0, new GiftTransferBean(msgBody));
					break;
				case 21:
					// The raw msg JSONObject is passed through without parsing.
					dispatch(msgType, 0, msgBody);
					break;
				case 22:
					LogUtil.info("web_sock_badge", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__8) + body.toString());
					dispatch(msgType, 0, new AudienceListBean(msgBody.optJSONObject("mAudienceBean")));
					break;
				case 23:
					dispatch(msgType, 0, AudienceList
						.parseFromJson(msgBody));
					break;
				case 24:
					// A batch of wrapped messages, each element with its own msgType and msg. Only
					// inner types 3 and 4 are posted, with arg1 0, although a single type-3 push
					// uses arg1 1. For example,
					// [{msgType:3,msg:{..}},{msgType:9},{msgType:4,msg:{..}}] posts a GiftRecord
					// and then a KnightMessage.
					JSONArray array = body.optJSONArray("msg");
					int arrayLength = array == null ? 0 : array.length();
					for (int i = 0; i < arrayLength; i++) {
						JSONObject j = array.optJSONObject(i);
						if(j == null || j.equals("{}")){
							continue;
						}
						// An element without msgType defaults to 1 and is skipped.
						int batchMsgType = j.optInt("msgType", 1);
						if(batchMsgType == 3){
							dispatch(batchMsgType, 0, new GiftRecord(j.optJSONObject("msg")));
						} else if(batchMsgType == 4){
							dispatch(batchMsgType, 0, new KnightMessage(j.optJSONObject("msg")));
						}
					}
					break;
				case 25:
					// Posts the level as an Integer, or 0 when it is absent.
					dispatch(msgType, 0, msgBody.optInt("level", 0));
					break;
				case 26:
					dispatch(msgType, 1,new GiftRecord(msgBody));
					break;
				case 27:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__9) + msgBody.toString());
					dispatch(msgType, 1,new FreeGiftChangeBean(msgBody));
					break;
				case 28:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__4) + body.toString());
					dispatch(msgType, 1,new WSBackPkgGiftBean(msgBody));
					break;
				case 31:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__12) + msgBody.toString());
					dispatch(msgType, 1,new GiftRecord(msgBody));
					break;
				case 32:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__13) + msgBody.toString());
					dispatch(msgType, 0, FamilyRankList.parseFromJson(msgBody));
					break;
				case 33:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__14) + msgBody.toString());
					LiveUser user1 = LiveUser.parseFromJson(msgBody.optJSONObject("mSender"));
					if (user1 != null) {
						dispatch(msgType, 1, user1);
					}
					break;

				case 34:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__15) + msgBody.toString());
					dispatch(msgType, 1,new FamilyBadge(msgBody));
					break;
				case 35:
					CollectionAnimaBean mCollectionAnimaBean = new CollectionAnimaBean(msgBody);
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__16) + msgBody.toString());
					dispatch(msgType, 0, mCollectionAnimaBean);
					break;
				case 37:// 砸蛋结果
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__17) + msgBody.toString());
					dispatch(msgType, 1, new HitEggResultBean(msgBody));
					break;
				case 38:// 砸蛋开关
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__18) + msgBody.toString());
					dispatch(msgType, 0, new HitEggSwitch(msgBody));
					break;
				case 39: // 按状态刷新背包或用户信息
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__19) + msgBody.toString());
					// Posts nothing to the listener and instead sends a request back to the
					// server. mStatus 1 re-requests backpack gifts, 2 requests user info, and any
					// other or missing value does nothing. Both calls pass their connected check
					// because the flag was set at the top of this method.
					switch (msgBody.optInt("mStatus")) {
						case 1:
							updateBackpackGift();
							break;
						case 2:
							refreshUserInfo();
							break;
						default:
							break;
					}
					break;
				case 40:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__20) + msgBody.toString());
					dispatch(msgType, 1, msgBody);
					break;
				case 41: // 随机切换主播
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__21) + msgBody.toString());
					if (msgBody != null) {
						// getJSONArray throws if anchors is absent, which ends handling in the
						// catch. An empty array posts nothing; otherwise one list is posted with
						// an AnchorBean per element, in array order.
						JSONArray mJsonArray = msgBody.getJSONArray("anchors");
						if (mJsonArray != null && mJsonArray.length() > 0) {
							List<AnchorBean> mAnchorBeans = new ArrayList<AnchorBean>();
							for (int i = 0; i < mJsonArray.length(); i++) {
								mAnchorBeans.add(new AnchorBean(mJsonArray.optJSONObject(i)));
							}
							dispatch(msgType, 0, mAnchorBeans);
						}
					}
					break;
				case 42:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__22) + msgBody.toString());
					dispatch(msgType, 0,new RankUpdate(msgBody));
					break;
				case 43:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__23) + msgBody.toString());
					// An empty object, whose text is "{}", is not posted.
					if (msgBody != null && !TextUtils.isEmpty(msgBody.toString())
							&& !msgBody.toString().equals("{}")) {
						dispatch(msgType, 0,new ArenaMessage(msgBody));
					}
					break;
				case 44:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__10) + body.toString());
					JSONArray redPacketJson = body.optJSONArray("msg");
					// Each element becomes its own message, so a three-element array yields three
					// what-44 messages and an empty array yields none.
					if (redPacketJson != null && !redPacketJson.toString().equals("[]")) {
						for (int i = 0; i < redPacketJson.length(); i++) {
							dispatch(msgType, 0,new RedPacketBean(redPacketJson.optJSONObject(i)));
						}
					}
					break;
				case 45:
				case 46:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__11) + msgBody.toString());
					// Types 45 and 46 share the same RedPacketBean parse and arg1 1.
					dispatch(msgType, 1,new RedPacketBean(msgBody));
					break;
				case 47:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__24) + msgBody.toString());
					if (msgBody != null && !TextUtils.isEmpty(msgBody.toString())
							&& !msgBody.toString().equals("{}")) {
						dispatch(msgType, 1,new BuyGuardBean(msgBody));
					}
					break;
				case 48:
					LogUtil.info("web_sock", LanguageUtil.getStringById(LokApp.getInstance().getApplicationContext(), R.string.live_socket_livewebsocketv2__25) + msgBody.toString());
					// Always posts a list, which is empty when knightList is missing or empty.
					JSONArray mKnightArray = msgBody.optJSONArray("knightList");
					List<AudienceInfo> audienceInfo = new ArrayList<AudienceInfo>();
					if (mKnightArray != null && mKnightArray.length() > 0) {
						for (int i = 0; i < mKnightArray.length(); i++) {
							audienceInfo.add(new AudienceInfo(mKnightArray.optJSONObject(i)));
						}
					}
					dispatch(msgType, 0,audienceInfo);
					break;
				case 50:
					dispatch(msgType, 0,new StreamModeBean(msgBody));
					break;
				}

			}
		} catch (Exception e) {
			// Any exception stops handling of this push. Messages already posted by earlier steps
			// stay queued, and nothing is rethrown to the caller.
			LogUtil.error("pomeloTag", "onMessageListener()-->" + e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onEntered() {
		connected = true;
		// -2 tells the listener the room was entered; it carries no payload.
		dispatch(-2, 0, null);
	}

	@Override
	public void onDisconnected() {
		// The flag is cleared before -1 is posted, so requests made by the listener while handling
		// that message are already dropped.
		connected = false;
		dispatch(-1, 0, null);
	}

	@Override
	public void onRequestSent(String msg) {
		// ChatHandler routes -6 to the listener's onKicked and passes it this string.
		dispatch(-6, 0, msg);
	}

	@Override
	public void onEventReceived(String msg) {
		// ChatHandler routes -7 to the listener's onGagged and passes it this string.
		dispatch(-7, 0, msg);
	}

	@Override
	public void onWebsocketDisabled() {
		// -20 has no special case in ChatHandler, so it reaches onMessage with a null payload.
		dispatch(-20, 0, null);
	}

	private void dispatch(int what, int arg1, Object obj) {
		// After release has cleared handler, the message is dropped. Otherwise obtainMessage
		// reuses a pooled Message, and sendMessage queues it on the handler's Looper, so dispatch
		// returns before the listener runs.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = what;
			msg.arg1 = arg1;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}

	public void release() {
		if (client != null) {
			client.close();
			// Nulling the field after close makes send tasks that are still queued skip their
			// request.
			client = null;
		}
		if (handler != null) {
			// Passing null removes every message still queued, so the listener gets no more events
			// after release. Nulling the field turns later dispatch calls into no-ops.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}
	/**
	 * 消息处理接口
	 */
	public interface MessageListener{
		/**
		 * what is a msgType or a negative connection code, arg1 is the 0 or 1 chosen per type in
		 * onMessage, and msg is the parsed payload, which may be null.
		 */
		void onMessage(int what, int arg1, Object msg);
		void onKicked(String msg);
		void onGagged(String msg);
	}
}
