package app.chat3

/**
 * How the room chat is shown: the full room screen, or the small chat of the game room.
 */
enum class DisplayMode {
    ROOM_FULL_SCREEN,
    ROOM_SIMPLE
}
