package app.viewdata

/** The room detail's flow record row; it carries no data, a click opens the records. */
class FlowRecordItem
