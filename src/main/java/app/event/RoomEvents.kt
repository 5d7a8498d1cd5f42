package app.event

import com.garlerix.model.ChannelModel
import com.garlerix.model.UserIncompleteInfo

// The room's happenings that RoomEventHandler posts on the EventBus for the room's view models.

/** A user's role in the room changed (admin, super admin, VIP). */
data class RoleChangedEvent(val userId: String)

/** An answer to a PK invitation; [broadcast] when it came as a room broadcast. */
data class PkResponseEvent(val sender: UserIncompleteInfo, val accepted: Boolean, val broadcast: Boolean)

/** The room's name, cover or other settings changed. */
class ChannelInfoChangedEvent

/** A user joined the room's message channel. */
data class UserJoinedEvent(val userId: String)

/** A user left the room's message channel. */
data class UserLeftEvent(val userId: String)

/** The seats changed; a copy of them, or null when the room has none. */
data class SeatsChangedEvent(val seats: List<ChannelModel.Seat>?)

/** Someone invited this room to a PK. */
class PkRequestEvent

/** A PK started. */
class PkStartEvent
