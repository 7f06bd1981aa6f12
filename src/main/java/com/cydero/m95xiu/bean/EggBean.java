package com.cydero.m95xiu.bean;


/**
 * An egg of the hit-egg game: price in coins, icons, name and description.
 */
public class EggBean {

    private int price;
    private int resIcon;
    private int resultIcon;
    private String name = "";
    private String desc = "";

    public EggBean(int price, int resIcon, int resultIcon, String name, String desc) {
        this.price = price;
        this.resIcon = resIcon;
        this.resultIcon = resultIcon;
        this.name = name;
        this.desc = desc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public int getResultIcon() {
        return resultIcon;
    }

    public void setResultIcon(int resultIcon) {
        this.resultIcon = resultIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
