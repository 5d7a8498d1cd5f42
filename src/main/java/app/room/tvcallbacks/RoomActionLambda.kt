package app.room.tvcallbacks

import android.util.Base64
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.garlerix.model.Models

/**
 * Fragment action carrying a string [payload], selected by [mode]: 0 loads the user's info,
 * 1 sends the Base64-decoded payload to the server, any other mode shows the user card.
 */
class RoomActionLambda(
    private val payload: String,
    private val bridge: RoomJsBridge,
    private val mode: Int
) : (GameRoomTemplateFragment) -> Unit {

    constructor(bridge: RoomJsBridge, payload: String) : this(payload, bridge, 2)

    override fun invoke(unused: GameRoomTemplateFragment) {
        when (mode) {
            0 -> {
                Models.userModel.loadTargetInfo(payload, UserInfoCallback(bridge), CommonToastFunction)
            }
            1 -> {
                val bytes = Base64.decode(payload, Base64.NO_WRAP)
                Models.connection.sendRawData(bytes, GameWebInitAction(1, bridge), CommonToastReference)
            }
            else -> {
                bridge.fragment.roomActivity?.showUserInfoCard(payload)
            }
        }
    }
}
