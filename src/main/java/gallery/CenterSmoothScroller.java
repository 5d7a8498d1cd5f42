/*
 * Smooth scroller that ends with the target item centered in the RecyclerView instead of aligned
 * to an edge. When the target view is laid out, onTargetFound measures the gap between the item's
 * center and the center of the padded area on each axis the layout manager can scroll. Margins and
 * decorations count toward the item's bounds. It then schedules one decelerating scroll over the
 * combined distance.
 */
package gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    @Override // androidx.recyclerview.widget.LinearSmoothScroller, androidx.recyclerview.widget.RecyclerView.SmoothScroller
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // Stays 0 when there is no layout manager or it cannot scroll horizontally, so that axis
        // is not moved.
        int dx = 0;
        if (getLayoutManager() != null && getLayoutManager().canScrollHorizontally()) {
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = getLayoutManager().getDecoratedLeft(view) - params.leftMargin;
            int right = getLayoutManager().getDecoratedRight(view) + params.rightMargin;
            int start = getLayoutManager().getPaddingLeft();
            int end = getLayoutManager().getWidth() - getLayoutManager().getPaddingRight();
            // Example: the item spans 100 to 300 in a 1000-wide list with no padding; the child
            // center is 200, the container center is 500, and dx is 300. Halves are truncated to
            // int.
            int childCenter = left + ((int) ((right - left) / 2.0f));
            int containerCenter = start + ((int) ((end - start) / 2.0f));
            dx = containerCenter - childCenter;
        }
        int dy = 0;
        if (getLayoutManager() != null && getLayoutManager().canScrollVertically()) {
            ViewGroup.MarginLayoutParams rlp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int top = getLayoutManager().getDecoratedTop(view) - rlp.topMargin;
            int bottom = getLayoutManager().getDecoratedBottom(view) + rlp.bottomMargin;
            int tStart = getLayoutManager().getPaddingTop();
            int tEnd = getLayoutManager().getHeight() - getLayoutManager().getPaddingBottom();
            int tChild = top + ((int) ((bottom - top) / 2.0f));
            int tContainer = tStart + ((int) ((tEnd - tStart) / 2.0f));
            dy = tContainer - tChild;
        }
        // Straight-line length of the whole move; the scroll time is derived from it using the
        // library's deceleration timing.
        int distance = (int) Math.sqrt((dx * dx) + (dy * dy));
        int time = calculateTimeForDeceleration(distance);
        // A target that is already centered gives distance 0 and time 0, so no update is made.
        if (time > 0) {
            // Signs are flipped because the action takes scroll amounts: scrolling by -300 moves
            // the content 300 to the right, which brings the center from 200 to 500.
            action.update(-dx, -dy, time, this.mDecelerateInterpolator);
        }
    }

    public CenterSmoothScroller(Context context) {
        super(context);
    }
}
