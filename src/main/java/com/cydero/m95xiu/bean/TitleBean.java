package com.cydero.m95xiu.bean;


/**
 * A category tab: its name, its id and whether it is chosen.
 */
public class TitleBean {

    private String titleName = "";
    private int titleId;
    private boolean select;

    public TitleBean() {
    }

    public TitleBean(String titleName, int titleId) {
        this.titleName = titleName;
        this.titleId = titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
