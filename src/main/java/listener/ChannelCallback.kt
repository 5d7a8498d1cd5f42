package listener

/**
 * The room mode select page's close callback (RoomModeSelectFragment.presenter): true closes the
 * whole edit dialog, false steps back (EditRoomInfoDialog.childFragmentBackClick).
 */
typealias ChannelCallback = (Boolean) -> Unit
