package com.cydero.m95xiu.bean;

/**
 * Tween data of a gift animation, by gift id (LiveUtil.giftTweenData).
 */
public class GiftTweenDataBean {
}
