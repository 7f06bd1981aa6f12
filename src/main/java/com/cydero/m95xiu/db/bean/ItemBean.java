/*
 * Plain holder for a titled entry with content, subtitle, link, sort order and count, reached only
 * through getters and setters; it has no parsing or other logic, so each field keeps its Java
 * default, null or 0, until its setter is called.
 */
package com.cydero.m95xiu.db.bean;

public class ItemBean {
    private String title;
    private String content;
    private String subtitle;
    private int sortOrder;
    private int count;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
