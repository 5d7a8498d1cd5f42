/*
 * Holds the text and status of a load-more or refresh feed row, plus two lazily built default rows
 * shared by all users.
 */
package app.ui.item

data class LoadMoreViewData(
    val desc: String,
    var loadStatus: Int,
    val loadingType: Int,
) : FeedItem {
    companion object {
        val REFRESH_DEFAULT: Lazy<LoadMoreViewData> = lazy(LoadMoreViewDataFactory.REFRESH)
        val DEFAULTS: Lazy<LoadMoreViewData> = lazy(LoadMoreViewDataFactory.LOAD_MORE)
    }
}
