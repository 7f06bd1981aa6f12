/*
 * Pairs two ids taken as given by the constructor, with no checks, so either may be null.
 */
package com.cydero.m95xiu.bean;

public class RelatedBean {

	private String mWeiboID;

	private String mCommentId;

	public String getmWeiboID() {
		return mWeiboID;
	}

	public void setmWeiboID(String mWeiboID) {
		this.mWeiboID = mWeiboID;
	}

	public String getmCommentId() {
		return mCommentId;
	}

	public void setmCommentId(String mCommentId) {
		this.mCommentId = mCommentId;
	}

	public RelatedBean(String weiboId, String comId) {
		setmWeiboID(weiboId);
		setmCommentId(comId);
	}

}
