package com.cydero.m95xiu.bean;

import java.util.ArrayList;

/**
 * The members a reward box can go to (read with Gson): how many rewards are left, how many went,
 * and the members.
 */
public class FamilyRewardMemberBean {

    public int num;
    public int sendNum;
    public ArrayList<MemberBean> members;

    public static class MemberBean {
        public int id;
        public String nickname;
        public String head_image;
        public int wealth_level;
        public int vip;
        /** The member's position in the family, as text. */
        public String positions;
        public String tips;
        /** 0: cannot get a reward. */
        public int status;
        /** Chosen in the list (not from the server). */
        public transient boolean isSelected;
    }
}
