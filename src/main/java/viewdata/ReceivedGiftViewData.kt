package viewdata

/** The room detail's title row above the received gifts. */
class ReceivedGiftViewData
