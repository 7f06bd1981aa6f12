package com.cydero.m95xiu.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file download (a game apk) as it travels between DownloadManager, DownloadService and the
 * download broadcast. status: 0 queued, 2 connecting, 3 downloading, 4 paused, 6 deleted,
 * 7 failed, 8 done.
 */
public class DownloadBean implements Parcelable {

    public int id;
    public String name;
    public String path;
    public String url;
    public String packageName;
    public String iconUrl;
    public int status;
    /** Percent done. */
    public int progress;
    public long currentSize;
    public long totalSize;

    public DownloadBean() {
    }

    protected DownloadBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        url = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        status = in.readInt();
        progress = in.readInt();
        currentSize = in.readLong();
        totalSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeInt(status);
        dest.writeInt(progress);
        dest.writeLong(currentSize);
        dest.writeLong(totalSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadBean> CREATOR = new Creator<DownloadBean>() {
        @Override
        public DownloadBean createFromParcel(Parcel in) {
            return new DownloadBean(in);
        }

        @Override
        public DownloadBean[] newArray(int size) {
            return new DownloadBean[size];
        }
    };
}
