/*
 * Applies one loaded page of messages to MessageRepository. It first stores the page's counters in
 * repository.paging, then replaces the LiveData list or, when append is set, adds the page to its
 * end.
 */
package app.message2

import com.garlerix.model.MainModel.Page
import com.garlerix.model.MessageModel.Message
import paging.PageState

internal class MessagePageHandler(
    private val repository: MessageRepository,
    private val append: Boolean
) : (Page<Message>) -> Unit {
    override fun invoke(page: Page<Message>) {
        val pageState = PageState(
            page.currentPage,
            page.totalPageCount,
            page.totalItemCount,
            page.pageSize,
            0
        )
        repository.paging = pageState
        val promise = repository.messages
        if (!append) {
            promise.postValue(page.items)
            return
        }
        val current = promise.getValue()
        // With no current value, the page alone is posted; for example, 20 held items plus a
        // 10-item page posts 30.
        val merged = if (current != null) {
            current + page.items
        } else {
            page.items
        }
        promise.postValue(merged)
    }
}
