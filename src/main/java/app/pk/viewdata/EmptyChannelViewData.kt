package app.pk.viewdata

/** The row shown when the PK channel search finds nothing. */
class EmptyChannelViewData
