package com.cj.xinhai.show.pay.ww.sms.bean;

/**
 * 一条计费短信：发送号码和内容。
 */
public class SmsItem {
    private String phone;
    private String content;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
