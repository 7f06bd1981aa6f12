package com.cydero.m95xiu.live.chatmessage;

import com.cydero.m95xiu.live.roombean.SeatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the last seat list of the room and finds which seat a new list changed, so that only
 * that seat's grab is animated.
 */
public class GiftIndexHelper {

    private List<SeatBean> seats = new ArrayList<SeatBean>();

    public void setSeats(List<SeatBean> seats) {
        this.seats = seats != null ? new ArrayList<SeatBean>(seats) : new ArrayList<SeatBean>();
    }

    /**
     * Compares the new list with the stored one, seat by seat (its user and its count), and keeps
     * the new list for the next call.
     *
     * @return the index of the first changed seat, or -1 when none changed
     */
    public int indexOfChanged(List<SeatBean> newSeats) {
        int index = -1;
        if (newSeats != null) {
            for (int i = 0; i < newSeats.size(); i++) {
                SeatBean now = newSeats.get(i);
                SeatBean before = i < seats.size() ? seats.get(i) : null;
                if (now == null) {
                    continue;
                }
                if (before == null || now.getCount() != before.getCount()
                        || userId(now) != userId(before)) {
                    index = i;
                    break;
                }
            }
        }
        setSeats(newSeats);
        return index;
    }

    private static int userId(SeatBean seat) {
        return seat.getUser() == null ? 0 : seat.getUser().getUserId();
    }
}
