/*
 * Extracts the status code from the raw Alipay result string in the static resultString and
 * returns it as an int only if it is one of the codes in STATUS_MESSAGES; otherwise it returns -1.
 */
package com.cj.xinhai.show.pay.handler;

import java.util.HashMap;
import java.util.Map;

public class PayResultStatus {
	/**
	 * Shared static state that must be set before getResultStatus is called; a null value yields
	 * -1.
	 */
	public static String resultString ;
	private static final Map<String, String> STATUS_MESSAGES = new HashMap<String, String>();

	static {
		STATUS_MESSAGES.put("9000", "操作成功");
		STATUS_MESSAGES.put("4000", "系统异常");
		STATUS_MESSAGES.put("4001", "数据格式不正确");
		STATUS_MESSAGES.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		STATUS_MESSAGES.put("4004", "该用户已解除绑定");
		STATUS_MESSAGES.put("4005", "绑定失败或没有绑定");
		STATUS_MESSAGES.put("4006", "订单支付失败");
		STATUS_MESSAGES.put("4010", "重新绑定账户");
		STATUS_MESSAGES.put("6000", "支付服务正在进行升级操作");
		STATUS_MESSAGES.put("6001", "用户中途取消支付操作");
		STATUS_MESSAGES.put("7001", "网页支付失败");
	}

	public static int getResultStatus(){
		int status = -1;
		if( resultString != null ){
			// Braces are removed first, so "resultStatus={9000};memo={}" becomes
			// "resultStatus=9000;memo="; the text between "resultStatus=" and ";memo" is then
			// "9000", which parses to 9000.
			String cleaned = resultString.replace("{", "");
			cleaned = cleaned.replace("}", "");
			String key = extractValue( cleaned , "resultStatus=", ";memo");
			if(STATUS_MESSAGES.containsKey( key ) ){
				status = Integer.valueOf( key );
			}
		}
		
		return status ;
	}


	/**
	 * 从字符串中提取值
	 */
	private static String extractValue( String localString, String str1, String str2){
		// On any exception, such as ";memo" being absent, the unchanged input is returned.
		String localStr = localString;
		try {
			int i = localString.indexOf(str1) + str1.length();
			localStr = str2 == null ? localString.substring(i) : localString.substring(i, localString.indexOf(str2));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		
		return localStr;
	}
}
