/*
 * Favorites variant of the edit list: pages come from FavoritesLoader, and rows get no extra
 * binding beyond the shared video row that the base adapter draws.
 */
package app.zenretix

import androidx.recyclerview.widget.RecyclerView
import app.cinema.list.EditItem
import com.garlerix.model.MainModel

/**
 * 我的收藏适配器
 * 1) 实现创建加载器
 * 2) 绑定额外内容（收藏为空实现）
 */
class FavoritesAdapter(
    host: FavoritesState?,
    startDrag: (RecyclerView.ViewHolder) -> Unit,
    requestSort: (Int, Int, Int, Int) -> Unit,
    startLoading: () -> Unit,
    endLoading: () -> Unit,
    updateSelStatus: (Int) -> Unit
) : FavoritesEditAdapter(
    host,
    startDrag,
    requestSort,
    startLoading,
    endLoading,
    updateSelStatus
) {
    /**
     * Each call returns a new FavoritesLoader bound to this adapter, and its mapper reads
     * selectionMode when a page arrives.
     */
    override fun createLoader(): (EditItem?, Int, Int, (MainModel.Page<EditItem>) -> Unit, (String) -> Unit) -> Unit = FavoritesLoader(this)
    override fun bindExtra(vh: VideoEditViewHolder, item: EditItem) { /* no extra */ }
}
