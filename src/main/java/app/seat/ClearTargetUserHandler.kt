package app.seat

import com.aldavia.boba.room.seat.SeatView

/** success==true 时将座位上 targetUser 的 isFollowed 置为 false */
class ClearTargetUserHandler(private val seat: SeatView) :
    Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, message: String?) {
        // On failure the message is ignored; a null targetUser stays null.
        if (success) seat.targetUser = seat.targetUser?.copy(isFollowed = false)
    }
}
