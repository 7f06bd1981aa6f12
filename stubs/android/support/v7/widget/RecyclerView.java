/*
 * Stand-in for the support library's RecyclerView (not served by any registry here): a small
 * working replacement. It shows every item of its adapter, one view holder each, in a scrolling
 * LinearLayout in the orientation that its LinearLayoutManager asks for, and reports the scroll
 * state (0 idle, 1 dragging, 2 settling) to the layout manager. Adapter changes are applied at the
 * next layout, as in the real one, and holders of the same view type are bound again rather than
 * made anew. Item animations are not played. Shortened names that the code calls: the adapter's
 * c(position) is notifyItemInserted, d(position) notifyItemRemoved, a(holder) onViewRecycled.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final long IDLE_DELAY_MS = 100;

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /** Shortened name of onViewRecycled: the holder's view has left the list. */
        public void a(VH holder) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.markChanged();
            }
        }

        /** Shortened name of notifyItemInserted. */
        public final void c(int position) {
            notifyDataSetChanged();
        }

        /** Shortened name of notifyItemRemoved. */
        public final void d(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** Shortened name of onScrollStateChanged. */
        public void i(int state) {
        }

        /** Shortened name of getItemCount: the adapter's item count, 0 without one. */
        public int z() {
            Adapter<?> adapter = recyclerView == null ? null : recyclerView.adapter;
            return adapter == null ? 0 : adapter.getItemCount();
        }

        /** Shortened name of scrollToPosition. */
        public void c(int position) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(position);
            }
        }

        abstract int getOrientation();
    }

    public abstract static class ItemAnimator {
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator;
    private ViewGroup scroller;
    private LinearLayout rows;
    private int rowsOrientation = -1;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private boolean changed;
    private int pendingPosition = NO_POSITION;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean touching;
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (!touching) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        markChanged();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
            recycleAll();
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        markChanged();
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /** Index of the last item whose view shows at least in part, or NO_POSITION. */
    int findLastVisibleItemPosition() {
        if (rows == null || rows.getChildCount() == 0) {
            return NO_POSITION;
        }
        boolean vertical = rowsOrientation == LinearLayout.VERTICAL;
        int end = vertical ? scroller.getScrollY() + scroller.getHeight() : scroller.getScrollX() + scroller.getWidth();
        int last = NO_POSITION;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View child = rows.getChildAt(i);
            if ((vertical ? child.getTop() : child.getLeft()) < end) {
                last = i;
            }
        }
        return last;
    }

    void markChanged() {
        changed = true;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changed) {
            fillRows();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changedSize, int left, int top, int right, int bottom) {
        super.onLayout(changedSize, left, top, right, bottom);
        if (pendingPosition != NO_POSITION && rows != null) {
            int position = pendingPosition;
            pendingPosition = NO_POSITION;
            if (position >= 0 && position < rows.getChildCount()) {
                scrollIntoView(rows.getChildAt(position));
            }
        }
    }

    private void scrollIntoView(View child) {
        if (rowsOrientation == LinearLayout.VERTICAL) {
            int y = scroller.getScrollY();
            if (child.getTop() < y) {
                y = child.getTop();
            } else if (child.getBottom() > y + scroller.getHeight()) {
                y = child.getBottom() - scroller.getHeight();
            }
            scroller.scrollTo(0, Math.max(0, y));
        } else {
            int x = scroller.getScrollX();
            if (child.getLeft() < x) {
                x = child.getLeft();
            } else if (child.getRight() > x + scroller.getWidth()) {
                x = child.getRight() - scroller.getWidth();
            }
            scroller.scrollTo(Math.max(0, x), 0);
        }
    }

    /** Shows one bound holder per adapter item, reusing the holders of matching view type. */
    private void fillRows() {
        changed = false;
        int orientation = layoutManager == null ? LinearLayout.VERTICAL
                : (layoutManager.getOrientation() == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (orientation != rowsOrientation) {
            recycleAll();
            removeAllViewsInLayout();
            rows = new LinearLayout(getContext());
            rows.setOrientation(orientation);
            if (orientation == LinearLayout.VERTICAL) {
                scroller = new VerticalScroller(getContext());
                scroller.addView(rows, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                scroller = new HorizontalScroller(getContext());
                scroller.addView(rows, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            addViewInLayout(scroller, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
            rowsOrientation = orientation;
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        List<ViewHolder> old = new ArrayList<ViewHolder>(holders);
        holders.clear();
        rows.removeAllViewsInLayout();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < old.size(); i++) {
                if (old.get(i).itemViewType == type) {
                    holder = old.remove(i);
                    break;
                }
            }
            if (holder == null) {
                holder = adapter.onCreateViewHolder(rows, type);
                holder.itemViewType = type;
            }
            adapter.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                params = orientation == LinearLayout.VERTICAL
                        ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            rows.addView(holder.itemView, params);
            holders.add(holder);
        }
        if (adapter != null) {
            for (ViewHolder unused : old) {
                adapter.a(unused);
            }
        }
    }

    private void recycleAll() {
        if (adapter != null) {
            for (ViewHolder holder : holders) {
                adapter.a(holder);
            }
        }
        holders.clear();
        if (rows != null) {
            rows.removeAllViewsInLayout();
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (layoutManager != null) {
                layoutManager.i(state);
            }
        }
    }

    private void onScrollerTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touching = true;
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_SETTLING);
                }
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_DELAY_MS);
                break;
            default:
                break;
        }
    }

    private void onScrollerMoved() {
        if (!touching && scrollState != SCROLL_STATE_IDLE) {
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, IDLE_DELAY_MS);
        }
    }

    private class VerticalScroller extends ScrollView {
        VerticalScroller(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            onScrollerTouch(event);
            return super.onTouchEvent(event);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            onScrollerMoved();
        }
    }

    private class HorizontalScroller extends HorizontalScrollView {
        HorizontalScroller(Context context) {
            super(context);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            onScrollerTouch(event);
            return super.onTouchEvent(event);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            onScrollerMoved();
        }
    }
}
