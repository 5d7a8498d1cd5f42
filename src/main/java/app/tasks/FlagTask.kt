package app.tasks

import android.view.View
import com.aldavia.boba.room.RoomActivity

/**
 * Shows or hides the room's bgEffect view (PelmeRelHandler makes it with type 1). The type 0
 * branch (a media player's flag event) moved to FlagTaskLibraryRoles.
 */
class FlagTask(
  private val taskType: Int,
  private val target: Any,
  private val flag: Boolean,
) : Runnable {

  override fun run() {
    when (taskType) {
      else -> {
        val activity = target as RoomActivity
        val binding = activity.binding
        val web = binding.activeCoverView
        web.setVisibility(if (flag) View.VISIBLE else View.GONE)
      }
    }
  }
}
