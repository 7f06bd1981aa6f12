package com.cydero.m95xiu.live.roombean;

/**
 * Public mutable state for one seat slot: its user, its position and a selection flag.
 */
public class SeatState {

    public LiveUser user;
    public int position;
    public boolean selected;

}
