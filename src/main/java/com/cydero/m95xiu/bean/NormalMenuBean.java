package com.cydero.m95xiu.bean;

import com.cydero.m95xiu.reciver.DownloadReceiver;

/**
 * An entry of a menu grid (the room's box, the find page): its name and icon. A DOWNLOAD entry
 * stands for a game that is downloaded on use (remote) and shows its download progress.
 */
public class NormalMenuBean {

    public enum ItemType {
        NORMAL, DOWNLOAD
    }

    private String menuName;
    private int menuResId;
    private ItemType itemType = ItemType.NORMAL;
    private boolean remoteUnit;
    private DownloadReceiver.DownloadListener updateListener;

    public NormalMenuBean(String menuName, int menuResId) {
        this.menuName = menuName;
        this.menuResId = menuResId;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuResId() {
        return menuResId;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public boolean isRemoteUnit() {
        return remoteUnit;
    }

    public DownloadReceiver.DownloadListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(DownloadReceiver.DownloadListener updateListener) {
        this.updateListener = updateListener;
    }
}
