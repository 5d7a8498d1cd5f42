package app.room.dialog

/**
 * What RoomOtherOperateDialog is opened for: a seated user's menu, a menu for a user off the seats,
 * or the room's general menu from the bottom bar (both entries shown).
 */
enum class RoomOtherDialogType {
    USER_ON_SEAT,
    USER_UNDER_SEAT,
    OtherMenu,
}
