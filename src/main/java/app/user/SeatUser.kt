package app.user

/** A seated user as the gift panel lists receivers: id, nickname and avatar. */
data class SeatUser(val userId: String, val nickName: String, val avatarUrl: String?)
