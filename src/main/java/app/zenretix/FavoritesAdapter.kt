package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.MainModel

/**
 * 我的收藏适配器
 * 1) 实现创建加载器
 * 2) 绑定额外内容（收藏为空实现）
 */
class FavoritesAdapter(
    host: FavoritesState?,
    onItemClick: (Any?) -> Unit,
    onItemLongClick: (Int, Int, Int, Int) -> Unit,
    onLoadFailed: () -> Unit,
    onSelectionChanged: () -> Unit,
    onSelectionCleared: (Any?) -> Unit
) : FavoritesEditAdapter(
    host,
    onItemClick,
    onItemLongClick,
    onLoadFailed,
    onSelectionChanged,
    onSelectionCleared
) {
    /**
     * The base constructor calls this while building pages, before this class's own init runs. The
     * loader therefore only captures this.
     */
    override fun createLoader(): (EditItem?, Int, Int, (MainModel.Page<EditItem>) -> Unit, (String) -> Unit) -> Unit = FavoritesLoader(this)
    /**
     * Favourites show nothing beyond the shared video binding.
     */
    override fun bindExtra(vh: VideoEditViewHolder, item: EditItem) { /* no extra */ }
}
