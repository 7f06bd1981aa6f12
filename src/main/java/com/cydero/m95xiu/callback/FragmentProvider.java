/*
 * Lets a caller obtain a support-library Fragment from an implementing class.
 */
package com.cydero.m95xiu.callback;

import android.support.v4.app.Fragment;

public interface FragmentProvider {
    Fragment createFragment();
}
