package app.zip

import com.aldavia.boba.log.statistics.StatisticsItem

/**
 * Orders cached statistics items newest first, so that a cut to the first items keeps the latest
 * events. kind is the number the caller names the order by; there is one order.
 */
class ItemOrder(private val kind: Int) : Comparator<StatisticsItem> {
    override fun compare(a: StatisticsItem, b: StatisticsItem): Int =
        b.event_time.compareTo(a.event_time)
}
