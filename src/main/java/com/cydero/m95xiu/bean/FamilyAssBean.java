package com.cydero.m95xiu.bean;

import java.util.ArrayList;

/**
 * A family reward box as the server sends it (read with Gson): its id ("svip_7", "dvip_7" ...),
 * how many rewards may go, how many went, and the users who got one.
 */
public class FamilyAssBean {

    public String id;
    public int num;
    public int limitNum;
    public int total;
    public ArrayList<AssUser> users;

    public static class AssUser {
        public int uid;
        public String nickname;
        public String head_image;
    }
}
