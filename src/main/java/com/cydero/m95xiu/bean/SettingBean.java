package com.cydero.m95xiu.bean;


/**
 * The user's switches (1 on, 0 off): sound, car and gift animations, live reminders.
 */
public class SettingBean {

    private int set_audio_switch = 1;
    private int set_car_anim_switch = 1;
    private int set_gift_anim_switch = 1;
    private int set_anchor_living_switch = 1;

    public int getSet_audio_switch() {
        return set_audio_switch;
    }

    public void setSet_audio_switch(int set_audio_switch) {
        this.set_audio_switch = set_audio_switch;
    }

    public int getSet_car_anim_switch() {
        return set_car_anim_switch;
    }

    public void setSet_car_anim_switch(int set_car_anim_switch) {
        this.set_car_anim_switch = set_car_anim_switch;
    }

    public int getSet_gift_anim_switch() {
        return set_gift_anim_switch;
    }

    public void setSet_gift_anim_switch(int set_gift_anim_switch) {
        this.set_gift_anim_switch = set_gift_anim_switch;
    }

    public int getSet_anchor_living_switch() {
        return set_anchor_living_switch;
    }

    public void setSet_anchor_living_switch(int set_anchor_living_switch) {
        this.set_anchor_living_switch = set_anchor_living_switch;
    }
}
