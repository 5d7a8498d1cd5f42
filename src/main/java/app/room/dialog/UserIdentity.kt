package app.room.dialog

/** A gift receiver as the send step names it: id, nickname and seat index (9 when not seated). */
data class UserIdentity(val userId: String, val userName: String, val seatIndex: Int)
