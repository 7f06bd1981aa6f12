/*
 * Stand-in for the support library's LinearLayoutManager (not served by any registry here), for
 * the replacement RecyclerView: it holds the orientation that the list is laid out in. Shortened
 * names that the code calls: k() is findLastVisibleItemPosition, and from LayoutManager c(position)
 * scrollToPosition, z() getItemCount, i(state) onScrollStateChanged.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        if (orientation != this.orientation) {
            this.orientation = orientation;
            if (recyclerView != null) {
                recyclerView.markChanged();
            }
        }
    }

    @Override
    int getOrientation() {
        return orientation;
    }

    public int k() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.findLastVisibleItemPosition();
    }
}
