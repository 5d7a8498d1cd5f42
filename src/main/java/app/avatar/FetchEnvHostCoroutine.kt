package app.avatar

import com.garlerix.model.Persistent
import kotlinx.coroutines.coroutineScope
import ping.PingCoroutine

class FetchEnvHostCoroutine {

    suspend fun run(): Any? {
        val ping = PingCoroutine(Persistent.envHost, null)
        // coroutineScope suspends until the ping and any coroutine it launches finish.
        return coroutineScope(ping)
    }

}
