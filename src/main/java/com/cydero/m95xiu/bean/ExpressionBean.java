package com.cydero.m95xiu.bean;


/**
 * An expression: its image and the text that stands for it in a message.
 */
public class ExpressionBean {

    private int resId;
    private String content = "";

    public ExpressionBean() {
    }

    public ExpressionBean(int resId, String content) {
        this.resId = resId;
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
