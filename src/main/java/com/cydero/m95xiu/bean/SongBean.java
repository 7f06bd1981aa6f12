package com.cydero.m95xiu.bean;


/**
 * A song of the anchor's list or a requested song: status "0" waiting, "1" accepted.
 */
public class SongBean {

    private String id = "";
    private String song_name = "";
    private String price = "";
    private String status = "";
    private String follow_nick = "";

    public SongBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFollow_nick() {
        return follow_nick;
    }

    public void setFollow_nick(String follow_nick) {
        this.follow_nick = follow_nick;
    }
}
