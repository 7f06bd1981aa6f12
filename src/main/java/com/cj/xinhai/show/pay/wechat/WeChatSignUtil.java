package com.cj.xinhai.show.pay.wechat;

import java.security.MessageDigest;

/**
 * 微信支付签名用的md5摘要。
 */
public class WeChatSignUtil {

    /** 32位小写十六进制md5；出错时为null */
    public static String digest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                if ((b & 0xFF) < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
