package com.cydero.m95xiu.bean;

/**
 * An entry of the chat menu: its icon and text.
 */
public class ChatDialogData {

    public int resid;
    public String text;

    public ChatDialogData(int resid, String text) {
        this.resid = resid;
        this.text = text;
    }

    public int getResid() {
        return resid;
    }

    public String getText() {
        return text;
    }
}
