package valdavel

import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.log.statistics.StatisticsItem
import java.util.ArrayList

/**
 * Saves the given items into the cache of the shared StatisticsCenter instance when invoked.
 */
internal class StatisticsUploadTask(
    /** both kinds hand the items to StatisticsCenter in the same way */
    private val kind: Int,
    private val items: ArrayList<StatisticsItem>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> StatisticsCenter.saveItemsToCache(StatisticsCenter.instance, items)
            else -> StatisticsCenter.saveItemsToCache(StatisticsCenter.instance, items)
        }
    }
}
