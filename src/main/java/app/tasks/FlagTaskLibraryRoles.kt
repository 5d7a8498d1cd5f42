package app.tasks

import app.insets.BooleanEvent

/**
 * The taskType 0 branch that stood in FlagTask, moved here: it sets a media player's internal flag
 * and sends its listeners event 23, nothing in the program makes a FlagTask of type 0, and the
 * player's internal types are not in the program, so this file stays out of the build.
 */
class FlagTaskLibraryRoles(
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
    }
  }
}
