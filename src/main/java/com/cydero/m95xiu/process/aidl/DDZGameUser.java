package com.cydero.m95xiu.process.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.cydero.m95xiu.bean.User;

/**
 * The logged-in user as handed to the card game app (extra "DDZGame_user").
 */
public class DDZGameUser implements Parcelable {

    public int uid;
    public String sessionId;
    public String nickName;
    public String avatarUrl;
    public int coin;
    public int wealthLevel;
    public int vipType;

    public DDZGameUser(User user) {
        uid = user.getuId();
        sessionId = user.getuSessionId();
        nickName = user.getuNickName();
        avatarUrl = user.getuAvatarUrl();
        coin = user.getuCoin();
        wealthLevel = user.getuWealthLev();
        vipType = user.getVipType();
    }

    protected DDZGameUser(Parcel in) {
        uid = in.readInt();
        sessionId = in.readString();
        nickName = in.readString();
        avatarUrl = in.readString();
        coin = in.readInt();
        wealthLevel = in.readInt();
        vipType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(sessionId);
        dest.writeString(nickName);
        dest.writeString(avatarUrl);
        dest.writeInt(coin);
        dest.writeInt(wealthLevel);
        dest.writeInt(vipType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DDZGameUser> CREATOR = new Creator<DDZGameUser>() {
        @Override
        public DDZGameUser createFromParcel(Parcel in) {
            return new DDZGameUser(in);
        }

        @Override
        public DDZGameUser[] newArray(int size) {
            return new DDZGameUser[size];
        }
    };
}
