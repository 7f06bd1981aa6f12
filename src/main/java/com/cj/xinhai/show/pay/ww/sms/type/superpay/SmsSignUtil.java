/*
 * Builds the signed SMS body for the payment. setConfig copies six credentials into static fields.
 * sign converts the code, IMSI and IMEI to base 36, adds a base-36 seconds timestamp and joins
 * them with '#' next to three digests. The first digest covers the source string from
 * buildSignSource, and the other two mix that digest with the second and third passes and the app
 * key. The caller's channel text ends the body.
 */
package com.cj.xinhai.show.pay.ww.sms.type.superpay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsSignUtil {

	/**
	 * AppId
	 */
	private static String appId = null;

	/**
	 * appno
	 */
	private static String appNo = null;

	/**
	 * appKey
	 */
	private static String appKey = null;

	/**
	 * apkPass
	 */
	private static String apkPass1 = null;
	private static String apkPass2 = null;
	private static String apkPass3 = null;

	/**
	 * 设置静态参数
	 * 
	 * @param config：设置受权码
	 */
	public static void setConfig(PayConfig config) {
		// A null config leaves the earlier values in place.
		if (null != config) {
			appId = config.getAppId();
			appNo = config.getAppNo();
			appKey = config.getAppKey();
			apkPass1 = config.getApkPass1();
			apkPass2 = config.getApkPass2();
			apkPass3 = config.getApkPass3();
		}
	}

	// //////////////////////////////////////////////////////////////////////////////
	// /////////短信签名处理
	// //////////////////////////////////////////////////////////////////////////////

	/**
	 * 短信签名处理
	 * 
	 * @param paramCode
	 *            资费档次
	 * @return 签名后的短信内容
	 */
	public static String sign(String imei, String imsi, String paramCode, String channel) {

		// Until setConfig has supplied all six values, sign returns null and SmsPayTask reports
		// failure.
		if (null == appId || null == appNo || null == appKey || null == apkPass1 || null == apkPass2 || null == apkPass3)
			return null;

		String result = null;
		try {

			// 获取短信签名所需时间戳
			String timestamp = getTimeStamp();

			// 自定义字符串
			String data = channel;

			// 资费档次 转36进制
			paramCode = toBase36(Long.parseLong(paramCode));

			// imsi 转36进制
			imsi = toBase36(Long.parseLong(imsi));

			// imei 转36进制
			imei = toBase36(Long.parseLong(imei));

			// 第一次编码
			String orgEncode = buildSignSource(timestamp, imei, imsi, appId, paramCode, appKey, apkPass1);

			// Body order is prefix, appId, appNo, imsi, imei, timestamp and code, followed by the
			// three digests and the channel text, all '#'-separated. This differs from the field
			// order of the digest source built by buildSignSource.
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("a3");
			stringBuffer.append("#");
			stringBuffer.append(appId);
			stringBuffer.append("#");
			stringBuffer.append(appNo);
			stringBuffer.append("#");
			stringBuffer.append(imsi);
			stringBuffer.append("#");
			stringBuffer.append(imei);
			stringBuffer.append("#");
			stringBuffer.append(timestamp);
			stringBuffer.append("#");
			stringBuffer.append(paramCode);

			// 签名字段[md5(a3#时间戳#appId#appNo#资费档次#imsi#imei#appKey#pass1)]
			stringBuffer.append("#");
			stringBuffer.append(orgEncode);

			// 第二次编码
			String orgEncode2 = md5(apkPass2 + orgEncode + appKey);
			// The second digest hashes apkPass2, the first digest and appKey joined with no
			// separator, whereas the third joins its parts with '#'.
			stringBuffer.append("#");
			stringBuffer.append(orgEncode2);

			// 第三次编码
			String orgEncode3 = md5(apkPass3 + "#" + orgEncode + "#" + appKey);
			stringBuffer.append("#");
			stringBuffer.append(orgEncode3);

			stringBuffer.append("#");
			stringBuffer.append(data);
			result = stringBuffer.toString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * MD5计算，返回摘要值
	 */
	private static String md5(String orgStr) {
		StringBuffer stringBuffer = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(orgStr.getBytes());
			byte[] digest = messageDigest.digest();
			stringBuffer = new StringBuffer("");
			// Each byte is widened to 0..255 and written as two lowercase hex digits; e.g. byte -1
			// becomes 255, "ff", and byte 5 becomes "05".
			for (int offset = 0; offset < digest.length; offset++) {
				int i = digest[offset];
				if (i < 0) {
					i += 256;
				}
				if (i < 16) {
					stringBuffer.append("0");
				}
				stringBuffer.append(Integer.toHexString(i));
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Keeps hex characters 8 to 23 of the 32-character digest, i.e. its middle 8 bytes, and
		// uppercases them, so each digest field is 16 characters.
		return stringBuffer.substring(8, 24).toString().toUpperCase();
	}

	/**
	 * 生成短信的控制串原始数据签名字段
	 */
	private static String buildSignSource(String timestamp, String imei, String imsi, String appId, String data, String appKey, String apkChannel) {
		// Digest source order is prefix, timestamp, appId, appNo, code, imsi, imei, appKey and
		// apkChannel, which sign fills with apkPass1. appNo comes from the static field, as no
		// parameter carries it.
		StringBuffer orgBuffer = new StringBuffer();
		orgBuffer.append("a3");
		orgBuffer.append("#");
		orgBuffer.append(timestamp);
		orgBuffer.append("#");
		orgBuffer.append(appId);
		orgBuffer.append("#");
		orgBuffer.append(appNo);
		orgBuffer.append("#");
		orgBuffer.append(data);
		orgBuffer.append("#");
		orgBuffer.append(imsi);
		orgBuffer.append("#");
		orgBuffer.append(imei);
		orgBuffer.append("#");
		orgBuffer.append(appKey);
		orgBuffer.append("#");
		orgBuffer.append(apkChannel);
		return md5(orgBuffer.toString());
	}

	/**
	 * 从2011-01-01以来的时间戳，单位为秒,进制转换10进制转36进制
	 * 
	 * @return
	 */
	private static String getTimeStamp() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date beginDate = new Date();
		try {
			// Parsed in the default time zone; if parsing fails, beginDate stays the current time
			// and the timestamp comes out near 0.
			beginDate = dateFormat.parse("2011-01-01 0:0:0");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date endDate = new Date();
		return toBase36((endDate.getTime() - beginDate.getTime()) / 1000);
	}

	/**
	 * 10进制转36进制
	 */
	private static String toBase36(long paramLong) {
		String str1 = "" + paramLong;
		// Collects digits least significant first, then reverse() flips the buffer in place. E.g.
		// for 100: 100 % 36 = 28 gives 'S', then quotient 2 gives '2', so "S2" reverses to "2S"
		// (2*36 + 28 = 100).
		long quotient = paramLong / 36L;
		String str2 = "" + toBase36Digit(paramLong % 36L);
		while (quotient > 0L) {
			str2 = str2 + toBase36Digit(quotient % 36L);
			quotient /= 36L;
		}
		StringBuffer stringBuffer = new StringBuffer(str2);
		stringBuffer.reverse().toString();
		return stringBuffer.toString();
	}

	private static String toBase36Digit(long paramLong) {
		// Values 0 to 9 stay digits, and 10 to 35 add 55 to land on ASCII 'A' to 'Z'; e.g. 10
		// gives 'A' and 35 gives 'Z'.
		if (paramLong < 10L)
			return "" + paramLong;
		return String.valueOf((char) (int) (paramLong + 55L));
	}
}
