/*
 * Holds a transfer between two users with an amount and a count. The four-argument constructor
 * sets them, the empty one leaves them at defaults, and there are no setters.
 */
package com.cydero.m95xiu.live.roombean;

public class RoomTransferBean {

    private LiveUser sender;
    private LiveUser receiver;
    private int amount;
    private int count;

    public LiveUser getSender() {
        return sender;
    }

    public LiveUser getReceiver() {
        return receiver;
    }

    public int getAmount() {
        return amount;
    }


    public int getCount() {
        return count;
    }

    public RoomTransferBean() {}

    /**
     * Stores the given user references as passed, with no null checks.
     */
    public RoomTransferBean(LiveUser sender, LiveUser receiver, int amount, int count) {
        this.amount = amount;
        this.receiver = receiver;
        this.sender = sender;
        this.count = count;
    }

}
