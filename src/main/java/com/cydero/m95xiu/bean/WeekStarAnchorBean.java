package com.cydero.m95xiu.bean;

import java.util.List;

/**
 * A gift of the week-star chart, its base number and the anchors leading it.
 */
public class WeekStarAnchorBean {

    public String giftId;
    public String giftCardinalNum;
    public List<AnchorBean> anchors;
}
