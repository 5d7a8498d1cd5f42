/*
 * Observes follow status and refreshes the activity's follow views. In mode 0 it skips null and
 * posts each value to the follow_status event bus channel before the refresh; other modes refresh
 * directly.
 */
package app.user.callbacks

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.user.UserDetailActivityNew

class FollowStatusObserver(
    private val activity: UserDetailActivityNew,
    private val mode: Int
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        when (mode) {
            0 -> {
                if (value != null) {
                    LiveEventBus.get<Boolean>("follow_status").post(value)
                    activity.updateFollowViews(value)
                }
            }

            else -> {
                activity.updateFollowViews(value!!)
            }
        }
    }
}
