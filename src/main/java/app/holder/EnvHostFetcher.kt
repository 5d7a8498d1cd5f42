/*
 * Suspending callback that reads the persisted env host and passes it, wrapped in an EnvHostBlock,
 * to u_2.d.
 */
package app.holder

import E4.EnvHostBlock

import b9.t_2
import b9.u_2

import com.garlerix.model.Persistent

class EnvHostFetcher : suspend (t_2) -> Unit {

  override suspend fun invoke(scope: t_2) {
    val envHost = Persistent.envHost
    u_2.d(EnvHostBlock(envHost, null))
  }

}
