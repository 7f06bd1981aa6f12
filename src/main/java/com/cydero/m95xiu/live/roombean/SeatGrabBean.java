/*
 * Parses a seat-grab event: a price in coins, a status, a grab time, the list of seats and up to
 * three users (sender, receiver and anchor). Each seat element is built by SeatBean and numbered
 * from 1 in array order. getUser, getPreviousUser, getPrice and getMinPrice are aliases for
 * sender, receiver and coins.
 */
package com.cydero.m95xiu.live.roombean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatGrabBean {

    private LiveUser sender;
    private LiveUser receiver;
    private LiveUser anchor;//主播
    private int coins;
    private int status;
    private int grabTime;
    private List<SeatBean> seats;

    public List<SeatBean> getSeats() {
        return seats;
    }

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public int getCoins() {
        return coins;
    }

    public int getStatus() {
        return status;
    }

    public int getGrabTime() {
        return grabTime;
    }

    public LiveUser getAnchor() {
        return anchor;
    }

    public SeatGrabBean() {
        seats = new ArrayList<>();
    }

    public SeatGrabBean(JSONObject json){
        // The seat list exists before the emptiness check, so getSeats never returns null.
        seats = new ArrayList<>();
        if (json == null || json.toString().equals("{}")) return;
        coins = json.optInt("mGrubSeatCoins",0);
        status = json.optInt("status",0);
        grabTime = json.optInt("mGrubTime",0);
        JSONArray seatArr = json.optJSONArray("mSeatBeanList");
        // A missing or non-array mSeatBeanList leaves the seat list empty.
        if(seatArr != null ){
            for(int i = 0; i < seatArr.length(); i++) {
                // A non-object element gives null here, SeatBean then keeps its defaults, and the
                // seat is still added with its index.
                JSONObject jsonObj = seatArr.optJSONObject(i);
                SeatBean bean = new SeatBean(jsonObj);
                // Indices are 1-based: the first array element becomes seat 1 and the third
                // becomes seat 3.
                bean.setSeatIndex(i+1);
                if (bean != null)seats.add(bean);
            }
        }

        JSONObject sJSonObj = json.optJSONObject("mSender");
        // Each user is parsed only when its object is present and not empty; otherwise the field
        // stays null.
        if(sJSonObj != null && !sJSonObj.toString().equals("") && !sJSonObj.toString().equals("{}")){
            sender = LiveUser.parse(sJSonObj);
        }

        JSONObject rJSonObj = json.optJSONObject("mReciever");
        if(rJSonObj != null && !rJSonObj.toString().equals("") && !rJSonObj.toString().equals("{}")){
            receiver = LiveUser.parse(rJSonObj);
        }

        JSONObject aJSonObj = json.optJSONObject("mAnchor");
        if(aJSonObj != null && !aJSonObj.toString().equals("") && !aJSonObj.toString().equals("{}")){
            anchor = LiveUser.parse(aJSonObj);
        }

    }

    public LiveUser getUser() {
        return sender;
    }

    public LiveUser getPreviousUser() {
        return receiver;
    }

    public int getPrice() {
        return coins;
    }

    public int getMinPrice() {
        return coins;
    }
}
