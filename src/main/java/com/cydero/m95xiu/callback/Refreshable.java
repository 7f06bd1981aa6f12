/*
 * Declares one callback, onNetworkChanged, for implementers to act on network changes.
 */
package com.cydero.m95xiu.callback;

public interface Refreshable  {

    void onNetworkChanged();

}
