package app.room2

import android.view.View
import com.aldavia.boba.room.RoomActivity

/**
 * `OnClickListener` that calls [RoomActivity.quitRoom] on the bound [activity] for every
 * [kind].
 */
class RoomRefreshClickListener(
    private val activity: RoomActivity,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * kind is ignored: every instance leaves the room.
     */
    override fun onClick(v: View?) {
        activity.quitRoom()
    }
}
