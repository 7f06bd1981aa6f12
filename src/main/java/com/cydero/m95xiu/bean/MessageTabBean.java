package com.cydero.m95xiu.bean;

import android.support.v4.app.Fragment;

/**
 * A tab of the room's message pager: its title, its tag and the fragment it shows.
 */
public class MessageTabBean {

    public String text;
    public String tag;
    public Fragment content;

    public MessageTabBean(String text, String tag, Fragment content) {
        this.text = text;
        this.tag = tag;
        this.content = content;
    }
}
