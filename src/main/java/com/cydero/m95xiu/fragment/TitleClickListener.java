/*
 * Handles a category tap by marking only the tapped title selected, redrawing the list, reloading
 * cars for that category and scrolling the grid to its top.
 */
package com.cydero.m95xiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cydero.m95xiu.bean.TitleBean;

class TitleClickListener implements AdapterView.OnItemClickListener {
    final CarFragment fragment;

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        for (int i = 0; i < fragment.titles.size(); i++) {
            fragment.titles.get(i).setSelect(false);
        }
        fragment.titles.get(position).setSelect(true);
        fragment.titleAdapter.notifyDataSetChanged();
        CarFragment.loadCarsFor(fragment, fragment.titles.get(position).getTitleId());
        // The scroll reset happens right away, while the new cars appear later through
        // RefreshCarsTask.
        fragment.carGrid.setSelection(0);
    }

    TitleClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
}
