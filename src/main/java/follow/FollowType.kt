package follow

/** Which relationship list a page shows: mutual friends or the users one follows. */
enum class FollowType {
    FRIEND, FOLLOWING
}
