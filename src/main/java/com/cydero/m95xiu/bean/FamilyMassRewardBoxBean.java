package com.cydero.m95xiu.bean;

import org.json.JSONObject;

/**
 * The family's mass reward box: its id and type (0 none), the days of mass so far, whether it still waits to be handed out and whether the user leads the family.
 */
public class FamilyMassRewardBoxBean implements java.io.Serializable {

    private int boxId;
    private int boxType;
    private int familyMassDays;
    private boolean boxUnDestribusted;
    private boolean familyHost;

    public FamilyMassRewardBoxBean(JSONObject json) {
        if (json == null) {
            return;
        }
        boxId = json.optInt("box_id");
        boxType = json.optInt("box_type");
        familyMassDays = json.optInt("mass_days");
        boxUnDestribusted = json.optInt("is_distributed") == 0;
        familyHost = json.optInt("is_leader") == 1;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public int getFamilyMassDays() {
        return familyMassDays;
    }

    public void setFamilyMassDays(int familyMassDays) {
        this.familyMassDays = familyMassDays;
    }

    public boolean isBoxUnDestribusted() {
        return boxUnDestribusted;
    }

    public void setBoxUnDestribusted(boolean boxUnDestribusted) {
        this.boxUnDestribusted = boxUnDestribusted;
    }

    public boolean isFamilyHost() {
        return familyHost;
    }

    public void setFamilyHost(boolean familyHost) {
        this.familyHost = familyHost;
    }
}
