package com.cydero.m95xiu.bean;

/**
 * A row of the anchor grid: the anchor on the left and the one on the right (null when none).
 */
public class LiveAnchorData {

    public AnchorBean lData;
    public AnchorBean rData;
}
