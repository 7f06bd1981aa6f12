/*
 * Carries the data of one purchase: amount, user, session, order text, pay platform, goods kind,
 * and a few device and discount fields. Subclasses add item-specific fields. Because it is
 * Serializable, it can be passed as an Intent extra. Setters store values as given with no checks,
 * and assignValue copies a base set of fields from another instance.
 */
package com.cj.xinhai.show.pay.params;

import com.cj.xinhai.show.pay.model.RechargeConfig;

import java.io.Serializable;

/**
 * 购买参数基类
 */
public class PayParams implements Serializable {
    /**
     * Kept at 1; Java serialization rejects a stream whose stored value differs from this one.
     */
    private static final long serialVersionUID = 1L;

    private int consumeType;

    /*** 支付金额 **/
    private int payMoney;

    /*** 用户id **/
    private int uid;

    /*** 用户昵称 **/
    private String nickName = "";
    /**
     * account, like nickName above, starts as an empty string rather than null, so both getters
     * return "" before any setter runs; the session, order text, imei and SKU fields start as
     * null.
     */
    private String account = "";

    private String session_id;
    /*** 用户当前秀币数量 **/
    private int cur_user_coins;
    /*** 标题 **/
    private String order_titile;
    /*** 描述 **/
    private String order_detail;
    /*** 支付平台 **/
    private int payType;

    // 物品种类
    private int goods;

    /**
     * Stays false until setIsForNew(true) is called, and assignValue does not copy it.
     */
    private boolean isForNew = false;

    /**
     * Held by reference, so getDiscountBean returns the same RechargeConfig object and changes
     * made through it are seen here.
     */
    private RechargeConfig discountBean;

    private String imei;

    private String inAppSku;


    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getOrder_titile() {
        return order_titile;
    }

    public void setOrder_titile(String order_titile) {
        this.order_titile = order_titile;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public int getCur_user_coins() {
        return cur_user_coins;
    }

    public void setCur_user_coins(int cur_user_coins) {
        this.cur_user_coins = cur_user_coins;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getGoods() {
        return goods;
    }

    public void setGoods(int goods) {
        this.goods = goods;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean getIsForNew() {
        return isForNew;
    }

    public void setIsForNew(boolean isForNew) {
        this.isForNew = isForNew;
    }

    public RechargeConfig getDiscountBean() {
        return discountBean;
    }

    public void setDiscountBean(RechargeConfig discountBean) {
        this.discountBean = discountBean;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getInAppSku() {
        return inAppSku;
    }

    public void setInAppSku(String inAppSku) {
        this.inAppSku = inAppSku;
    }

    /**
     * Copies eleven fields from scr: consume type, amount, uid, nickname, session, coins, title,
     * detail, pay type, goods and account. isForNew, discountBean, imei and inAppSku keep this
     * object's own values, and subclass fields such as a gift or car id are not copied. String
     * fields end up sharing scr's references. A null scr throws NullPointerException on the first
     * read.
     */
    public void assignValue(PayParams scr) {
        this.consumeType = scr.consumeType;
        this.payMoney = scr.payMoney;
        this.uid = scr.uid;
        this.nickName = scr.nickName;
        this.session_id = scr.session_id;
        this.cur_user_coins = scr.cur_user_coins;
        this.order_titile = scr.order_titile;
        this.order_detail = scr.order_detail;
        this.payType = scr.payType;
        this.goods = scr.goods;
        this.account = scr.account;
    }
}
