/*
 * Runs pingCoroutine on Persistent.envHost and returns its result.
 */
package app.avatar

import com.garlerix.model.Persistent
import kotlinx.coroutines.coroutineScope
import ping.pingCoroutine

class FetchEnvHostCoroutine {

    suspend fun run(): Any? {
        return coroutineScope { pingCoroutine(Persistent.envHost) }
    }

}
