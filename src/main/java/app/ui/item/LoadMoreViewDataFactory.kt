/*
 * Builds a new LoadMoreViewData on each call: type 0 gives the load-more prompt, and any other
 * type gives the refresh prompt.
 */
package app.ui.item

class LoadMoreViewDataFactory(private val type: Int) : () -> LoadMoreViewData {
    companion object {
        val LOAD_MORE = LoadMoreViewDataFactory(0)
        val REFRESH = LoadMoreViewDataFactory(1)
    }

    override fun invoke(): LoadMoreViewData {
        return when (type) {
            0 -> LoadMoreViewData("点击加载更多", -1, 2)
            else -> LoadMoreViewData("上次看到这里，点击刷新", -1, 1)
        }
    }
}
