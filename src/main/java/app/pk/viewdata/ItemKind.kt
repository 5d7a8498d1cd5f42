package app.pk.viewdata

/** Which game-room setting a SettingInfoViewData row offers: the server, the rank or the mode. */
enum class ItemKind {
    Server, Rank, Mode
}
