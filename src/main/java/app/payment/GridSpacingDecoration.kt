/*
 * Adds grid spacing around diamond cells and leaves every other row flush.
 */
package app.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    val spanCount = 3

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = parent.getChildViewHolder(view)
        if (holder is DiamondViewHolder) {
            val layoutParams = view.layoutParams
            if (layoutParams is GridLayoutManager.LayoutParams) {
                val index = layoutParams.spanIndex
                // Spacing is split across three columns so each gap between cells equals spacing
                // and the outer edges get none: with spacing 30, span 0 gets left 0 and right 20,
                // span 1 gets 10 and 10, and span 2 gets 20 and 0. The column count stays 3
                // whatever the layout manager uses.
                outRect.left = index * spacing / spanCount
                outRect.right = spacing - (index + 1) * spacing / spanCount
                outRect.bottom = spacing
            }
        } else {
            // No spacing for non-diamond views (like headers, titles)
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
        }
    }
}
