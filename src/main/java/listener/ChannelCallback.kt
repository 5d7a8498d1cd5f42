package listener

/**
 * Presenter slot of the room mode select page (RoomModeSelectFragment.presenter): the close
 * callback its host (EditRoomInfoDialog) sets, told whether to close the host as well; the close
 * button (DelegatingClickListener 25) calls it with false.
 */
typealias ChannelCallback = (Boolean) -> Unit
