/*
 * Puts three zero-argument tasks behind one function type, chosen by kind. Kind 0 builds a Gson
 * with map adapters, kind 1 returns the statistics item list type, and other kinds re-upload
 * cached events. The companion holds one shared instance per kind. Each call to the Gson instance
 * builds a new Gson.
 */
package valdavel

import com.google.gson.GsonBuilder
import com.aldavia.boba.log.gson.DataTypeAdapter
import com.aldavia.boba.log.gson.MapDeserializerDoubleAsIntFix
import com.aldavia.boba.log.statistics.StatisticsCenter
import tv.danmaku.android.log.BLog

internal class StatisticsLazyProvider(
    /** 0 = Gson with the map adapters, 1 = statistics item list type, otherwise = retry of cached events */
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> GsonBuilder()
            .registerTypeAdapter(MapTypeToken().type, DataTypeAdapter())
            .registerTypeAdapter(Map::class.java, MapDeserializerDoubleAsIntFix())
            .create()
        1 -> StatisticsItemListTypeToken().type
        else -> {
            val retryItems = StatisticsCenter.instance.loadItemsFromCache()
            // An empty cache uploads nothing and only returns Unit.
            if (retryItems.isNotEmpty()) {
                BLog.i("tag_statistics", "tryUploadCacheEvents size=${retryItems.size}")
                // counts this upload as another attempt for every cached item
                retryItems.forEach { it.retryCount = it.retryCount + 1 }
                StatisticsCenter.instance.doUploadEvents(retryItems)
            }
            // Unit satisfies the Any return type for the upload branch.
            Unit
        }
    }

    companion object {
        val gsonFactory = StatisticsLazyProvider(0)
        val typeProvider = StatisticsLazyProvider(1)
        val uploadTask = StatisticsLazyProvider(2)
    }
}
