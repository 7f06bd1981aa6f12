/*
 * Receives the ActionPackageBean built when a VIP expression grid cell is tapped.
 */
package com.cydero.m95xiu.View.emolive;

import com.cydero.m95xiu.bean.ActionPackageBean;

public interface EmoActionListener {
    void onActionSelected(ActionPackageBean coin);
}
