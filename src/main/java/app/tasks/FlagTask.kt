package app.tasks

import android.view.View
import app.insets.BooleanEvent
import com.aldavia.boba.room.RoomActivity

/**
 * taskType 0 sends event 23 when the flag changes. Any other type shows or hides the room's
 * bgEffect view.
 */
class FlagTask(
  private val taskType: Int,
  private val target: Any,
  private val flag: Boolean,
) : Runnable {

  override fun run() {
    when (taskType) {
      0 -> {
        val monitor = target as GiftAccountCallback
        val listener = monitor.listener.player
        // An unchanged flag sends no event.
        if (listener.flagEnabled != flag) {
          listener.flagEnabled = flag
          val callback = BooleanEvent(flag, 1)
          listener.listeners.sendEvent(23, callback)
        }
      }
      else -> {
        val activity = target as RoomActivity
        val binding = activity.binding
        val web = binding.activeCoverView
        web.setVisibility(if (flag) View.VISIBLE else View.GONE)
      }
    }
  }
}
