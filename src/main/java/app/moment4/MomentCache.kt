package app.moment4

import app.base.BaseCache
import cache.FileCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.social.MomentIdRequest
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

    /** The register above needs a subscriber: a deleted moment (the feeds drop it) leaves the cursors, ids the server pages after, as they are. */
    @Subscribe
    fun onMomentDeleteEvent(e: MomentIdRequest) {}

}
