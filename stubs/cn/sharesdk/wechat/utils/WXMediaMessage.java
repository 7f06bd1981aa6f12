/*
 * Stand-in for ShareSDK's WXMediaMessage, a message from WeChat (outside library, not served by
 * any registry here).
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
