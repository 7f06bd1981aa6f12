package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * A city of the same-city anchor list.
 */
public class CityBean {

    private String cityId = "";
    private String cityName = "";

    public CityBean(JSONObject json) {
        if (json == null) {
            return;
        }
        cityId = json.optString("city_id");
        cityName = json.optString("city_name");
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
