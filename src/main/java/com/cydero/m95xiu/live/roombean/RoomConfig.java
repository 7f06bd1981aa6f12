package com.cydero.m95xiu.live.roombean;

/**
 * Public mutable fields for one room configuration entry; version starts at 1 and every other
 * field at its default.
 */
public class RoomConfig {

    public int type;

    public String imageUrl;
    public String title;
    public String subtitle;
    public String linkUrl;
    public String tag;
    public boolean visible;

    public int rank;

    public int version = 1;
}
