package com.cydero.m95xiu.live.roombean;

/**
 * Two mutable flags, both false until set.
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
}
