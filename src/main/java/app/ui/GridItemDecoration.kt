/*
 * Item decoration for gift cells in a grid. Only UserDetailPresentViewHolder and
 * GiftInfoAdapter.Holder items get left, right and bottom insets, worked out from their span
 * column. Every other holder gets zero on those three sides.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binder.GiftInfoAdapter
import app.ui.holder.UserDetailPresentViewHolder

/*
为网格布局的 RecyclerView 添加自定义的间隔装饰。
spacing：格子之间的间距（单位：像素）。
getItemOffsets：为每个 item 设置偏移量，保证间距一致并适配网格布局。

 */
class GridItemDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(offset: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (parent.getChildViewHolder(view)) {
            // 判断该 item 是否为 UserDetailPresentViewHolder 或 GiftInfoAdapter.Holder（房间详情里的礼物格）
            is UserDetailPresentViewHolder, is GiftInfoAdapter.Holder
                 -> run {
                    // as? gives null when the layout manager is not a GridLayoutManager, and the
                    // rect is then left as it was passed in.
                    val params = view.layoutParams as? GridLayoutManager.LayoutParams

                    // The left inset shrinks and the right grows with the column, so the outer
                    // edges get the full spacing and each inner gap adds up to spacing. With
                    // integer division, spacing 30 and spanCount 3 give left/right of 30/10 in
                    // column 0, 20/20 in column 1 and 10/30 in column 2.
                    if (params != null) {
                        // 获取 item 当前所在的列索引（从 0 开始）
                        val column = params.spanIndex

                        // 设置左边距：根据列索引动态计算，确保不同列间的空间均匀分布
                        offset.left = spacing - column * spacing / spanCount

                        // 设置右边距：根据列索引计算
                        offset.right = (column + 1) * spacing / spanCount

                        // 设置底部间距：用于垂直方向分割
                        offset.bottom = spacing
                    }
                }
            // 该项不是 UserDetailPresentViewHolder 或 ClickViewHolder，取消间距
            else -> {
                offset.left = 0
                offset.right = 0
                offset.bottom = 0
            }
        }
    }
}
