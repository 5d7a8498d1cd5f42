/*
 * Wraps a page callback: the incoming page is rebuilt with the same counters and a new mutable
 * list, then passed on.
 */
package app.zenretix

import app.cinema.list.EditItem
import com.garlerix.model.MainModel

/**
 * 把加载到的分页数据逐条复制为 EditItem 列表，再交给回调。
 */
class PageMapper(
  val callback: Function1<MainModel.Page<EditItem>, Unit>,
) : Function1<MainModel.Page<EditItem>, Unit> {

  override fun invoke(mainModelEdit: MainModel.Page<EditItem>) {
    val currentPage = mainModelEdit.currentPage
    val totalPageCount = mainModelEdit.totalPageCount
    val pageSize = mainModelEdit.pageSize
    val totalItemCount = mainModelEdit.totalItemCount
    val items = mainModelEdit.items



    // The identity lambda makes this a shallow copy, so the list is new but the EditItem objects
    // are shared.
    val editItems = items.mapTo(mutableListOf()) {
      it
    }
    val mainModel2Edit = MainModel.Page(currentPage, totalPageCount, pageSize, totalItemCount, editItems)

    callback.invoke(mainModel2Edit)
  }
}
