package app.core

/**
 * What a guest was doing when the login was asked for, kept in [GuestContext] so that the action
 * can go on after the login.
 */
enum class ChannelAction {
    CREATE_CHANNEL,
    PRIVATE_CHAT
}
