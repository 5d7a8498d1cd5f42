/*
 * Spaces a fixed three-column grid: every item gets bottom spacing, and every item outside the
 * last column, found as adapter position modulo three, also gets a right inset.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    private val spanCount = 3

    override fun getItemOffsets(offset: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1) gives column -1, so such a view gets right spacing.
        val position = parent.getChildAdapterPosition(view)

        // 计算每个item的列索引
        val columnIndex = position % spanCount

        // 设置右边距和底边距
        if (columnIndex != spanCount - 1) {
            offset.right = spacing
        } else {
            offset.right = 0
        }
        offset.bottom = spacing
    }
}
