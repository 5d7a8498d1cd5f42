/*
 * Logs the current network type, then starts three ping tasks in parallel on the IO dispatcher as
 * children of the calling scope. It waits for all three and returns only the route task's result;
 * the latency and loss results are awaited but dropped.
 */
package ping

import com.blankj.utilcode.util.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import tv.danmaku.android.log.BLog

suspend fun CoroutineScope.pingCoroutine(host: String): Any? {

    // Any value outside the listed types, including a null result, is logged as the text "null".
    val networkType = when (NetworkUtils.getNetworkType()) {
        NetworkUtils.NetworkType.NETWORK_ETHERNET -> "NETWORK_ETHERNET"
        NetworkUtils.NetworkType.NETWORK_WIFI -> "NETWORK_WIFI"
        NetworkUtils.NetworkType.NETWORK_5G -> "NETWORK_5G"
        NetworkUtils.NetworkType.NETWORK_4G -> "NETWORK_4G"
        NetworkUtils.NetworkType.NETWORK_3G -> "NETWORK_3G"
        NetworkUtils.NetworkType.NETWORK_2G -> "NETWORK_2G"
        NetworkUtils.NetworkType.NETWORK_UNKNOWN -> "NETWORK_UNKNOWN"
        NetworkUtils.NetworkType.NETWORK_NO -> "NETWORK_NO"
        else -> "null"
    }

    BLog.i("tag_ping", "current network type: $networkType")

    // All three async calls start before any await, so the tasks overlap. Because they are
    // children of the receiver scope, a failure in one propagates to the scope and is rethrown by
    // await.
    val latencyDeferred =
        async(Dispatchers.IO, block = PingLatencyTask())
    val lossDeferred =
        async(Dispatchers.IO, block = PingLossTask())
    val routeDeferred =
        async(Dispatchers.IO, block = PingRouteTask(host))
    latencyDeferred.await()
    lossDeferred.await()
    return routeDeferred.await()
}
