package app.moment4

import app.base.BaseCache
import app.cache.FileCache
import app.eventbus.EventBus
import executors.DatabaseExecutors
import com.garlerix.model.MomentModel

class MomentCache(appExecutors: DatabaseExecutors, fileCache: FileCache) : BaseCache() {

    /**
     * Registers with the shared EventBus, creating the default instance under a class lock if none
     * exists yet.
     */
    init {
        var bus = EventBus.defaultInstance
        if (bus == null) {
            synchronized(EventBus::class.java) {
                bus = EventBus.defaultInstance
                if (bus == null) {
                    bus = EventBus(EventBus.DEFAULT_BUILDER)
                    EventBus.defaultInstance = bus
                }
            }
        }
        bus.register(this)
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
