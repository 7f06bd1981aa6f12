package com.cydero.m95xiu.live.chatmessage;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.cydero.m95xiu.live.bean.TypeMinus4Body;
import com.cydero.m95xiu.live.bean.Type44Body;
import com.cydero.m95xiu.live.bean.Type3Body;
import com.cydero.m95xiu.live.bean.Type16Body;
import com.cydero.m95xiu.live.bean.Type34Body;
import com.cydero.m95xiu.live.bean.Type9Body;
import com.cydero.m95xiu.live.bean.Type5Body;
import com.cydero.m95xiu.live.fruitgame.FruitGameBody;

/**
 * 消息分发任务
 * 
 */

class MessageDispatchTask implements Runnable {

	final ChatMessageFormatter formatter;
	
	final com.cydero.m95xiu.live.bean.LiveMessage message;

	MessageDispatchTask(ChatMessageFormatter format, com.cydero.m95xiu.live.bean.LiveMessage messageInfo) {
		this.formatter = format;
		this.message = messageInfo;
	}

	@Override
	public void run() {
		if (this.message == null) {
			return;
		}
		if(formatter.contextRef.get() == null)
			return;
		
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		
		ChatMessageFormatter.ParsedMessage result = new ChatMessageFormatter.ParsedMessage(message, ssb);
		switch (message.getType()) {
			case -4:
				formatter.formatTypeMinus4(ssb, (TypeMinus4Body)message.getBody());
				break;
			case 2:
				formatter.formatType2(result, 2, (com.cydero.m95xiu.live.bean.Type2Body)message.getBody());
				break;
			case 3:
			case 28:
				formatter.formatType3(3, result, (Type3Body)message.getBody());
				break;
			case 4:
				formatter.formatType4(4, ssb, (com.cydero.m95xiu.live.bean.Type4Body)message.getBody());
				break;
			case 5:
				formatter.formatType5(5, ssb, (Type5Body)message.getBody());
				break;
			case 6:
				formatter.formatType6(6, ssb, (Type5Body)message.getBody());
				break;
			case 7:
				formatter.formatType7(7, ssb, (Type5Body)message.getBody());
				break;
			case 8:
				formatter.formatType8(8, ssb, (com.cydero.m95xiu.live.bean.Type8Body)message.getBody());
				break;
			case 9:
				formatter.formatType9(9, ssb, (Type9Body)message.getBody());
				break;
			case 10:
				formatter.formatType10(10, ssb, (com.cydero.m95xiu.live.bean.Type10Body)message.getBody());
				break;
			case 11:
			case 12:
				formatter.formatType11(result, message);
				break;
			case 16:
				formatter.formatType16(16, ssb, (Type16Body)message.getBody());
				break;
			case 26:
				formatter.formatType26(26, ssb, (Type3Body)message.getBody());
				break;
			case 31:
				formatter.formatType31(31, result, (Type3Body)message.getBody());
				break;
			case 34:
				formatter.formatType34(34, ssb, (Type34Body)message.getBody());
				break;
			case 44:
				formatter.formatType44(44, ssb, (Type44Body)message.getBody());
				break;
			case 45:
				formatter.formatType45(45, ssb, (Type44Body)message.getBody());
				break;
			case -12:
				formatter.formatFruitGame(result, (FruitGameBody)message.getBody(), (com.cydero.m95xiu.live.fruitgame.FruitGameExtra)message.getExtra());
				break;
			case -10:
				formatter.formatTypeMinus10(result, message);
				break;
		}
		if((null != formatter.listenerRef.get()) && !TextUtils.isEmpty(result.content)) {
			formatter.listenerRef.get().onMessage(result);
		}
	}

}
