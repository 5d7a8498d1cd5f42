package app.room.bottombar

import android.view.View

import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment

/**
 * Anonymous action function that shows the gift dialog of the room activity
 */
class RoomExitAction(val fragment: BottomBarFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.activity as RoomActivity?
        if (activity == null || !activity.checkGuestLogin()) {
            (fragment.activity as RoomActivity?)?.showGiftDialog(null)
        }
    }
}
