/*
 * Shared adapter for editable video lists. Subclasses supply the page loader and any extra row
 * binding, while this class owns the rows, paging, selection state and the rollback of failed
 * sorts. Each delivered page replaces mEditItems with every item loaded so far.
 */
package app.zenretix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cinema.list.EditItem
import app.cinema.list.ListOwner
import app.room.tvcallbacks.SeatActionLambda
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.MainModel

/**
 * 收藏/上传编辑列表的基类适配器
 */
abstract class FavoritesEditAdapter(
    val host: FavoritesState?,
    val startDrag: (RecyclerView.ViewHolder) -> Unit,
    val requestSort: (Int, Int, Int, Int) -> Unit,
    val startLoading: () -> Unit,
    val endLoading: () -> Unit,
    val updateSelStatus: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListOwner {

    // 2. 子类必须实现创建加载器的方法
    abstract fun createLoader(): (EditItem?, Int, Int, (MainModel.Page<EditItem>) -> Unit, (String) -> Unit) -> Unit

    // 3. 子类必须实现绑定额外内容的方法
    abstract fun bindExtra(vh: VideoEditViewHolder, item: EditItem)

    // 5. 统一管理的列表数据
    val mEditItems = ArrayList<EditItem>()

    /** The rows, as the drag callback reorders them. */
    override val items: MutableList<EditItem>
        get() = mEditItems
    /**
     * SelectAllToggle flips this, and the remove and unstar done handlers clear it. The page
     * mappers read it when they turn new videos into rows.
     */
    var selectionMode: Boolean = false

    // 7. 分页管理组件
    val pages: MainModel.Pages<EditItem> = MainModel.Pages(
        30,
        createLoader(),
        { _, _ ->
            mEditItems.clear()
            // Every delivered page refreshes the whole list from all pages loaded so far.
            mEditItems.addAll(pages.items)
            notifyDataSetChanged()
        },
        { endLoading() }
    )

    override fun getItemCount(): Int = mEditItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoEditViewHolder
        // 9. 触底时请求下一页
        if (position == mEditItems.size - 1) {
            // This runs on every bind of the last row, so scrolling to the end asks the pager for
            // the next page.
            pages.loadMore()
        }
        // 统一的视频绑定
        val v = mEditItems[position].videoItem
        vh.bindVideo(v, host?.itemsById)
        // 选中状态图标与点击
        val selectIcon = if (mEditItems[position].selected)
            R.drawable.video_edit_select_on else R.drawable.video_edit_select_off
        vh.editSelectIcon.setImageResource(selectIcon)
        vh.editOperation.setOnTouchListener(TouchDownListener(this, vh))
        vh.itemView.setDebouncedClick(SeatActionLambda(this, position, 1))
        // 额外内容由子类决定
        bindExtra(vh, mEditItems[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // 11. 共用同一布局
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_edit_favorites_videos_item, parent, false)
        return VideoEditViewHolder(root)
    }

    // 13. 选中/操作相关函数
    fun getSelectedItems(): ArrayList<Int> {
        // Returns video ids, not positions, in list order; the list is empty when nothing is
        // selected.
        val ids = mEditItems.filter { it.selected }.map { it.videoItem.videoId }
        return ArrayList<Int>(ids)
    }

    // 14. 排序失败时将条目移回原位，条目不符时整体重新加载
    fun moveItem(oldIndex: Int, fromPos: Int, toPos: Int) {
        val item = mEditItems.getOrNull(toPos)
        // Rolls back only when the row at toPos still has the id passed as oldIndex. If it does
        // not, if toPos is out of range, or if the list has at most fromPos + 1 rows, everything
        // is reloaded instead.
        if (item == null || item.videoItem.videoId != oldIndex || mEditItems.size <= fromPos + 1) {
            pages.reloadAll()
            return
        }
        // Example: dragging b from 1 to 3 turns [a,b,c,d,e] into [a,c,d,b,e]; removing index 3 and
        // inserting the row at 1 restores [a,b,c,d,e].
        mEditItems.removeAt(toPos)
        mEditItems.add(fromPos, item)
        endLoading()
        notifyDataSetChanged()
    }
}
