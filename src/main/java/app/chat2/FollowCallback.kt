package app.chat2

/** Told when the follow state of the row at [position] changed (followed: now followed back and forth). */
interface FollowCallback {
    fun updateFollowState(position: Int, followed: Boolean)
}
