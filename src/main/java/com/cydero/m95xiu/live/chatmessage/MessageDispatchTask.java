/*
 * Runnable that formats one chat message. run stops early when the message is null or when the
 * formatter's activity reference is cleared. Otherwise it picks a ChatMessageFormatter append
 * method by the message code and casts the payload to the type that method takes. It hands the
 * ParsedMessage to the formatter's callback when its text is non-empty. Each run makes a fresh
 * SpannableStringBuilder, gives it to the ParsedMessage, and for most codes also passes it
 * straight to the append method.
 */
package com.cydero.m95xiu.live.chatmessage;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cydero.m95xiu.live.fruitgame.FruitGameResult;
import com.cydero.m95xiu.live.fruitgame.GameUserInfo;
import com.cydero.m95xiu.live.roombean.FamilyBadge;
import com.cydero.m95xiu.live.roombean.GagRecord;
import com.cydero.m95xiu.live.roombean.GiftRecord;
import com.cydero.m95xiu.live.roombean.GiftTransferBean;
import com.cydero.m95xiu.live.roombean.GoodsRecord;
import com.cydero.m95xiu.live.roombean.GuardRecord;
import com.cydero.m95xiu.live.roombean.KnightMessage;
import com.cydero.m95xiu.live.roombean.LiveUser;
import com.cydero.m95xiu.live.roombean.RedPacketBean;
import com.cydero.m95xiu.live.roombean.RoomTransferBean;
import com.cydero.m95xiu.live.roombean.SeatState;
import com.cydero.m95xiu.live.roombean.TaggedValue;

/**
 * 消息分发任务
 * 
 */

class MessageDispatchTask implements Runnable {

	/**
	 * Shared formatter whose activityRef and callbackRef are read on every run.
	 */
	final ChatMessageFormatter formatter;
	
	final TaggedValue message;

	MessageDispatchTask(ChatMessageFormatter format, TaggedValue messageInfo) {
		this.formatter = format;
		this.message = messageInfo;
	}

	@Override
	public void run() {
		if (this.message == null) {
			return;
		}
		// Once the activity reference is cleared, the message is dropped before any formatting.
		if(formatter.activityRef.get() == null)
			return;
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		
		ChatMessageFormatter.ParsedMessage result = new ChatMessageFormatter.ParsedMessage(message, ssb);
		// The message code is also the mode that the formatter's methods receive.
		int code = message.getCode();
		// Codes with no case here append nothing. A payload of another type than the cast expects
		// throws ClassCastException.
		switch (code) {
			case -4:
				formatter.appendLoginHint(ssb, (SeatState)message.getPayload());
				break;
			case 2:
				formatter.appendCarMessage(result, code, (LiveUser)message.getPayload());
				break;
			// Codes 3 and 28 share one method, which also receives the code.
			case 3:
			case 28:
				formatter.appendGiftMessage(code, result, (GiftRecord)message.getPayload());
				break;
			case 4:
				formatter.appendKnightMessage(code, ssb, (KnightMessage)message.getPayload());
				break;
			case 5:
				formatter.appendRelationMessage(code, ssb, (GagRecord)message.getPayload());
				break;
			case 6:
				formatter.appendRelationBreakMessage(code, ssb, (GagRecord)message.getPayload());
				break;
			case 7:
				formatter.appendRelationEndMessage(code, ssb, (GagRecord)message.getPayload());
				break;
			case 8:
				formatter.appendLotteryMessage(code, ssb, (RoomTransferBean)message.getPayload());
				break;
			case 9:
				formatter.appendTeamMessage(code, ssb, (GuardRecord)message.getPayload());
				break;
			case 10:
				formatter.appendDuelMessage(code, ssb, (GiftTransferBean)message.getPayload());
				break;
			// Backpack codes get the whole TaggedValue, not just the payload.
			case 11:
			case 12:
				formatter.appendBackpackMessage(result, message);
				break;
			case 16:
				formatter.appendInteractionMessage(code, ssb, (GoodsRecord)message.getPayload());
				break;
			case 26:
				formatter.appendFreeGiftMessage(code, ssb, (GiftRecord)message.getPayload());
				break;
			case 31:
				formatter.appendGiftMessageForAnchor(code, result, (GiftRecord)message.getPayload());
				break;
			case 34:
				formatter.appendGiftRelationMessage(code, ssb, (FamilyBadge)message.getPayload());
				break;
			case 44:
				formatter.appendPlainText(code, ssb, (RedPacketBean)message.getPayload());
				break;
			case 45:
			case 46:
				formatter.appendRankMessage(code, ssb, (RedPacketBean)message.getPayload());
				break;
			// The fruit game message carries two objects, the payload and the extra, each cast to
			// its own type.
			case -12:
				formatter.appendFruitGameMessage(result, (GameUserInfo)message.getPayload(), (FruitGameResult)message.getExtra());
				break;
			case -10:
				formatter.appendGameMessage(result, message);
				break;
		}
		// Only text with content is delivered, and only while a callback is still referenced.
		if((null != formatter.callbackRef.get()) && !TextUtils.isEmpty(result.builder)) {
			formatter.callbackRef.get().addPendingMessage(result);
		}
	}

}
