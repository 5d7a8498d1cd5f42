package app.room.dialog

import app.user.SeatUser

/**
 * One receiver row of the gift panel: the seated user, the seat index, and whether the row is
 * picked as a receiver of the gift.
 */
class SelectableGift {
    var seatIndex: Int = 0
    var selected: Boolean = false
    lateinit var user: SeatUser
}
