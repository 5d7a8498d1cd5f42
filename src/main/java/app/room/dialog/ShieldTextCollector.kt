/*
 * Handles flow values by kind. Kind 0 passes each value as search text to
 * RoomShieldDialog.refreshBlacklist; any other kind forwards it into a ProducerScope's channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.room.dialog

import com.aldavia.boba.room.dialog.RoomShieldDialog
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class ShieldTextCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?>
{
  override suspend fun emit(value: Any?)
  {
    when (kind) {
      0 -> {
        val keyword = (value as CharSequence).toString()
        (target as RoomShieldDialog).refreshBlacklist(keyword, false)
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val container = target as ProducerScope<Any>
        val candidate = value
        // a null value is sent as the NULL surrogate
        val safe = candidate ?: NULL
        // The suppressions let this use the coroutines library's internal NULL marker. send
        // suspends until the channel accepts the element.
        container.channel.send(safe)
      }
    }
  }
}
