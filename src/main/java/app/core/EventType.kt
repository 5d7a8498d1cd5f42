package app.core

/** How RoomActivity is opened; its name travels in the "joinMethod" extra. */
enum class EventType {
    Normal,
    Return,
    Create
}
