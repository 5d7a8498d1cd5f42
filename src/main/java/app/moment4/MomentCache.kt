package app.moment4

import app.base.BaseCache
import cache.FileCache
import org.greenrobot.eventbus.EventBus
import executors.DatabaseExecutors
import com.garlerix.model.MomentModel

class MomentCache(appExecutors: DatabaseExecutors, fileCache: FileCache) : BaseCache() {

    /** Registers with the shared EventBus. */
    init {
        EventBus.getDefault().register(this)
    }

    val cursors = hashMapOf<MomentModel.MomentType?, MomentCursor?>()
    /**
     * A first-page load always gets null, so paging restarts from the top.
     */
    @Synchronized
    fun getCursor(type: MomentModel.MomentType, isLoadMore: Boolean): MomentCursor? {
        return if (isLoadMore) cursors[type] else  null
    }

}
