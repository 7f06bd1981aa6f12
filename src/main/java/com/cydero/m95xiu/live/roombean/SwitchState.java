package com.cydero.m95xiu.live.roombean;

/**
 * Two mutable flags, both false until set: enabled means the user was kicked from the room,
 * selected that the user is gagged.
 */
public class SwitchState {

    private boolean enabled;
    private boolean selected;

    public SwitchState() {
        enabled = false;
        selected = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isKicked() {
        return enabled;
    }

    public boolean isRestricted() {
        return enabled;
    }

    public boolean isConnected() {
        return enabled;
    }

    public boolean isAllowed() {
        return selected;
    }

    public boolean isSendBlocked() {
        return selected;
    }

    public boolean isForbidden() {
        return selected;
    }

    public void setKicked(boolean kicked) {
        this.enabled = kicked;
    }

    public void setGagged(boolean gagged) {
        this.selected = gagged;
    }
}
