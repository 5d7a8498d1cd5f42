package com.aldavia.boba.room

/**
 * Which seat template RoomActivity shows for the current channel.
 */
enum class RoomTemplateType {
    ChatRoom,
    TeamVsTeamRoom,
    MiniGame,
    WatchTv,
    UnKnown
}
