/*
 * Parses one notification entry from JSON: title, time, image, content, link, type, unread count
 * and id. When a user_info object is present, it also builds an AnchorBean from it. The class is
 * Serializable, so serializing an instance that has an anchor set also needs AnchorBean to be
 * Serializable.
 */
package com.cydero.m95xiu.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class NotificationBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String notificationTitle;

	/**
	 * Kept as the raw ctime string, not parsed into a date.
	 */
	private String notificationTime;

	private String notificationPictureUrl;

	private String notificationDescription;

	private String notificationLineUrl;

	/**
	 * Raw news_type code, stored without checks.
	 */
	private int notificationNewTye;

	/**
	 * Taken from news_count; 0 when the key is missing.
	 */
	private int unReadCount;

	// 广播的ID用来做标记
	private String notificationId;

	// 主播信息
	private AnchorBean anchorBean;

	public NotificationBean(JSONObject jsonObject) {
		if (jsonObject != null) {
			// optString with no fallback gives an empty string, not null, for a missing key, so
			// these text fields are null only when the whole object is null.
			setNotificationTitle(jsonObject.optString("title"));
			setNotificationTime(jsonObject.optString("ctime"));
			setNotificationPictureUrl(jsonObject.optString("img"));
			setNotificationDescription(jsonObject.optString("content"));
			setNotificationLineUrl(jsonObject.optString("url"));
			setNotificationNewTye(jsonObject.optInt("news_type"));
			setUnReadCount(jsonObject.optInt("news_count"));
			setNotificationId(jsonObject.optString("news_id"));
			// anchorBean is set only when user_info is a JSON object; otherwise it stays null and
			// callers must check it.
			JSONObject anchorObject = jsonObject.optJSONObject("user_info");
			if (anchorObject != null && !anchorObject.equals("{}")) {
				AnchorBean anchorBean = new AnchorBean(anchorObject);
				setAnchorBean(anchorBean);
			}
		}
	}

	public String getNotificationTitle() {
		return notificationTitle;
	}

	public void setNotificationTitle(String notificationTitle) {
		this.notificationTitle = notificationTitle;
	}

	public String getNotificationTime() {
		return notificationTime;
	}

	public void setNotificationTime(String notificationTime) {
		this.notificationTime = notificationTime;
	}

	public String getNotificationPictureUrl() {
		return notificationPictureUrl;
	}

	public void setNotificationPictureUrl(String notificationPictureUrl) {
		this.notificationPictureUrl = notificationPictureUrl;
	}

	public String getNotificationDescription() {
		return notificationDescription;
	}

	public void setNotificationDescription(String notificationDescription) {
		this.notificationDescription = notificationDescription;
	}

	public String getNotificationLineUrl() {
		return notificationLineUrl;
	}

	public void setNotificationLineUrl(String notificationLineUrl) {
		this.notificationLineUrl = notificationLineUrl;
	}

	public int getNotificationNewTye() {
		return notificationNewTye;
	}

	public void setNotificationNewTye(int notificationNewTye) {
		this.notificationNewTye = notificationNewTye;
	}

	public AnchorBean getAnchorBean() {
		return anchorBean;
	}

	public void setAnchorBean(AnchorBean anchorBean) {
		this.anchorBean = anchorBean;
	}

	public int getUnReadCount() {
		return unReadCount;
	}

	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}

	public String getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(String notificationId) {
		this.notificationId = notificationId;
	}

}
