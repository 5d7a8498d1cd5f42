/*
 * Decides whether the floating ball can be shown, and removes it again. tryShowFloatBall first
 * honours a pending flag by handing a SettingsOrRequestAction built from the same arguments to
 * Models.post with 500L. It then stops if the user hid the ball, checks the overlay permission,
 * and either shows the singleton ball or asks for permission with a two-button dialog. Any
 * exception is logged, not thrown.
 */
package floatball

import android.app.Activity
import android.provider.Settings
import android.util.Log
import com.aldavia.boba.R
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import app.core.ClickListenerWrapper
import app.data.MiscUtils
import app.room.dialog.DispatchTaskLambda
import app.room2.SelectDialog2
import rom.CursorUtil
import alleren.rationale.SettingsOrRequestAction

object FloatBallManager {
    fun tryShowFloatBall(
        context: Activity,
        iconUrl: String,
        isActive: Boolean = true
    ) {
        try {
            // The pending flag is cleared after a single deferral, so the next call runs the
            // normal checks.
            if (showPending) {
                Models.post(500L, SettingsOrRequestAction(this, context, iconUrl, isActive))
                showPending = false
                return
            }
            if (Persistent.floatBallHidden) return
            // Flyme ROMs use their own overlay-permission check instead of
            // Settings.canDrawOverlays.
            val canDraw = if (MiscUtils.isFlymeRom()) {
                CursorUtil.checkOverlayPermission(context)
            } else {
                Settings.canDrawOverlays(context)
            }

            if (canDraw) {
                val appContext = Models.context
                // Double-checked creation under the class lock keeps a single ball, built from
                // Models.context rather than from the activity.
                if (FloatBall.instance == null) {
                    synchronized(FloatBall::class.java) {
                        if (FloatBall.instance == null) {
                            FloatBall.instance = FloatBall(appContext)
                        }
                    }
                }
                FloatBall.instance?.showWithIcon(iconUrl)
                return
            }
            // Without the permission, the prompt appears only for active requests; passive calls
            // do nothing.
            if (isActive) {
                showPermissionDialog(
                    activity = context,
                    cancelAction = { DispatchTaskLambda(23, this, context).invoke() },
                    sureAction = FloatBallHiddenAction(this, context)
                )
            }
        } catch (e: Exception) {
            Log.w("FloatBallManager", "tryShowFloatBall failed", e)
        }
    }

    fun showPermissionDialog(activity: Activity, cancelAction: () -> Unit, sureAction: () -> Unit) {
        val tip = activity.resources.getString(R.string.open_float_window_tip)
        val dialog = SelectDialog2(activity)
        dialog.setContentText(tip)
        dialog.setCancelText(activity.resources.getString(R.string.cancel))
        dialog.setSureText(activity.resources.getString(R.string.boba_sure))
        dialog.show()
        dialog.cancelListener = ClickListenerWrapper(cancelAction, 1)
        dialog.sureListener = ClickListenerWrapper(sureAction, 2)
    }

    var showPending = false

    /** Takes the ball off the screen, if it is shown (on logout). */
    fun hiddenFloatBall(context: android.content.Context) {
        FloatBall.instance?.run {
            if (shown) {
                windowManager.removeView(ballView)
                shown = false
            }
        }
    }
}
