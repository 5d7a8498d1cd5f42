/*
 * Gives every item the same left and right inset plus a bottom inset, so neighbours sit two
 * horizontalSpacing apart; the top inset is never set.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpacing
        // 设置左边距

        outRect.right = horizontalSpacing
        // 设置右边距

        outRect.bottom = verticalSpacing
        // 设置底边距
    }
}
