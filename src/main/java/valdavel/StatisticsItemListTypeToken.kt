/*
 * Captures List<StatisticsItem> so Gson can read statistics item lists.
 */
package valdavel

import com.google.gson.reflect.TypeToken
import com.aldavia.boba.log.statistics.StatisticsItem

internal class StatisticsItemListTypeToken : TypeToken<List<StatisticsItem>>()
