package listener

/**
 * Presenter slot of the room mode select page (RoomModeSelectFragment.presenter); nothing in the
 * program sets or calls it.
 */
interface ChannelCallback
