/*
 * Stand-in for ShareSDK's WXAppExtendObject, the app-extension content of a WeChat message
 * (outside library, not served by any registry here).
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
