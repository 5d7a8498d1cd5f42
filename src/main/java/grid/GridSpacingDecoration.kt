/*
 * Adds spacing around RecyclerView items: full margins on outer edges and half margins between
 * grid columns, so neighbouring cells sum to one spacing. Every item gets a top gap, and a bottom
 * gap goes only on the last adapter position.
 */
package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        val itemCount = parent.adapter?.itemCount ?: 0
        // An empty adapter leaves outRect untouched.
        if (itemCount == 0) return

        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val spanSizeLookup = layoutManager.spanSizeLookup
            val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
            val spanSize = spanSizeLookup.getSpanSize(position)

            if (spanSize == spanCount) {
                // 整项占满
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
            } else if (spanIndex == 0) {
                // 左列
                outRect.left = spacing
                outRect.right = spacing / 2
                outRect.top = spacing
            } else {
                // 非首列
                outRect.left = spacing / 2
                // Example with spacing 20 and three columns of span 1: column 0 gets left 20 and
                // right 10, and column 1 gets 10 and 10. Column 2 reaches spanIndex+spanSize == 3
                // and gets 10 and 20, so every inner gap totals 20.
                outRect.right = if (spanIndex + spanSize == spanCount) spacing else spacing / 2
                outRect.top = spacing
            }

            // Only the final item gets a bottom gap, so other cells in a grid's last row have
            // none.
            if (position == itemCount - 1) {
                outRect.bottom = spacing
            }
        } else if (layoutManager is LinearLayoutManager) {
            // 线性布局，不用考虑横向交错
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            if (position == itemCount - 1) {
                outRect.bottom = spacing
            }
        } else {
            // 兜底
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }
}
