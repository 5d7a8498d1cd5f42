/*
 * Appends a loaded page of followers to the adapter and copies the page's current page, total page
 * count and page size into the adapter's paging fields. It then redraws the whole list and runs
 * onDone.
 */
package app.chat2

import com.garlerix.model.MainModel
import com.garlerix.model.UserModel

class PageLoadedHandler(
    private val adapter: FansListAdapter,
    private val onDone: Function0<Unit>
) : Function1<MainModel.Page<UserModel.Follower>, Unit> {

    override fun invoke(page: MainModel.Page<UserModel.Follower>): Unit = adapter.run {
        items.addAll(page.items)
        currentPage = page.currentPage
        maxPage = page.totalPageCount
        pageSize = page.pageSize
        notifyDataSetChanged()
        onDone()
    }
}
