/*
 * Empty event classes nested under one base type; they carry no data, so a receiver tells them
 * apart only by their class.
 */
package com.cydero.m95xiu.bean;

/**
 * 普通事件的定义
 */
public class NormalEvent {

    public static class LiveChatOperated extends NormalEvent {
    }

    public static class LiveSendedPublicMessage extends NormalEvent {
    }

    /** 发出暗送普通消息 */ 
    public static class LiveSendedWhisperMessage extends NormalEvent {
    }

    public static class LiveSendedGift extends NormalEvent {
    }
}
