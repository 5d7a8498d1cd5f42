/*
 * Observes live data for the room screen, with kind choosing one of two reactions: leave the room
 * and broadcast a list refresh, or open a PK invite dialog when a request arrives.
 */
package app.room2

import android.util.Log
import androidx.lifecycle.Observer
import androidx.fragment.app.XBBaseDialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.aldavia.boba.room.PkInviteDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.PKModel

/**
 * Live data observer of [RoomActivity]. [kind] = 0 → leaves the room and posts `refresh_list`,
 * `else` → shows the PK invite dialog for a non-null request.
 */
class RoomLiveObserver(
    private val activity: RoomActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            // The String value is only checked by the cast; its content is not used.
            value as String
            activity.quitRoom()
            LiveEventBus.get<String>("refresh_list").post("refresh_list")
        } else {
            value as PKModel.RequestCache?
            Log.i(activity.logTag, "xxx pkInviteLiveData $value")
            // A null request is only logged and shows no dialog.
            if (value != null) {
                XBBaseDialogFragment.showAllowingStateLoss(
                    PkInviteDialogFragment().apply {
                        canceledOnTouchOutside = false
                    },
                    activity.supportFragmentManager,
                    ""
                )
            }
        }
    }
}
