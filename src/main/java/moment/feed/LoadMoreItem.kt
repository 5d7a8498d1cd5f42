/*
 * Carries a footer's list position and view data into a moment request.
 */
package moment.feed

import app.ui.item.LoadMoreViewData

data class LoadMoreItem(
    val position: Int,
    val item: LoadMoreViewData,
    val isPreloaded: Boolean = false,
    val loadMore: String? = null
)
