/*
 * Tracks the device's physical orientation and asks the room activity to update its orientation
 * when the posture no longer matches the requested sensor orientation. Readings are snapped into
 * four narrow windows, and the activity's pendingFlag keeps the last posture so each change is
 * handled once.
 */
package app.room2

import android.content.pm.ActivityInfo
import android.provider.Settings
import android.util.Log
import android.view.OrientationEventListener
import com.aldavia.boba.room.RoomActivity

/**
 * [OrientationEventListener] of [RoomActivity]: snaps the reported angle to 0/90/180/270 and
 * calls [RoomActivity.updateOrientation] when the device posture no longer matches the
 * requested sensor orientation (for landscape only while auto-rotation is on).
 */
class RoomOrientationListener(
    private val activity: RoomActivity,
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        // Each window is 20 degrees wide with exclusive bounds; for example, 45 or exactly 80
        // returns early and leaves pendingFlag untouched.
        val degree = if (orientation > 350 || orientation < 10) {
            0
        } else if (orientation > 80 && orientation < 100) {
            90
        } else if (orientation > 170 && orientation < 190) {
            180
        } else if (orientation > 260 && orientation < 280) {
            270
        } else {
            return
        }
        // True for the upright or upside-down posture at 0 or 180 degrees.
        val flag = if (degree == 0 || degree == 180) true else false

        if (activity.pendingFlag != flag) {
            activity.pendingFlag = flag
            when (activity.requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> {
                    if (!flag) {
                        try {
                            // Reading the auto-rotate setting may throw; a failure or a value
                            // other than 1 skips the update, but pendingFlag has already been set.
                            val isOpen = Settings.System.getInt(
                                activity.contentResolver,
                                Settings.System.ACCELEROMETER_ROTATION
                            )
                            if (isOpen != 1) return
                        } catch (e: Exception) {
                            Log.e(activity.logTag, e.toString())
                            return
                        }
                        activity.updateOrientation()
                    }
                }
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> {
                    if (flag) {
                        activity.updateOrientation()
                    }
                }
            }
        }
    }
}
