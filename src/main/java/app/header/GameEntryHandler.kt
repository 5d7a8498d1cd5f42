/*
 * Click callback for a room-mode item: it opens the join-room screen with the item's type, room id
 * and name, using the fragment's context.
 */
package app.header

import app.core.AppNavigator
import app.pk.viewdata.RoomModeViewData
import com.aldavia.boba.home.hall.newhall.HomeGameFragment

class GameEntryHandler(private val fragment: HomeGameFragment) : (RoomModeViewData) -> Unit {
    override fun invoke(item: app.pk.viewdata.RoomModeViewData) {
        AppNavigator.openJoinRoom(
            fragment.requireContext(),
            item.type,
            item.roomId,
            item.name
        )
    }
}
