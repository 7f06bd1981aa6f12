package com.cydero.m95xiu.bean;

/**
 * A saved login account (kept as JSON by MyAccountsActivity).
 */
public class AccountBean {

    public int uid;
    public String sessionId;
    public String nickName;
    /** The account name used to log in. */
    public String account;
    public String imageUrl;
    /** The account in use. */
    public boolean isSelect;
    /** Saved but hidden from the login view's list. */
    public boolean isOther;

    public AccountBean(int uid, String sessionId, String nickName, String account, String imageUrl,
                       boolean isSelect, boolean isOther) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nickName = nickName;
        this.account = account;
        this.imageUrl = imageUrl;
        this.isSelect = isSelect;
        this.isOther = isOther;
    }
}
