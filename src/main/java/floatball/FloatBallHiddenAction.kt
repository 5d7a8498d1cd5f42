/*
 * Runs when the user confirms the overlay-permission prompt. It records that the ball is hidden,
 * which makes tryShowFloatBall return early from then on, and shows a tip dialog with only a
 * confirm label set.
 */
package floatball

import android.app.Activity
import com.aldavia.boba.R
import com.garlerix.model.Persistent
import app.room2.SelectDialog2

class FloatBallHiddenAction(
    private val manager: FloatBallManager,
    private val activity: Activity
) : Function0<Unit> {
    override fun invoke() {
        Persistent.floatBallHidden = true
        val tip1 = activity.resources.getString(R.string.open_float_window_tip1)
        manager.run {
            val dialog = SelectDialog2(activity, false)
            dialog.setContentText(tip1)
            dialog.setSureText(activity.resources.getString(R.string.boba_iknowledge))
            dialog.show()
        }
    }
}
