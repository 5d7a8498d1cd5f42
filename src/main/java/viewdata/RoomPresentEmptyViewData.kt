package viewdata

/** The room detail's row shown when the room has received no gifts. */
class RoomPresentEmptyViewData
