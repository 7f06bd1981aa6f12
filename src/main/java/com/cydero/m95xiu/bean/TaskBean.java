/*
 * Serializable task entry with a name, a status code and a coin text. Values come from the
 * three-argument constructor or from the setters.
 */
package com.cydero.m95xiu.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class TaskBean implements Serializable {

    private static final long serialVersionUID = -1112788655649714121L;

    private String taskName;

    /**
     * Defaults to 0 unless a constructor or setter assigns it.
     */
    private int taskStaus = 0;

    public int getTaskStaus() {
        return taskStaus;
    }

    public void setTaskStaus(int taskStaus) {
        this.taskStaus = taskStaus;
    }

    private String taskCoin;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskCoin() {
        return taskCoin;
    }

    public void setTaskCoin(String taskCoin) {
        this.taskCoin = taskCoin;
    }

    public TaskBean(JSONObject jsonObject) {
    }

    /**
     * Stores the three values exactly as given, including null strings.
     */
    public TaskBean(String taskName, int taskStaus, String taskCoin) {
        this.taskName = taskName;
        this.taskStaus = taskStaus;
        this.taskCoin = taskCoin;
    }

}
