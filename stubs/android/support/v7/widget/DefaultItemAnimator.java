/*
 * Stand-in for the support library's DefaultItemAnimator (not served by any registry here). The
 * replacement RecyclerView plays no item animations, so it carries nothing.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
