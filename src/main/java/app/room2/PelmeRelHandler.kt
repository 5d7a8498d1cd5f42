package app.room2

import android.content.Intent
import android.view.View
import app.tasks.FlagTask
import app.util.recycler.hide
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.web.H5Activity

/**
 * Single-argument callbacks of [RoomActivity].
 *
 * - `0` → runs the delayed refresh task for a non-empty list, otherwise hides the rank container.
 * - `1` → opens the URL stored in the rank container's `tag` in `H5Activity`.
 * - `else` → posts a [FlagTask] with the received flag on the UI thread.
 */
class PelmeRelHandler(
    private val activity: RoomActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p1
                // Nullable cast: null is treated like an empty list and hides the container.
                tag as List<*>?
                if (!tag.isNullOrEmpty()) {
                    activity.delayedRunnable.run()
                } else {
                    activity.currentTemplate?.rankContainer?.hide()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p1
                // The cast only checks that the argument is a View. Anything else throws.
                tag as View
                val tabId = activity.currentTemplate?.rankContainer?.tag
                // Only a String tag opens the page. Otherwise the click does nothing.
                if (tabId is String) {
                    val intent = Intent(activity, H5Activity::class.java).apply {
                        putExtra("url", tabId)
                        // Empty title is passed explicitly.
                        putExtra("title", "")
                    }
                    activity.startActivity(intent)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST_TO_NOT_NULL") val tag = p1
                tag as Boolean
                // FlagTask kind 1 carries the received flag.
                activity.runOnUiThread(FlagTask(1, activity, tag))
            }
        }
    }
}
