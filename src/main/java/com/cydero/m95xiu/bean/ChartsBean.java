package com.cydero.m95xiu.bean;


/**
 * A chart page: its title and the type sent to the server.
 */
public class ChartsBean {

    private String chartsNmae = "";
    private String chartsType = "";

    public ChartsBean(String chartsNmae, String chartsType) {
        this.chartsNmae = chartsNmae;
        this.chartsType = chartsType;
    }

    public String getChartsNmae() {
        return chartsNmae;
    }

    public void setChartsNmae(String chartsNmae) {
        this.chartsNmae = chartsNmae;
    }

    public String getChartsType() {
        return chartsType;
    }

    public void setChartsType(String chartsType) {
        this.chartsType = chartsType;
    }
}
