package com.cydero.m95xiu.bean;


/**
 * A tab of the expression panel: its icon and its selected icon.
 */
public class EmoTypeViewBean {

    private int normalDrawableId;
    private int selectedDrawableId;

    public EmoTypeViewBean(int normalDrawableId, int selectedDrawableId) {
        this.normalDrawableId = normalDrawableId;
        this.selectedDrawableId = selectedDrawableId;
    }

    public int getNormalDrawableId() {
        return normalDrawableId;
    }

    public void setNormalDrawableId(int normalDrawableId) {
        this.normalDrawableId = normalDrawableId;
    }

    public int getSelectedDrawableId() {
        return selectedDrawableId;
    }

    public void setSelectedDrawableId(int selectedDrawableId) {
        this.selectedDrawableId = selectedDrawableId;
    }
}
