package app.room.dialog

/**
 * The entries of the room's other-operations menu. [RoomOtherMenuHandler] dispatches on the
 * ordinal, so the order is that of its branches (0 room settings … 14 room mode).
 * [OperateMenuAdapter] names the entries by what they show, RoomOtherOperateDialog by their
 * menu keys (the companion's names for the same entries).
 */
enum class OperateMenuItem {
    RoomAdmin,
    MusicMenu,
    TuneUp,
    MuteAudio,
    ClearLoveToast,
    Report,
    Effects,
    /** Deals the tarot cards again (a new round). */
    Redistribute,
    /** Ends the tarot round. */
    GameOver,
    /** Closes the public chat. */
    CloseGreeting,
    /** Opens the public chat again. */
    StartGreeting,
    CreateRoomPK,
    ClosePK,
    /** PK is ready but cannot be created now; it has no action. */
    DisableCreateRoomPK,
    ReplaceMode;

    companion object {
        @JvmField val ROOM_SETTING = RoomAdmin
        @JvmField val ROOM_MUSIC = MusicMenu
        @JvmField val ROOM_TUNEUP = TuneUp
        @JvmField val ROOM_SILENT = MuteAudio
        @JvmField val ROOM_CLEAR_LOVENUM = ClearLoveToast
        @JvmField val ROOM_REPORT = Report
        @JvmField val ROOM_EFFECTS = Effects
        @JvmField val ROOM_START_TAROT = Redistribute
        @JvmField val ROOM_FINISH_TAROT = GameOver
        @JvmField val PUBLIC_CHAT_FORBIDDEN_ON = CloseGreeting
        @JvmField val PUBLIC_CHAT_FORBIDDEN_OFF = StartGreeting
        @JvmField val CREATE_PK = CreateRoomPK
        @JvmField val CLOSE_PK = ClosePK
        @JvmField val DISABLED_PK = DisableCreateRoomPK
        @JvmField val SWITCH_MODE = ReplaceMode
    }
}
