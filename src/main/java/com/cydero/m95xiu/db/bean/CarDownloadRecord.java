package com.cydero.m95xiu.db.bean;

/**
 * Progress of a resource package download (gift or car animations), kept in zip_downLoad_table
 * under its name so an interrupted download can go on.
 */
public class CarDownloadRecord {

    private String zipName;
    private String downLoadUrl;
    private long curSize;
    private long totalSize;
    private int versionCode;

    public String getZipName() {
        return zipName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

    public void setName(String name) {
        this.zipName = name;
    }

    public void setTableName(String name) {
        this.zipName = name;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getUrl() {
        return downLoadUrl;
    }

    public void setUrl(String url) {
        this.downLoadUrl = url;
    }

    /** Bytes downloaded so far. */
    public long getCurSize() {
        return curSize;
    }

    public void setCurSize(long curSize) {
        this.curSize = curSize;
    }

    public long getCompleteSize() {
        return curSize;
    }

    public void setCompleteSize(long size) {
        this.curSize = size;
    }

    public long getDownloaded() {
        return curSize;
    }

    public void setDownloaded(long size) {
        this.curSize = size;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotal() {
        return totalSize;
    }

    public void setTotal(long total) {
        this.totalSize = total;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersion() {
        return versionCode;
    }

    public void setVersion(int version) {
        this.versionCode = version;
    }
}
