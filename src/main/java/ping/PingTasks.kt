package ping

import com.garlerix.model.Persistent
import kotlinx.coroutines.CoroutineScope

/** Pings the configured service host (latency check run beside the route ping). */
class PingLatencyTask : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        PingUtils.pingHost(java.net.URI(Persistent.envHostValue).host ?: Persistent.envHostValue)
}

/** Pings the configured service host (packet-loss check run beside the route ping). */
class PingLossTask : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String =
        PingUtils.pingHost(java.net.URI(Persistent.envHostValue).host ?: Persistent.envHostValue)
}

/** Pings the given host; its output is what pingCoroutine returns. */
class PingRouteTask(val host: String) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = PingUtils.pingHost(host)
}
