/*
 * Stores a loaded page: entries are parsed by the store's parser with nulls dropped, then mode 0
 * replaces the store's items and any other mode appends. It publishes through notifyFeeds, diffing
 * only when appending, and for mode 0 resets the footer payload with loadStatus 0 and the raw
 * entry count.
 */
package moment.feed

import app.ui.item.LoadMoreViewData

class MomentLoadTask(
    private val feedManager: MomentFeedUseCase,
    private val data: List<Any?>,
    private val mode: Int,
    private val refresh: Boolean
) : Runnable {
    override fun run() {
        val momentFeed = feedManager.momentList as MomentStore
        val mappedData = data.mapNotNull { item ->
            momentFeed.momentListUseCaseFactory.parse(item as Any)
        }
        val items = momentFeed.items
        if (mode == 0) {
            items.clear()
            items.addAll(mappedData)
        } else {
            items.addAll(mappedData)
        }
        MomentFeedUseCase.notifyFeeds(feedManager, mode != 0, refresh)
        if (mode == 0) {
            feedManager.refreshLoadMore(
                LoadMoreViewData.DEFAULTS.value,
                data.size,
                0
            )
        }
    }
}
