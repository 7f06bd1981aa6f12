/*
 * Serializable plain data holder for one order: its id, session, pay type, amount and an extra
 * string, each read and written through a getter and setter pair that does no checking.
 */
package com.cj.xinhai.show.pay.model;

import java.io.Serializable;

public class OrderInfo implements Serializable{
    private String orderId;
    private String sessionId;
    private String payType;
    /**
     * Held as a float, so a decimal amount such as 0.1 is stored only approximately.
     */
    private float amount;
    private String extra;

    public String getOrderId(){
        return orderId;
    }

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    public String getSessionId(){
        return sessionId;
    }

    public void setSessionId(String sessionId){
        this.sessionId = sessionId;
    }

    public String getPayType(){
        return payType;
    }

    public void setPayType(String payType){
        this.payType = payType;
    }

    public float getAmount(){
        return amount;
    }

    public void setAmount(float amount){
        this.amount = amount;
    }

    public String getExtra(){
        return extra;
    }

    public void setExtra(String extra){
        this.extra = extra;
    }

}
