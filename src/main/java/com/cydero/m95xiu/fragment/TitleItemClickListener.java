/*
 * Handles a tap in the title grid popup: marks that title selected, moves the pager to it and
 * closes the popup.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

class TitleItemClickListener implements AdapterView.OnItemClickListener {
    final LiveMainFragment fragment;

    TitleItemClickListener(LiveMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // When the page actually changes, setCurrentItem fires onPageSelected, which clears
            // the other titles' flags. Any exception here is caught, so the screen is left as it
            // was.
            if (fragment.titles != null && fragment.titles.get(position) != null) {
                fragment.titles.get(position).setSelect(true);
                fragment.viewPager.setCurrentItem(position);
                fragment.titlePopup.dismiss();
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }
}
